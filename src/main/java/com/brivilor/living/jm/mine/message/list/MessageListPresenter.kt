/*
 * Loads paged message lists into an adapter the caller passes in, and marks messages as read.
 * requestMessageList builds the paging parameters, picks the endpoint by message type and, on
 * success, appends rows and sets the load-more state. A refresh clears the old rows first. Every
 * system message load also fires a mark-all-read request alongside it. Each subscription is
 * registered with addSubscription.
 */
package com.brivilor.living.jm.mine.message.list

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.entity.social.MessageBean
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * desc：消息列表Presenter
 */
class MessageListPresenter : CommonRequestPresenter<IMessageListView>() {
    /**
     * Next 1-based page to fetch; reset by a successful refresh and advanced after each successful response.
     */
    private var page = 1

    fun requestMessageList(messageType: String,
                           isRefresh: Boolean,
                           adapter: BaseQuickAdapter<MessageBean, BaseViewHolder>) {
        // The spinner starts only for refreshes, but doFinally stops it after every request.
        if (isRefresh) {
            mView?.startRefresh()
        }
        val params = HashMap<String, Any>()
        // A refresh always asks for page 1 whatever the counter holds. After pages 1 and 2 are
        // loaded, page is 3. A refresh requests page 1, then sets page to 1 and increments it to
        // 2.
        params["PAGE"] = if (isRefresh) 1 else page
        params["LINAGE"] = pageSize
        // Taken from the stored user info's aaC001, or an empty string when there is none.
        params["UCF027"] = UserSPUtils.getUserInfoBean()?.aaC001 ?: ""

        val request = if (messageType == MessageListActivity.comment_reply) {
            SocialApiHelper.getSocialApi().getCommentReplyMessageList(params)
        } else {
            // 系统消息标记为已读
            requestMessageRead(messageType, null) {}
            SocialApiHelper.getSocialApi().getNoticeMessageList(params)
        }
        val disposable = request.compose(RxUtils.resultHandler())
                .doFinally { mView?.stopRefresh() }
                .subscribe({ data ->
                    if (isRefresh) {
                        page = 1
                        // Rows are cleared only when the refresh response arrives, so a failed
                        // refresh leaves the old rows in place.
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                    }
                    // The counter advances even when rows is null.
                    page++
                    data.rows?.let {
                        adapter.addData(it)
                        // A short page ends paging. If pageSize were 10, a page of 7 rows calls
                        // loadMoreEnd and a page of 10 calls loadMoreComplete. When rows is null,
                        // neither is called.
                        if (it.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                    }
                }, { error ->
                    errorHandler(error)
                    // A failed load-more switches the footer to its retry state. A failed refresh
                    // relies on stopRefresh alone.
                    if (!isRefresh) adapter.loadMoreFail()
                })
        addSubscription(disposable)
    }

    /**
     * Comment replies are marked one at a time by ucF020. Any other type calls the notice endpoint
     * with no body.
     */
    fun requestMessageRead(messageType: String, messageBean: MessageBean?, success: () -> Unit) {
        val request = if (messageType == MessageListActivity.comment_reply) {
            val params = HashMap<String, String?>()
            params["UCF020"] = messageBean?.ucF020
            SocialApiHelper.getSocialApi().setCommentReplyMessageRead(RetrofitHelper.convertObjToBody(params))
        } else {
            SocialApiHelper.getSocialApi().setNoticeMessageRead()
        }
        val disposable = request.compose(RxUtils.resultHandler())
                .subscribe({
                    // The bean is updated in place, so the caller's list item reflects the read
                    // state. It is null on the system message path.
                    messageBean?.ucF006 = "1"
                    success.invoke()
                }, { error ->
                    errorHandler(error)
                })
        addSubscription(disposable)
    }
}
