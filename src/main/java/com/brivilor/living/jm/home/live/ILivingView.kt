package com.brivilor.living.jm.home.live

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.entity.living.LivingEnterpriseInfoBean

/**
 * Callbacks that LivingPresenter drives. updateCollectStatus gets an empty id once a collection is
 * deleted.
 */
@Deprecated("2021.10.28以前版本，存在内存泄漏，已重构，见NewHomeActivity")
interface ILivingView : IBaseView {

    /**
     * 显示公司信息
     */
    fun showLivingEnterpriseInfo(infoBean: LivingEnterpriseInfoBean)

    /**
     * 隐藏公司信息
     */
    fun hideLivingEnterpriseInfo()


    /**
     * 更新点赞或取消点赞状态
     * @param isLike Boolean true 点赞 false 取消点赞
     * @param isAddCount Boolean true 添加数量  false 不添加数量
     */
    fun updateLikeStatus(isLike: Boolean, isAddCount: Boolean = false)

    /**
     * 更新收藏或取消收藏状态
     * @param collectId String 收藏ID 设置为空则为取消收藏
     * @param isShowToast Boolean true 显示提示  false 不显示提示
     */
    fun updateCollectStatus(collectId: String, isShowToast: Boolean = false)

    /**
     * 点赞数量
     */
    fun setLivingLikeCount(count: Int)

    /**
     * 设置详情数据
     */
    fun setLivingDetailData(data: LivingBean)
}
