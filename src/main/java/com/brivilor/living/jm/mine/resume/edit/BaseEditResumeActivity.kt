/*
 * Base for resume edit screens that warns before the user leaves unsaved input. Subclasses call
 * showBackTipDialog, and its confirm button finishes the activity.
 */
package com.brivilor.living.jm.mine.resume.edit

import android.os.Bundle

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.base.AbsSelectFileActivity

abstract class BaseEditResumeActivity<P : BasePresenter<*>> : AbsSelectFileActivity<P>() {
    private var backTipDialog: CancelOrOkDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun showBackTipDialog() {
        // Built once and reused. The isShowing check keeps repeated calls from stacking it.
        if (backTipDialog == null) {
            backTipDialog = CancelOrOkDialog(this, "友情提示", "简历信息尚未填写完整，退出后信息不会保存")
            backTipDialog?.setOnConfirmClickListener {
                finish()
            }
        }
        if (!backTipDialog?.isShowing!!) {
            backTipDialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed and released so the dialog does not outlive its activity.
        if (backTipDialog != null) {
            backTipDialog?.dismiss()
            backTipDialog = null
        }
    }
}
