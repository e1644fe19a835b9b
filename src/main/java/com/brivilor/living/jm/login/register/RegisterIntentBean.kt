package com.brivilor.living.jm.login.register

import java.io.Serializable

/**
 * 注册/忘记密码 传给设置密码页面的信息
 * @param pageType RegisterActivity.settingPwd or RegisterActivity.forgetPwd
 * @param codeKey 发送短信验证码后返回的key
 */
class RegisterIntentBean(
    val pageType: String,
    val phone: String,
    val code: String,
    val codeKey: String
) : Serializable
