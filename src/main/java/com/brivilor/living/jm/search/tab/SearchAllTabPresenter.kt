/*
 * Loads paged search results for one content category into a list adapter that the caller
 * supplies. requestSearchContent chooses the endpoint and keyword parameter from pageType. It
 * builds the page and row-count parameters and, on success, appends the returned rows, first
 * clearing the adapter when refreshing. Two counters are shared by all categories: the next page
 * number, and a refresh generation that discards responses to requests issued before the latest
 * refresh. A refresh calls startRefresh on the view, and every request that is started calls
 * stopRefresh when its stream terminates, including load-more requests.
 */
package com.brivilor.living.jm.search.tab

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.LivingApiHelper
import com.brivilor.living.jm.common.api.NewsApiHelper
import com.brivilor.living.jm.home.daily_recruit.fragment.RecruitJobAdapter
import com.brivilor.living.jm.home.more_living.LivingListAdapter
import com.brivilor.living.jm.home.policy_info.PolicyInfoAdapter
import com.brivilor.living.jm.home.recruit_fair.RecruitFairAdapter
import com.brivilor.living.jm.home.recruit_fair.meet_company.MeetCompanyAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class SearchAllTabPresenter : CommonRequestPresenter<ISearchAllTabView>() {

    /**
     * Next page to request. Every pageType shares it. It resets to 1 once a refresh succeeds and
     * advances only after a successful response, so a failed load-more asks for the same page again.
     */
    private var page = 1

    /**
     * Counts refreshes. Each request captures the current value, and a success callback whose
     * captured value no longer matches is ignored. For example, refresh A runs with generation 1
     * and refresh B with generation 2; when A's response arrives, 1 != 2, so only B fills the
     * adapter. Error callbacks do not check it.
     */
    private var refreshGeneration = 0

    /**
     * The adapter must be the concrete type that the chosen branch casts to, otherwise the success
     * callback fails on the cast. A pageType that matches no branch sends no request, and a
     * load-more call with such a value changes nothing.
     */
    fun requestSearchContent(keyword: String, pageType: String, isRefresh: Boolean, adapter: BaseQuickAdapter<*, *>) {
        if (isRefresh) {
            // A refresh always asks for page 1; responses to earlier requests no longer apply.
            refreshGeneration++
            mView?.startRefresh()
        }
        // Captured before the request starts, so the callbacks compare against the generation this
        // call belongs to.
        val generation = refreshGeneration
        // The PAGE value is 1 on refresh, otherwise the stored page. LINAGE is always pageSize.
        val params = HashMap<String, Any>()
        //页码
        params["PAGE"] = if (isRefresh) 1 else page
        //行数
        params["LINAGE"] = pageSize
        //页面类型分别为:招聘会,直播,岗位,就业热点,政策资讯,公告公示,企业
        when (pageType) {
            "招聘会" -> {
                params["KEY"] = keyword
                addSubscription(
                        JobApiHelper.getJobApi()
                                .getRecruitFair(params)
                                .compose(RxUtils.resultHandler())
                                .doFinally { mView?.stopRefresh() }
                                .subscribe({
                                    // A newer refresh has started since this request, so these
                                    // rows would mix with or replace fresher results.
                                    if (generation != refreshGeneration) return@subscribe
                                    // Old rows are dropped only once the new first page arrives,
                                    // so a failed refresh leaves the previous list visible.
                                    if (isRefresh) {
                                        adapter.data.clear()
                                        adapter.notifyDataSetChanged()
                                        page = 1
                                    }
                                    // After a refresh, page goes 1 -> 2, so the next load-more
                                    // requests page 2.
                                    page++
                                    if (it.rows != null) {
                                        (adapter as RecruitFairAdapter).addData(it.rows!!)
                                        // A short page marks the end. With pageSize 10, a page of
                                        // 7 rows calls loadMoreEnd and a page of 10 rows calls
                                        // loadMoreComplete. If the final page holds exactly 10
                                        // rows, one more load-more is sent.
                                        if (it.rows!!.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                                    } else {
                                        // A response with null rows is treated as the end of the
                                        // list.
                                        adapter.addData(emptyList())
                                        adapter.loadMoreEnd()
                                    }
                                }, {
                                    errorHandler(it)
                                    // Only load-more failures are flagged on the adapter. Because
                                    // page was not advanced, a retry asks for the same page.
                                    if (!isRefresh) adapter.loadMoreFail()
                                })
                )
            }
            "直播"-> {
                params["KEY"] = keyword
                addSubscription(
                    LivingApiHelper.getLivingApi()
                        .getLivingList(params)
                        .compose(RxUtils.resultHandler())
                        .doFinally { mView?.stopRefresh() }
                        .subscribe({
                            // Same handling as the recruit fair branch, with rows cast to
                            // LivingListAdapter.
                            if (generation != refreshGeneration) return@subscribe
                            if (isRefresh) {
                                adapter.data.clear()
                                adapter.notifyDataSetChanged()
                                page = 1
                            }
                            page++
                            if (it.rows != null) {
                                (adapter as LivingListAdapter).addData(it.rows!!)
                                if (it.rows!!.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                            } else {
                                adapter.addData(emptyList())
                                adapter.loadMoreEnd()
                            }
                        }, {
                            errorHandler(it)
                            if (!isRefresh) adapter.loadMoreFail()
                        })
                )
            }
            "岗位" -> {
                // Job search sends the keyword under ACB217 rather than KEY.
                params["ACB217"] = keyword
                addSubscription(
                        JobApiHelper.getJobApi()
                                .getRecruitJobList(params)
                                .compose(RxUtils.resultHandler())
                                .doFinally { mView?.stopRefresh() }
                                .subscribe({
                                    // Same stale-response, refresh and end-of-list handling as the
                                    // other branches.
                                    if (generation != refreshGeneration) return@subscribe
                                    if (isRefresh) {
                                        adapter.data.clear()
                                        adapter.notifyDataSetChanged()
                                        page = 1
                                    }
                                    page++
                                    if (it.rows != null) {
                                        (adapter as RecruitJobAdapter).addData(it.rows!!)
                                        if (it.rows!!.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                                    } else {
                                        adapter.addData(emptyList())
                                        adapter.loadMoreEnd()
                                    }
                                }, {
                                    errorHandler(it)
                                    if (!isRefresh) adapter.loadMoreFail()
                                })
                )
            }
            "政策资讯", "就业热点", "公告公示" -> {
                // The three news categories share KEY and PXFS and differ only in PXZD and
                // endpoint.
                params["KEY"] = keyword
                params["PXFS"] = "DESC"
                // The inner when only picks which news request to build; its else branch cannot be
                // reached because the outer branch already limits pageType to these three values.
                addSubscription(
                when (pageType) {
                    "政策资讯" -> {
                        params["PXZD"] = "UCE466"
                        NewsApiHelper.getNewsApi()
                                .getPolicyNewsList(params)


                    }
                    "就业热点" -> {
                        params["PXZD"] = "UCE466"
                        NewsApiHelper.getNewsApi()
                                .getHotspotNewsList(params)
                    }
                    "公告公示" -> {
                        // Notices send a different PXZD value from the other two news lists.
                        params["PXZD"] = "UCE467"
                        NewsApiHelper.getNewsApi()
                                .getNoticeNewsList(params)

                    }
                    else -> return
                }.compose(RxUtils.resultHandler())
                        .doFinally { mView?.stopRefresh() }
                        .subscribe({
                            // Responses from an older refresh generation are discarded here as
                            // well.
                            if (generation != refreshGeneration) return@subscribe
                            if (isRefresh) {
                                adapter.data.clear()
                                adapter.notifyDataSetChanged()
                                page = 1
                            }
                            page++
                            if (it.rows != null) {
                                (adapter as PolicyInfoAdapter).addData(it.rows!!)
                                if (it.rows!!.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                            } else {
                                adapter.addData(emptyList())
                                adapter.loadMoreEnd()
                            }
                        }, {
                            errorHandler(it)
                            // Load-more failure is flagged so the list can retry the same page.
                            if (!isRefresh) adapter.loadMoreFail()
                        })
                )
            }
            "企业" -> {
                // Company search uses KEY like most categories.
                params["KEY"] = keyword
                addSubscription(
                        JobApiHelper.getJobApi()
                                .getCompanyList(params)
                                .compose(RxUtils.resultHandler())
                                .doFinally { mView?.stopRefresh() }
                                .subscribe({
                                    // Stale responses are dropped before any adapter or page
                                    // change.
                                    if (generation != refreshGeneration) return@subscribe
                                    if (isRefresh) {
                                        adapter.data.clear()
                                        adapter.notifyDataSetChanged()
                                        page = 1
                                    }
                                    page++
                                    if (it.rows != null) {
                                        (adapter as MeetCompanyAdapter).addData(it.rows!!)
                                        // The same short-page rule decides whether more company
                                        // pages may be loaded.
                                        if (it.rows!!.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                                    } else {
                                        adapter.addData(emptyList())
                                        adapter.loadMoreEnd()
                                    }
                                }, {
                                    // The error is handled first, and the adapter's load-more
                                    // state is changed only when not refreshing.
                                    errorHandler(it)
                                    if (!isRefresh) adapter.loadMoreFail()
                                })
                )
            }
        }
    }
}
