/*
 * Data for one marked point: an id and fixed x/y coordinates, mutable details such as orientation,
 * and optional references to the views that display it.
 */
package com.ixtator.publicsecurity.customview

import android.widget.TextView
import com.ixtator.publicsecurity.data.local.model.MissItem

data class PointViewData(
    val entityPhotoId: String,
    val x: Float,
    val y: Float,
    var content: String = "",
    var photoLocalUrl: String = "",
    var orientation: Orientation = Orientation.TOP,
    var loseLocation: Boolean = false, var missItem: MissItem = MissItem(),
    var pointView: PointView? = null,
    var nameTextView: TextView? = null,
)
