/*
 * Builds and shows prompt dialogs for account limits: an auth prompt whose confirm button opens
 * the real-name screen, and two speech-ban notices built on SystemNoticeDialog, one with a
 * countdown and one with highlighted permanent wording.
 */
package com.brivilor.living.jm.utils

import android.content.Context

import androidx.core.content.ContextCompat

import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.SystemNoticeDialog
import com.brivilor.living.jm.mine.setting.auth.RealNameAuthActivity
import com.blankj.utilcode.util.SpanUtils

object DialogUtils {
    fun showRealNameDialog(context: Context) {
        val cancelOkDialog = CancelOrOkDialog(
            context, "实名认证", "该账号未实名认证，实名后进行该操作", confirmText = "认证"
        )
        // Starts the auth screen with the same context that shows the dialog.
        cancelOkDialog.setOnConfirmClickListener {
            RealNameAuthActivity.start(context)
        }
        cancelOkDialog.show()
    }

    fun showOneDayForbiddenTipDialog(context: Context, countdownTime: String) {
        val content = "您的发言评论存在违规现象，已被系统禁言，倒计时结束后恢复。"

        SystemNoticeDialog(
            context,
            dialogContent = content,
            countdownEndTime = countdownTime
        ).show()
    }

    fun showPermanentForbiddenTipDialog(context: Context): SystemNoticeDialog {
        val systemNoticeDialog = SystemNoticeDialog(
            context
        )
        // setForegroundColor styles only the segment appended just before it, so only the
        // permanent-ban phrase is coloured; create() writes the text into the dialog's content
        // view before show().
        SpanUtils.with(systemNoticeDialog.getContentTextView()).append("您的发言评论存在违规现象，已被\n系统")
            .append("永久禁言").setForegroundColor(ContextCompat.getColor(context, R.color.color_FFA01C)).create()

        systemNoticeDialog.show()
        return systemNoticeDialog
    }

}
