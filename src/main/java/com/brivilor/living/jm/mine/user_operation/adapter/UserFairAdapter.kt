/*
 * Fills one item_user_job_fair row per SocialParamsBean. The nested Ucf058Bean supplies the name,
 * the sponsor and a from-to time range, and UCF035 supplies the click time. The cover image path
 * is built by ImagePathUtils from UCE002 and loaded into the row through GlideUtils.
 */
package com.brivilor.living.jm.mine.user_operation.adapter

import android.widget.ImageView
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.social.SocialParamsBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@Deprecated("合并入UserOperationAdapter")
class UserFairAdapter(data: List<SocialParamsBean>) :
    BaseQuickAdapter<SocialParamsBean, BaseViewHolder>(R.layout.item_user_job_fair, data) {
    override fun convert(helper: BaseViewHolder, item: SocialParamsBean) {
        helper.setText(
            R.id.tvJobFairName, item.getUcf058Bean()?.getACB331() ?: ""
        )
            .setText(
                R.id.tvJobFairSponsor, item.getUcf058Bean()?.getAAB045() ?: ""
            )
            .setText(
                R.id.tvJobFairTime,
                item.getUcf058Bean()?.let {
                    // The range is blank only when both ends are null; otherwise a missing end is
                    // left empty, so AAE030 "X" with a null AAE031 shows "X到". A null Ucf058Bean
                    // also gives blank.
                    if (it.getAAE030() == null && it.getAAE031() == null) ""
                    else "${it.getAAE030() ?: ""}到${it.getAAE031() ?: ""}"
                } ?: ""
            )
            .setText(R.id.tvClickTime, MyTimeUtils.convertSimpleTimeFormat(item.getUCF035()))
        val ivFairCover: ImageView = helper.getView(R.id.ivFairCover)
        // When Ucf058Bean is null, null is passed to getFairCover.
        val fairCoverPath = ImagePathUtils.getFairCover(item.getUcf058Bean()?.getUCE002())
        GlideUtils.loadImage(mContext, fairCoverPath, ivFairCover)
    }
}
