package com.ixtator.publicsecurity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.telretra.base.camera.CameraActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper until [condition] holds, while the app's network calls go on. */
fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(20)
    }
}

/** The showing PowerDialog (the helper library's alert and confirmation dialog), or null. */
fun shownDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
    it.isShowing && it.findViewById<TextView>(com.telretra.base.R.id.txtContent) != null
}

fun dialogText(): String? =
    shownDialog()?.findViewById<TextView>(com.telretra.base.R.id.txtContent)?.text?.toString()

/** Waits for a dialog whose text contains [text]. */
fun waitForDialog(text: String) = waitUntil { dialogText()?.contains(text) == true }

fun clickDialog(buttonId: Int = com.telretra.base.R.id.btnOk) {
    shownDialog()!!.findViewById<TextView>(buttonId)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** MainActivity's NavHostFragment, which shows the app's screens. */
val FragmentActivity.navHost
    get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

/**
 * Runs the helper library's camera that [host] started for a result, shoots, and hands the
 * camera's result back to [host] as Android would. Returns that result.
 */
fun takePictureWithCamera(host: Activity): Intent {
    shadowOf(Looper.getMainLooper()).idle()
    val started = shadowOf(host).nextStartedActivityForResult
    assertEquals(CameraActivity::class.java.name, started.intent.component!!.className)
    val camera = Robolectric.buildActivity(CameraActivity::class.java, started.intent).setup().get()
    camera.requireViewById<View>(com.telretra.base.R.id.camera_capture_button).performClick()
    val result = shadowOf(camera).resultIntent
    shadowOf(host).receiveResult(started.intent, shadowOf(camera).resultCode, result)
    return result
}
