/*
 * Declares the callbacks a live or video detail screen must implement so its presenter can push in
 * detail data, view, like and collect state, enterprise info, job and organization dialogs, item
 * loading states and resume-posting results. It extends IBaseView, so implementers also supply
 * whatever that base view requires.
 */
package com.brivilor.living.jm.home.live.base

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.entity.living.LivingEnterpriseInfoBean
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.brivilor.living.jm.entity.user.OrganizationBean

/**
 * Default arguments declared here (isAddCount, isShowToast) apply to every call through this
 * interface; Kotlin does not let overriding implementations declare their own defaults.
 */
interface IBaseLivingView : IBaseView {
    /**
     * 直播/视频详情数据
     */
    fun setLivingDetailData(data: LivingBean)

    fun showBottomAllJobListDialog()

    /**
     * 设置底部企业岗位数量
     */
    fun setBottomAllJobNum(
        num: Int,
        data: List<CompanyBean>
    )

    fun showBottomOrganizationInfoDialog(data: OrganizationBean)

    fun showItemLoadingView()

    fun showItemContentView()

    fun showItemEmptyView()

    fun showItemErrorView()

    /**
     * 设置播放量
     */
    fun setLivingPvCount(data: LivingBean)

    /**
     * 设置点赞数量
     */
    fun setLivingLikeCount(count: Int)

    /**
     * 设置点赞状态
     * @param isAddCount 是否执行自增操作
     */
    fun setLikeStatus(
        isLike: Boolean,
        isAddCount: Boolean = false
    )

    /**
     * 设置收藏状态
     */
    fun setCollectStatus(
        collectId: String,
        isShowToast: Boolean = false
    )

    /**
     * 设置直播企业主页数据
     */
    fun showLivingEnterpriseInfo(infoBean: LivingEnterpriseInfoBean)

    /**
     * 隐藏直播企业主页
     */
    fun hideLivingEnterpriseInfo()

    /**
     * 展示选择简历弹窗
     */
    fun showSelectResumeDialog(
        jobId: String,
        resumeList: List<ResumeBean>
    )

    /**
     * The resume result callbacks carry no payload, so any detail about the outcome must come from
     * state the implementation already holds.
     */
    fun showAddResumeTipDialog()

    fun postResumeSuccess()

    fun postResumeFail()
}
