/*
 * Builds one request body from the phone, encrypted password, SMS code and code key. It then calls
 * phonePwdRegister for settingPwd or findPwd for any other page type. The loading dialog is shown
 * first and hidden in doFinally, which runs after both success and error. Each subscription is
 * handed to addSubscription.
 */
package com.brivilor.living.jm.login.setting_pwd

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.login.register.RegisterActivity
import com.brivilor.living.jm.login.register.RegisterIntentBean
import com.brivilor.living.jm.utils.CommonUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

class SettingPwdPresenter : BasePresenter<ISettingPwdView>() {

    fun confirmPwd(registerBean: RegisterIntentBean, password: String) {
        mView?.showLoadingDialog()
        val map = HashMap<String, String>()
        // Only the encrypted form of the password goes into the body.
        val encryptPwd = CommonUtils.getEncryptPwd(password)
        map["ACB501"] = registerBean.phone //手机号
        map["UCC003"] = encryptPwd  //密码
        map["UCC007"] = "10000008"
        map["sms"] = registerBean.code  //短信验证码
        map["sms_code"] = registerBean.codeKey  //验证码key
        val body: RequestBody = RetrofitHelper.convertObjToBody(map)

        // Any pageType other than settingPwd, including forgetPwd, takes the reset branch.
        if (registerBean.pageType == RegisterActivity.settingPwd) {
            val disposable: Disposable = LoginApiHelper.getLoginApi()
                .phonePwdRegister(body)
                .compose(RxUtils.resultHandler())
                .doFinally { mView?.hideLoadingDialog() }
                .subscribe({
                    // Saves the returned login info before the view is notified.
                    UserSPUtils.saveUserLoginInfo(it)
                    mView?.settingPwdSuccess()
                }, {
                    errorHandler(it)
                }
                )
            addSubscription(disposable)
        } else {
            val disposable: Disposable = LoginApiHelper.getLoginApi()
                .findPwd(body)
                .compose(RxUtils.resultHandler())
                .doFinally { mView?.hideLoadingDialog() }
                .subscribe({
                    mView?.updatePwdSuccess()
                }, {
                    errorHandler(it)
                }
                )
            addSubscription(disposable)
        }
    }

}
