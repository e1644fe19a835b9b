/*
 * Loads one interview's detail for the view, moves the screen from loading to content or error,
 * and keeps the request's subscription with the presenter.
 */
package com.brivilor.living.jm.mine.user_record.offline_or_online

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.JobApiHelper

class InterviewOfflinePresenter: BasePresenter<IInterviewOfflineView>() {

    /**
     * 请求面试详情
     */
    fun requestInterviewDetail(interviewId: String) {
        // Every view call goes through ?., so nothing runs while no view is attached.
        mView?.showLoadingView()
        val disposable = JobApiHelper.getJobApi().getInterviewDetail(interviewId)
            .compose(RxUtils.resultHandler())
            .subscribe({ body ->
                mView?.showContentView()
                mView?.setInterviewDetail(body)
            }, { t ->
                mView?.showErrorView()
                errorHandler(t)
            })
        // Hands the subscription to addSubscription so the request is tracked with the presenter's
        // other subscriptions.
        addSubscription(disposable)
    }

}
