/*
 * Lets a presenter tell the list screen when refreshing starts and stops.
 */
package com.brivilor.living.jm.mine.message.list

import com.app.lib_common.base.IBaseView

interface IMessageListView : IBaseView {

    fun startRefresh()

    fun stopRefresh()
}
