/*
 * Registration view contract: the auth view plus a phone-verified callback.
 */
package com.brivilor.living.jm.login.register

import com.brivilor.living.jm.base.auth.IAuthView

interface IRegisterView : IAuthView {
    /**
     * 手机号验证成功
     */
    fun authPhoneSuccess()
}
