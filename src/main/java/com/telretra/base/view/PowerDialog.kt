/*
 * Builds a reusable, non-cancelable dialog whose single inflated layout switches between alert,
 * confirm, retry and text-input modes. Each mode hides every optional view, shows the ones it
 * needs, then calls setInternal, which installs default handlers that dismiss the dialog, fills
 * the texts, runs the caller's block and shows the dialog.
 */
package com.telretra.base.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import com.telretra.base.databinding.DialogPowerBinding

class PowerDialog(context: Context) {

    val dialog: Dialog by lazy { Dialog(context) }

    var dialogBinding: DialogPowerBinding

    init {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding = DialogPowerBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        // Back presses and outside touches do not close it; only button handlers or dismiss do.
        dialog.setCancelable(false)
    }

    /**
     * 提示模式
     * @param title String 标题【必填】
     * @param content String 内容【必填】
     * @param confirmText String 确定按钮文本 默认：好的
     * @param dsl PowerDialog.() -> Unit 扩展点击事件回调
     */
    fun modeAlert(
        title: String,
        content: String,
        confirmText: String = "好的",
        dsl: PowerDialog.() -> Unit = {}
    ) {
        resetViewState()
        dialogBinding.txtContent.visibility = View.VISIBLE
        setInternal(title, content, confirmText, dsl)
    }

    /**
     * 确认模式
     * @param content String 内容【必填】
     * @param title String 标题 默认值：提示
     * @param confirmText String 确定按钮文本 默认值：好的
     * @param cancelText String 取消按钮文本 默认值：取消
     * @param dsl PowerDialog.() -> Unit 点击事件回调，一般最后都需要写上 dismiss
     */
    fun modeAreYouSure(
        content: String,
        title: String = "提示",
        confirmText: String = "好的",
        cancelText: String = "取消",
        dsl: PowerDialog.() -> Unit = {}
    ) {
        resetViewState()
        dialogBinding.txtContent.visibility = View.VISIBLE
        dialogBinding.btnCancel.visibility = View.VISIBLE
        dialogBinding.btnCancel.text = cancelText
        setInternal(title, content, confirmText, dsl)
    }

    /**
     * 重试模式
     * @param content String
     * @param doOnCancel Function0<Unit>
     * @param doOnRetry Function0<Unit>
     */
    fun modeRetry(
        content: String,
        doOnCancel: () -> Unit = {},
        doOnRetry: () -> Unit
    ) {
        resetViewState()
        dialogBinding.txtContent.visibility = View.VISIBLE
        dialogBinding.btnCancel.visibility = View.VISIBLE
        // The title and confirm text are fixed here, and both handlers below replace the defaults
        // from setInternal, dismissing before they run the caller's action.
        setInternal("提示", content, "重試") {
            doOnCancel {
                dialog.dismiss()
                doOnCancel()
            }
            doOnConfirm {
                dialog.dismiss()
                doOnRetry()
            }
        }
    }

    /**
     * 输入模式
     * @param title String
     * @param confirmText String
     * @param dsl Function1<PowerDialog, Unit>
     */
    fun modeEditText(
        title: String,
        confirmText: String = "好的",
        dsl: PowerDialog.() -> Unit = {}
    ) {
        resetViewState()
        dialogBinding.txtInputLayout.visibility = View.VISIBLE
        dialogBinding.btnCancel.visibility = View.VISIBLE
        setInternal(title, "", confirmText, dsl)
    }

    private fun setInternal(
        title: String,
        content: String,
        confirmText: String,
        dsl: PowerDialog.() -> Unit
    ) {
        doOnCancel { dialog.dismiss() }
        doOnConfirm { dialog.dismiss() }
        // doOnConfirm and doOnConfirmWithText both set the listener of btnOk, so only this last
        // one stays as the default; calling either of them in dsl replaces it.
        doOnConfirmWithText { dialog.dismiss() }
        dialogBinding.txtTitle.text = title
        dialogBinding.btnOk.text = confirmText
        dialogBinding.txtContent.text = content
        // Runs after the defaults so that handlers set in the block take effect, and before show
        // so that texts changed in it are already visible.
        dsl()
        dialog.show()
    }

    /**
     * Every mode calls this first, so views shown by an earlier mode on the same instance do not
     * carry over into the next one.
     */
    private fun resetViewState() {
        dialogBinding.btnCancel.visibility = View.GONE
        dialogBinding.txtContent.visibility = View.GONE
        dialogBinding.txtInputLayout.visibility = View.GONE
    }
}

/**
 * The wrapper always dismisses after the callback, so a cancel handler never has to close the
 * dialog itself.
 */
fun PowerDialog.doOnCancel(callback: () -> Unit) {
    dialogBinding.btnCancel.setOnClickListener {
        callback()
        dismiss()
    }
}


/**
 * Unlike doOnCancel, this does not dismiss; the callback must call dismiss if the dialog should
 * close.
 */
fun PowerDialog.doOnConfirm(callback: () -> Unit) {
    dialogBinding.btnOk.setOnClickListener {
        callback()
    }
}

/**
 * Passes the input text with surrounding whitespace removed, so "  abc " arrives as "abc"; like
 * doOnConfirm, it leaves dismissing to the callback.
 */
fun PowerDialog.doOnConfirmWithText(callback: (String) -> Unit) {
    dialogBinding.btnOk.setOnClickListener {
        callback(dialogBinding.edtText.text.toString().trim())
    }
}

fun PowerDialog.dismiss() {
    dialog.dismiss()
}
