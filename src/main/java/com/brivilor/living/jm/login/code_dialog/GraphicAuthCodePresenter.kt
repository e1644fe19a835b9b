/*
 * Fetches a graphic code from the login API and hands the result to the view; failures go to the
 * base errorHandler, and the base presenter tracks the subscription.
 */
package com.brivilor.living.jm.login.code_dialog

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.LoginApiHelper

/**
 * 图形验证码弹框
 */
class GraphicAuthCodePresenter : BasePresenter<IGraphicAuthCodeView>() {

    fun getGraphicAuthCode() {
        val disposable = LoginApiHelper.getLoginApi()
            .getGraphicAuthCode()
            .compose(RxUtils.resultHandler())
            .subscribe({
                mView?.setGraphicAuthCodeImg(it)
            }, { error ->
                errorHandler(error)
            })
        addSubscription(disposable)
    }
}
