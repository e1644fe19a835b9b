/*
 * Loads the user's intention jobs and tells the view to build tabs from them. The first successful
 * result is cached in tabList, so later calls hand the cached list straight to initTab without
 * another request.
 */
package com.brivilor.living.jm.home.daily_recruit

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.entity.resume.IntentionJobBean

class DailyRecruitActivityPresenter : BasePresenter<IDailyRecruitActivityView>() {

    private var tabList: List<IntentionJobBean>? = null

    fun requestIntentionJob() {
        // tabList stays null until a request succeeds, so a second call made before then starts
        // another request.
        if (tabList == null) {
            mView?.showLoadingView()
            val disposable = ResumeApiHelper.getResumeApi().getUserIntentionJob()
                    .compose(RxUtils.resultHandler())
                    .subscribe({ data ->
                        mView?.showContentView()
                        tabList = data.rows
                        mView?.initTab(data.rows)
                    }, { error ->
                        errorHandler(error)
                        // A failure leaves tabList null, so the next call tries again.
                        mView?.showErrorView()
                    })
            addSubscription(disposable)
        } else {
            mView?.initTab(tabList!!)
        }
    }
}
