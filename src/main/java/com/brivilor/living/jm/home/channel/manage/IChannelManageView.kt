package com.brivilor.living.jm.home.channel.manage

import com.app.lib_common.base.IBaseView

/**
 * description：频道管理
 */
interface IChannelManageView : IBaseView {
    
}
