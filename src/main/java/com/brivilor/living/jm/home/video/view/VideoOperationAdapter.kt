/*
 * Binds one side-panel action button per VideoOperationBean, such as like, comment, collect or
 * forward. The selected state picks the icon, and the number falls back to a per-type text label.
 */
package com.brivilor.living.jm.home.video.view

import android.view.View
import android.widget.LinearLayout
import com.brivilor.living.jm.R
import com.brivilor.living.jm.utils.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VideoOperationAdapter(data: List<VideoOperationBean>) :
    BaseQuickAdapter<VideoOperationBean, BaseViewHolder>(R.layout.item_video_right_info, data) {

    override fun convert(helper: BaseViewHolder, item: VideoOperationBean) {
        // INVISIBLE rather than GONE keeps the hidden item's space, so the other buttons do not
        // shift.
        helper.getView<LinearLayout>(R.id.llInfo).visibility = if (item.isGone) View.INVISIBLE else View.VISIBLE
        //显示icon
        helper.setImageResource(R.id.ivIcon, if (item.isSelect) item.selectIcon else item.normalIcon)
        //设置 num
        helper.setText(R.id.tvNum, (CommonUtils.getFormatNum(item.count) ?: when (item.type) {
            "like" -> "点赞"
            "comment" -> "评论"
            "collect" -> "收藏"
            "forward" -> "转发"
            else -> ""
        }))
    }
}
