/*
 * Creates, lists, copies, encodes and deletes files under the app's external files directories,
 * and encodes bitmaps as JPEG. Folder paths are built as getExternalFilesDir(type), then a named
 * folder, then an optional child folder. Each missing level is created with a single mkdir. New
 * files get a "file" + timestamp + "_" + UUID name. Most helpers catch failures and return null,
 * "", false or an empty list instead of throwing. List.save copies paths into the Pictures "save"
 * folder on the IO dispatcher.
 */
package com.telretra.base.other

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Base64
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies Compressor's default constraints and writes the result back over this same file via
 * destination(source), so the returned File points at the original path; must run inside a
 * coroutine.
 */
suspend fun File.compress(context: Context): File {
    val source = this
    return Compressor.compress(context, this) {
        default()
        destination(source) //不会新产生的文件
    }
}

const val SaveDir = "save"

const val TempDir = "temp"

const val jpgSuffix = ".jpg"

/**
 * Reads the whole file at this path into memory before encoding. A null or empty path, a missing
 * file or any read error yields "" instead of an exception.
 */
fun String?.toBase64(): String {
    if (this.isNullOrEmpty()) return ""
    return runCatching { Base64.encodeToString(File(this).readBytes(), Base64.DEFAULT) }
        .getOrElse { "" }
}

//路径为空则return null
fun Bitmap.saveAndReturnUrl(childDirName: String): String? {
    // Declared outside try so that finally can close a stream that was opened before a failure.
    var fos: FileOutputStream? = null
    return try {
        val file = AppHolder.get().createPhotoInChildDir(childDirName)
        fos = FileOutputStream(file)
        //将Bitmap压缩成JPEG编码，质量为100%存储
        compress(Bitmap.CompressFormat.JPEG, 100, fos)
        file?.absolutePath
    } catch (e: Exception) {
        null
    } finally {
        // Flush or close errors are swallowed so they never replace the value returned from try or
        // catch.
        runCatching {
            fos?.flush()
            fos?.close() //记得关闭流
        }
    }
}

/**
 * Encodes in memory as JPEG at quality 100, then to Base64 with DEFAULT flags, which insert line
 * breaks. Only IOException is caught and passed to errorFun; other exceptions propagate.
 */
fun Bitmap.toBase64(errorFun: (String) -> Unit = {}): String? {
    val baos = ByteArrayOutputStream()
    return try {
        //将Bitmap压缩成JPEG编码，质量为100%存储
        compress(Bitmap.CompressFormat.JPEG, 100, baos)
        Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    } catch (ex: IOException) {
        errorFun(ex.toString())
        null
    } finally {
        runCatching {
            baos.flush()
            baos.close()
        }
    }
}


/**
 * The name is "file", a 14-digit yyyyMMddHHmmss timestamp, "_", a random UUID, then the suffix;
 * for example ".jpg" gives file<timestamp>_<uuid>.jpg. mkdir creates only the last folder, so a
 * missing parent makes createNewFile throw and the result null.
 */
fun createFileInDir(fileSuffix: String, dirPath: String): File? {
    return runCatching {
        val fileName = "file" + SimpleDateFormat(
            "yyyyMMddHHmmss", Locale.getDefault()
        ).format(Date()) + "_" + UUID.randomUUID()
        val dirs = File(dirPath)
        if (!dirs.exists()) {
            dirs.mkdir()
        }
        File(dirs, "$fileName$fileSuffix").also { it.createNewFile() }
    }.getOrNull()
}

/**
 * Same naming as createFileInDir, but the folder is childDirName inside the external files
 * directory for type.
 */
fun Context.createFileInType(fileSuffix: String, childDirName: String, type: String): File? {
    return runCatching {
        val fileName = "file" + SimpleDateFormat(
            "yyyyMMddHHmmss", Locale.getDefault()
        ).format(Date()) + "_" + UUID.randomUUID()
        val dirs = File(this.getExternalFilesDir(type), childDirName)
        if (!dirs.exists()) {
            dirs.mkdir()
        }
        File(dirs, "$fileName$fileSuffix").also { it.createNewFile() }
    }.getOrNull()
}

