/*
 * View contract for the add-channel screen; it declares nothing beyond IBaseView.
 */
package com.brivilor.living.jm.home.channel.add

import com.app.lib_common.base.IBaseView

interface IAddNewChannelView : IBaseView
