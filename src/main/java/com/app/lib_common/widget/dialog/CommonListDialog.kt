/*
 * Shows a bottom-anchored, full-width, dimmed list of string options for a single choice. init
 * fills a RecyclerView through ItemAdapter, and a tap on an option records its position, reports
 * it to the IOnItemClickListener and dismisses the dialog. The listener must be set before the
 * user taps, because without one item taps are ignored and only the cancel button or the back key
 * closes the dialog.
 */
package com.app.lib_common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.R
import com.app.lib_common.widget.CustomDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 从底部弹出的对话框，用于列表item选择时使用（单选）
 */
class CommonListDialog(
    mContext: Context,
    optionItems: List<String>,
    currentPosition: Int = -1
) : Dialog(mContext) {


    private var onItemClickListener: IOnItemClickListener? = null
    /**
     * Index of the current choice, -1 when none; it starts from currentPosition and changes only
     * through setSelectPosition.
     */
    private var selectPosition: Int = -1
    private var mAdapter: ItemAdapter? = null

    init {
        setContentView(R.layout.dialog_common_list)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
        val params = window!!.attributes
        params.dimAmount = 0.5f // 设置背景灰化
        params.gravity = Gravity.BOTTOM // 设置显示位置
        params.width = WindowManager.LayoutParams.MATCH_PARENT // 设置弹窗宽度，该处为全屏
        window!!.attributes = params
        setCancelable(true)
        selectPosition = currentPosition
        mAdapter = ItemAdapter(optionItems).also {
            findViewById<RecyclerView>(R.id.rcDialogItem).run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    CustomDecoration(
                        context,
                        1,
                        R.drawable.divider_vertical_1px_interval,
                        0
                    )
                )
                adapter = it
            }
            findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
            it.setOnItemClickListener { adapter, view, position ->
                if (onItemClickListener != null) {
                    setSelectPosition(position)
                    onItemClickListener?.onItemClick(position)
                    dismiss()
                }
            }
        }


    }

    inner class ItemAdapter(dataList: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_common, dataList) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Binds only the option text to each row.
            helper.getView<TextView>(R.id.tvDialogItem).text = item
        }
    }

    fun setSelectPosition(position: Int) {
        // Refreshes the whole list only when the position really changes, so re-selecting the same
        // item causes no redraw.
        if (position != selectPosition) {
            selectPosition = position
            mAdapter?.notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(onItemClickListener: IOnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface IOnItemClickListener {
        fun onItemClick(position: Int)
    }
}
