/*
 * Lets the presenter hand a loaded resume list back to the screen.
 */
package com.brivilor.living.jm.mine.resume

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.resume.ResumeBean

interface IResumeListView : IBaseView {
    fun setResumeList(data: List<ResumeBean>)
}