/**
 * Collects only the direct entries, both files and folders; an unavailable or unlistable directory
 * gives an empty list.
 */
fun Context.getAllFileUrl(type: String): List<String> {
    val allFile = mutableListOf<String>()
    this.getExternalFilesDir(type)?.listFiles()?.let {
        it.forEach { file ->
            allFile.add(file.absolutePath)
        }
    } ?: return allFile
    return allFile
}

/**
 * Removes each top-level entry recursively through deleteFileByPath; the Boolean results are
 * ignored.
 */
fun Context.deleteAllFile(type: String) {
    this.getAllFileUrl(type).forEach {
        deleteFileByPath(it)
    }
}

/**
 * Not recursive; non-empty folders and missing paths are left as they are without error.
 */
fun deleteFiles(paths: List<String>) {
    paths.forEach {
        File(it).delete()
    }
}

fun getFileListByPath(dirPath: String): List<File>? {
    val dir = File(dirPath)
    return dir.listFiles()?.toList()
}

/**
 * For a plain file listFiles() is null, so only the final delete runs. Only failed deletions of
 * direct child files clear flag; nested folder results affect the outcome only through whether
 * this folder ends up empty. The return exits deleteFileByPath itself, and any exception yields
 * false.
 */
fun deleteFileByPath(path: String): Boolean {
    return kotlin.runCatching {
        val file = File(path)
        //如果是文件则直接删除该文件并返回删除是否成功
        var flag = true
        //如果是文件夹则递归删除内部文件之后再删除文件夹
        file.listFiles()?.forEach {
            if (it.isDirectory) {
                deleteFileByPath(it.absolutePath)
            } else {
                if (!it.delete()) {
                    flag = false
                }
            }
        }
        return file.delete() && flag
    }.getOrDefault(false)
}

/**
 * Each path is copied over a freshly created uniquely named .jpg in the save folder. Paths for
 * which no output file can be made are skipped, so the result can be shorter than the input; copy
 * errors propagate to the caller.
 */
suspend fun List<String>.save(): List<String> {
    val data = mutableListOf<String>()
    withContext(Dispatchers.IO) {
        forEach {
            val context = AppHolder.get()
            val outputFile = context.createPhotoInSaveChildDir() ?: return@forEach
            val res = File(it).copyTo(outputFile, true)
            data.add(res.absolutePath)
        }
    }
    return data
}

fun Context.createPhotoInSaveChildDir(childDirName: String = ""): File? {
    val dir = getChildDirInSave(childDirName)
    return if (dir != null) {
        createFileInDir(jpgSuffix, dir)
    } else null
}

/**
 * Resolves the "save" folder inside the external Pictures directory, then childDirName inside it,
 * creating each level; null if either level cannot be made.
 */
fun Context.getChildDirInSave(childDirName: String): String? {
    return getDirPathInType(
        SaveDir, Environment.DIRECTORY_PICTURES
    )?.let { savePath ->
        getDirPath(savePath, childDirName)
    }
}

/**
 * Returns the absolute path of dirName inside the external directory for type, creating it with
 * one mkdir; null when creation fails or anything throws.
 */
fun Context.getDirPathInType(dirName: String, type: String): String? {
    return runCatching {
        val saveDir = File(this.getExternalFilesDir(type), dirName)
        if (saveDir.exists()) {
            saveDir.absolutePath
        } else {
            if (saveDir.mkdir()) {
                saveDir.absolutePath
            } else {
                null
            }
        }
    }.getOrNull()
}

//创建parent的子文件夹
fun Context.getDirPath(parentPath: String, childDirName: String): String? {
    // Same create-if-absent rule as getDirPathInType, but under any parent path; the Context
    // receiver is not used.
    return runCatching {
        val dirs = File(parentPath)
        val dir = File(dirs, childDirName)
        if (dir.exists()) {
            dir.absolutePath
        } else {
            if (dir.mkdir()) {
                dir.absolutePath
            } else {
                null
            }
        }
    }.getOrNull()
}
