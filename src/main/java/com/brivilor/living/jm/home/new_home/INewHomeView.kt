package com.brivilor.living.jm.home.new_home

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.common.AppUpdateBean

interface INewHomeView : IBaseView {
    fun loadMoreFail()
    fun showAppUpdateDialog(data: AppUpdateBean)
    /**
     * Receives the Boolean result of the interview-read request as is.
     */
    fun isInterviewRead(hasUnRead: Boolean)
    fun setMessageReadStatus(hasUnRead: Boolean)
}
