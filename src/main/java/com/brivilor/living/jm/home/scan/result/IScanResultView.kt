/*
 * Callbacks the scan result presenter uses to show invite details, an expired code, or login and
 * join success.
 */
package com.brivilor.living.jm.home.scan.result

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.user.CodeInviteDetail

interface IScanResultView : IBaseView {

    fun setInviteInfo(info: CodeInviteDetail)
    //二维码过期
    fun codeOverdue()
    //授权登录成功
    fun accreditLoginSuccess()
    //加入成功
    fun joinSuccess()
}
