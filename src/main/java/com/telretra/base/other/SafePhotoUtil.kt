package com.telretra.base.other

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telretra.base.camera.CameraActivity
import com.telretra.base.view.ListDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 這個class是用不同的模式來拿照片，方便管理所有非同步操作。
 *
 * @property activityOrFragment 用來註冊結果回呼的Fragment或FragmentActivity。
 */
class SafePhotoUtil(private val activityOrFragment: Any) {

    /** 處理狀態 */
    sealed class Status {
        object Fail : Status()
        object StartLoading : Status()
        class Success(val filePathList: List<String>) : Status()
        object FinishLoading : Status()
    }

    /** 內部狀態流 */
    internal val sharedFlow = MutableSharedFlow<Status>()

    /** 開始監聽狀態，Success時拿filePathList做應用，外部不需compress的動作 */
    suspend fun startCollect(action: (Status) -> Unit): Unit = sharedFlow.collect {
        action(it)
    }

    /** 直接進入拍照模式 */
    fun takePhoto(isFront: Boolean = false) {
        modeCustomTakePhoto(isFront)
    }

    /** 跳出菜單選擇模式，需要相機權限 */
    fun selectMode() = getPictureInternal()

    private fun getPictureInternal() {
        // A Fragment that has no activity, or an unsupported holder, returns silently.
        val activity = when (activityOrFragment) {
            is Fragment -> activityOrFragment.activity ?: return
            is Activity -> activityOrFragment
            else -> return
        }

        // The menu opens only after camera permission is granted. takePhoto skips this check.
        SimplePermission.checkSuccess(activity, arrayOf(Manifest.permission.CAMERA)) {
            showModeDialog()
        }
    }

    private fun showModeDialog(isFront: Boolean = false) {
        getContext()?.showListDialog(
            listOf(
                "拍照模式",
                "相簿多選"
            ),
            object : ListDialog.OnBindItem<String> {
                override fun onBind(data: String): String {
                    return data
                }

                override fun onSelect(data: String) {
                    // These labels must match the strings passed to the dialog above, or the
                    // selection does nothing.
                    when (data) {
                        "拍照模式" -> modeCustomTakePhoto(isFront)
                        "相簿多選" -> modeGetPhoto()
                    }
                }
            }
        )
    }

    /**
     * Both launchers are registered while this object is being constructed, so it must be created
     * before its Fragment or Activity is started. Any other holder type throws here.
     */
    private val customTakePictureContent = when (activityOrFragment) {
        is Fragment -> activityOrFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            handleCustomPhotoResult(it)
        }
        is FragmentActivity -> activityOrFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            handleCustomPhotoResult(it)
        }
        else -> throw Exception("holder is not FragmentActivity or Fragment.")
    }

    private fun modeCustomTakePhoto(isFront: Boolean = false) {
        val context = AppHolder.get() as Context

        // When the temp directory is null, the camera never starts and no status is emitted.
        getChildDirInTemp(context, PhotoDir)?.run {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("PHOTO_SAVE_DIR", this)
            intent.putExtra("iS_FRONT", isFront)
            customTakePictureContent.launch(intent)
        }
    }

    /**
     * A cancelled camera emits only Fail, with no StartLoading or FinishLoading. Otherwise
     * StartLoading and FinishLoading always bracket the outcome, even when Fail is emitted in
     * between.
     */
    private fun handleCustomPhotoResult(activityResult: ActivityResult) = CoroutineScope(
        Dispatchers.Default
    ).launch {
        if (activityResult.resultCode != Activity.RESULT_OK) {
            sharedFlow.emit(Status.Fail)
            return@launch
        }
        sharedFlow.emit(Status.StartLoading)

        val path = activityResult.data?.getStringExtra("PHOTO_URL")
        if (path != null) {
            emitSuccessUrl(listOf(path))
        } else {
            sharedFlow.emit(Status.Fail)
        }
        sharedFlow.emit(Status.FinishLoading)
    }

    // 多選
    private val getMultiPictureContent = when (activityOrFragment) {
        is Fragment -> activityOrFragment.registerForActivityResult(
            ActivityResultContracts.GetMultipleContents(),
            ::handleGetPhotoResult
        )
        is FragmentActivity -> activityOrFragment.registerForActivityResult(
            ActivityResultContracts.GetMultipleContents(),
            ::handleGetPhotoResult
        )
        else -> throw Exception("holder is not FragmentActivity or Fragment.")
    }

    private fun modeGetPhoto() {
        getMultiPictureContent.launch("image/*")
    }

    private fun handleGetPhotoResult(uriList: List<Uri>) {
        // An empty list, such as a closed picker, emits no status at all.
        if (uriList.isEmpty()) return

        CoroutineScope(Dispatchers.Default).launch {
            sharedFlow.emit(Status.StartLoading)

            // 縮圖
            val filePathList = uriList.compress(PhotoDir)

            // 發布結果
            emitSuccessUrl(filePathList)
            sharedFlow.emit(Status.FinishLoading)
        }
    }

    internal suspend fun emitSuccessUrl(originalList: List<String>) {
        sharedFlow.emit(Status.Success(originalList))
    }

    private fun getContext() = when (activityOrFragment) {
        is Fragment -> activityOrFragment.context
        is FragmentActivity -> activityOrFragment
        else -> null
    }

    companion object {

        const val PhotoDir = "PhotoDir"

        // 刪除所有暫存照片
        fun clearAllPhoto(): Job = CoroutineScope(Dispatchers.Default).launch {
            deleteAllTempPhoto(AppHolder.get() as Context)
        }
    }
}
