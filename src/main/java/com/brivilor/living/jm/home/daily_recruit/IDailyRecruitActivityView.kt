/*
 * Adds to the base view the callback that receives the job list used for building tabs.
 */
package com.brivilor.living.jm.home.daily_recruit

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.resume.IntentionJobBean

interface IDailyRecruitActivityView : IBaseView {
    fun initTab(tabs: List<IntentionJobBean>)
}
