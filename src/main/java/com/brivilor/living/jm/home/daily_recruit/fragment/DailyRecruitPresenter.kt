/*
 * Builds query parameters from the job type, area, filter and page number, then requests the
 * recruit job list. The result is written straight into the given adapter. A refresh replaces the
 * rows, and a load-more appends them and sets the load-more state. The page counter is kept here
 * between calls, so refreshes and load-mores must go through the same presenter instance.
 */
package com.brivilor.living.jm.home.daily_recruit.fragment

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.select_area.SelectAreaBean
import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.FiltrateSelectBean

import java.util.HashMap

class DailyRecruitPresenter : CommonRequestPresenter<IDailyRecruitView>() {

    /**
     * The next page to request. A successful refresh resets it to 1, and it goes up only after a
     * successful response.
     */
    private var page = 1

    fun requestRecruitJobList(
        jobType: String,
        currentArea: SelectAreaBean?,
        currentFiltrate: FiltrateSelectBean?,
        isRefresh: Boolean,
        adapter: RecruitJobAdapter
    ) {
        // Only a refresh shows the indicator, while doFinally hides it after every call, whether
        // it succeeds or fails.
        if (isRefresh) {
            mView?.startRefresh()
        }
        val params = HashMap<String, Any>()
        // A refresh always asks for page 1 and leaves page unchanged until it succeeds, so a
        // failed refresh does not move the load-more position.
        params["PAGE"] = if (isRefresh) 1 else page
        if (jobType.isNotEmpty()) {
            params["ACB215"] = jobType
        }
        // City and district both write AAB301, and the district is written last, so it wins when
        // both are set.
        currentArea?.let {
            it.cityBean?.let { city ->
                params["AAB301"] = city.id
            }
            it.areaBean?.let { area ->
                params["AAB301"] = area.id
            }
        }
        currentFiltrate?.let {
            if (it.educationFiltrate != null) {
                params["AAC011"] = it.educationFiltrate.id
            }
            if (it.salaryFiltrate != null) {
                params["ACB21A"] = it.salaryFiltrate.id
            }
            if (it.workExperienceFiltrate != null) {
                params["ACC217"] = it.workExperienceFiltrate.id
            }
            it.workNatureFiltrate?.let { filtrate ->
                params["ACB239"] = filtrate.id
            }
            it.companySizeFiltrate?.let { filtrate ->
                params["AAB056"] = filtrate.id
            }
        }
        val subscription = JobApiHelper.getJobApi().getRecruitJobList(params)
            .compose(RxUtils.resultHandler())
            .doFinally {
                mView?.stopRefresh()
            }
            .subscribe({
                // For example, a successful refresh sets page to 1 and then increments it to 2, so
                // the next load-more asks for page 2.
                if (isRefresh) {
                    page = 1
                    adapter.data.clear()
                }
                page++
                adapter.addData(it.rows)
                // A page with fewer rows than pageSize is treated as the last page, and
                // loadMoreEnd stops further load-more calls.
                if (it.rows.size < pageSize) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }, {
                errorHandler(it)
                // Only a load-more failure is shown on the load-more footer, because a refresh
                // failure has no footer state to set.
                if (!isRefresh) {
                    adapter.loadMoreFail()
                }
            })
        addSubscription(subscription)
    }
}
