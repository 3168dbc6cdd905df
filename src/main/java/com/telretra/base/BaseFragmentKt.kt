package com.telretra.base

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.telretra.base.view.doOnCancel
import com.telretra.base.view.doOnConfirm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun BaseFragment.takePhoto(takePhotoType: Int = -1, isFront: Boolean = false) {
    // Stored before photoUtil starts the capture; -1 is the default when no type is given.
    this.takePhotoType = takePhotoType
    photoUtil.takePhoto(isFront)
}

fun BaseFragment.loading(show: Boolean) {
    loadingDialog.toggle(show)
}

fun BaseFragment.showAlert(msg: String,
                           confirmText: String = "好的",
                           onClick: () -> Unit = {}) {
    powerDialog.modeAlert(
        "提示",
        msg,
        confirmText
    ) {
        doOnConfirm {
            dialog.dismiss()
            onClick()
        }
    }
}

/**
 * 詢問[confirm]或[cancel]
 */
fun BaseFragment.areYouSure(msg: String,
                            confirmText: String = "好的",
                            onCancel: () -> Unit = {},
                            onConfirm: () -> Unit = {}) {
    powerDialog.modeAreYouSure(
        content = msg,
        title = "提示",
        confirmText = confirmText
    ) {
        doOnConfirm {
            dialog.dismiss()
            onConfirm()
        }
        doOnCancel {
            dialog.dismiss()
            onCancel()
        }
    }
}

/**
 * 詢問[yes]或[no]
 */
fun BaseFragment.areYouSureYN(msg: String,
                              onNoClick: () -> Unit = {},
                              onYesClick: () -> Unit = {},
                              onClick: () -> Unit) {
    powerDialog.modeAreYouSure(
        content = msg,
        title = "提示",
        confirmText = "是",
        cancelText = "否"
    ) {
        // Both buttons dismiss the dialog and run their own callback first, then onClick, so
        // onClick sees either choice.
        doOnCancel {
            dialog.dismiss()
            onNoClick()
            onClick()
        }
        doOnConfirm {
            dialog.dismiss()
            onYesClick()
            onClick()
        }
    }
}

/**
 * 重新嘗試對話盒
 */
fun BaseFragment.showRetryDialog(msg: String, onCancelClick: () -> Unit = {}, onRetryClick: () -> Unit) {
    powerDialog.modeRetry(msg, onCancelClick, onRetryClick)
}

fun BaseFragment.errorUnknown() {
    // After the user confirms, the fragment is popped off the back stack.
    showAlert("未知錯誤", onClick = {
        findNavController().popBackStack()
    })
}

/**
 * Runs in the view's lifecycle scope, so the job is cancelled when the fragment's view is
 * destroyed. The dialog is shown before block starts and hidden when it ends, however it ends.
 */
fun BaseFragment.launchWithLoading(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch {
        loading(true)
        try {
            block()
        } finally {
            loading(false)
        }
    }

fun BaseFragment.launchInViewScope(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch(context) {
        block()
    }

/**
 * The block runs, and suspends again, only while the view lifecycle is at least RESUMED.
 */
fun BaseFragment.launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        block()
    }
