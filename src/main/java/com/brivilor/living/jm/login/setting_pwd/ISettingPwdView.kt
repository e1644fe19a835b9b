/*
 * Callbacks the password screen receives after a register or reset request.
 */
package com.brivilor.living.jm.login.setting_pwd

import com.app.lib_common.base.IBaseView

interface ISettingPwdView : IBaseView {
    //注册后设置密码成功，直接进入首页
    fun settingPwdSuccess()

    //忘记密码->修改密码成功
    fun updatePwdSuccess()
}
