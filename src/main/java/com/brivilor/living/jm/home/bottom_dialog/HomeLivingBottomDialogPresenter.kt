/*
 * Loads the data behind a recruitment-fair stream's tabs and reports it to an
 * IHomeLivingBottomDialogView. Each request sends the bean's acB330 under the ACB330 key, passes
 * the result through RxUtils.resultHandler and registers the subscription with addSubscription.
 * The fair details and the company list drive the page's loading, content and error states, while
 * a company's job list uses a loading dialog instead.
 */
package com.brivilor.living.jm.home.bottom_dialog

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.entity.living.LivingBean

class HomeLivingBottomDialogPresenter : BasePresenter<IHomeLivingBottomDialogView>() {

    fun requestRecruitFairIntroInfo(livingBean: LivingBean) {
        mView?.showLoadingView()
        val param = hashMapOf<String, Any>()
        param["ACB330"] = livingBean.acB330
        addSubscription(JobApiHelper.getJobApi().getRecruitFairDetail(param)
                .compose(RxUtils.resultHandler())
                .subscribe({
                    mView?.showContentView()
                    mView?.setRecruitFairIntro(it)
                }, {
                    mView?.showErrorView()
                })
        )
    }

    fun requestJoinCompanyList(livingBean: LivingBean, adapter: JoinCompanyAdapter) {
        mView?.showLoadingView()
        val param = hashMapOf<String, Any>()
        param["ACB330"] = livingBean.acB330
        addSubscription(JobApiHelper.getJobApi().getRecruitFairCompanyList(param)
                .compose(RxUtils.resultHandler())
                .subscribe({
                    // Clearing first makes each call replace the list rather than append to it.
                    adapter.data.clear()
                    adapter.addData(it)
                    mView?.showContentView()
                }, {
                    mView?.showErrorView()
                })
        )

    }

    fun requestJoinJobList(livingBean: LivingBean, position: Int, adapter: JoinCompanyAdapter) {
        mView?.showLoadingDialog()
        val param = hashMapOf<String, Any>()
        param["ACB330"] = livingBean.acB330
        // position must index an existing row in adapter.data, or this line throws before any
        // request is made.
        param["UCE470"] = adapter.data[position].ucE470
        addSubscription(JobApiHelper.getJobApi().getRecruitFairJobList(param)
                .compose(RxUtils.resultHandler())
                .doFinally {
                    // This runs after success or error alike, so the dialog is closed either way.
                    mView?.hideLoadingDialog()
                }
                .subscribe({
                    // The jobs are stored on the company row before the view is told to expand
                    // that row.
                    adapter.data[position].jobList = it
                    mView?.showChildJobList(position)
                }, {
                    errorHandler(it)
                })
        )
    }

}
