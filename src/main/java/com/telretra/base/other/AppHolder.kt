/*
 * Application subclass that stores itself for static access and starts ApiLogger in onCreate. It
 * also caches the app font.
 */
package com.telretra.base.other

import android.app.Application
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.telretra.base.R
import com.telretra.base.log.ApiLogger

class AppHolder : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        ApiLogger.init(this)
    }

    companion object {
        private lateinit var app: Application
        private var typeface: Typeface? = null

        // Loads the font once and caches it
        val typeFace: Typeface?
            get() = typeface ?: ResourcesCompat.getFont(app, R.font.adobe).also { typeface = it }

        /**
         * Throws if read before onCreate or set has assigned app.
         */
        fun get(): Application = app

        fun set(application: Application) {
            app = application
        }
    }
}
