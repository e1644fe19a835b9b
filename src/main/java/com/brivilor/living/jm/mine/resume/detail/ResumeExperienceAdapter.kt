/*
 * Renders one resume section (education, work or project history) as a list in which every row
 * uses one layout. The type given at construction is fixed for the adapter and picks which bean
 * fields fill the title, subtitles and content. isPreview switches between a preview container and
 * an arrow. Both dates go through covertDateTime before display.
 */
package com.brivilor.living.jm.mine.resume.detail

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.resume.UserResumeExperienceBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

const val education_exp = "education_exp"
const val work_exp = "work_exp"
const val project_exp = "project_exp"

class ResumeExperienceAdapter(data: List<UserResumeExperienceBean>, val type: String, val isPreview: Boolean) : BaseQuickAdapter<UserResumeExperienceBean, BaseViewHolder>(R.layout.item_resume_detail_content, data) {

    override fun convert(helper: BaseViewHolder, item: UserResumeExperienceBean) {
        val startTime = covertDateTime(item.aaE030)
        // A null aaE031 shows a fixed open-ended label in place of an end date.
        val endTime = if (item.aaE031 == null) "至今" else covertDateTime(item.aaE031)
        val llPreview: FrameLayout = helper.getView(R.id.llPreview)
        val ivRight: ImageView = helper.getView(R.id.ivArrow)
        // Visibility is set on every bind, so recycled rows always follow the flag.
        if (isPreview) {
            llPreview.visibility = View.VISIBLE
            ivRight.visibility = View.GONE

        } else {
            llPreview.visibility = View.GONE
            ivRight.visibility = View.VISIBLE
        }
        when (type) {
            education_exp -> {
                // aaC011 must parse as an integer. Values up to 31 give three parts, the middle
                // chosen by whether ucE462 equals "1". Values from 32 to 60 drop that part, and 61
                // or more show aaC011REMARK alone; 45, for example, joins two remarks with a bar.
                helper.setText(R.id.tvContentTitle, item.aaC180 ?: "")
                        .setText(R.id.tvSubtitle1, "$startTime-$endTime")
                        .setGone(R.id.tvSubtitle2, false)
                        .setText(R.id.tvContent, if (item.aaC011.toInt()
                                        <= 31) ("${item.aaC011REMARK ?: ""} | ${if (item.ucE462 == "1") "统招" else "非统招"} | ${item.aaC183REMARK ?: ""}")
                        else if (item.aaC011.toInt() < 61) "${item.aaC011REMARK ?: ""} | ${item.aaC183REMARK ?: ""}"
                        else item.aaC011REMARK ?: "")
            }
            work_exp -> {
                helper.setText(R.id.tvContentTitle, item.aaB004 ?: "")
                        .setText(R.id.tvSubtitle1, item.acB217 ?: "")
                        .setText(R.id.tvSubtitle2, "$startTime-$endTime")
                        .setText(R.id.tvContent, item.aaC0B4 ?: "")
            }
            project_exp -> {
                helper.setText(R.id.tvContentTitle, item.aaC0G1 ?: "")
                        .setText(R.id.tvSubtitle1, "$startTime-$endTime")
                        .setGone(R.id.tvSubtitle2, false)
                        .setText(R.id.tvContent, item.aaC0G3 ?: "")
            }
        }
    }

    fun covertDateTime(date: String?) = MyTimeUtils.convertDateTimeFormat(date, "yyyy-MM", "yyyy.MM")


}
