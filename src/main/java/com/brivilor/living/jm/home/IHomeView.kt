package com.brivilor.living.jm.home

import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.home.live.base.IBaseLivingView

/**
 *   2021.10.28 以前旧版本，存在内存泄漏，已重构
 */
@Deprecated("2021.10.28以前版本，存在内存泄漏，已重构，见NewHomeActivity")
interface IHomeView : IBaseLivingView {

    fun isInterviewRead(hasUnRead: Boolean)

    fun setMessageReadStatus(hasUnRead: Boolean)

    fun startRefresh()

    fun stopRefresh()

    fun setLivingData(data: List<LivingBean>, isRefresh: Boolean)

    fun loadMoreFail()

}
