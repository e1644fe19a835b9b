/*
 * Binds each PolicyNewsBean into an item_policy_info row for the list kind given by newsType.
 * Title and content come from ucL002 and ucL008, with null shown as empty text. For "notice" the
 * row swaps the single time label for the notice time block, filled from ucE467. Every other type
 * shows the single label, filled from ucE466.
 */
package com.brivilor.living.jm.home.policy_info

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.news.PolicyNewsBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 政务通告/政策/要闻适配器
 */
class PolicyInfoAdapter(data: List<PolicyNewsBean>,val newsType: String) :
    BaseQuickAdapter<PolicyNewsBean, BaseViewHolder>(R.layout.item_policy_info, data) {

    override fun convert(holder: BaseViewHolder, item: PolicyNewsBean) {
        holder.setText(R.id.tvTitle, item.ucL002 ?: "").setText(R.id.tvContent, item.ucL008 ?: "")

        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        // Rows are recycled, so both branches set visibility explicitly. Otherwise a row reused
        // from an item with a cover would keep showing an image when ucL010 is null.
        item.ucL010?.let {
            ivCover.visibility = View.VISIBLE
            GlideUtils.loadImage(mContext, ImagePathUtils.getFullImageUrl(it), ivCover)
        } ?: kotlin.run {
            ivCover.visibility = View.GONE
        }


        val tvTime = holder.getView<TextView>(R.id.tvTime)
        val llNoticeTime = holder.getView<LinearLayout>(R.id.llNoticeTime)
        if (newsType == "notice"){
            //政务通告类型
            tvTime.visibility = View.GONE
            llNoticeTime.visibility = View.VISIBLE
            holder.setText(R.id.tvNoticeStartTime,MyTimeUtils.convertSimpleTimeFormat(item.ucE467))
                .setGone(R.id.tvNoticeEndTime,false)
        }else{
            //政策、要闻类型
            tvTime.visibility = View.VISIBLE
            llNoticeTime.visibility = View.GONE
            tvTime.text = MyTimeUtils.convertSimpleTimeFormat(item.ucE466)
        }

    }
}
