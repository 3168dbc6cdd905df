package com.telretra.base.camera

import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.telretra.base.R
import com.telretra.base.other.createFileInDir
import com.telretra.base.other.jpgSuffix

/**
 * Takes one photo with android.hardware.Camera and saves it as a JPEG into the folder given as
 * [PHOTO_SAVE_DIR], named by createFileInDir ("file<yyyyMMddHHmmss>_<uuid>.jpg"). The path comes
 * back as [PHOTO_URL] with RESULT_OK; back, a camera that cannot be opened or a file that cannot be
 * written finish without a result.
 */
@Suppress("DEPRECATION")
class CameraActivity : AppCompatActivity(), SurfaceHolder.Callback {

    companion object {
        const val PHOTO_SAVE_DIR = "PHOTO_SAVE_DIR"
        const val IS_FRONT = "iS_FRONT"
        const val PHOTO_URL = "PHOTO_URL"
    }

    private lateinit var viewFinder: SurfaceView
    private lateinit var captureButton: ImageButton
    private lateinit var saveDir: String
    private var camera: Camera? = null
    private var isFront = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        // Without a folder there is nowhere to save, so the camera closes with no result.
        saveDir = intent.getStringExtra(PHOTO_SAVE_DIR) ?: run {
            finish()
            return
        }
        isFront = intent.getBooleanExtra(IS_FRONT, false)

        viewFinder = ActivityCompat.requireViewById(this, R.id.view_finder)
        viewFinder.holder.addCallback(this)

        captureButton = ActivityCompat.requireViewById(this, R.id.camera_capture_button)
        captureButton.setOnClickListener { takePicture() }

        ActivityCompat.requireViewById<ImageButton>(this, R.id.facing_back_or_front_button).setOnClickListener {
            isFront = !isFront
            openCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        openCamera()
    }

    override fun onPause() {
        super.onPause()
        releaseCamera()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A camera opened before the surface existed started its preview without a target; the
        // target may be set once afterwards.
        runCatching { camera?.setPreviewDisplay(holder) }
        camera?.startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.stopPreview()
    }

    private fun openCamera() {
        releaseCamera()
        val facing = if (isFront) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val info = Camera.CameraInfo()
        // The first camera facing the wanted way; without one, camera 0 with no info.
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == facing
        }
        camera = runCatching { Camera.open(cameraId ?: 0) }.getOrNull() ?: run {
            finish()
            return
        }
        camera?.run {
            if (cameraId != null) applyRotation(this, info)
            runCatching { setPreviewDisplay(viewFinder.holder) }
            startPreview()
        }
        captureButton.isEnabled = true
    }

    /** Turns the preview and the saved JPEG to match the screen. */
    private fun applyRotation(camera: Camera, info: Camera.CameraInfo) {
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so its display turn is the mirror of the sensor's.
            camera.setDisplayOrientation((360 - (info.orientation + degrees) % 360) % 360)
            camera.parameters = camera.parameters.apply { setRotation((info.orientation - degrees + 360) % 360) }
        } else {
            camera.setDisplayOrientation((info.orientation - degrees + 360) % 360)
            camera.parameters = camera.parameters.apply { setRotation((info.orientation + degrees) % 360) }
        }
    }

    private fun releaseCamera() {
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
    }

    private fun takePicture() {
        // One capture at a time; the button comes back with the next opened camera.
        captureButton.isEnabled = false
        camera?.takePicture(null, null) { data, _ ->
            val file = createFileInDir(jpgSuffix, saveDir)
            if (file != null && runCatching { file.writeBytes(data) }.isSuccess) {
                setResult(RESULT_OK, Intent().putExtra(PHOTO_URL, file.absolutePath))
            }
            finish()
        }
    }
}
