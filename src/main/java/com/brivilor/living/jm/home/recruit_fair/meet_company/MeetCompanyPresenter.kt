/*
 * Loads every company for one fair id in a single request, always showing the refresh indicator
 * first and hiding it in doFinally.
 */
package com.brivilor.living.jm.home.recruit_fair.meet_company

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.JobApiHelper

class MeetCompanyPresenter : CommonRequestPresenter<IMeetCompanyView>() {

    fun requestMeetCompanyList(adapter: MeetCompanyAdapter, meetId: String) {
        mView?.startRefresh()
        val params = HashMap<String, Any>().apply {
            put("ACB330", meetId)
        }
        addSubscription(
            JobApiHelper.getJobApi().getRecruitFairCompanyList(params)
                .compose(RxUtils.resultHandler())
                .doFinally { mView?.stopRefresh() }
                .subscribe({
                    // Replaces the list each time and calls loadMoreEnd, since the whole set
                    // arrives at once; on error the old rows stay.
                    adapter.data.clear()
                    adapter.addData(it)
                    adapter.loadMoreEnd()
                }) {
                    errorHandler(it)
                }
        )
    }
}
