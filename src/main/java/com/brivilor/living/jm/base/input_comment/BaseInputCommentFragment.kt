/*
 * Gives comment-input screens a share dialog, reports shares to the presenter, and shows an empty
 * view for removed content. showShareDialog wires the QQ and WeChat buttons to startShare with the
 * same content arguments. startShare passes the page to ShareUtils.shareWeb, whose trailing lambda
 * builds social parameters, tags the channel and asks basePresenter to save a forwarding record.
 */
package com.brivilor.living.jm.base.input_comment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.app.lib_common.base.BaseMvpFragment
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.ShareDialog
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.ShareUtils
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 带评论输入框的的基础 Fragment
 */
abstract class BaseInputCommentFragment<P : BaseInputCommentPresenter<*>> : BaseMvpFragment<P>(),
    IBaseInputCommentView {

    /**
     * 显示分享页面
     */
    fun showShareDialog(
        shareUrl: String,
        title: String,
        des: String,
        imgUrl: String,
        contentBean: Any,
        contentType: String
    ) {
        val shareDialog = ShareDialog(mActivity)
        // Handlers are positional: QQ first, WeChat second; the third is an empty lambda, so that
        // option does nothing here.
        shareDialog.setOnClickShareListener(
            {
                // 点击 QQ
                startShare(SHARE_MEDIA.QQ, shareUrl, title, des, imgUrl, contentBean, contentType)
            },
            {
                // 点击 微信
                startShare(SHARE_MEDIA.WEIXIN, shareUrl, title, des, imgUrl, contentBean, contentType)
            },
            {})
        shareDialog.show()
    }

    /**
     * 开启分享
     */
    private fun startShare(
        shareType: SHARE_MEDIA,
        shareUrl: String,
        title: String,
        des: String,
        imgUrl: String,
        contentBean: Any,
        contentType: String
    ) {
        ShareUtils.shareWeb(
            mActivity,
            shareType,
            shareUrl,
            title,
            des,
            imgUrl
        ) {
            val socialParamsBean = ParamsUtils.getSocialCommonParams(contentBean, contentType)
            when (shareType) {
                // ucF036 marks the channel: WEIXIN gives "2", QQ gives "3", and any other platform
                // keeps the value getSocialCommonParams set.
                SHARE_MEDIA.WEIXIN -> socialParamsBean.ucF036 = "2"
                SHARE_MEDIA.QQ -> socialParamsBean.ucF036 = "3"
                else -> {
                }
            }
            // Both result lambdas are empty, so whether the record was saved is never shown.
            basePresenter.requestSaveForwardingRecord(
                socialParamsBean,
                {},
                {})
        }
    }

    override fun showDataNotExistView() {
        // Inflated with no parent; its size comes from the layout params passed to showEmpty.
        val emptyView = LayoutInflater.from(mActivity).inflate(R.layout.msv_empty_view, null)
        emptyView.findViewById<TextView>(R.id.tvEmpty).text = "该内容已下架，去看看其它的吧~"
        statusView?.apply {
            // -1 is MATCH_PARENT in both directions, so the empty view fills the status view; if
            // statusView is null, nothing is shown.
            showEmpty(emptyView, ViewGroup.LayoutParams(-1, -1))
        }
    }

    /**
     * Empty defaults that subclasses override to reflect like and collect state.
     */
    override fun setLikeStatus(isLike: Boolean) {}
    override fun setCollectStatus(collectId: String) {}
}
