/*
 * Appends timestamped lines to api_logs.txt in the app's internal files directory. Calls made
 * before init stores a context are dropped, and any exception while writing is swallowed.
 */
package com.telretra.base.log

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ApiLogger {
    private  var appContext: Context?=null
    /**
     * A new SimpleDateFormat is built on every access, so no formatter instance is shared between
     * calls.
     */
    private  val dateFmt get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun log(apiName: String, message: String) {
        try {
            val ctx = appContext ?: run {
                return
            }
            val file = File(ctx.filesDir, "api_logs.txt")
            Log.d("TEST123", "file: ${file}")
            val ts = dateFmt.format(Date())
            FileWriter(file, true).use { fw ->
                fw.append("$ts [$apiName] $message")
                fw.append('\n')
            }
        } catch (e: Exception) {
        }
    }
}
