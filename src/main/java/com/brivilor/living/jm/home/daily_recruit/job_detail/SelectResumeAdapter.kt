/*
 * Lists the user's resumes in the selection dialog and highlights at most one row, the one whose
 * position equals selectPosition. Setting selectPosition redraws the whole list, and convert
 * compares it with each holder's bindingAdapterPosition to choose the selected or the plain style.
 */
package com.brivilor.living.jm.home.daily_recruit.job_detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout

/**
 * 选择简历弹窗 - RecyclerView Adapter
 */
class SelectResumeAdapter(dataList: List<ResumeBean>) :
    BaseQuickAdapter<ResumeBean, BaseViewHolder>(R.layout.item_dialog_select_resume, dataList) {

    // 选中的简历列表位置
    var selectPosition: Int = 0
        set(value) {
            field = value
            // A full refresh restyles both the old and the new selected row. The starting value of
            // 0 makes the first resume look selected before any change, and a value outside the
            // list highlights no row.
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: ResumeBean) {
        helper.apply {
            // 简历名称
            getView<TextView>(R.id.tvResumeName).text = item.acC216 ?: ""
            // 选中图标
            val ivSelectStatus = getView<ImageView>(R.id.ivSelectStatus)
            // 简历卡片
            val llSelectResume = getView<ShapeLinearLayout>(R.id.llSelectResume)

            // Both branches set the icon visibility, the card colour and the text colour, because
            // a recycled view keeps the style it was last given.
            if (selectPosition == bindingAdapterPosition) {
                ivSelectStatus.visibility = View.VISIBLE
                llSelectResume.setSolidColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_1AFFA01C
                    )
                )
                helper.getView<TextView>(R.id.tvResumeName).setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_FFA01C
                    )
                )
            } else {
                ivSelectStatus.visibility = View.GONE
                llSelectResume.setSolidColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_F6F6F6
                    )
                )
                helper.getView<TextView>(R.id.tvResumeName).setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_666666
                    )
                )
            }
            llSelectResume.into()
        }
    }
}
