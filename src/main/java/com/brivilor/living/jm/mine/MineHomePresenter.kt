package com.brivilor.living.jm.mine

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.entity.common.RecordNumBean
import com.brivilor.living.jm.entity.event.home.HomeInterviewReadStatusEvent

import io.reactivex.Observable

import org.greenrobot.eventbus.EventBus

class MineHomePresenter :
    BasePresenter<IMineHomeView>() {

    /**
     * Counts the received responses in the current refresh. Its value picks the cast and the
     * setter for the next result.
     */
    private var requestIndex = 0

    fun requestMineHomeNumInfo() {
        val postNum = JobApiHelper.getJobApi().getPostNum()
        val interviewNum = JobApiHelper.getJobApi().getInterviewNum()
        val interviewRead = JobApiHelper.getJobApi().isInterviewRead()
        val resumeNum = ResumeApiHelper.getResumeApi().getResumeNum()
        // The four requests run together and are emitted in the slot order post, interview count,
        // read status, resume, and results are dispatched by arrival count.
        val httpDisposable = Observable.concatArrayEager(
            postNum,
            interviewNum,
            interviewRead,
            resumeNum
        )
            .compose(RxUtils.rxIoToMain())
            .doFinally {
                // Reset on completion or error, so the next refresh starts again at slot 0.
                requestIndex = 0
            }
            .subscribe({
                // Only responses with code "0" and a non-null result are shown. Every response
                // advances requestIndex.
                if (it.code == "0") {
                    it.result?.let { result ->
                        when (requestIndex) {
                            0 -> {
                                mView?.setPostNum(result as String)
                            }
                            1 -> {
                                // The interview count comes as a RecordNumBean, and its ZS field
                                // is shown as text.
                                mView?.setInterviewNum((result as RecordNumBean).zs.toString())
                            }
                            2 -> {
                                val interviewReadStatus = result as Boolean
                                mView?.setInterviewRead(interviewReadStatus)
                                //通知首页更新未读面试状态
                                EventBus.getDefault()
                                    .post(HomeInterviewReadStatusEvent(interviewReadStatus))
                            }
                            3 -> {
                                mView?.setResumeNum(result as String)
                            }
                            else -> {}
                        }
                    }
                }
                requestIndex++
            }, {

            })
        addSubscription(httpDisposable)
    }
}
