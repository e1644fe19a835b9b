/*
 * Fills one item_user_job row per SocialParamsBean with a job name, salary, company, click time
 * and avatar. It then gives the holder's rcTag list a new JobTagAdapter built from up to three
 * optional tags. The tags are rebuilt on every bind, so a recycled row never keeps another item's
 * tags.
 */
package com.brivilor.living.jm.mine.user_operation.adapter

import android.widget.ImageView
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.adapter.TagInnerHolder
import com.brivilor.living.jm.entity.social.SocialParamsBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseQuickAdapter

@Deprecated("合并入UserOperationAdapter")
class UserJobAdapter(data: List<SocialParamsBean>) :
    BaseQuickAdapter<SocialParamsBean, TagInnerHolder>(R.layout.item_user_job, data) {
    override fun convert(helper: TagInnerHolder, item: SocialParamsBean) {
        helper.setText(
            R.id.tvJobName,
            item.getUcf058Bean()?.getACB217() ?: ""
        )
            .setText(R.id.tvSalary, item.getUcf058Bean()?.getACB21AREMARK() ?: "")
            .setText(R.id.tvCompanyName, item.getUcf058Bean()?.getAAB004() ?: "")
            .setText(R.id.tvClickTime, MyTimeUtils.convertSimpleTimeFormat(item.getUCF035()))
        val ivOrgImg: ImageView = helper.getView(R.id.ivOrgImg)
        GlideUtils.loadImage(
            mContext,
            ImagePathUtils.getUserAvatar(item.getUcf058Bean()?.getUCK007()),
            ivOrgImg
        )
        helper.rcTag.run {
            val tags = mutableListOf<String>()
            // A null ACB240 counts as 0, and like 0 it adds no headcount tag.
            if ((item.getUcf058Bean()?.getACB240() ?: 0) != 0)
                tags.add("招${item.getUcf058Bean()?.getACB240()}人")
            // The two remark tags are added only when non-empty, and in this order; for example,
            // ACB240 3, a null AAC011REMARK and ACC217REMARK "Y" give ["招3人", "Y"].
            if (!item.getUcf058Bean()?.getAAC011REMARK().isNullOrEmpty())
                tags.add(item.getUcf058Bean()?.getAAC011REMARK() ?: "")
            if (!item.getUcf058Bean()?.getACC217REMARK().isNullOrEmpty())
                tags.add(item.getUcf058Bean()?.getACC217REMARK() ?: "")
            // This adapter uses JobTagAdapter's default colours.
            adapter = JobTagAdapter(tags)
        }
    }
}
