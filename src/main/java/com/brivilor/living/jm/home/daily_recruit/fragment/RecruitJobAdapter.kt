/*
 * Binds each JobBean into an item_user_job row. A row shows the title, salary, company, address
 * and company logo, with a placeholder for the logo. It also has a time group whose visibility is
 * fixed by isShowTime and a nested list of tag chips.
 */
package com.brivilor.living.jm.home.daily_recruit.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.adapter.TagInnerHolder
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.mine.user_operation.adapter.JobTagAdapter
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * isShowTime defaults to false, which hides the time group in every row.
 */
class RecruitJobAdapter(data: List<JobBean>, val isShowTime: Boolean = false) : BaseQuickAdapter<JobBean, TagInnerHolder>(R.layout.item_user_job, data) {

    override fun convert(helper: TagInnerHolder, item: JobBean) {
        // Null fields show as empty text instead of leaving text from a recycled row.
        helper.setText(R.id.tvTitle, item.acB217 ?: "")
            .setText(R.id.tvSalary, item.acB21AREMARK ?: "")
            .setText(R.id.tvCompanyName, item.aaB004 ?: "")
            .setText(R.id.tvAddress, item.aaB301REMARK ?: "")
        val ivLogo = helper.getView<ImageView>(R.id.ivLogo)
        GlideUtils.loadImage(mContext, ImagePathUtils.getFullImageUrl(item.ucK007), ivLogo, R.drawable.ic_company_circle_placeholder)
        helper.getView<TextView>(R.id.tvCheckTime)
        helper.getView<TextView>(R.id.tvClickTime)
        val groupTime = helper.getView<Group>(R.id.groupTime)
        // Setting the Group's visibility shows or hides all of the views it references together.
        if (isShowTime) {
            groupTime.visibility = View.VISIBLE
        } else {
            groupTime.visibility = View.GONE
        }
        //标签
        val recycle = helper.rcTag
        // Tags are added in this order: headcount, education, experience, and each one is skipped
        // when its value is missing.
        val tags = ArrayList<String>()
        //招聘人数
        if (item.acB240 != 0) {
            // For example, acB240 = 3 gives the tag "招3人", and 0 gives no headcount tag.
            tags.add("招${item.acB240}人")
        }
        //学历(位子)
        if (!item.aaC011REMARK.isNullOrEmpty()) {
            tags.add(item.aaC011REMARK ?: "位子")
        }
        //工作经验
        if (!item.acC217REMARK.isNullOrEmpty()) {
            tags.add(item.acC217REMARK ?: "未知")
        }
        // A new tag adapter is set on each bind, so a recycled row never shows the tags of its
        // previous item.
        recycle.adapter = JobTagAdapter(tags)
    }


}
