/*
 * View methods the intro fragment implements: event text, fair details, company list, and
 * expanding one company's jobs.
 */
package com.brivilor.living.jm.home.bottom_dialog

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.job.JobFairBean

interface IHomeLivingBottomDialogView : IBaseView {
    fun setLivingIntro()
    fun setRecruitFairIntro(recruitData: JobFairBean)

    fun setJoinCompanyList()
    fun showChildJobList(position: Int)
}
