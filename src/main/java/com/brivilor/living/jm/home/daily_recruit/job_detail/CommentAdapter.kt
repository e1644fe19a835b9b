/*
 * Binds a mixed list of top-level comments and replies on the job detail screen, using one of two
 * item layouts chosen by each item's view type. Both view types cast the item to CommentBean, so
 * any other MultiItemEntity in the list fails in convert. For each row, convert fills text and
 * avatar, then shows or hides the expand and collapse rows from flags on the bean. Clicks on these
 * rows are only registered here; whoever listens for child clicks on this adapter reacts to them.
 */
package com.brivilor.living.jm.home.daily_recruit.job_detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.social.CommentBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * View-type keys matched against helper.itemViewType in convert; an item's type must be one of
 * these, or no layout is registered for it.
 */
const val TYPE_COMMENT = 0
const val TYPE_REPLY = 1

/**
 * 职位详情 - 评论列表Adapter
 */
class CommentAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Each key is mapped to its own item layout here, before any item is bound.
     */
    init {
        addItemType(TYPE_COMMENT, R.layout.item_job_detail_comment)
        addItemType(TYPE_REPLY, R.layout.item_comment_reply)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_COMMENT -> {
                // Assumes every comment-typed item is a CommentBean; any other entity type throws
                // ClassCastException here.
                val bean = item as CommentBean
                helper.apply {
                    // A null nick or content falls back to an empty string, while the reply branch
                    // passes the same fields on unchanged.
                    setText(R.id.tvUserNick, bean.aaC186 ?: "")
                        .setText(R.id.tvUserCommentContent, bean.ucF041 ?: "")
                        .setText(R.id.tvCommentTime, MyTimeUtils.convertSimpleTimeFormat(bean.ucF046))
                        .addOnClickListener(R.id.llCommentArea, R.id.llExpandReply)

                    val ivAvatar = getView<ImageView>(R.id.ivUserAvatar)
                    GlideUtils.loadCircleImage(
                        mContext,
                        ImagePathUtils.getFullImageUrl(bean.upK001),
                        ivAvatar
                    )

                    val llExpandReply = getView<LinearLayout>(R.id.llExpandReply)
                    val tvExpandReplyNum = getView<TextView>(R.id.tvExpandReplyNum)
                    // Three outcomes: hf of 0 or less hides the expand row; hf above 0 with
                    // isExpanded set also hides it; only hf above 0 and not expanded shows it,
                    // with a fixed label instead of a number. For example, hf = 3 and isExpanded =
                    // false shows the row.
                    if (bean.hf > 0) {
                        if (bean.isExpanded) {
                            llExpandReply.visibility = View.GONE
                        } else {
                            llExpandReply.visibility = View.VISIBLE
                            tvExpandReplyNum.text = "展开回复"
                        }
                    } else {
                        llExpandReply.visibility = View.GONE
                    }
                }
            }

            TYPE_REPLY -> {
                val bean = item as CommentBean
                helper.apply {
                    // Unlike the comment branch, nick and content are not defaulted, so a null
                    // value reaches setText as it is.
                    setText(R.id.tvReplyUserNick, bean.aaC186)
                        .setText(R.id.tvUserReplyContent, bean.ucF041)
                        .setText(
                            R.id.tvReplyTime,
                            MyTimeUtils.convertSimpleTimeFormat(bean.ucF046)
                        )
                        .addOnClickListener(R.id.llCollapseReply, R.id.llExpandReply)

                    val llCollapseReply = getView<LinearLayout>(R.id.llCollapseReply)
                    val llExpandReply = getView<LinearLayout>(R.id.llExpandReply)
                    val ivAvatar = getView<ImageView>(R.id.ivReplyUserAvatar)
                    GlideUtils.loadCircleImage(
                        mContext,
                        ImagePathUtils.getFullImageUrl(bean.upK001),
                        ivAvatar
                    )

                    // Only the reply flagged isLastIndex carries a toggle row: collapse when
                    // isLoadEnd is set, expand otherwise, never both. Every other reply hides both
                    // rows, so a group of three replies shows a toggle only on the third.
                    if (bean.isLastIndex) {
                        // 当前item是最后一条回复
                        if (bean.isLoadEnd) {
                            llCollapseReply.visibility = View.VISIBLE
                            llExpandReply.visibility = View.GONE
                        } else {
                            llCollapseReply.visibility = View.GONE
                            llExpandReply.visibility = View.VISIBLE
                        }
                    } else {
                        llCollapseReply.visibility = View.GONE
                        llExpandReply.visibility = View.GONE
                    }
                }
            }
        }
    }
}
