/*
 * Shows interview records as full-screen-width list rows, each with a checkbox that appears only
 * in edit mode. Each row fills in text fields, a colored type label and a company logo from one
 * InterviewBean. Setting isEdit rebinds every row through convert, so the checkbox visibility
 * switches on every visible row at once.
 */
package com.brivilor.living.jm.mine.user_record

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.job.InterviewBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class InterviewRecordAdapter(data: List<InterviewBean>) : BaseQuickAdapter<InterviewBean, BaseViewHolder>(R.layout.item_interview_record, data) {

    /**
     * Read by convert on every bind, so changing it only takes effect on rows that are bound
     * again.
     */
    var isEdit = false
        /**
         * 设置编辑模式
         */
        set(edit) {
            field = edit
            // Rebinds every row so each checkbox picks up the new visibility without the caller
            // refreshing the list.
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: InterviewBean) {
        val cbSelect = helper.getView<CheckBox>(R.id.cbSelect)
        // The checked state comes from the item each time, so a recycled row never keeps another
        // item's tick.
        cbSelect.isChecked = item.isSelect
        cbSelect.visibility = if (isEdit) View.VISIBLE else View.GONE
        val llItemView = helper.getView<LinearLayout>(R.id.llItemView)
        setFullWidth(llItemView)
        helper.setText(R.id.tvInterviewCompany, item.aaB004 ?: "")
                .setText(R.id.tvInterviewJob, item.acB217 ?: "")
                .setText(R.id.tvInterviewSalary, item.acB21AREMARK ?: "")
                .setText(R.id.tvInterviewTime, MyTimeUtils.convertSimpleTimeFormat(item.ucF002))
        val tvType = helper.getView<ShapeTextView>(R.id.tvInterviewType)
        val type: String
        // ucF004 picks the label: 1 and 2 get a fixed text with a matching stroke and text color,
        // and any other value falls back to the item's ucF004REMARK, or blank when that is null.
        when (item.ucF004) {
            1 -> {
                val color = ContextCompat.getColor(mContext, R.color.color_5AC8FA)
                tvType.setStrokeColor(color)
                tvType.setTextColor(color)
                // Called after both color setters so the new stroke color is applied to the view.
                tvType.into()
                type = "线上"
            }
            2 -> {
                val color = ContextCompat.getColor(mContext, R.color.color_4CD964)
                tvType.setStrokeColor(color)
                tvType.setTextColor(color)
                tvType.into()
                type = "线下"
            }
            else -> {
                type = item.ucF004REMARK ?: ""
            }
        }
        tvType.text = type
        val tvRecord = helper.getView<View>(R.id.tvInterviewRecord)
        val ivLogo = helper.getView<ImageFilterView>(R.id.ivInterviewLogo)
        // The record marker shows only when ucF006 is exactly the string "1". Null or any other
        // value hides it.
        tvRecord.visibility = if ("1" == item.ucF006) View.VISIBLE else View.GONE
        GlideUtils.loadImage(mContext, ImagePathUtils.getUserAvatar(item.ucK007), ivLogo, R.drawable.ic_company_placeholder)
    }

    /**
     * Sets the screen width in pixels from ScreenUtils on the row's existing layout params,
     * changing them in place.
     */
    private fun setFullWidth(viewGroup: ViewGroup) {
        val params = viewGroup.layoutParams
        params.width = ScreenUtils.getScreenWidth()
    }

}
