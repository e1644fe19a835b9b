/*
 * Sends SMS auth codes and runs third-party login, reporting results to an IAuthView. getAuthCode
 * keeps one SMS request live at a time by disposing the previous one before starting another.
 * requestThirdLogin chains two requests: the platform login returns a token, and that token is
 * then used to check whether a phone is bound. The loading dialog shown at the start is hidden
 * when the first stage fails or when the second stage ends. Each subscription is registered
 * through addSubscription.
 */
package com.brivilor.living.jm.base.auth

import com.app.lib_common.net.ApiError
import com.app.lib_common.net.ErrorHandler
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.LoginApi
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.entity.login.LoginBean
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.disposables.Disposable

abstract class AbsAuthPresenter<T : IAuthView> : CommonRequestPresenter<T>() {
    private val TAG = "AbsAuthPresenter"

    /**
     * Holds the latest SMS request so that a repeat call can cancel it.
     */
    private var subscribe: Disposable? = null

    /**
     * 获取验证码/登录的验证码
     */
    fun getAuthCode(phone: String, inputCode: String, codeId: String) {
        val param = HashMap<String, String>()
        param["ACB501"] = phone
        param["tp"] = inputCode
        param["tp_code"] = codeId
        val params = RetrofitHelper.convertObjToBody(param)
        // Disposing an unfinished earlier request stops its late result from reaching the view
        // after the new one starts.
        if (subscribe != null) {
            if (subscribe?.isDisposed == false) {
                subscribe?.dispose()
            }
        }
        subscribe = LoginApiHelper.getLoginApi().sendAuthCodeSMS(params)
            .compose(RxUtils.resultHandler())
            .subscribe({
                // The countdown starts only after the send succeeds; a failure passes only the
                // handled error message.
                mView?.sendAuthCodeSuccess(it)
                mView?.startCountdown()
            }, {
                val appException = ErrorHandler.handle(it)
                mView?.sendAuthCodeFail(appException.errorMsg)
            })
        subscribe?.let {
            addSubscription(it)
        }
    }

    fun requestThirdLogin(
        type: SHARE_MEDIA,
        code: String,
        openId: String,
        success: () -> Unit,
        bindPhoneCallback: (LoginBean) -> Unit
    ) {
        mView?.showLoadingDialog()
        val param = HashMap<String, String>()
        // Only QQ sends the value as "code"; every other SHARE_MEDIA type takes the wechat path
        // with accesstoken and openid.
        val observable = when (type) {
            SHARE_MEDIA.QQ -> {
                param["code"] = code
                val body = RetrofitHelper.convertObjToBody(param)
                LoginApiHelper.getLoginApi().QQLogin(body)
            }
            else -> {
                param["accesstoken"] = code
                param["openid"] = openId
                val body = RetrofitHelper.convertObjToBody(param)
                LoginApiHelper.getLoginApi().wechatLogin(body)
            }
        }
        val subscribe1 = observable.compose(RxUtils.resultHandler()).subscribe({ loginBean ->
            var tokenStr = ""
            val loginTokenBean = loginBean.token
            if (loginTokenBean != null) {
                val token = loginTokenBean.token
                if (token != null) {
                    tokenStr = token
                }
            }
            val subscribe = RetrofitHelper.getRetrofit().create(LoginApi::class.java)
                .thirdBindPhone(tokenStr)
                .compose(RxUtils.rxIoToMain())
                .doFinally {
                    mView?.hideLoadingDialog()
                }.subscribe({
                    if (it.isOK) {
                        // Login info is saved only when result is non-null; the bind path hands
                        // loginBean to the caller unsaved.
                        if (it.result == null) {
                            // 第三方登录但是还未绑定手机号
                            bindPhoneCallback(loginBean)
                        } else {
                            //第三方登录成功，通过该返回值直接登录
                            UserSPUtils.saveUserLoginInfo(loginBean)
                            success()
                        }
                    } else {
                        // Non-OK responses are wrapped in ApiError so they reach the same
                        // errorHandler as thrown errors.
                        errorHandler(ApiError("", it.error))
                    }
                }, { throwable ->
                    errorHandler(throwable)
                })
            addSubscription(subscribe)
        }, { throwable ->
            mView?.hideLoadingDialog()
            errorHandler(throwable)
        })
        addSubscription(subscribe1)
    }
}
