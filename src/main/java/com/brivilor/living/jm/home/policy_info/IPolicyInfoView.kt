/*
 * View contract adding refresh-indicator start and stop to the base view.
 */
package com.brivilor.living.jm.home.policy_info

import com.app.lib_common.base.IBaseView

interface IPolicyInfoView : IBaseView {

    fun startRefresh()

    fun stopRefresh()
}
