/*
 * Keeps the right compound drawable in step with focus and text: updateClearIcon runs at
 * construction, on each focus change and after each edit. A finger lift over that drawable empties
 * the field, which in turn hides the icon.
 */
package com.app.lib_common.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.app.lib_common.R

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空内容
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Bounds must be set here because setCompoundDrawables, unlike its intrinsic-bounds variant,
     * draws with whatever bounds the drawable already has.
     */
    private val clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        updateClearIcon()
        // A View keeps one focus listener, so a caller's later setOnFocusChangeListener replaces
        // this one and the icon stops tracking focus.
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawables
        // Slots 0, 1 and 3 are passed back unchanged, so only the right slot changes.
        setCompoundDrawables(d[0], d[1], if (show) clearDrawable else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // totalPaddingRight covers the icon plus right padding, so a lift in that strip clears;
        // returning true keeps normal tap handling from running.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null
            && event.x >= width - totalPaddingRight
        ) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
