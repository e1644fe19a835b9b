package com.brivilor.living.jm.home.more_living

import com.app.lib_common.base.IBaseView

/**
 * 直播列表接口
 */
interface ILivingListView : IBaseView {

    /**
     * 开始刷新
     */
    fun startRefresh()

    /**
     * 停止刷新
     */
    fun stopRefresh()

}
