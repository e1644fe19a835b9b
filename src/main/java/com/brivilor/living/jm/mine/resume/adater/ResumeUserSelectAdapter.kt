/*
 * Fills each selector row of the resume input list from its bean: a title, one or two tappable
 * input fields, a required marker and an optional checkbox. Which child views get click
 * registration depends on isMoreSelect, so the host's child-click handler receives either the two
 * field ids or the whole-row id. The checkbox writes its state back into the bean, so the list
 * data holds the latest choice.
 */
package com.brivilor.living.jm.mine.resume.adater

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * desc : 添加简历多条数据输入时的选择器的 adapter
 */
class ResumeUserSelectAdapter(data: List<ResumeUserSelectBean>) :
    BaseQuickAdapter<ResumeUserSelectBean, BaseViewHolder>(R.layout.item_resume_user_select, data) {

    override fun convert(helper: BaseViewHolder, item: ResumeUserSelectBean) {
        helper.setText(R.id.tvTitle, item.title ?: "")
        val tv1 = helper.getView<TextView>(R.id.tvInputContent)
        val tv2 = helper.getView<TextView>(R.id.tvInputContent2)
        tv1.hint = item.hint ?: "请选择"
        tv1.text = item.content ?: ""
        // Two-field rows register both fields separately so the click handler can tell which one
        // was tapped.
        if (item.isMoreSelect) {
            tv2.visibility = View.VISIBLE
            tv2.hint = item.hint2 ?: "请选择"
            tv2.text = item.content2 ?: ""
            helper.addOnClickListener(R.id.tvInputContent, R.id.tvInputContent2)
        } else {
            tv2.visibility = View.GONE
            helper.addOnClickListener(R.id.llContent)
        }
        //显示必填的标志
        helper.getView<TextView>(R.id.tvTitleRequired).visibility = if (item.isRequired) View.VISIBLE
        else View.GONE

        //是否显示可选择的选项
        val op = helper.getView<LinearLayout>(R.id.llOption)
        if (item.isOption) {
            op.visibility = View.VISIBLE
            helper.setText(R.id.tvOptionName, item.optionName)
            val checkBox = helper.getView<CheckBox>(R.id.cbOption)
            // Detach first: a recycled holder still carries the listener of its previous item, and
            // setting isChecked would otherwise write into that item.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = item.isChecked
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                item.isChecked = isChecked
            }
        } else {
            op.visibility = View.GONE
        }
    }
}
