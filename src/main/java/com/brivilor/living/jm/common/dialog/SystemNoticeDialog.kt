/*
 * Shows a notice with an optional title, a content text and an optional countdown, all fixed at
 * construction. An empty title hides the title view, and an empty countdownEndTime hides the
 * countdown; otherwise the countdown starts from the time left until that moment. The cancel
 * button runs the optional callback and then always dismisses the dialog. getContentTextView lets
 * callers change the content view afterwards.
 */
package com.brivilor.living.jm.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import cn.iwgang.countdownview.CountdownView

import com.brivilor.living.jm.R
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils

/**
 * 系统公告弹窗
 */
class SystemNoticeDialog(
    context: Context,
    dialogTitle: String = "提示",
    dialogContent: String = "",
    countdownEndTime: String = "",
    isCancelable: Boolean = false
) :Dialog(context){
    /**
     * Optional: the cancel handler checks isInitialized, so the dialog still closes when no
     * callback was set.
     */
    private lateinit var onCancelClickListener: () -> Unit

    private val TAG = "SystemNoticeDialog"

    init {
        setContentView(R.layout.dialog_system_notice_tip)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.DialogAnim)
        val params = window?.attributes
        window?.attributes = params
        // Defaults to false, so unless the caller asks otherwise, the back key and outside touches
        // leave the dialog open.
        setCancelable(isCancelable)

        if (dialogTitle == ""){
            findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTitle).text = dialogTitle
        }
        findViewById<TextView>(R.id.tvDialogContent).text = dialogContent

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            if (this::onCancelClickListener.isInitialized) {
                onCancelClickListener.invoke()
            }
            dismiss()
        }
        if (countdownEndTime.length > 0){
            findViewById<CountdownView>(R.id.countdownView).visibility = View.VISIBLE
            // Milliseconds from now until countdownEndTime, as parsed by TimeUtils. An end time in
            // the past gives a negative span.
            val timeSpanByNow = TimeUtils.getTimeSpanByNow(countdownEndTime, TimeConstants.MSEC)
            findViewById<CountdownView>(R.id.countdownView).start(timeSpanByNow)
        } else {
            findViewById<CountdownView>(R.id.countdownView).visibility = View.GONE
        }
    }

    fun getContentTextView(): TextView = findViewById(R.id.tvDialogContent)

    fun setOnCancelClickListener(onCancelClickListener: () -> Unit) {
        this.onCancelClickListener = onCancelClickListener
    }

}
