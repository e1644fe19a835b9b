/*
 * Fetches a company's details by number and moves the attached view from its loading state to the
 * content view, the not-exist view or the error view.
 */
package com.brivilor.living.jm.home.daily_recruit.company_detail

import com.app.lib_common.net.ErrorHandler
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.input_comment.BaseInputCommentPresenter
import com.brivilor.living.jm.common.api.JobApiHelper

class CompanyDetailPresenter : BaseInputCommentPresenter<ICompanyDetailView>() {

    fun requestCompanyDetail(companyNum: String) {
        mView?.showLoadingView()
        addSubscription(
            JobApiHelper.getJobApi().getCompanyDetailInfo(companyNum)
                .compose(RxUtils.resultHandler())
                .subscribe(
                    {
                        // The social status request and the browse history save start before the
                        // view is filled, using the same number and bean.
                        requestSocialStatus(companyNum)
                        saveBrowserHistory(it, "company")
                        mView?.showContentView()
                        mView?.setCompanyDetailData(it)
                        mView?.initTab(it)
                    }, {
                        // The error code "A0301" alone leads to the not-exist view without calling
                        // errorHandler. Any other failure goes through errorHandler first and then
                        // shows the error view.
                        if (ErrorHandler.handle(it).errorCode == "A0301") {
                            mView?.showDataNotExistView()
                        } else {
                            errorHandler(it)
                            mView?.showErrorView()
                        }
                    }
                )
        )
    }
}
