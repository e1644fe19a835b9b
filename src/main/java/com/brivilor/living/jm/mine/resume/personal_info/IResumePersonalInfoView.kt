/*
 * View callbacks for a personal-info save and for an uploaded card image's path.
 */
package com.brivilor.living.jm.mine.resume.personal_info

import com.app.lib_common.base.IBaseView

interface IResumePersonalInfoView : IBaseView {
    fun saveSuccess()

    fun getResumeCardImgSuccess(path: String)
}
