/*
 * Gives BaseDialog a layout and a confirm button that dismisses the dialog, through the initData
 * and setLayoutResId overrides.
 */
package com.brivilor.living.jm.common.dialog

import android.content.Context
import com.brivilor.living.jm.R
import com.hjq.shape.view.ShapeTextView

/**
 * 系统公告弹窗
 */
class SystemAlertDialog(context:Context) : BaseDialog(context) {
    private val TAG = "SystemAlertDialog"

    override fun initData() {
        // The back key and outside touches cannot close it.
        setCancelable(false)
        findViewById<ShapeTextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
    }

    override fun setLayoutResId(): Int {
        return R.layout.dialog_interview_alert
    }

}
