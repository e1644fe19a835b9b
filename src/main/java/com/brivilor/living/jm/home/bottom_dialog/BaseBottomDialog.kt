package com.brivilor.living.jm.home.bottom_dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

import com.brivilor.living.jm.R

open class BaseBottomDialog(context: Context) : Dialog(context) {

    private val TAG: String = "BaseBottomDialog"

    /**
     * 初始化dialog的显示位置、动画及背景大小
     * 在相应方法中调用下使用
     */
    fun initLayoutParams() {
        val win: Window? = this.window
        win?.let {
            it.setBackgroundDrawable(ColorDrawable(0))
            it.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim)
            it.decorView.setPadding(0, 0, 0, 0)
            val attributes = it.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = getPeekHeight()
            it.attributes = attributes
        }
    }

    private fun getPeekHeight(): Int {
        val windowHeight = context.resources.displayMetrics.heightPixels
        return windowHeight - windowHeight / 4
    }

}
