package com.brivilor.living.jm.home.recruit_fair.meet_job

import com.app.lib_common.base.IBaseView

/**
 * 类描述：招聘会下的全部职位 IView
 */

interface IMeetAllJobView : IBaseView {

    /**
     * 刷新列表
     */
    fun startRefresh()

    /**
     * 加载列表结束
     */
    fun stopRefresh()
}
