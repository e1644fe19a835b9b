/*
 * Callbacks the presenter uses to report a changed open status or a finished rename.
 */
package com.brivilor.living.jm.mine.resume.setting

import com.app.lib_common.base.IBaseView

interface IResumeSettingView : IBaseView {
    fun setResumeOpenStatus(isOpen: Boolean)

    fun updateResumeNameSuccess(resumeId: String)
}
