/*
 * Builds a horizontal bar in code from three children: a left image button, a weighted title text
 * and a right image button. The constructor first creates and adds the children, then sets their
 * layout params, then reads styled attributes for title, images, hide flags and top alignment.
 * Because the attributes are read last, their values override the defaults set earlier. The public
 * methods afterward change only the visibility, text or click listeners of these three children.
 */
package com.telretra.base.view

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telretra.base.R
import com.telretra.base.other.AppHolder
import com.telretra.base.other.borderBackground
import com.telretra.base.other.setTextSize

class NormalActionBar : LinearLayout {
    constructor(context: Context) : this(context, null)
    /**
     * The one-argument constructor passes a null attribute set here, so every attribute read below
     * falls back to its default value.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        orientation = HORIZONTAL
        btnLeft = ImageView(context)
        txtTitle = TextView(context).apply {
            letterSpacing = 0.1f
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            setTextSize(R.dimen.dp_16)
            // Auto-size exists only from API 26, where the text can shrink from 16sp to 14sp in
            // 1sp steps; older devices keep the fixed size set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                this.setAutoSizeTextTypeUniformWithConfiguration(
                    14, 16, 1, COMPLEX_UNIT_SP
                )
            typeface = AppHolder.typeFace
            // Long titles wrap up to three lines, then end with an ellipsis.
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
        }

        btnRight = ImageView(context)

        addView(btnLeft)
        addView(txtTitle)
        addView(btnRight)

        // addView gave each child LinearLayout.LayoutParams, so this cast holds only after the
        // addView calls above.
        var params = btnLeft.layoutParams as LayoutParams
        params.width = context.resources.getDimensionPixelSize(R.dimen.dp_50)
        params.height = context.resources.getDimensionPixelSize(R.dimen.dp_50)
        params.marginStart = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        params.gravity = Gravity.CENTER
        // INVISIBLE rather than GONE keeps the button's 50dp slot, so the title stays centered
        // whether or not the button shows.
        btnLeft.visibility = View.INVISIBLE
        btnLeft.borderBackground()
        btnLeft.layoutParams = params

        params = txtTitle.layoutParams as LayoutParams
        // Zero width with weight 1 gives the title all the width left after the two 50dp buttons
        // and their 5dp margins.
        params.width = 0
        params.height = LayoutParams.MATCH_PARENT
        params.weight = 1f
        txtTitle.gravity = Gravity.CENTER
        txtTitle.layoutParams = params

        params = btnRight.layoutParams as LayoutParams
        params.width = context.resources.getDimensionPixelSize(R.dimen.dp_50)
        params.height = context.resources.getDimensionPixelSize(R.dimen.dp_50)
        params.gravity = Gravity.CENTER
        params.marginEnd = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        btnRight.visibility = View.INVISIBLE
        btnRight.borderBackground()
        btnRight.layoutParams = params

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.NormalActionBar)
        typedArray.getText(R.styleable.NormalActionBar_title)?.let {
            txtTitle.text = it
        }
        // Falls back to default_img when left_img is not set.
        btnLeft.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                typedArray.getResourceId(
                    R.styleable.NormalActionBar_left_img, R.drawable.default_img
                )
            )
        )
        this.btnLeft.visibility = View.VISIBLE
        btnRight.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                typedArray.getResourceId(
                    R.styleable.NormalActionBar_right_img, R.drawable.default_img
                )
            )
        )
        this.btnRight.visibility = View.VISIBLE

        // These hide flags decide the final visibility, overriding the VISIBLE set above: the left
        // button shows unless hide_left is true, and the right stays hidden unless hide_right is
        // set to false.
        this.btnLeft.visibility =
            if (typedArray.getBoolean(
                    R.styleable.NormalActionBar_hide_left, false
                )
            ) View.INVISIBLE else View.VISIBLE
        this.btnRight.visibility =
            if (typedArray.getBoolean(
                    R.styleable.NormalActionBar_hide_right, true
                )
            ) View.INVISIBLE else View.VISIBLE
        // Align buttons and title to the top instead of centering them vertically
        if (typedArray.getBoolean(R.styleable.NormalActionBar_gravity_top, false)) {
            params = btnLeft.layoutParams as LayoutParams
            params.gravity = Gravity.TOP
            params.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            btnLeft.layoutParams = params

            params = btnRight.layoutParams as LayoutParams
            params.gravity = Gravity.TOP
            params.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            btnRight.layoutParams = params

            // The buttons get a 10dp top margin and the title 20dp; the title keeps full height
            // but now centers its text only horizontally.
            params = txtTitle.layoutParams as LayoutParams
            txtTitle.gravity = Gravity.CENTER_HORIZONTAL
            params.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_20)
            txtTitle.layoutParams = params
        }
        // The TypedArray is released only after the last attribute read.
        typedArray.recycle()
    }

    private val btnLeft: ImageView
    private val txtTitle: TextView
    private val btnRight: ImageView
    /**
     * Uses INVISIBLE, so the title keeps its centered position when the left button is hidden.
     */
    fun toggleLeftBtn(show: Boolean) {
        btnLeft.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun hideRight() {
        btnRight.visibility = View.INVISIBLE
    }

    fun setTitle(title: String) {
        txtTitle.text = title
    }

    /**
     * Replaces any earlier listener; an invisible button receives no clicks, so the listener fires
     * only while the button is shown.
     */
    fun setOnLeftBtnListener(listener: OnClickListener) {
        btnLeft.setOnClickListener(listener)
    }

    fun setOnRightBtnListener(listener: OnClickListener) {
        btnRight.setOnClickListener(listener)
    }
}
