/*
 * Loads a company's jobs into a CompanyDetailRecruitAdapter. Daily recruitment is loaded page by
 * page; a fair's jobs come in one request. Each request goes through RxUtils.resultHandler and
 * switches the view between its loading, content and error states. Each request registers its
 * disposable with addSubscription. The page counter is the only state kept between calls.
 */
package com.brivilor.living.jm.home.daily_recruit.company_detail.fragment

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean

class DetailPresenter : CommonRequestPresenter<IDetailView>() {
    /**
     * Next page to request. It is reset to 1 on refresh and advanced after each successful load.
     */
    private var page: Int = 1

    fun requestRecruitJobList(
        companyNum: String,
        adapter: CompanyDetailRecruitAdapter,
        isRefresh:Boolean
    ) {
        if(isRefresh){
            page = 1
            mView?.showLoadingView()
        }
        val map = HashMap<String, Any>()
        map["UCB001"] = companyNum
        map["PAGE"] = page
        map["LINAGE"] = pageSize
        val disposable = JobApiHelper.jobApi.getRecruitJobList(map)
            .compose(RxUtils.resultHandler())
            .subscribe({
                mView?.showContentView()
                if(isRefresh) adapter.data.clear()
                // Rows are cleared before adding on refresh, so a refreshed list never keeps the
                // previous pages.
                page++
                adapter.addData(it.rows)
                // A short page means there is no more data. With a pageSize of 10, 7 rows end
                // loading, while 10 rows allow another load-more.
                if (it.rows.size < pageSize) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }, {
                errorHandler(it)
                // A failed load-more only marks the footer as failed and keeps the loaded rows. A
                // failed refresh shows the error view instead.
                if(!isRefresh){
                    adapter.loadMoreFail()
                } else{
                    mView?.showErrorView()
                }
            })
        addSubscription(disposable)
    }

    fun requestFairJobList(
        intentBean: CompanyDetailIntentBean,
        adapter: CompanyDetailRecruitAdapter
    ) {
        mView?.showLoadingView()
        val map = HashMap<String, Any>()
        map["ACB330"] = intentBean.acB330_fairId
        map["UCE470"] = intentBean.ucE470_fairCompanyId
        val disposable = JobApiHelper.jobApi.getRecruitFairJobList(map)
            .compose(RxUtils.resultHandler())
            .subscribe({
                mView?.showContentView()
                // The fair list comes back whole, so it replaces the rows and load-more is ended
                // at once.
                adapter.data.clear()
                adapter.addData(it)
                adapter.loadMoreEnd()
            }, {
                mView?.showErrorView()
                errorHandler(it)
            })
        addSubscription(disposable)
    }
}
