@file:JvmName("PowerDialogKt")

package com.telretra.base.view

/**
 * The callback runs first; the dialog is dismissed afterwards either way.
 */
fun PowerDialog.doOnCancel(callback: () -> Unit) {
    dialogBinding.btnCancel.setOnClickListener {
        callback()
        dismiss()
    }
}


fun PowerDialog.doOnConfirm(callback: () -> Unit) {
    dialogBinding.btnOk.setOnClickListener {
        callback()
    }
}

/**
 * Passes trimmed input and replaces any doOnConfirm handler.
 */
fun PowerDialog.doOnConfirmWithText(callback: (String) -> Unit) {
    dialogBinding.btnOk.setOnClickListener {
        callback(dialogBinding.edtText.text.toString().trim())
    }
}

fun PowerDialog.dismiss() {
    dialog.dismiss()
}
