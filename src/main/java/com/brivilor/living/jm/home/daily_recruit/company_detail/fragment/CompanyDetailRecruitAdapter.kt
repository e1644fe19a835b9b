/*
 * Binds each JobBean to a company detail recruit row: the title and price text, plus a tag list
 * built from the item. The tag list is handed to a fresh JobTagAdapter on the holder's rcTag.
 */
package com.brivilor.living.jm.home.daily_recruit.company_detail.fragment

import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.adapter.TagInnerHolder
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.mine.user_operation.adapter.JobTagAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 每日招聘企业详情招聘信息列表
 */
class CompanyDetailRecruitAdapter(data: List<JobBean>) :
    BaseQuickAdapter<JobBean, TagInnerHolder>(R.layout.item_company_detail_recruit, data) {

    override fun convert(helper: TagInnerHolder, item: JobBean) {
        helper.setText(R.id.tvPostTitle, item.acB217 ?: "")
            .setText(R.id.tvPrice, item.acB21AREMARK ?: "")

        // Tags are added only when present. With acB240 = 5 and both remarks empty, the list is
        // just "招5人". An acB240 of 0 adds no headcount tag.
        helper.rcTag.adapter = JobTagAdapter(mutableListOf<String>().apply {
            if (item.acB240 != 0) add("招${item.acB240}人")
            if (!item.aaC011REMARK.isNullOrEmpty()) add(item.aaC011REMARK ?: "")
            if (!item.acC217REMARK.isNullOrEmpty()) add(item.acC217REMARK ?: "/")
        })
    }
}
