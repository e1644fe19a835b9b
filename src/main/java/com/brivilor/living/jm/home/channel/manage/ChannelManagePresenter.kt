package com.brivilor.living.jm.home.channel.manage

import com.app.lib_common.base.BasePresenter

/**
 * description：ChannelManagePresenter
 */
class ChannelManagePresenter : BasePresenter<IChannelManageView>()
