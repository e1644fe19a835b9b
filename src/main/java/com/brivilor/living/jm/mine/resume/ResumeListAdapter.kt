/*
 * Binds each resume to an item_resume_cover row by setting the name, picking the default marker
 * icon and registering four child views for clicks. Clicks on those views reach the activity's
 * child click listener along with the row position.
 */
package com.brivilor.living.jm.mine.resume

import android.widget.ImageView
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 描述：简历列表适配器
 */
class ResumeListAdapter(data: List<ResumeBean>) : BaseQuickAdapter<ResumeBean, BaseViewHolder>(R.layout.item_resume_cover, data) {

    override fun convert(helper: BaseViewHolder, item: ResumeBean) {
        // A null name is shown as empty text.
        helper.setText(R.id.tvResumeName, item.acC216 ?: "")
                .addOnClickListener(R.id.tvResumeName)
                .addOnClickListener(R.id.tvSetResume)
                .addOnClickListener(R.id.ivResumeDelete)
                .addOnClickListener(R.id.llDefaultResume)
        // Only an acC21C of exactly "1" shows the selected icon, and any other value, including
        // null, shows the normal one.
        helper.getView<ImageView>(R.id.ivSelectStatus).setImageResource(if (item.acC21C == "1") R.drawable.ic_rb_select else R.drawable.ic_rb_normal)
    }
}
