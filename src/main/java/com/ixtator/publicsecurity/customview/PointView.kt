/*
 * A scalable marker view that shows a numbered label and, at most, one direction arrow chosen from
 * its PointViewData's orientation. The init block sets wrap-content params, inflates the layout
 * and applies the starting scale. setData must run before refreshOrientation, because data is
 * lateinit and reading it earlier throws. Scale is set on the inflated root's scaleX and scaleY
 * and remembered in curScale, which getCircleHeight reads back to size the scaled label.
 */
package com.ixtator.publicsecurity.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixtator.publicsecurity.databinding.ViewPointBinding
import com.ixtator.publicsecurity.ui.case_manager.picture.ManagerPictureFragment

class PointView @JvmOverloads constructor(
    private val fragment: ManagerPictureFragment,
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    /**
     * The last applied scale, which starts at InitScale and is read back by scaleVal and
     * getCircleHeight.
     */
    private var curScale: Float = InitScale
    private lateinit var binding: ViewPointBinding
    lateinit var data: PointViewData
        private set

    companion object {
        const val InitScale = 0.4F
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding = ViewPointBinding.inflate(LayoutInflater.from(context), this)
        changeScale(curScale)
    }

    /**
     * scaleX and scaleY shrink the drawing about its pivot but not its laid-out size, so 0.4 draws
     * the marker at 40% of its measured size.
     */
    fun changeScale(scale: Float) {
        curScale = scale
        binding.root.scaleX = scale
        binding.root.scaleY = scale
    }

    fun refreshOrientation() {
        // All eight arrows are hidden first, so an arrow from an earlier orientation never stays
        // visible.
        arrayOf(
            binding.imgTop,
            binding.imgLeft,
            binding.imgBottom,
            binding.imgRight,
            binding.imgTopLeft,
            binding.imgBottomLeft,
            binding.imgTopRight,
            binding.imgBottomRight
        ).forEach {
            it.visibility = View.INVISIBLE
        }
        // None, or any value without an arrow, maps to null, which leaves every arrow hidden.
        when (data.orientation) {
            Orientation.TOP -> binding.imgTop
            Orientation.LEFT -> binding.imgLeft
            Orientation.BOTTOM -> binding.imgBottom
            Orientation.RIGHT -> binding.imgRight
            Orientation.LEFT_TOP -> binding.imgTopLeft
            Orientation.LEFT_BOTTOM -> binding.imgBottomLeft
            Orientation.RIGHT_TOP -> binding.imgTopRight
            Orientation.RIGHT_BOTTOM -> binding.imgBottomRight
            else -> null
        }?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * data is stored before refreshOrientation reads it. A null scale keeps the current scale.
     */
    fun setData(index: Int, data: PointViewData, scale: Float? = null) {
        this.data = data
        binding.textView.text = index.toString()
        refreshOrientation()
        scale?.let { changeScale(it) }
    }

    /**
     * Only the label changes here. data and the arrows are left as they are.
     */
    fun refreshIndex(index: Int) {
        binding.textView.text = index.toString()
    }

    val scaleVal get() = curScale

    /**
     * Half the label's measured height times the scale. For example, 60 px at 0.4 gives 12 px. The
     * result is 0 until the label has been measured.
     */
    fun getCircleHeight() =
        binding.textView.measuredHeight * curScale / 2.0F

    /**
     * Returns the label's CharSequence, not an Int.
     */
    fun getIndex() = binding.textView.text
}
