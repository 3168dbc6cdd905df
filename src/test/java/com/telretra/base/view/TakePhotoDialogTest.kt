/*
 * Checks that two large gallery pictures come out of TakePhotoDialog's OK callback as compressed
 * copies in the app's temp photo directory. TakePhotoHost gives the dialog a fragment whose view
 * exists, so initDialog can run in onViewCreated. The test opens the dialog with a limit of two
 * and picks two 2000 x 2000 PNGs. It waits for two adapter items, clicks OK and then inspects each
 * returned file's location and header.
 */
package com.telretra.base.view

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixtator.publicsecurity.pickPicturesFromGallery
import com.ixtator.publicsecurity.shownDialogWith
import com.ixtator.publicsecurity.waitUntil
import com.telretra.base.BaseFragment
import com.telretra.base.R
import com.telretra.base.other.SafePhotoUtil
import com.telretra.base.other.getChildDirInTemp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A caller of TakePhotoDialog, which sets it up once its view is made. */
class TakePhotoHost : BaseFragment(R.layout.rv_item_photo_small) {
    val takePhotoDialog = TakePhotoDialog(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        takePhotoDialog.initDialog(view.context)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TakePhotoDialogTest {
    @Test
    fun twoPicturesFromTheGalleryReachOkAsCompressedCopies() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = TakePhotoHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // Stays null until OK is clicked; the !! below fails if the callback never ran.
        var ok: List<PhotoData>? = null
        host.takePhotoDialog.show(photoMaxNumber = 2) { ok = it }
        val pictures = (1..2).map { n ->
            File(app.cacheDir, "gallery$n.png").apply {
                outputStream().use { Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        pickPicturesFromGallery(activity, pictures)

        val dialog = shownDialogWith(R.id.rvPhoto)!!
        // Waits on the adapter's item count, not on loaded images, because only the item count
        // must be ready before OK.
        waitUntil { dialog.requireViewById<RecyclerView>(R.id.rvPhoto).adapter!!.itemCount == 2 }
        dialog.requireViewById<View>(R.id.btnOk).performClick()

        val photoDir = app.getChildDirInTemp(SafePhotoUtil.PhotoDir)!!
        assertEquals(2, ok!!.size)
        for (photo in ok!!) {
            val copy = File(photo.url)
            // Canonical paths resolve symlinks and relative parts, so the same directory compares
            // equal however its path is spelled.
            assertEquals(File(photoDir).canonicalPath, copy.parentFile!!.canonicalPath)
            // Compressor's default writes a JPEG over the copy, sampled down from 2000 x 2000
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // With inJustDecodeBounds only the header is read: decodeFile returns null and fills
            // in outMimeType and outWidth.
            BitmapFactory.decodeFile(copy.path, size)
            assertEquals("image/jpeg", size.outMimeType)
            // outWidth is -1 when decoding fails, so this range also shows that the file decodes
            // and is narrower than its source.
            assertTrue(size.outWidth in 1 until 2000)
        }
    }
}
