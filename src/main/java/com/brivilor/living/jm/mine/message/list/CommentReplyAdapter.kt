package com.brivilor.living.jm.mine.message.list

import android.view.View
import android.widget.ImageView
import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.social.MessageBean
import com.brivilor.living.jm.entity.social.MessageContentBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson

/**
 * A reply to one of the user's comments: who replied, the reply and the comment it answers, all
 * from the JSON in UCF022. UCF006 "1" means read; other values show the unread dot.
 */
class CommentReplyAdapter(data: List<MessageBean>) : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message_comment_reply, data) {
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        val content = Gson().fromJson(item.ucF022, MessageContentBean::class.java)
        helper.setText(R.id.tvReplyUserNick, content?.aaC186 ?: "")
                .setText(R.id.tvReplyContent, content?.ucF041 ?: "")
                .setText(R.id.tvReplyComment, "回复了你的评论：${content?.ucF058 ?: ""}")
                .setText(R.id.tvReplyTime, item.ucK012 ?: "")
        helper.getView<View>(R.id.viewUnread).visibility = if (item.ucF006 == "1") View.GONE else View.VISIBLE
        GlideUtils.loadCircleImage(mContext, ImagePathUtils.getUserAvatar(content?.upK001), helper.getView<ImageView>(R.id.ivReplyUserAvatar), R.drawable.img_avatar_placeholder)
    }
}
