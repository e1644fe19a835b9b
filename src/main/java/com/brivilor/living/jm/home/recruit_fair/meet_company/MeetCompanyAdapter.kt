/*
 * Binds each company row with its name, a one-line summary of three remark fields, and a logo
 * loaded by image URL.
 */
package com.brivilor.living.jm.home.recruit_fair.meet_company

import android.widget.ImageView
import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MeetCompanyAdapter(data: List<CompanyBean>) :
    BaseQuickAdapter<CompanyBean, BaseViewHolder>(R.layout.item_meet_company, data) {
    override fun convert(helper: BaseViewHolder, item: CompanyBean) {
        // Null remarks fall back per slot, so a company with only the first remark 'A' reads 'A |
        // ~ | 未知', and a missing first remark leaves that slot empty.
        helper.setText(R.id.tvName, item.aaB004 ?: "")
            .setText(
                R.id.tvMess, "${item.aaB299REMARK ?: ""} " +
                        "| ${item.aaB056REMARK ?: "~"} " +
                        "| ${item.aaB022REMARK ?: "未知"}"
            )
        val logoImage = helper.getView<ImageView>(R.id.ivLogo)
        // ucK007 is turned into a full image URL before loading.
        val fullImage = ImagePathUtils.getFullImageUrl(item.ucK007)
        GlideUtils.loadImage(
            mContext,
            fullImage,
            logoImage,
            R.drawable.ic_company_placeholder
        )
    }
}
