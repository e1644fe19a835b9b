package com.brivilor.living.jm.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/**
 * Centred dialog with a transparent window: the layout is set and initData runs when it is built,
 * so subclasses can fill their views before show().
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    init {
        setContentView(setLayoutResId())
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initData()
    }

    abstract fun setLayoutResId(): Int

    abstract fun initData()
}
