/*
 * Callbacks a view implements to receive SMS auth-code send results and start its countdown.
 */
package com.brivilor.living.jm.base.auth

import com.app.lib_common.base.IBaseView

interface IAuthView : IBaseView {
    /**
     * 发送验证码成功
     */
    fun sendAuthCodeSuccess(key: String)

    /**
     * 发送验证码失败
     */
    fun sendAuthCodeFail(msg: String)

    /**
     * 开始倒计时
     */
    fun startCountdown()
}
