/*
 * Binds each LivingBean to an item_living row: title, bracketed type remark, view count, cover
 * image and a status badge. Null text fields fall back to an empty string or "0", so for example a
 * null lxremark renders as "[]".
 */
package com.brivilor.living.jm.home.more_living

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @desc : 直播Adapter
 */
class LivingListAdapter(data: List<LivingBean>) : BaseQuickAdapter<LivingBean, BaseViewHolder>(
    R.layout.item_living, data
) {

    override fun convert(helper: BaseViewHolder, item: LivingBean) {
        helper.setText(R.id.tvTitle, item.lvE003 ?: "")
            .setText(
                R.id.tvType,
                "[${item.lxremark ?: ""}]"
            )
            .setText(R.id.tvBrowseCount, item.pv ?: "0")

        //直播封面
        val ivLivingCover = helper.getView<ImageView>(R.id.ivLivingCover)
        // The stored cover path is expanded through ImagePathUtils.getFullImageUrl before Glide
        // loads it.
        GlideUtils.loadImage(mContext, ImagePathUtils.getFullImageUrl(item.lvE017), ivLivingCover)

        //直播标签
        val ivLivingStatus = helper.getView<ImageView>(R.id.ivLivingStatus)
        //直播时间
        val tvStartTime = helper.getView<TextView>(R.id.tvStartTime)
        // Holders are recycled, so the start time is hidden on every bind and only the upcoming
        // branch shows it again.
        tvStartTime.visibility = View.GONE
        // "1" shows the live badge, "2" shows the upcoming badge plus start time, and any other
        // value, including null, falls through to the playback badge.
        when (item.lvE016) {
            "1" -> {    //正在直播
                ivLivingStatus.setImageResource(R.drawable.ic_state_living)
            }
            "2" -> {    //即将直播
                ivLivingStatus.setImageResource(R.drawable.ic_state_living_to)
                tvStartTime.visibility = View.VISIBLE
                tvStartTime.text = "开始时间 ${item.lvE007}"
            }
            else -> {   //直播回放
                ivLivingStatus.setImageResource(R.drawable.ic_state_living_playback)
            }
        }
    }
}
