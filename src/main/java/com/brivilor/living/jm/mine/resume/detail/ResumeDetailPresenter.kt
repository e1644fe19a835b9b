/*
 * Builds five fixed resume rows and fills them from four requests that run one after another on
 * the io scheduler, with results observed on the main thread. The resume detail fills the
 * job-intention and self-evaluation rows, and each experience list fills the row matching its
 * place in the concat. index counts the accepted results. After the fourth, the view gets the list
 * and the ResumeBean. A failed response or stream error shows the error view, and the refresh
 * indicator stops in every case.
 */
package com.brivilor.living.jm.mine.resume.detail

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.BaseResult
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.entity.resume.ResumeBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResumeDetailPresenter : BasePresenter<IResumeDetailView>() {

    /**
     * Counts the accepted results for the current request and doubles as the target row for
     * experience lists. After the detail response, index is 1, so work goes to row 1, education to
     * row 2 and project to row 3.
     */
    var index = 0

    fun requestResumeDetail(id: String, isRefreshClick: Boolean = false) {
        mView?.showLoadingView()
        // Reset so that a retry starts counting from zero.
        index = 0
        val detailList = ArrayList<ResumeDetailBean>()

        // Row order is fixed by the code below: rows 0 and 4 receive the ResumeBean, and rows 1 to
        // 3 must follow the concat order.
        detailList.add(ResumeDetailBean(R.drawable.ic_job_intention, "求职意向", 2))
        detailList.add(ResumeDetailBean(R.drawable.ic_work_exp, "工作经验", 1))
        detailList.add(ResumeDetailBean(R.drawable.ic_edu_exp, "教育经验", 1))
        detailList.add(ResumeDetailBean(R.drawable.ic_project_exp, "项目经验", 1))
        detailList.add(ResumeDetailBean(R.drawable.ic_self_evaluation, "自我评价", 2))

        var resumeBean: ResumeBean? = null
        // concat subscribes to the four requests one after another and emits the results in the listed
        // order, so each experience list lands in its own row.
        val disposable = Observable.concat(
        ResumeApiHelper.getResumeApi().getResumeDetail(id),
            ResumeApiHelper.getResumeApi().getUserWorkExperience(id),
            ResumeApiHelper.getResumeApi().getUserEducationExperience(id),
            ResumeApiHelper.getResumeApi().getUserProjectExperience(id)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                mView?.stopRefresh()
            }
            .subscribe({ result: BaseResult<out Any> ->
                if (result.code == "0") {
                    when (result.result) {
                        is ResumeBean -> {
                            // Both the job-intention row and the self-evaluation row share the
                            // same bean.
                            detailList[0].resumeBean = (result.result as ResumeBean)
                            detailList[4].resumeBean = (result.result as ResumeBean)
                            resumeBean = result.result as ResumeBean
                        }

                        is ResumeExperienceListBean -> {
                            detailList[index].userResumeExpList = ((result.result as ResumeExperienceListBean).rows)
                        }
                    }
                    // The view is updated only once, when the fourth result arrives.
                    index++
                    if (index >= 4) {

                        index = 0
                        mView?.showContentView()
                        mView?.setResumeDetailData(detailList, resumeBean)

                        if(isRefreshClick){
                            mView?.showToast("刷新成功")
                        }
                    }
                } else {
                    // index is not advanced here, so setResumeDetailData is not reached for this
                    // request.
                    mView?.showErrorView()
                }
            }, {
                mView?.showErrorView()
                // The throwable is also passed to errorHandler.
                errorHandler(it)
            })
        addSubscription(disposable)
    }
}
