package com.telretra.base.other

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import com.telretra.base.R
import java.io.File
import java.io.FileOutputStream

/**
 * Returns null when the path cannot be decoded as an image.
 */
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
        // Only the first character is measured, so text must not be empty; that glyph's height
        // sets the vertical offset.
        paint.getTextBounds(text, 0, 1, this)
    }

    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).let { newBitmap ->
        Canvas(newBitmap).apply {
            // With RIGHT alignment, x is where the text ends. For a 1000x800 bitmap and a 30px
            // glyph, the text ends at x=980 with its baseline at y=760.
            val x = width - 20F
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
 * Uris that cannot be copied are skipped. If compression throws, the copy is deleted. The result
 * keeps input order and holds only files that were compressed.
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
            path.deleteFileByPath()
        }
    }
    return resultList
}

fun Uri.toPhotoFile(childDirName: String): File? {
    // Any failure in creating, opening or copying yields null. Errors while closing the streams
    // are ignored.
    val photo = kotlin.runCatching {
        val temp = AppHolder.get().createPhotoInChildDir(childDirName) ?: throw Exception()
        val input = AppHolder.get().contentResolver.openInputStream(this) ?: throw Exception()
        val output = FileOutputStream(temp)
        input.copyTo(output)
        kotlin.runCatching {
            input.close()
            output.close()
        }
        temp
    }.getOrNull()
    return photo
}

fun Context.getAllChildDirPath(): List<File>? = this.getTempDirPath()?.getFileListByPath()

fun Context.deleteAllTempPhoto() = this.getTempDirPath()?.deleteFileByPath()

fun Context.deleteAllSavePhoto() = this.getSaveDirPath()?.deleteFileByPath()

fun Context.getTempDirPath() =
    getDirPathInType(type = "temp", directory = Environment.DIRECTORY_PICTURES)

fun Context.getSaveDirPath() =
    getDirPathInType(type = "save", directory = Environment.DIRECTORY_PICTURES)

fun Context.getChildDirSizeInTemp(childDirName: String) =
    this.getChildDirInTemp(childDirName)?.let { File(it).listFiles() }?.size ?: 0

fun Context.getChildDirInTemp(childDirName: String) =
    this.getDirPathInType(type = "temp", directory = Environment.DIRECTORY_PICTURES)
        ?.let { getDirPath(it, childDirName) }

fun Context.createPhotoInChildDir(childDirName: String) =
    this.getChildDirInTemp(childDirName)?.let { createFileInDir(".jpg", it) }

fun Context.getPhotosInTempChildDir(childDirName: String) =
    this.getChildDirInTemp(childDirName)?.getFileListByPath()
