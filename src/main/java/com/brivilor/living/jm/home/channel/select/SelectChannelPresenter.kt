package com.brivilor.living.jm.home.channel.select

import com.app.lib_common.base.BasePresenter

/**
 * description：SelectChannelPresenter
 */
class SelectChannelPresenter : BasePresenter<ISelectChannelView>()
