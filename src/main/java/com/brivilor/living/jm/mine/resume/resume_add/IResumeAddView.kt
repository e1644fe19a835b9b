/*
 * Contract the resume-add presenter uses to open the phone and salary dialogs and report a created
 * resume.
 */
package com.brivilor.living.jm.mine.resume.resume_add

import com.app.lib_common.base.IBaseView

interface IResumeAddView : IBaseView {
    fun showInputPhoneNumDialog()

    fun showSelectSalaryDialog()

    fun createResumeSuccess(resumeId: String)
}
