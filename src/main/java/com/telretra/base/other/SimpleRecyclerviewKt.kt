@file:JvmName("SimpleRecyclerviewKt")

package com.telretra.base.other

import android.view.View
import android.widget.TextView

// 结束编辑时 提交更改
fun TextView.setTextChangeListenerWithFocus(
    onTextChange: (CharSequence) -> Unit,
    onFocusDismiss: (CharSequence) -> Unit
) {
    // one watcher per view, so that losing focus removes the one that was added
    val watcher = object : TextWatcherImpl() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let(onTextChange)
        }
    }
    onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        watcher.run {
            if (hasFocus) {
                // The watcher runs only while focused, so text set while unfocused never reaches
                // onTextChange.
                addTextChangedListener(this)
            } else {
                // The final text is reported before the watcher is detached.
                onFocusDismiss.invoke(text)
                removeTextChangedListener(this)
            }
        }
    }
}
