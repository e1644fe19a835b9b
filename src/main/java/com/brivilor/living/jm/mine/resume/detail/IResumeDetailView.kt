/*
 * View contract for resume editing: receives the detail rows with an optional ResumeBean, and a
 * signal to stop refreshing.
 */
package com.brivilor.living.jm.mine.resume.detail

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.resume.ResumeBean

/**
 * desc : 编辑简历 View
 */
interface IResumeDetailView : IBaseView {

    fun setResumeDetailData(data: List<ResumeDetailBean>, resumeBean: ResumeBean?)

    fun stopRefresh()

}
