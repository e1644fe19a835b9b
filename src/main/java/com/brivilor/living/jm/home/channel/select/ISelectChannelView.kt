/*
 * View contract for the channel selection screen's recent browse section.
 */
package com.brivilor.living.jm.home.channel.select

import com.app.lib_common.base.IBaseView

interface ISelectChannelView : IBaseView {

    fun setRecentBrowseData()
}
