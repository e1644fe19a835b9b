/*
 * Callbacks the presenter uses to show and hide the refresh indicator.
 */
package com.brivilor.living.jm.home.daily_recruit.fragment

import com.app.lib_common.base.IBaseView

interface IDailyRecruitView : IBaseView {
    fun startRefresh()
    fun stopRefresh()
}
