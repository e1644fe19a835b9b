/*
 * Callbacks the company-list presenter uses to show and hide refreshing.
 */
package com.brivilor.living.jm.home.recruit_fair.meet_company

import com.app.lib_common.base.IBaseView

interface IMeetCompanyView : IBaseView {
    fun startRefresh()

    fun stopRefresh()
}
