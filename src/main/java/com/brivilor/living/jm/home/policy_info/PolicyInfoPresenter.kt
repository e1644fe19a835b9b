/*
 * Loads one page of policy, hotspot or notice news into a PolicyInfoAdapter and keeps the page
 * counter between calls. A refresh always asks for page 1 and tells the view to start refreshing.
 * stopRefresh runs in doFinally, so it runs whether the request succeeds or fails. The page
 * counter advances only after a successful response, so a failed load-more asks for the same page
 * again.
 */
package com.brivilor.living.jm.home.policy_info

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.BaseResult
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.NewsApiHelper
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.news.PolicyNewsBean

import io.reactivex.Observable

/**
 * 政务通告/政策/要闻页面presenter
 */
class PolicyInfoPresenter : BasePresenter<IPolicyInfoView>() {

    /**
     * Next page to request when not refreshing. A successful refresh resets it to 1 and then
     * increments it, leaving 2 for the first load-more.
     */
    private var page: Int = 1

    private var pageSize: Int = 20

    fun requestPolicyNewsList(
        newsType: String,
        adapter: PolicyInfoAdapter,
        isRefresh: Boolean
    ) {
        if (isRefresh) {
            mView?.startRefresh()
        }

        val params = hashMapOf<String, Any>()
        params.put("PAGE", if (isRefresh) 1 else page)
        params.put("LINAGE", pageSize)
        params.put("PXFS", "DESC")

        var httpObservable: Observable<BaseResult<CommonPageBean<PolicyNewsBean>>>? = null
        // PXZD is the sort field sent with PXFS DESC. Policy and hotspot sort by UCE466 and notice
        // by UCE467, the same fields the adapter shows as the time. An unknown newsType returns
        // without making any request.
        when (newsType) {
            "policy" -> {
                //政策
                params.put("PXZD", "UCE466")
                httpObservable = NewsApiHelper.getNewsApi().getPolicyNewsList(params)
            }
            "hotspot" -> {
                //要闻
                params.put("PXZD", "UCE466")
                httpObservable = NewsApiHelper.getNewsApi().getHotspotNewsList(params)
            }
            "notice" -> {
                //政务通告
                params.put("PXZD", "UCE467")
                httpObservable = NewsApiHelper.getNewsApi().getNoticeNewsList(params)
            }
            else -> return
        }

        val disposable = httpObservable
            .compose(RxUtils.resultHandler())
            .doFinally { mView?.stopRefresh() }
            .subscribe({
                //如果是刷新先将原来的数据清空
                if (isRefresh) {
                    page = 1
                    adapter.data.clear()
                }
                page++

                adapter.addData(it.rows)

                //如果返回的数据集合的长度小于每页长度，则调用loadMoreEnd方法
                if (it.rows.size < pageSize) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }

            }, {
                errorHandler(it)
                // Only a failed load-more marks the adapter footer as failed. A refresh error is
                // handled by errorHandler alone.
                if (!isRefresh) {
                    adapter.loadMoreFail()
                }
            })

        addSubscription(disposable)
    }
}
