package com.brivilor.living.jm.login.register

import com.brivilor.living.jm.base.auth.AbsAuthPresenter

/**
 * 注册/忘记密码：图形验证码与短信验证码的请求都在AbsAuthPresenter中
 */
class RegisterPresenter : AbsAuthPresenter<IRegisterView>()
