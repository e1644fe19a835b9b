package com.brivilor.living.jm.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.brivilor.living.jm.R
import com.brivilor.living.jm.utils.sp.GlobalSPUtils

/**
 * Tells the user a newer version exists. "立即更新" runs the update listener; "忽略此版本" keeps the
 * home screen from asking again until the version check is asked for from the settings.
 */
class AppUpdateDialog(context: Context) : Dialog(context) {

    private var onClickUpdateListener: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_app_update)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        findViewById<TextView>(R.id.tvUpdateConfirm).setOnClickListener {
            dismiss()
            onClickUpdateListener?.invoke()
        }
        findViewById<TextView>(R.id.tvUpdateIgnore).setOnClickListener {
            GlobalSPUtils.saveIsIgnoreAppUpdate(true)
            dismiss()
        }
    }

    fun setOnClickUpdateListener(onClickUpdateListener: () -> Unit) {
        this.onClickUpdateListener = onClickUpdateListener
    }
}
