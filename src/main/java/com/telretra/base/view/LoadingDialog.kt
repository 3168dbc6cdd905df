/*
 * Wraps a dialog that shows the loading layout. The dialog is built once in the constructor and
 * shown or hidden through toggle.
 */
package com.telretra.base.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.telretra.base.databinding.DialogLoadingBinding

class LoadingDialog(context: Context) {
    private lateinit var dialogBinding: DialogLoadingBinding
    private lateinit var dialog: Dialog

    init {
        initDialog(context)
    }

    private fun initDialog(context: Context) {
        dialog = Dialog(context)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding = DialogLoadingBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        // Because it is not cancelable, back presses and taps outside can't close it, and only
        // toggle(false) does.
        dialog.setCancelable(false)
    }

    /**
     * [show] true -> 轉圈圈(不可背景結掉)，false -> 解掉
     **/
    fun toggle(show: Boolean) {
        if (show) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

}
