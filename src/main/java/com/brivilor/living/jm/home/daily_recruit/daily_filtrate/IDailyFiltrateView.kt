/*
 * View contract through which the dialog receives the filter groups to show.
 */
package com.brivilor.living.jm.home.daily_recruit.daily_filtrate

import com.app.lib_common.base.IBaseView

interface IDailyFiltrateView : IBaseView {
    fun setLabelData(data: List<DailyFiltrateBean>)
}
