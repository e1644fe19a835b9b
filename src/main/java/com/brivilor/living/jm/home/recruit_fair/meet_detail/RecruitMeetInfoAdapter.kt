/*
 * Fills each item_recruit_fair_info row from a RecruitMeetInfoBean, showing its title and content.
 */
package com.brivilor.living.jm.home.recruit_fair.meet_detail

import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 类描述：招聘会信息列表
 */

class RecruitMeetInfoAdapter(data: List<RecruitMeetInfoBean>) :
    BaseQuickAdapter<RecruitMeetInfoBean, BaseViewHolder>(R.layout.item_recruit_fair_info, data) {
    override fun convert(helper: BaseViewHolder, item: RecruitMeetInfoBean) {
        // Null content is shown as an empty string, so a reused row does not keep text from an
        // earlier item.
        helper.setText(R.id.tvItemTitle, item.title)
            .setText(R.id.tvItemContent, item.content ?: "")

    }
}
