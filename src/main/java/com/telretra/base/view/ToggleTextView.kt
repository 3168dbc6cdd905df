/*
 * A text view that switches between a checked look and an unchecked look, swapping its background
 * drawable and text colour as set in its styled attributes. The init block reads the attributes,
 * applies the unchecked look, then sets the toggle flag and the starting check state. The
 * overridden setOnClickListener wraps every listener, so the caller's click runs first and then
 * toggleState runs while toggling is enabled. setCheck is the one path for state changes. It
 * returns early when nothing changes, applies whichever drawable and colour exist for the new
 * state, and notifies the check listener.
 */
package com.telretra.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.telretra.base.R

class ToggleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var unSelectDrawable: Drawable? = null
    private var selectDrawable: Drawable? = null
    private var unSelectColor: Int? = null
    private var selectColor: Int? = null
    /**
     * Starts false, which matches the unchecked look that init applies.
     */
    private var isCheck = false
    private var toggleEnabled = true
    private var checkListener: ((isCheck: Boolean) -> Unit)? = null

    init {
        // An empty listener installs the wrapper, so clicks toggle even when callers set no
        // listener.
        setOnClickListener { }
        val array = context.obtainStyledAttributes(attrs, R.styleable.ToggleTextView)
        // A resource id of 0 means the attribute is absent. Otherwise the unchecked drawable
        // becomes the starting background.
        unSelectDrawable = array.getResourceId(R.styleable.ToggleTextView_unCheckBackground, 0).let {
            if (it != 0) {
                ContextCompat.getDrawable(context, it)?.also { d ->
                    background = d
                    isCheck = false
                }
            } else {
                null
            }
        }
        selectDrawable = array.getResourceId(R.styleable.ToggleTextView_isCheckBackground, 0).let {
            if (it != 0) {
                ContextCompat.getDrawable(context, it)} else {
                null
            }
        }
        // Transparent is treated as "not set", so that colour leaves the text colour untouched on
        // every state change.
        unSelectColor = array.getColor(R.styleable.ToggleTextView_unCheckTextColor, Color.TRANSPARENT).let {
            if (it != Color.TRANSPARENT) {
                setTextColor(it)
                it
            } else {
                null
            }
        }
        selectColor = array.getColor(R.styleable.ToggleTextView_isCheckTextColor, Color.TRANSPARENT).let {
            if (it != Color.TRANSPARENT) {
                it
            } else {
                null
            }
        }
        toggleEnabled(array.getBoolean(R.styleable.ToggleTextView_textViewToggleEnabled, true))
        // This runs after every field is filled. With true it applies the checked look. With false
        // it equals the current state and returns early.
        setCheck(array.getBoolean(R.styleable.ToggleTextView_textIsCheck, false))
        array.recycle()
    }

    fun toggleEnabled(enabled: Boolean) {
        toggleEnabled = enabled
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // The caller's listener runs before the toggle, so it still sees the state from before the
        // click.
        super.setOnClickListener {
            l?.onClick(it)
            if (toggleEnabled) {
                toggleState()
            }
        }
    }

    fun setOnCheckChangeListener(listener: ((isCheck: Boolean) -> Unit)) {
        checkListener = listener
    }

    fun toggleState() {
        setCheck(!isCheck)
    }

    fun setCheck(isCheck: Boolean) {
        // Repeated values are ignored, so the listener fires only on a real change.
        if (this.isCheck == isCheck) return
        this.isCheck = isCheck
        if (isCheck) {
            selectDrawable?.let {
                background = it
            }
            selectColor?.let {
                setTextColor(it)
            }
        } else {
            unSelectDrawable?.let {
                background = it
            }
            unSelectColor?.let {
                setTextColor(it)
            }

        }
        // The listener receives the new state after the look has been updated.
        checkListener?.invoke(isCheck)
    }

    fun isChecked(): Boolean {
        return this.isCheck
    }
}
