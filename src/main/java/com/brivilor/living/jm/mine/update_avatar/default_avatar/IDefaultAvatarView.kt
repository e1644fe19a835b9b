/*
 * Adds a callback to IBaseView that the presenter fires after the avatar is saved.
 */
package com.brivilor.living.jm.mine.update_avatar.default_avatar

import com.app.lib_common.base.IBaseView

interface IDefaultAvatarView : IBaseView {

    fun selectDefaultAvatarSuccess()
}
