/*
 * Lets the fair list presenter start and stop the view's pull-to-refresh indicator.
 */
package com.brivilor.living.jm.home.recruit_fair

import com.app.lib_common.base.IBaseView

interface IRecruitFairView : IBaseView {
    fun startRefresh()
    fun stopRefresh()
}
