/*
 * Contract through which the nickname presenter tells its screen that saving succeeded.
 */
package com.brivilor.living.jm.mine.update_nickname

import com.app.lib_common.base.IBaseView

interface IUpdateNicknameView : IBaseView{
    fun updateNicknameSuccess()
}
