/*
 * Drives a fragment holding a barcode button, a ToggleImageView and a ToggleTextView under
 * Robolectric, with no camera or gallery. The run adds the fragment to a bare activity, hands
 * BarcodeActivity a QR result and routes that activity's result back, taps both toggles and saves
 * the screen. It then gives TakePhotoDialog three generated pictures against a limit of two and
 * saves the dialog. The fragment's views exist only after commitNow, so every later step depends
 * on that call.
 */
package com.telretra.base

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ixtator.publicsecurity.pickPicturesFromGallery
import com.ixtator.publicsecurity.shownDialogWith
import com.ixtator.publicsecurity.waitUntil
import com.journeyapps.barcodescanner.BarcodeResult
import com.telretra.base.camera.BarcodeActivity
import com.telretra.base.view.TakePhotoDialog
import com.telretra.base.view.ToggleImageView
import com.telretra.base.view.ToggleTextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A caller of the helper library's controls that the app itself doesn't use: the barcode button
 * of BaseFragment, TakePhotoDialog, ToggleImageView and ToggleTextView.
 */
class ExampleFragment : BaseFragment(0) {
    lateinit var scanButton: TextView
    lateinit var toggleImage: ToggleImageView
    lateinit var toggleText: ToggleTextView
    /**
     * Made together with the fragment but set up only by initDialog in onViewCreated; show is
     * called later, after commitNow has created the view.
     */
    val takePhotoDialog = TakePhotoDialog(this)

    override val barCodePageButton: View get() = scanButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        scanButton = TextView(context).apply { text = "掃描條碼"; textSize = 20f }
        // The two drawables come as resource references in a Robolectric attribute set rather than
        // from an inflated layout.
        toggleImage = ToggleImageView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.unCheckRes, "@drawable/ic_circle")
            .addAttribute(R.attr.isCheckRes, "@drawable/bg_black_circle").build())
        toggleText = ToggleTextView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.unCheckBackground, "@drawable/dialog_bg_white_border")
            .addAttribute(R.attr.isCheckBackground, "@drawable/fragment_map_car_info_bg_blue")
            .addAttribute(R.attr.unCheckTextColor, "#000000")
            .addAttribute(R.attr.isCheckTextColor, "#FFFFFF").build()).apply { text = "切換文字"; textSize = 20f }
        toggleImage.setOnCheckChangeListener { println("ToggleImageView checked: $it") }
        toggleText.setOnCheckChangeListener { println("ToggleTextView checked: $it") }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(scanButton)
            // Width and height are 120 pixels each, not dp.
            addView(toggleImage, 120, 120)
            addView(toggleText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the view's context, which exists only once the view has been made.
        takePhotoDialog.initDialog(view.context)
    }

    override fun onBarcodeReturn(barcode: String) {
        scanButton.text = barcode
        println("Barcode: $barcode")
    }
}

/**
 * Runs ExampleFragment with Robolectric as its host: `mvn -B test -Dtest=LibraryExample`. It
 * prints the barcode and the photos that come back and saves the screens under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class LibraryExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Grants CAMERA through the application's shadow before the scanner or the photo dialog is
        // opened.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ExampleFragment()
        // commitNow runs the transaction at once, so onCreateView and onViewCreated have finished
        // and the lateinit fields are set when it returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The barcode button opens BarcodeActivity, whose decoder hands it a code, as the camera's would.
        fragment.scanButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Holds the intent that the activity started for a result; it is null if nothing was
        // started, and the next line would then fail.
        val started = shadowOf(activity).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(BarcodeActivity::class.java, started.intent).setup().get()
        // A QR Result with no raw bytes and no result points, passed in the way the decoder would
        // pass it.
        scanner.barcodeResult(BarcodeResult(Result("6f1c2a9e=3b4d=4e5f=8a7b=1c2d3e4f5a01", null, null, BarcodeFormat.QR_CODE), null))
        // Sends the scanner's result code and data back to the activity as the answer to the
        // request made with that intent.
        shadowOf(activity).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        fragment.toggleImage.performClick()
        fragment.toggleText.performClick()
        save(activity.window.decorView, "target/library-example.png")

        fragment.takePhotoDialog.show(photoMaxNumber = 2) { photos -> println("TakePhotoDialog OK: ${photos.map { it.url }}") }
        // Each file name carries the color's int value: Color.RED is -65536, which gives
        // picture-65536.png, so the three names differ.
        val pictures = listOf(Color.RED, Color.GREEN, Color.BLUE).map { color ->
            File(app.cacheDir, "picture$color.png").apply {
                // PNG is lossless, so the quality of 100 has no effect; the 800 x 600 bitmap is
                // filled with one color.
                outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // Three pictures picked, of which the dialog keeps its limit of two
        pickPicturesFromGallery(activity, pictures)
        val dialog = shownDialogWith(R.id.rvPhoto)!!
        val photos = dialog.requireViewById<RecyclerView>(R.id.rvPhoto)
        // Coil loads each copy into its tile
        waitUntil { photos.childCount == 2 && photos.children.all { it.requireViewById<ImageView>(R.id.imgPhoto).drawable != null } }
        dialog.requireViewById<View>(R.id.btnOk).performClick()
        save(dialog.window!!.decorView, "target/library-example-photos.png")
    }

    private fun save(root: View, path: String) {
        // createBitmap throws IllegalArgumentException for a zero width or height, so root must
        // already be laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and outputStream throws
        // FileNotFoundException if its directory does not exist.
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved $path")
    }
}
