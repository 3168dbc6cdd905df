/*
 * An image view that flips between a checked and an unchecked drawable when clicked, configured
 * from XML attributes. The overridden click listener runs the caller's listener and then toggles.
 * setCheck swaps the drawable and notifies the check listener, and toggling on click can be turned
 * off.
 */
package com.telretra.base.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.telretra.base.R

class ToggleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    constructor(context: Context) : this(context, null)

    /**
     * 点击时是否切换状态
     */
    private var toggleEnabled = true

    private var checkListener: ((Boolean) -> Unit)? = null

    private var isCheck = false

    fun toggleEnabled(enabled: Boolean) {
        toggleEnabled = enabled
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // Every listener passed in, null included, is wrapped, so toggling on click keeps working
        // whichever listener is set.
        super.setOnClickListener {
            l?.onClick(it)
            if (toggleEnabled) toggleState()
        }
    }

    fun setOnCheckChangeListener(listener: (Boolean) -> Unit) {
        checkListener = listener
    }

    /**
     * These are declared above init so that their null initializers run first; if they were
     * declared below it, they would overwrite the drawables loaded in init.
     */
    private var unSelectDrawable: Drawable? = null
    private var selectDrawable: Drawable? = null
    init {
        // 注册空监听，使未设置监听时点击也能切换状态
        setOnClickListener { }
        // 加载自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.ToggleImageView).apply {
            val resourceId = getResourceId(R.styleable.ToggleImageView_unCheckRes, 0)
            // A resource id of 0 means the attribute is absent, and the image is left as it is.
            if (resourceId != 0) {
                unSelectDrawable =
                    ContextCompat.getDrawable(context, resourceId)?.also {
                        setImageDrawable(it)
                        isCheck = false
                    }
            }
            val selectResourceId = getResourceId(R.styleable.ToggleImageView_isCheckRes, 0)
            if (selectResourceId != 0) {
                selectDrawable = ContextCompat.getDrawable(context, selectResourceId)
            }
            toggleEnabled(getBoolean(R.styleable.ToggleImageView_imageToggleEnabled, true))
            // The state is still unchecked here, so a checked attribute shows the checked drawable.
            setCheck(getBoolean(R.styleable.ToggleImageView_isCheck, false))
            recycle()
        }
    }


    fun toggleState() {
        setCheck(!isCheck)
    }

    fun setCheck(check: Boolean) {
        // Returning early on an unchanged state means the listener fires only on real changes, so
        // setCheck(false) at startup does nothing.
        if (isCheck == check) return
        isCheck = check
        // 切换图片
        if (isCheck) {
            if (selectDrawable != null) {
                setImageDrawable(selectDrawable)
            }
        } else {
            if (unSelectDrawable != null) {
                setImageDrawable(unSelectDrawable)
            }
        }
        checkListener?.invoke(isCheck)
    }
}
