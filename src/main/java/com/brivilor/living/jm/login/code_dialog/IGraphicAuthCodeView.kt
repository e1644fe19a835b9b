/*
 * View contract for the graphic code dialog: receives each fetched code image and its id.
 */
package com.brivilor.living.jm.login.code_dialog

import com.app.lib_common.base.IBaseView
import com.brivilor.living.jm.entity.common.GraphicAuthCodeBean

/**
 * 图形验证码弹框
 */
interface IGraphicAuthCodeView : IBaseView {

    fun setGraphicAuthCodeImg(codeInfo: GraphicAuthCodeBean)
}
