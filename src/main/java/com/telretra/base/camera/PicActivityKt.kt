package com.telretra.base.camera

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.util.Pair
import android.view.View
import androidx.annotation.RequiresApi

@RequiresApi(21)
fun View.seeLargePic(picUrl: String, isLocalFile: Boolean = true) {
    // The view's context must be an Activity itself, or the cast throws.
    val context = this.context as Activity
    val options = ActivityOptions.makeSceneTransitionAnimation(
        context as Activity,
        Pair.create(this, this.transitionName)
    )
    val intent = Intent(context, PicActivity::class.java).apply {
        putExtra(PicActivity.IMAGE_URL, picUrl)
        putExtra(PicActivity.TRANSITION_KEY, this@seeLargePic.transitionName)
        // PicActivity checks only that this extra exists, so a remote URL must leave it out.
        if (isLocalFile) putExtra(
            PicActivity.IS_LOCAL_FILE,
            "yes"
        )
    }

    context.startActivity(intent, options.toBundle())
}
