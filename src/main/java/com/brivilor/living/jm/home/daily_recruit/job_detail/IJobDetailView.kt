/*
 * Declares the callbacks JobDetailPresenter drives on the job detail screen, on top of the
 * comment-input view contract. Loading ends in setJobDetailData, the post-status check in allow or
 * reject, and posting a resume in a dialog, a success or a failure call.
 */
package com.brivilor.living.jm.home.daily_recruit.job_detail

import com.brivilor.living.jm.base.input_comment.IBaseInputCommentView
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.entity.resume.ResumeBean

interface IJobDetailView : IBaseInputCommentView {

    /**
     * 设置职位信息数据
     */
    fun setJobDetailData(data: JobBean)

    /**
     * 允许投递简历
     */
    fun allowPostResume()

    /**
     * 拒绝投递简历
     */
    fun rejectPostResume()

    /**
     * 投递简历成功
     */
    fun postResumeSuccess()

    /**
     * 投递简历失败
     */
    fun postResumeFail()

    /**
     * 显示添加简历弹窗
     */
    fun showAddResumeTipDialog()

    /**
     * 显示选择简历弹窗
     */
    fun showSelectResumeDialog(resumeList: List<ResumeBean>)

    /**
     * 显示确认投递简历弹窗
     * [jobType] 职位类型，是快招还是招聘会
     */
    fun showConfirmPostResumeDialog(jobType: String, jobId: String, resumeId: String)
}
