/*
 * Loads a job's detail and handles posting a resume to it, reporting each outcome to the attached
 * IJobDetailView. Each method that picks an endpoint compares jobType with the literal
 * "fairJobDetail", so any other value takes the daily-job path. Every request runs through
 * RxUtils.resultHandler and its disposable is passed to addSubscription. Posting starts at
 * requestResumeList, which either posts the only resume directly through requestPostJobResume or
 * asks the view to show a selection dialog.
 */
package com.brivilor.living.jm.home.daily_recruit.job_detail

import com.app.lib_common.net.ErrorHandler
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.input_comment.BaseInputCommentPresenter
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper

class JobDetailPresenter : BaseInputCommentPresenter<IJobDetailView>() {

    /**
     * 请求职位信息数据
     */
    fun requestJobDetailData(jobType: String, jobId: String) {
        // The loading view is then replaced by the content, the not-exist view or the error view,
        // depending on the outcome.
        mView?.showLoadingView()
        val response = if (jobType == "fairJobDetail") {
            JobApiHelper.getJobApi().getFairJobDetail(jobId)
        } else {
            JobApiHelper.getJobApi().getDailyJobDetail(jobId)
        }
        val disposable = response.compose(RxUtils.resultHandler())
            .subscribe({
                // Set before the bean is saved to history and handed to the view, so both see the
                // flag.
                it.isFairJob = jobType == "fairJobDetail"
                // 获取该职位互动数据
                requestSocialStatus(jobId)
                // 保存浏览记录
                saveBrowserHistory(it, "job_detail")
                mView?.setJobDetailData(it)
                mView?.showContentView()
            }, {
                // Error code A0301 gets its own empty-state view and skips errorHandler; any other
                // failure goes through errorHandler and then shows the error view.
                if (ErrorHandler.handle(it).errorCode == "A0301") {
                    // 显示数据不存在图标
                    mView?.showDataNotExistView()
                } else {
                    errorHandler(it)
                    mView?.showErrorView()
                }
            })
        addSubscription(disposable)
    }

    /**
     * 检查职位投递简历状态
     * [jobType] 职位类型，是快招还是招聘会
     */
    fun requestCheckJobPostStatus(jobType: String, jobId: String) {
        val response = if (jobType == "fairJobDetail") {
            // The two endpoints take the job id under different keys, ACB370 for fair jobs and
            // ACB200 otherwise.
            JobApiHelper.getJobApi().checkFairJobPostStatus(hashMapOf("ACB370" to jobId))
        } else {
            JobApiHelper.getJobApi().checkDailyJobPostStatus(hashMapOf("ACB200" to jobId))
        }
        val disposable = response.compose(RxUtils.resultHandler())
            .subscribe({
                // true：拒绝再次投递  false：允许投递
                if (it) {
                    mView?.rejectPostResume()
                } else {
                    mView?.allowPostResume()
                }
            }, {
                // On failure neither allow nor reject is called, so the view keeps whatever post
                // state it had.
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * 获取简历列表
     * [jobType] 职位类型，是快招还是招聘会
     * [jobId] 快招/招聘会id
     */
    fun requestResumeList(jobType: String, jobId: String) {
        val disposable = ResumeApiHelper.getResumeApi().getUserResumeList()
            .compose(RxUtils.resultHandler())
            .doFinally { mView?.hideLoadingDialog() }
            .subscribe({
                // Zero resumes prompts adding one, exactly one is posted without asking, and two
                // or more open the selection dialog; for example, a list of size 1 posts
                // rows[0].acC210.
                when {
                    it.rows.isEmpty() -> {
                        // 显示添加简历弹窗
                        mView?.showAddResumeTipDialog()
                    }
                    it.rows.size == 1 -> {
                        // 直接投递
                        requestPostJobResume(jobType, jobId, it.rows[0].acC210)
                    }
                    else -> {
                        // 显示选择简历弹窗
                        mView?.run { showSelectResumeDialog(it.rows) }
                    }
                }
            }, {
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * 投递简历
     * [jobType] 职位类型，是快招还是招聘会
     *
     * [jobId] 快招/招聘会id
     *
     * [resumeId] 简历id
     */
    fun requestPostJobResume(
        jobType: String,
        jobId: String,
        resumeId: String
    ) {
        mView?.showLoadingDialog()
        val response = if (jobType == "fairJobDetail") {
            // Both request bodies carry the resume id and the same fixed UCC007 value; only the
            // job-id key and the endpoint differ.
            val requestData = hashMapOf(
                "ACC210" to resumeId,
                "ACB370" to jobId,
                "UCC007" to "10000008"
            )
            JobApiHelper.getJobApi()
                .fairJobPostResume(RetrofitHelper.convertObjToBody(requestData))
        } else {
            val requestData = hashMapOf(
                "ACC210" to resumeId,
                "ACB200" to jobId,
                "UCC007" to "10000008"
            )
            JobApiHelper.getJobApi()
                .savePostRecord(RetrofitHelper.convertObjToBody(requestData))
        }
        val disposable = response.compose(RxUtils.resultHandler())
            .doFinally { mView?.hideLoadingDialog() }
            .subscribe({
                mView?.postResumeSuccess()
            }, {
                // A failed post runs errorHandler and tells the view; doFinally hides the loading
                // dialog after this.
                errorHandler(it)
                mView?.postResumeFail()
            })
        addSubscription(disposable)
    }
}
