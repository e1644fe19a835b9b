/*
 * Binds each job row with its title, pay text, a send button whose visibility is set from isPost
 * and whose clicks reach the adapter's child click listener, and a nested list of up to three
 * tags.
 */
package com.brivilor.living.jm.home.bottom_dialog

import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.adapter.TagInnerHolder
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.mine.user_operation.adapter.JobTagAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class JoinJobAdapter(data: List<JobBean>, val isPost: Boolean = true) :
    BaseQuickAdapter<JobBean, TagInnerHolder>(R.layout.item_join_company_content, data) {

    override fun convert(helper: TagInnerHolder, item: JobBean) {
        helper.setText(R.id.tvJobTitle, item.acB217)
            .setText(R.id.tvJobMoney, item.acB21AREMARK)
            .addOnClickListener(R.id.tvSend)
            .setGone(R.id.tvSend, isPost)
        val rcTag: RecyclerView = helper.rcTag
        // Tags are added in a fixed order. With acB240 = 3 the first tag is "招3人", and 0 adds
        // nothing. Null or empty remarks are skipped, so the list can be empty.
        val tempTag = mutableListOf<String>().run {
            if (item.acB240 != 0)
                add("招${item.acB240}人")
            if (!item.aaC011REMARK.isNullOrEmpty())
                add(item.aaC011REMARK ?: "")
            if (!item.acC217REMARK.isNullOrEmpty())
                add(item.acC217REMARK ?: "")
            this
        }
        rcTag.adapter = JobTagAdapter(tempTag)
    }


}
