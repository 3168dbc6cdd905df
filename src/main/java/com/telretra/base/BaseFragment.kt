/*
 * Gives subclasses a loading dialog, a shared alert dialog, a barcode scan launch and photo
 * results, along with coroutine helpers tied to the view's lifecycle. The dialogs are built in
 * onViewCreated, which also wires the barcode button and starts collecting photo status, so the
 * dialog helpers work only after that point. takePhoto records a type, and that type comes back
 * with the photo paths in onPhotoResult.
 */
package com.telretra.base

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.telretra.base.camera.BarcodeActivity
import com.telretra.base.other.SafePhotoUtil
import com.telretra.base.retrofit.Result
import com.telretra.base.view.LoadingDialog
import com.telretra.base.view.PowerDialog
import com.telretra.base.view.doOnCancel
import com.telretra.base.view.doOnConfirm
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseFragment (layoutId: Int): Fragment(layoutId) {
	/**
	 * Created in onViewCreated; reading it before then throws, so loading() and the dialog helpers
	 * need a created view.
	 */
	lateinit var loadingDialog: LoadingDialog
	lateinit var powerDialog: PowerDialog
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		loadingDialog = LoadingDialog(view.context)
		powerDialog = PowerDialog(view.context)
		// Runs once the view exists so a subclass's barCodePageButton getter can find its view; a
		// null button leaves scanning unwired.
		initBarCodeViewClick()
		observePhotoResult()
	}
	
	//--------- 條碼 -----------
	open val barCodePageButton: View? get() = null
	private fun initBarCodeViewClick() {
		barCodePageButton?.setOnClickListener {
			barCodeLauncher.launch(Intent(it.context, BarcodeActivity::class.java))
		}
	}
	open fun onBarcodeReturn(barcode: String) {}
	/**
	 * Registered while the fragment is being constructed, since the Activity Result API requires
	 * registration before the fragment is created.
	 */
	private val barCodeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode != RESULT_OK) return@registerForActivityResult
		result.data
			?.getStringExtra(BarcodeActivity.BARCODE_RESULT)
			?.let { barcode -> onBarcodeReturn(barcode) }
	}
	//---------------------
	
	/**
	 * 網路請求的快捷寫法，成功叫才執行 doWhenSuccess 的東西，
	 * 失敗的話，doWhenFail 非 null 呼叫 doWhenFail，null的話，alert 顯示錯誤訊息`msg`
	 */
	fun<T> Result<T>.doWhenSuccessElseAlert(check: (T) -> Boolean = { true }, doWhenFail: ((String) -> Unit)? = null, doWhenSuccess: (T) -> Unit) {
		// When check returns false on a success, neither callback nor alert runs.
		if (this is Result.Success) {
			if (check(body)) doWhenSuccess(body)
		} else {
			// let yields Unit, never null, so showAlert runs only when no doWhenFail is given.
			doWhenFail?.let { it(msg) } ?: showAlert(msg)
		}
	}
	
	//------- 相片 -------
	val photoUtil = SafePhotoUtil(fragment)
	/**
	 * A getter rather than a stored value, so photoUtil's initializer above can read it during
	 * construction.
	 */
	val fragment: BaseFragment get() = this
	open fun onPhotoResult(filePathList: List<String>, takePhotoType: Int) { }
	/**
	 * Set by takePhoto and passed back unchanged with the next successful result; -1 when no type
	 * was given.
	 */
	var takePhotoType: Int = -1
	/**
	 * Launched in the view's lifecycle scope, so collection stops when the view is destroyed and
	 * starts again on the next onViewCreated.
	 */
	private fun observePhotoResult() = launchInViewScope {
		photoUtil.startCollect { status ->
			when (status) {
				is SafePhotoUtil.Status.StartLoading -> loading(true)
				is SafePhotoUtil.Status.FinishLoading -> loading(false)
				is SafePhotoUtil.Status.Fail -> showAlert("照片讀取失敗！請再試一次")
				is SafePhotoUtil.Status.Success -> onPhotoResult(status.filePathList, takePhotoType)
			}
		}
	}
	//-----------------
}

fun BaseFragment.takePhoto(takePhotoType: Int = -1, isFront: Boolean = false) {
    // Stored before the capture starts so the later Success status is paired with this type.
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
        // Only the confirm button is handled; the dialog closes before onClick runs.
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
        doOnCancel {
            dialog.dismiss()
            onNoClick()
            // onClick runs after either choice, following the choice's own callback.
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
    // After the user confirms, the navigation back stack is popped, leaving this screen.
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

/**
 * The given context is added to the lifecycle scope's context, for example a dispatcher to run
 * block on.
 */
fun BaseFragment.launchInViewScope(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch(context) {
        block()
    }

fun BaseFragment.launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        block()
    }
