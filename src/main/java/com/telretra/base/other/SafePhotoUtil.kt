/*
 * SafePhotoUtil gets photos either from CameraActivity or from a system multi-select picker, and
 * reports each attempt as a sequence of Status values on a shared flow. Both launchers are
 * registered on the host Fragment or FragmentActivity while the object is being built. A caller
 * collects with startCollect, then calls takePhoto or selectMode. Results arrive in launcher
 * callbacks, which emit from a new coroutine on Dispatchers.Default. The top-level extensions copy
 * picked Uris into a temporary picture child directory, compress them, stamp text on bitmaps and
 * list or delete the temp and save directories.
 */
package com.telretra.base.other

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telretra.base.R
import com.telretra.base.camera.CameraActivity
import com.telretra.base.view.ListDialog
import java.io.File
import java.io.FileOutputStream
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
        // collect never completes, so startCollect suspends until the calling coroutine is
        // cancelled, and action runs once for each status in emission order.
        action(it)
    }

    /** 直接進入拍照模式 */
    fun takePhoto(isFront: Boolean = false) {
        // Skips the camera permission request and the mode menu and goes straight to
        // CameraActivity, using the back camera unless isFront is true.
        modeCustomTakePhoto(isFront)
    }

    /** 跳出菜單選擇模式，需要相機權限 */
    fun selectMode() = getPictureInternal()

    /**
     * If a Fragment is not attached to an activity, or the holder is neither a Fragment nor an
     * Activity, the call returns without showing anything or emitting any status.
     */
    private fun getPictureInternal() {
        val activity = when (activityOrFragment) {
            is Fragment -> activityOrFragment.activity ?: return
            is Activity -> activityOrFragment
            else -> return
        }

        // The mode menu is shown only from this callback, after the camera permission check
        // succeeds.
        SimplePermission.checkSuccess(activity, arrayOf(Manifest.permission.CAMERA)) {
            showModeDialog()
        }
    }

    /**
     * getPictureInternal never passes isFront, so the camera chosen from this menu is always the
     * back camera.
     */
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
                    // The choice is matched on the displayed label text, so the labels in the list
                    // and these branches must be changed together.
                    when (data) {
                        "拍照模式" -> modeCustomTakePhoto(isFront)
                        "相簿多選" -> modeGetPhoto()
                    }
                }
            }
        )
    }

    /**
     * registerForActivityResult has to run before the host reaches STARTED, so this object must be
     * built while the host is being created. Any other holder type makes construction throw.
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
        // If the temp child directory cannot be resolved, no camera screen is launched and no
        // status is emitted.
        val context = AppHolder.get()

        context.getChildDirInTemp(PhotoDir)?.run {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra(CameraActivity.PHOTO_SAVE_DIR, this)
            intent.putExtra(CameraActivity.IS_FRONT, isFront)
            customTakePictureContent.launch(intent)
        }
    }

    /**
     * The coroutine runs in a fresh scope that is not tied to the host lifecycle. A result that is
     * not RESULT_OK emits only Fail. Otherwise the order is StartLoading, then Success or Fail,
     * then FinishLoading.
     */
    private fun handleCustomPhotoResult(activityResult: ActivityResult) = CoroutineScope(
        Dispatchers.Default
    ).launch {
        if (activityResult.resultCode != Activity.RESULT_OK) {
            sharedFlow.emit(Status.Fail)
            return@launch
        }
        sharedFlow.emit(Status.StartLoading)

        val path = activityResult.data?.getStringExtra(CameraActivity.PHOTO_URL)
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
        // The image MIME filter limits the picker to image content.
        getMultiPictureContent.launch("image/*")
    }

    private fun handleGetPhotoResult(uriList: List<Uri>) {
        // An empty list, as returned when the picker is dismissed, emits no status at all.
        if (uriList.isEmpty()) return

        CoroutineScope(Dispatchers.Default).launch {
            sharedFlow.emit(Status.StartLoading)

            // 縮圖
            val filePathList = uriList.compress(PhotoDir)

            // 發布結果
            emitSuccessUrl(filePathList)
            // compress drops every Uri it cannot copy or compress, so Success may carry fewer
            // paths than were picked, or none.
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

        /**
         * Name of the child directory under the temp pictures directory, used by both the camera
         * path and the picker path.
         */
        const val PhotoDir = "PhotoDir"

        // 刪除所有暫存照片
        fun clearAllPhoto(): Job = CoroutineScope(Dispatchers.Default).launch {
            // Deletes the whole temp directory, PhotoDir included. The returned Job lets a caller
            // wait for the deletion to finish.
            AppHolder.get().deleteAllTempPhoto()
        }
    }
}

