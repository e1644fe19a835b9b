/*
 * Fetches recruitment fairs for one state value page by page into a caller-supplied adapter, with
 * page holding the next page number between calls; doFinally hides the refresh indicator after
 * either success or failure.
 */
package com.brivilor.living.jm.home.recruit_fair

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.JobApiHelper

class RecruitFairPresenter : CommonRequestPresenter<IRecruitFairView>() {
    private var page = 1
    fun requestRecruitFairList(isRefresh: Boolean, fairState: String, adapter: RecruitFairAdapter) {
        if (isRefresh) {
            mView?.startRefresh()
        }
        val params = HashMap<String, Any>().apply {
            put("ZKZT", fairState)
            // A refresh asks for the first page; page and the list are reset only once it arrives.
            put("PAGE", if (isRefresh) 1 else page)
        }
        addSubscription(
            JobApiHelper.getJobApi().getRecruitFair(params)
                .compose(RxUtils.resultHandler())
                .doFinally { mView?.stopRefresh() }
                .subscribe({
                    if (isRefresh) {
                        page = 1
                        adapter.data.clear()
                    }
                    // page is the next page to ask for, so a refresh resets it to 1 and then bumps
                    // it to 2.
                    page++
                    adapter.addData(it.rows)
                    // Fewer rows than pageSize marks the last page and stops further load-more.
                    if (it.rows.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                }) {
                    errorHandler(it)
                    // A failed refresh keeps the old list and page.
                    if (!isRefresh) {
                        adapter.loadMoreFail()
                    }
                }
        )
    }

}
