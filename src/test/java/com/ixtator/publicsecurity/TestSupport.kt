package com.ixtator.publicsecurity

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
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
