/*
 * Sends the resume list, set-default and delete requests and reports the results to the attached
 * view, if there is one. Each request is added as a subscription and hides the loading dialog when
 * it finishes, whether it succeeds or fails. Set-default and delete both reload the list with
 * isShowDialog set to true. That reload shows a dialog instead of replacing the page, and if it
 * fails the current content stays in place.
 */
package com.brivilor.living.jm.mine.resume

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper

class ResumeListPresenter : BasePresenter<IResumeListView>() {

    /**
     * isShowDialog chooses between a loading dialog over the current content and a full-page
     * loading view.
     */
    fun requestResumeList(isShowDialog: Boolean = false) {
        if (isShowDialog) {
            mView?.showLoadingDialog()
        } else {
            mView?.showLoadingView()
        }

        addSubscription(ResumeApiHelper.resumeApi.getUserResumeList()
                .compose(RxUtils.resultHandler())
                .doFinally { mView?.hideLoadingDialog() }
                .subscribe({
                    mView?.showContentView()
                    // The rows of the response replace the whole list on screen.
                    mView?.setResumeList(it.rows)
                }, {
                    errorHandler(it)
                    // Only a full-page load falls back to the error view. A dialog-based reload
                    // just reports the error through errorHandler.
                    if (!isShowDialog) {
                        mView?.showErrorView()
                    }
                })
        )

    }

    fun requestSetDefaultResume(id: String) {
        mView?.showLoadingDialog()
        val map = HashMap<String, String>()
        // The request body carries the resume id under the key ACC210 and is converted by
        // RetrofitHelper.
        map["ACC210"] = id
        addSubscription(ResumeApiHelper.resumeApi.setDefaultResume(RetrofitHelper.convertObjToBody(map))
                .compose(RxUtils.resultHandler())
                .doFinally { mView?.hideLoadingDialog() }
                .subscribe({
                    // After a successful change the list is reloaded so that the default markers
                    // show the server's state.
                    requestResumeList(true)
                }, { errorHandler(it) })

        )
    }

    fun requestDeleteResume(id: String) {
        mView?.showLoadingDialog()
        val map = HashMap<String, String>()
        map["ACC210"] = id
        addSubscription(ResumeApiHelper.resumeApi.deleteResume(RetrofitHelper.convertObjToBody(map))
                .compose(RxUtils.resultHandler())
                .doFinally { mView?.hideLoadingDialog() }
                .subscribe({
                    // After a deletion the reload updates the rows, the count and whether the add
                    // entry is visible.
                    requestResumeList(true)
                }, { errorHandler(it) })

        )
    }
}
