/*
 * Builds a bottom-anchored, full-width share sheet with QQ and WeChat share entries and an
 * optional collect entry. The constructor flags decide once whether the collect row is shown and
 * which collect icon it starts with; changeCollectStatus can swap the icon later. Each tap runs
 * its callback and then closes the sheet, but only after setOnClickShareListener has stored all
 * three callbacks together.
 */
package com.brivilor.living.jm.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import com.brivilor.living.jm.R

/**
 * @param isShowCollect 是否展示收藏按钮
 * @param isCollect 是否已经收藏
 */
class ShareDialog(
    mContext: Context,
    isShowCollect: Boolean = false,
    isCollect: Boolean = false
) : Dialog(mContext) {

    /**
     * These three are assigned only together, by setOnClickShareListener. Each click handler
     * checks isInitialized, so a tap before that call neither runs anything nor dismisses the
     * sheet.
     */
    lateinit var onClickQQShareListener: () -> Unit
    lateinit var onClickWXShareListener: () -> Unit
    lateinit var onClickCollectListener: () -> Unit

    init {
        setContentView(R.layout.dialog_bottom_share)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim)
        val params = window!!.attributes
        params.dimAmount = 0.5f
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params

        // GONE rather than INVISIBLE, so a hidden collect row takes no space in the layout.
        findViewById<LinearLayout>(R.id.llCollect).visibility =
            if (isShowCollect) View.VISIBLE else View.GONE
        setCancelable(true)

        // Sets the starting icon; for example, isCollect = true shows ic_collect_share_select.
        changeCollectStatus(isCollect)
        initListener()
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.llQQShare).setOnClickListener {
            if (this::onClickQQShareListener.isInitialized) {
                onClickQQShareListener.invoke()
                dismiss()
            }

        }

        findViewById<LinearLayout>(R.id.llWxShare).setOnClickListener {
            if (this::onClickWXShareListener.isInitialized) {
                onClickWXShareListener.invoke()
                dismiss()
            }
        }

        findViewById<LinearLayout>(R.id.llCollect).setOnClickListener {
            if (this::onClickCollectListener.isInitialized) {
                onClickCollectListener.invoke()
                dismiss()
            }
        }
    }

    fun setOnClickShareListener(
        onClickQQShareListener: () -> Unit,
        onClickWXShareListener: () -> Unit,
        onClickCollectListener: () -> Unit
    ) {
        this.onClickQQShareListener = onClickQQShareListener
        this.onClickWXShareListener = onClickWXShareListener
        this.onClickCollectListener = onClickCollectListener
    }

    /**
     * 收藏状态
     */
    fun changeCollectStatus(isCollect: Boolean) {
        // Only the icon changes; no field records the collect status.
        findViewById<ImageView>(R.id.ivCollect).setImageResource(if (isCollect) R.drawable.ic_collect_share_select else R.drawable.ic_collect_share_normal)
    }

}
