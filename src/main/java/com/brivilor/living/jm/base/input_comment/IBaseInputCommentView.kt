/*
 * Callbacks through which the presenter reports comment, reply, like, collect, reply-list and ban
 * outcomes to the screen.
 */
package com.brivilor.living.jm.base.input_comment

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.social.CommentBean

/**
 * Des: 评论点赞收藏 基本View
 */
interface IBaseInputCommentView: IBaseView {

    fun sendReplySuccess(replyId: String)

    fun sendCommentSuccess(commentId: String)

    fun setLikeStatus(isLike: Boolean)

    /**
     * An empty collectId means the item is not collected.
     */
    fun setCollectStatus(collectId: String)

    fun collapseReply(commentBean: CommentBean, position: Int)

    fun getReplyListSuccess(position: Int)

    fun showDataNotExistView()

    fun showPermanentForbiddenTipDialog()

    fun showOneDayForbiddenTipDialog(countdownTime: String)

}
