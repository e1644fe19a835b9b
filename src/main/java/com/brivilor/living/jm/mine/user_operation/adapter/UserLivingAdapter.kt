/*
 * Fills one item_user_living row per SocialParamsBean. The bracketed remark, title, organisation
 * name and time are read from the item itself. The cover comes from the nested Ucf058Bean's LVE017
 * through ImagePathUtils and GlideUtils.
 */
package com.brivilor.living.jm.mine.user_operation.adapter

import android.widget.ImageView
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.social.SocialParamsBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@Deprecated("合并入UserOperationAdapter")
class UserLivingAdapter(data: List<SocialParamsBean>) :
    BaseQuickAdapter<SocialParamsBean, BaseViewHolder>(R.layout.item_user_living, data) {

    override fun convert(helper: BaseViewHolder, item: SocialParamsBean) {
        // A null UCF031REMARK still shows the brackets, as "[]".
        helper.setText(
            R.id.tvLivingName,
            "[${item.getUCF031REMARK() ?: ""}]"
        )
            .setText(R.id.tvLivingTitle, "${item.getUCF049() ?: ""}")
            .setText(R.id.tvOrgName, "${item.getAAB004_JG_Z() ?: ""}")
            .setText(R.id.tvLivingTime, MyTimeUtils.convertSimpleTimeFormat(item.getUCF035()))
        val ivLivingCover: ImageView = helper.getView(R.id.ivLivingCover)
        val ivLivingOrganizationImg: ImageView = helper.getView(R.id.ivLivingOrganizationImg)
        // The organisation image comes from UserSPUtils.getUserOrgImg(), not from the item, so
        // every row shows the same picture.
        GlideUtils.loadImage(
            mContext, ImagePathUtils.getUserAvatar(UserSPUtils.getUserOrgImg()),
            ivLivingOrganizationImg
        )
        // A missing Ucf058Bean passes null to getLivingCover.
        val livingCover = ImagePathUtils.getLivingCover(item.getUcf058Bean()?.getLVE017())
        GlideUtils.loadImage(mContext, livingCover, ivLivingCover)
    }
}
