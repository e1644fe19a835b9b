/*
 * Binds each AvatarBean to an item_default_avatar cell by loading its image into ivDefaultAvatar.
 */
package com.brivilor.living.jm.mine.update_avatar.default_avatar

import android.widget.ImageView
import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.AvatarBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DefaultAvatarAdapter(data: List<AvatarBean>) :
    BaseQuickAdapter<AvatarBean, BaseViewHolder>(
        R.layout.item_default_avatar, data
    ) {

    /**
     * ucP006 is turned into a full URL by ImagePathUtils and handed to GlideUtils together with
     * avatar_large.
     */
    override fun convert(helper: BaseViewHolder, item: AvatarBean) {
        val imageView = helper.getView<ImageView>(R.id.ivDefaultAvatar)
        GlideUtils.loadImage(
            mContext, ImagePathUtils.getFullImageUrl(item.ucP006),
            imageView, R.drawable.avatar_large
        )
    }
}
