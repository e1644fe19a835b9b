/*
 * Presenter for the add-channel screen, with all behaviour inherited from CommonRequestPresenter.
 */
package com.brivilor.living.jm.home.channel.add

import com.brivilor.living.jm.base.CommonRequestPresenter

class AddNewChannelPresenter : CommonRequestPresenter<IAddNewChannelView>()
