/*
 * Shows the company style gallery as a multi-type list of image and video entries that share one
 * row layout. Each row gets its cover loaded into ivBanner. The play icon is shown only for video
 * entries.
 */
package com.brivilor.living.jm.home.daily_recruit.company_detail.fragment

import android.view.View
import android.widget.ImageView
import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.ImageBean
import com.brivilor.living.jm.entity.common.VideoBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

class CompanyStyleAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    //测试视频路径
    val testPath =
        "https://stream7.iqilu.com/10339/upload_transcode/202002/18/20200218114723HDu3hhxqIT.mp4"

    /**
     * Both types use the same layout, so each convert branch must set the play icon's visibility
     * itself.
     */
    init {
        addItemType(item_type_image, R.layout.item_company_img)
        addItemType(item_type_video, R.layout.item_company_img)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val ivBanner = helper.getView<ImageView>(R.id.ivBanner)
        val ivVideoPlay = helper.getView<ImageView>(R.id.ivVideoPlay)
        // The cast in each branch is safe-called. If an entry's class does not match its view
        // type, no image is loaded.
        when (helper.itemViewType) {
            item_type_image -> {
                ivVideoPlay.visibility = View.GONE
                (item as? ImageBean)?.let { bean ->
                    GlideUtils.loadImage(mContext, ImagePathUtils.getFullImageUrl(bean.ucP006), ivBanner)
                }
            }

            // The video cover loads ucM006 as given, while image entries go through
            // ImagePathUtils.getFullImageUrl first.
            item_type_video -> {
                ivVideoPlay.visibility = View.VISIBLE
                (item as? VideoBean)?.let { bean ->
                    GlideUtils.loadImage(mContext, bean.ucM006, ivBanner)
                }
            }
        }
    }
}
