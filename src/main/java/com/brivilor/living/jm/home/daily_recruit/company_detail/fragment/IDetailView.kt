/*
 * View contract for the company detail job list, using only IBaseView's states.
 */
package com.brivilor.living.jm.home.daily_recruit.company_detail.fragment

import com.app.lib_common.base.IBaseView

interface IDetailView : IBaseView {

}
