/*
 * A password field made of an EditText and an eye icon, set up from the XML hint and maxLength
 * attributes. The only constructor needs an AttributeSet, so the view is built from layout XML.
 * Tapping the icon switches the text between plain and masked.
 */
package com.app.lib_common.widget

import android.content.Context
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.lib_common.R

class PwdInputEditText : FrameLayout {
    val etPwd: EditText
    val ivShow: ImageView

    private var isShowPwd = false

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val parentView = LayoutInflater.from(context).inflate(R.layout.widget_pwd_edit_text, this)
        etPwd = parentView.findViewById(R.id.etInputPwd)
        ivShow = parentView.findViewById(R.id.ivShowPwd)

        val array = context.obtainStyledAttributes(attributeSet, R.styleable.PwdInputEditText)
        val hint = array.getText(R.styleable.PwdInputEditText_hint)
        val maxLength = array.getInt(R.styleable.PwdInputEditText_maxLength, 0)
        // The default of 0, or any negative value, adds no filter, so the length is unlimited. A
        // positive value replaces any filters set in the layout.
        if (maxLength > 0) {
            etPwd.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        etPwd.hint = hint
        array.recycle()

        ivShow.setOnClickListener {
            isShowPwd = !isShowPwd
            if (isShowPwd) {
                etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                ivShow.setImageResource(R.drawable.ic_visibility_gray)
            } else {
                etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                ivShow.setImageResource(R.drawable.ic_visibility_off_gray)
            }
            // Moves the cursor back to the end after the text is redrawn with the other
            // transformation.
            etPwd.setSelection(etPwd.length())
        }
    }
}
