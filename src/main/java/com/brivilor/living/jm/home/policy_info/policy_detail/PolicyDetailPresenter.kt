/*
 * Loads the detail of one news item for a detail screen, picking the policy, notice or hotspot
 * endpoint by type and passing the reply through the shared result handler. On success it keeps
 * the bean, requests its social status using ucL001, records a browsing entry and shows the
 * content. On failure, error code A0301 gets a not-exist view and every other error goes through
 * errorHandler and the error view.
 */
package com.brivilor.living.jm.home.policy_info.policy_detail

import com.app.lib_common.net.ErrorHandler
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.input_comment.BaseInputCommentPresenter
import com.brivilor.living.jm.common.api.NewsApiHelper
import com.brivilor.living.jm.entity.news.PolicyNewsBean

class PolicyDetailPresenter : BaseInputCommentPresenter<IPolicyDetailView>() {

    private var policyDetailData: PolicyNewsBean? = null

    fun requestPolicyDetail(newsId: String, newsType: String) {
        mView?.showLoadingView()

        // Any type other than the three known ones falls back to the policy endpoint.
        val requestObservable = when (newsType) {
            "policy" -> NewsApiHelper.newsApi.getPolicyNewsDetail(newsId)
            "notice" -> NewsApiHelper.newsApi.getNoticeNewsDetail(newsId)
            "hotspot" -> NewsApiHelper.newsApi.getHotspotNewsDetail(newsId)
            else -> NewsApiHelper.newsApi.getPolicyNewsDetail(newsId)
        }

        val disposable = requestObservable
            .compose(RxUtils.resultHandler())
            .subscribe({ bean ->
                policyDetailData = bean
                requestSocialStatus(bean.ucL001)
                // 保存浏览记录
                saveBrowserHistory(bean, "NEWS")
                mView?.showContentView()
                mView?.setNewsDetailData(bean)
            }, { e ->
                if (ErrorHandler.handle(e).errorCode == "A0301") {
                    mView?.showDataNotExistView()
                } else {
                    errorHandler(e)
                    mView?.showErrorView()
                }
            })

        addSubscription(disposable)
    }
}
