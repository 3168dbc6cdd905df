/*
 * Base for full-screen dialogs built from a view binding: subclasses supply the binding and may
 * change the window animation. initDialogInternal must run before show, dismiss or isShown,
 * because those read the lateinit dialog.
 */
package com.telretra.base.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.viewbinding.ViewBinding
import com.telretra.base.R

abstract class DialogDelegate<VB : ViewBinding> {
    lateinit var dialog: Dialog
    lateinit var vb: VB
    fun initDialogInternal(context: Context) {
        dialog = Dialog(context)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog.window?.setWindowAnimations(getAnimationStyle())
        // requestFeature must come before setContentView below, or the window throws.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        vb = getViewBinding(LayoutInflater.from(context))
        dialog.setContentView(vb.root)
        // The size is set after the content so the window fills the screen. The transparent
        // background leaves all visible drawing to the binding's root.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.setCancelable(true)
    }

    open fun getAnimationStyle(): Int {
        return R.style.DialogAnimationStyleFromTop
    }

    abstract fun getViewBinding(inflater: LayoutInflater): VB

    open fun show() {
        if (!dialog.isShowing)
            dialog.show()
    }

    open fun dismiss() {
        if (dialog.isShowing)
            dialog.dismiss()
    }

    fun isShown(): Boolean {
        return dialog.isShowing
    }
}
