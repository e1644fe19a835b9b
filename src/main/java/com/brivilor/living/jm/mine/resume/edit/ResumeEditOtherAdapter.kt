/*
 * Marked deprecated. Binds the title, hint and content of each ResumeEditOtherBean row into one
 * layout and forwards taps on the row root.
 */
package com.brivilor.living.jm.mine.resume.edit

import android.widget.TextView

import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@Deprecated(message = "暂无用")
class ResumeEditOtherAdapter(data: List<ResumeEditOtherBean>) : BaseQuickAdapter<ResumeEditOtherBean, BaseViewHolder>(R.layout.item_resume_edit_other, data) {

    override fun convert(helper: BaseViewHolder, item: ResumeEditOtherBean) {
        helper.setText(R.id.tvEditTitle, item.editTitle)
        val tvEditRequired: TextView = helper.getView(R.id.tvEditRequired)
        val tvEditContent: TextView = helper.getView(R.id.tvEditContent)
        tvEditContent.hint = item.editHint
        // Empty content leaves the hint visible. Text from a recycled row is cleared.
        if (!item.editContent.isNullOrEmpty())
            tvEditContent.text = item.editContent
        else
            tvEditContent.text = ""
        // Registered on every bind, so a tap on rlEditRoot reaches whatever item-child-click
        // listener the owner sets.
        helper.addOnClickListener(R.id.rlEditRoot)

    }
}
