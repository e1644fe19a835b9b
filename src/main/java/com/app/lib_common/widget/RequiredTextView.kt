/*
 * Shows a label that can be prefixed with a colored asterisk, built as one spanned string so only
 * the asterisk carries the fixed color and the label keeps the view's own text color.
 */
package com.app.lib_common.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/** 必填项TextView */
class RequiredTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    fun setContent(text: CharSequence?,isHasStar: Boolean = true){
        // Null or empty text clears the view and drops the star too; otherwise setContent("Name")
        // yields "*Name", and with isHasStar false the empty span string adds nothing.
        if(text.isNullOrEmpty()){
            setText("")
            return
        }
        val cSP = SpannableString(if(isHasStar) "*" else "")
        cSP.setSpan(ForegroundColorSpan(Color.parseColor("#FF6A53")), 0, cSP.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val builder = SpannableStringBuilder().append(cSP).append(text)
        setText(builder)
    }

}