fun String.toBitmap(): Bitmap = BitmapFactory.decodeFile(this)

fun Bitmap.drawText(
    textSize: Float = AppHolder.get().resources.getDimension(R.dimen.dp_24),
    text: String
): Bitmap {
    val paint = Paint().apply {
        color = AppHolder.get().getColor(android.R.color.holo_red_dark)
        this.textSize = textSize
        textAlign = Paint.Align.RIGHT
    }

    val bounds = Rect().apply {
        // Bounds are measured on the first character only, and only their height is used to place
        // the text.
        paint.getTextBounds(text, 0, 1, this)
    }

    // Draws onto a new ARGB_8888 bitmap of the same size and leaves the receiver unchanged.
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).let { newBitmap ->
        Canvas(newBitmap).apply {
            // Because the paint is right-aligned, x is where the text ends, 20 pixels in from the
            // right edge.
            val x = width - 20F
            // y is the baseline. For example, a height of 1000 and a bounds height of 30 put the
            // baseline at 960.
            val y = height - bounds.height() - 10F
            drawBitmap(this@drawText, 0f, 0f, null)
            drawText(text, x, y, paint)
            save()
            restore()
        }
        newBitmap
    }
}

/**
 * Each Uri is copied into the child directory and the copy is compressed in place. Paths come back
 * in input order.
 */
suspend fun List<Uri>.compress(childDirName: String): List<String> {
    val resultList = arrayListOf<String>()
    for (uri in this) {
        val context = AppHolder.get()
        val path = uri.toPhotoFile(childDirName)?.absolutePath ?: continue
        try {
            File(path).compress(context)
            resultList.add(path)
        } catch (t: Throwable) {
            // On any failure the copied file is removed, so the result lists only files that were
            // compressed.
            deleteFileByPath(path)
        }
    }
    return resultList
}

fun Uri.toPhotoFile(childDirName: String): File? {
    val photo = kotlin.runCatching {
        // A missing temp file or input stream throws here, and runCatching turns that into a null
        // result.
        val temp = AppHolder.get().createPhotoInChildDir(childDirName) ?: throw Exception()
        val input = AppHolder.get().contentResolver.openInputStream(this) ?: throw Exception()
        val output = FileOutputStream(temp)
        input.copyTo(output)
        // Errors while closing the streams are ignored and do not discard the copied file.
        kotlin.runCatching {
            input.close()
            output.close()
        }
        temp
    }.getOrNull()
    return photo
}

fun Context.getAllChildDirPath(): List<File>? = this.getTempDirPath()?.let(::getFileListByPath)

fun Context.deleteAllTempPhoto() = this.getTempDirPath()?.let(::deleteFileByPath)

fun Context.deleteAllSavePhoto() = this.getSaveDirPath()?.let(::deleteFileByPath)

fun Context.getTempDirPath() =
    getDirPathInType(dirName = TempDir, type = Environment.DIRECTORY_PICTURES)

fun Context.getSaveDirPath() =
    getDirPathInType(dirName = SaveDir, type = Environment.DIRECTORY_PICTURES)

fun Context.getChildDirSizeInTemp(childDirName: String) =
    this.getChildDirInTemp(childDirName)?.let { File(it).listFiles() }?.size ?: 0

fun Context.getChildDirInTemp(childDirName: String) =
    this.getDirPathInType(dirName = TempDir, type = Environment.DIRECTORY_PICTURES)
        ?.let { getDirPath(it, childDirName) }

fun Context.createPhotoInChildDir(childDirName: String) =
    this.getChildDirInTemp(childDirName)?.let { createFileInDir(jpgSuffix, it) }

fun Context.getPhotosInTempChildDir(childDirName: String) =
    this.getChildDirInTemp(childDirName)?.let(::getFileListByPath)
