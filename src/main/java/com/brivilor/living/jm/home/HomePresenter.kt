package com.brivilor.living.jm.home

import android.util.Log

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.entity.common.RecordNumBean
import com.brivilor.living.jm.entity.event.home.HomeInterviewReadStatusEvent
import com.brivilor.living.jm.entity.event.home.HomeMessageReadStatusEvent
import com.brivilor.living.jm.home.live.base.BaseLivingPresenter

import io.reactivex.Observable

import org.greenrobot.eventbus.EventBus

/**
 *   2021.10.28 以前旧版本，存在内存泄漏，已重构
 */
@Deprecated("2021.10.28以前版本，存在内存泄漏，已重构，见NewHomeActivity")
class HomePresenter : BaseLivingPresenter<IHomeView>() {

    private val TAG = "HomePresenter"
    private var page = 1
    private var livingPageSize = 5
    private var hasLoadMore = true

    fun getLivingList(isRefresh: Boolean, isFullLoading: Boolean = false) {
        Log.e(TAG, "getLivingList")
        if (isFullLoading) {
            mView?.showLoadingView()
        } else if (isRefresh) {
            page = 1
            mView?.startRefresh()
        } else {
            if (!hasLoadMore) {
                Log.e(TAG, "无需加载更多")
                return
            }
        }
        val map = hashMapOf<String, Any>()
        map["PAGE"] = page
        map["LINAGE"] = livingPageSize
        requestLivingList(map, {
            if (isRefresh) {
                mView?.stopRefresh()
            }
            page++
            hasLoadMore = it.size >= livingPageSize
            mView?.setLivingData(it, isRefresh)
            mView?.showContentView()
        }, {
            if (isRefresh) {
                mView?.stopRefresh()
            } else {
                mView?.loadMoreFail()
            }
            if (isFullLoading) {
                mView?.showErrorView()
            }
        })
    }

    fun getReadStatus() {
        val interviewRead = JobApiHelper.getJobApi().isInterviewRead()
        val noticeMessageNum = SocialApiHelper.getSocialApi().getNoticeMessageNum()
        val commentReplyMessageNum = SocialApiHelper.getSocialApi().getCommentReplyMessageNum()
        val disposable = Observable.merge(
            interviewRead,
            noticeMessageNum,
            commentReplyMessageNum
        )
            .compose(RxUtils.rxIoToMain())
            .subscribe({
                if (it.code == "0") {
                    it.result ?: return@subscribe
                    if (it.result is Boolean) {
                        mView?.isInterviewRead(it.result as Boolean)
                        EventBus.getDefault()
                            .postSticky(HomeInterviewReadStatusEvent(it.result as Boolean))
                    } else if (it.result is RecordNumBean) {
                        val result = (it.result as RecordNumBean).wd > 0
                        mView?.setMessageReadStatus(result)
                        EventBus.getDefault().postSticky(HomeMessageReadStatusEvent(result))
                    }
                }
            }, {

            })
        addSubscription(disposable)
    }

}
