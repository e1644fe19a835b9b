/*
 * Declares the login-success callback the presenter invokes on this view.
 */
package com.brivilor.living.jm.login.input

import com.brivilor.living.jm.base.auth.IAuthView

interface ILoginInputView : IAuthView {
    /**
     * 登录成功
     */
    fun loginSuccess()
}
