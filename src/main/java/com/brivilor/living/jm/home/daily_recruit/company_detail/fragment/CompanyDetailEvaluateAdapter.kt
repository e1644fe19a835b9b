/*
 * Binds each comment row to one fixed nickname, comment text and time, so every row shows the same
 * content whatever its item value is.
 */
package com.brivilor.living.jm.home.daily_recruit.company_detail.fragment

import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@Deprecated("暂无用")
class CompanyDetailEvaluateAdapter(data: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(
        R.layout.item_job_detail_comment,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: Int) {
        helper
            .setText(R.id.tvUserNick, "月亮弯弯")
            .setText(R.id.tvUserCommentContent, "这家公司的环境真心不错")
            .setText(R.id.tvCommentTime, "2021-06-11")
    }
}
