/*
 * Declares the callback the avatar presenter uses after a successful update.
 */
package com.brivilor.living.jm.mine.update_avatar

import com.app.lib_common.base.IBaseView

interface IUpdateAvatarView : IBaseView {

    fun updateAvatarSuccess()
}
