/*
 * Shows one image full screen, loaded from a local file path or a URL, and animates it in as a
 * shared element from the view that opened it. seeLargePic starts the activity with the image
 * path, the view's transition name and, for local files, a marker extra. onCreate reads these
 * extras, picks the loader by the marker and closes on tap with the reverse transition.
 */
package com.telretra.base.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.telretra.base.R
import java.io.File

class PicActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		// Window flags are set before super.onCreate so the image can draw behind translucent
		// system bars.
		window.setFlags(
			WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
			WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
		)
		window.setFlags(
			WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
			WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
		)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_pic)
		// The view takes the caller's transition name when one is passed, so the shared-element
		// animation can pair the two views.
		val imageView = findViewById<ImageView>(R.id.imageView)!!

		(
				intent
					?.extras
					?.get(TRANSITION_KEY) as? String
				)?.let { transitionName ->
				imageView.transitionName = transitionName
		}

		imageView.setOnClickListener {
			finishAfterTransition()
		}
		// Without an image URL the activity stays open showing nothing.
		val imageUrl = intent?.extras?.get(IMAGE_URL) as? String ?: return
		(
				intent?.extras?.get(IS_LOCAL_FILE) as? String
				)?.let {
					// Any String value picks the local loader; let returns Unit, so loadFromNet
					// runs only when the extra is missing.
					loadFromLocal(imageView, imageUrl)
				}?: loadFromNet(imageView, imageUrl)

	}

			@SuppressLint("CheckResult")
		private fun loadFromLocal(imageView: ImageView, fileUrl: String) {
			if (fileUrl.isEmpty()) return
			File(fileUrl).also { imageFile ->
				val imageLoader = Coil.imageLoader(imageView.context)
				val request = ImageRequest.Builder(imageView.context)
					.data(imageFile)
					.target(imageView)
				// The builder's methods change it in place, so both settings apply even though
				// their returns are ignored; a failed load shows the error drawable.
				with(request) {
					bitmapConfig(Bitmap.Config.ARGB_8888)
					error(ContextCompat.getDrawable(imageView.context, R.drawable.error))
				}
				imageLoader.enqueue(request.build())
			}
		}

		private fun loadFromNet(imageView: ImageView, fileUrl: String) {
			if (fileUrl.isEmpty()) return
			// A new ImageLoader is built on each call rather than the shared one.
			ImageLoader(imageView.context)
				.enqueue(
					ImageRequest.Builder(imageView.context)
						.data(fileUrl)
						.bitmapConfig(Bitmap.Config.ARGB_8888)
						.target(object : Target {
							override fun onSuccess(result: Drawable) {
								imageView.setImageDrawable(result)
							}
							override fun onError(error: Drawable?){
								imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.error))
							}
							override fun onStart(placeholder: Drawable?) {

							}
						})
						.build()
				)
		}




	companion object {
		const val IMAGE_URL = "IMAGE_URL"
		const val IS_LOCAL_FILE = "IS_LOCAL_FILE"
		const val TRANSITION_KEY = "TRANSITION_KEY"

	}
}

@RequiresApi(21)
fun View.seeLargePic(picUrl: String, isLocalFile: Boolean = true) {
    // The view must sit in an Activity context; any other context makes this cast throw.
    val context = this.context as Activity
    val options = ActivityOptions.makeSceneTransitionAnimation(
        context,
        Pair.create(this, this.transitionName)
    )
    val intent = Intent(context, PicActivity::class.java).apply {
        putExtra(PicActivity.IMAGE_URL, picUrl)
        putExtra(PicActivity.TRANSITION_KEY, this@seeLargePic.transitionName)
        // Non-local images carry no IS_LOCAL_FILE extra, which sends PicActivity to the network
        // loader.
        if (isLocalFile) putExtra(
            PicActivity.IS_LOCAL_FILE,
            "yes"
        )
    }

    context.startActivity(intent, options.toBundle())
}
