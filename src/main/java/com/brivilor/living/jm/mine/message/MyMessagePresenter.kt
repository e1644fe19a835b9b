/*
 * Fetches both unread counts together and reports them as two booleans. zip waits for both
 * requests; if either fails, no pair is emitted and errorHandler gets the error. A count above
 * zero means unread: counts 3 and 0 give true and false, and the sticky event then carries true.
 */
package com.brivilor.living.jm.mine.message

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.entity.event.home.HomeMessageReadStatusEvent
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.EventBus

class MyMessagePresenter : BasePresenter<IMyMessageView>() {

    /**
     * 获取评论回复、系统消息的未读状态；首页和个人中心的红点随之更新
     */
    fun requestMessageReadStatus() {
        val disposable = Observable.zip(
            SocialApiHelper.getSocialApi().getCommentReplyMessageNum().compose(RxUtils.resultHandler()),
            SocialApiHelper.getSocialApi().getNoticeMessageNum().compose(RxUtils.resultHandler()),
            BiFunction { reply, notice -> Pair(reply.wd > 0, notice.wd > 0) }
        ).subscribe({
            mView?.setMessageReadStatus(it.first, it.second)
            EventBus.getDefault().postSticky(HomeMessageReadStatusEvent(it.first || it.second))
        }, {
            errorHandler(it)
        })
        addSubscription(disposable)
    }
}
