/*
 * Builds a full-width input sheet anchored to the bottom of the screen, chooses its keyboard from
 * a string key, and passes the trimmed text to a callback when the confirm view is tapped. The
 * init block must call setContentView before any findViewById. The overridden setTitle is called
 * from init, so it looks up the title view in the layout that was just inflated.
 */
package com.brivilor.living.jm.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.brivilor.living.jm.R

/**
 * Keys matched against the type argument. Only phone, QQ and Email change the keyboard. Every
 * other value, including Wechat, now_address and other, gets plain text.
 */
const val QQ = "QQ"
const val Wechat = "Wechat"
const val phone = "phone"
const val Email = "Email"
const val now_address = "now_address"
const val other = "other"

/**
 * Bottom sheet with an optional title and one input field. The keyboard follows [type] (one of the
 * constants above); confirm hands the typed text, possibly empty, to [onConfirm] and closes.
 */
class BottomInputDialog(
    context: Context,
    title: String? = null,
    private val onConfirm: (String) -> Unit,
    type: String = other
) : Dialog(context) {

    private val etInput: EditText

    init {
        setContentView(R.layout.dialog_bottom_input)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
            // The attributes are read, changed and assigned back so the window applies the bottom
            // gravity, full width and half dim.
            val params = attributes
            params.dimAmount = 0.5f
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
        setCancelable(true)
        setTitle(title)
        etInput = findViewById(R.id.etInput)
        // For example, type = QQ gives a digits-only keyboard, and an unknown key such as "abc"
        // gives plain text.
        etInput.inputType = when (type) {
            phone -> InputType.TYPE_CLASS_PHONE
            QQ -> InputType.TYPE_CLASS_NUMBER
            Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_TEXT
        }
        findViewById<TextView>(R.id.tvInputConfirm).setOnClickListener {
            // Surrounding spaces are dropped, so "  123 " arrives as "123". The callback runs
            // before the dialog closes.
            onConfirm(etInput.text.toString().trim())
            dismiss()
        }
    }

    /**
     * A null or empty title hides the title row.
     */
    override fun setTitle(title: CharSequence?) {
        val tvTitle = findViewById<TextView>(R.id.tvInputTitle)
        tvTitle.text = title
        tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Fills the field and puts the cursor at the end; for "abc" the selection index is 3.
     */
    fun setOldContent(content: String) {
        etInput.setText(content)
        etInput.setSelection(content.length)
    }
}
