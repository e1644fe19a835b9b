package com.brivilor.living.jm.home.live

import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.home.live.base.IBaseLivingView

/**
 * isRefresh tells the view whether data is a fresh first page or a further page.
 */
interface INewLivingView : IBaseLivingView {

    /**
     * 设置列表数据
     * @param data List<LivingBean>
     * @param isRefresh Boolean
     */
    fun setLivingData(data: List<LivingBean>, isRefresh: Boolean)

    /**
     * 加载更多失败
     */
    fun loadMoreFail()


    /**
     * 开始刷新
     */
    fun startRefresh()

    /**
     * 停止刷新
     */
    fun stopRefresh()
}
