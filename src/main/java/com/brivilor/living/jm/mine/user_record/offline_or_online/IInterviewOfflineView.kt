/*
 * Lets the presenter hand a loaded interview detail back to its screen.
 */
package com.brivilor.living.jm.mine.user_record.offline_or_online

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.job.InterviewBean

interface IInterviewOfflineView : IBaseView{
    fun setInterviewDetail(detail: InterviewBean)
}
