/*
 * Shows each RecruitFairIntroBean as a title and a content line. A null content is shown as an
 * empty string, while the title is passed as it is.
 */
package com.brivilor.living.jm.home.bottom_dialog

import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RecruitFairIntroAdapter(data: List<RecruitFairIntroBean>) :
    BaseQuickAdapter<RecruitFairIntroBean, BaseViewHolder>(R.layout.item_recruit_fair_intro, data) {

    override fun convert(helper: BaseViewHolder, item: RecruitFairIntroBean) {
        helper.setText(R.id.tvItemTitle, item.title).setText(R.id.tvItemContent, item.content ?: "")
    }
}
