/*
 * Shows a non-cancelable update prompt with two exits. Ignore stores the flag through
 * GlobalSPUtils and closes the dialog. Update closes it and then calls the listener set by
 * setOnClickUpdateListener.
 */
package com.brivilor.living.jm.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.brivilor.living.jm.R
import com.brivilor.living.jm.utils.sp.GlobalSPUtils

/**
 * 版本更新弹窗：立即更新回调监听；忽略此版本记下忽略标记，之后不再提示
 */
class AppUpdateDialog(context: Context) : Dialog(context) {

    private var onClickUpdateListener: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_app_update)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.DialogAnim)
        // Back and outside taps cannot close it, so only the two buttons do.
        setCancelable(false)
        findViewById<TextView>(R.id.tvIgnore).setOnClickListener {
            GlobalSPUtils.saveIsIgnoreAppUpdate(true)
            dismiss()
        }
        findViewById<TextView>(R.id.tvUpdate).setOnClickListener {
            dismiss()
            // With no listener set, tapping update only closes the dialog.
            onClickUpdateListener?.invoke()
        }
    }

    fun setOnClickUpdateListener(onClickUpdateListener: () -> Unit) {
        this.onClickUpdateListener = onClickUpdateListener
    }
}
