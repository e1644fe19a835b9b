/*
 * Shows a titled bottom sheet with a wheel picker and reports the wheel's position when confirm is
 * pressed. The caller gets only an index, not the item. The caller must register an
 * IOnItemClickListener first; until then, confirm does nothing and the sheet stays open.
 */
package com.brivilor.living.jm.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import com.brivilor.living.jm.R
import com.github.gzuliyujiang.wheelview.widget.WheelView

/**
 * @param title 弹窗标题
 *
 * 默认单选弹窗
 */
class TimeSelectDialog(mContext: Context, title: String, selectPosition: Int = -1) :
    Dialog(mContext) {

    private lateinit var onItemClickListener: IOnItemClickListener

    private var currentSelect = ""

    init {
        setContentView(R.layout.dialog_time_select)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim)
        val params = window!!.attributes
        params.dimAmount = 0.5f
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // Fixed height from the qb_px_300 dimension rather than wrapping the content.
        params.height = context.resources.getDimensionPixelSize(R.dimen.qb_px_300)
        window!!.attributes = params

        setCancelable(true)

        // 初始化标题
        findViewById<TextView>(R.id.tvDialogTitle).text = title

        // The default of -1 leaves the wheel at its own starting position. Any index of 0 or above
        // is applied; for example, 2 preselects the third item.
        if (selectPosition >= 0) {
            findViewById<WheelView>(R.id.wheelView).setDefaultPosition(selectPosition)
        }

        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            if (this::onItemClickListener.isInitialized) {
                // Reads the wheel at the moment of the tap, so the reported position is whatever
                // the user last scrolled to.
                onItemClickListener.onItemClick(findViewById<WheelView>(R.id.wheelView).currentPosition)
                dismiss()
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: IOnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface IOnItemClickListener {
        fun onItemClick(position: Int)
    }

}
