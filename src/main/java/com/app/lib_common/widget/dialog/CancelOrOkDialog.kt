/*
 * Builds a modal tip dialog with an optional title, a message and up to two buttons, all taken
 * from the constructor arguments and wired in init, so nothing else has to be called before
 * show(). An empty title or button text hides that view. Each button dismisses the dialog first
 * and then runs the callback registered through the matching setter, which may be set at any time
 * before the click.
 */
package com.app.lib_common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import com.app.lib_common.R

class CancelOrOkDialog(
    context: Context,
    dialogTitle: String = "", //对话框标题
    dialogContent: String = "", //对话框内容
    cancelText: String = "取消",
    confirmText: String = "确定", //确定
    isCancelable: Boolean = false, //返回键是否可用
    textLineMaxSize: Int = 0//每行最大字数（仅对文字内容生效），为0时不换行
) : Dialog(context) {

    private val TAG = "CancelOrOkDialog"
    private var onCancelClickListener: (() -> Unit)? = null
    private var onConfirmClickListener: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_common_tip)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.DialogAnim);
        val params = window?.attributes
        window?.attributes = params
        setCancelable(isCancelable)

        if (dialogTitle==""){
            findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTitle).text = dialogTitle
        }
        findViewById<TextView>(R.id.tvDialogContent).text = dialogContent
        // Hard-wraps the message into chunks of textLineMaxSize characters; a message no longer
        // than the limit keeps the plain text set just above. Example: 10 characters with a limit
        // of 4 gives 10/4 = 2, so i runs 0..2 and produces "abcd\nefgh\nij"; with 8 characters the
        // last pass appends an empty substring, and no trailing newline is added because 8 < 8
        // fails.
        if (textLineMaxSize>0 && dialogContent.length>textLineMaxSize){
            val value = StringBuilder()
            for (i in 0..(dialogContent.length/textLineMaxSize)){
                if (i<(dialogContent.length/textLineMaxSize)){
                    value.append(dialogContent.substring(i*textLineMaxSize, (i+1)*textLineMaxSize))
                    if ((i+1)*textLineMaxSize < dialogContent.length) value.append("\n")
                }else{
                    value.append(dialogContent.substring(i*textLineMaxSize, dialogContent.length))
                }
            }
            findViewById<TextView>(R.id.tvDialogContent).text = value.toString()
        }
        if (cancelText.isEmpty()){
            findViewById<TextView>(R.id.tvCancel).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tvCancel).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCancel).text = cancelText
            findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                dismiss()
                if (onCancelClickListener != null) {
                    onCancelClickListener?.invoke()
                }
            }
        }

        if (confirmText.isEmpty()){
            findViewById<TextView>(R.id.tvConfirm).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tvConfirm).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvConfirm).text = confirmText
            findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
                dismiss()
                if (onConfirmClickListener != null) {
                    onConfirmClickListener?.invoke()
                }
            }
        }
    }

    /**
     * Exposes the message view so callers can restyle it or replace its text after construction,
     * which also replaces the wrapping done in init.
     */
    fun getContentTextView(): TextView{
        return findViewById<TextView>(R.id.tvDialogContent)
    }

    fun setOnConfirmClickListener(onConfirmClickListener: () -> Unit) {
        this.onConfirmClickListener = onConfirmClickListener
    }

    fun setOnCancelClickListener(onCancelClickListener: () -> Unit) {
        this.onCancelClickListener = onCancelClickListener
    }
}
