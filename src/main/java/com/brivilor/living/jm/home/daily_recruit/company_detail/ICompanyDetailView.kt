/*
 * Declares the two callbacks through which the presenter hands a loaded CompanyBean to the screen.
 */
package com.brivilor.living.jm.home.daily_recruit.company_detail

import com.brivilor.living.jm.base.input_comment.IBaseInputCommentView
import com.brivilor.living.jm.entity.job.CompanyBean

interface ICompanyDetailView : IBaseInputCommentView {
    fun setCompanyDetailData(data: CompanyBean)
    fun initTab(data: CompanyBean)
}
