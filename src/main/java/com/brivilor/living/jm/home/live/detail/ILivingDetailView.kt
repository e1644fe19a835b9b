package com.brivilor.living.jm.home.live.detail

import com.brivilor.living.jm.home.live.base.IBaseLivingView

/**
 * 直播/视频详情接口
 */
interface ILivingDetailView : IBaseLivingView
