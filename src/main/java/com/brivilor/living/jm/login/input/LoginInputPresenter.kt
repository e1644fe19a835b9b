/*
 * Sends the two login requests for LoginInputActivity: phone with SMS code, or account with
 * encrypted password and graphic code. Both build a string map and turn it into a request body. A
 * loading dialog stays up until the call ends, the returned LoginBean is saved before loginSuccess
 * is called, and errors go to errorHandler.
 */
package com.brivilor.living.jm.login.input

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.auth.AbsAuthPresenter
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.entity.login.LoginBean
import com.brivilor.living.jm.utils.CommonUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils

class LoginInputPresenter : AbsAuthPresenter<ILoginInputView>() {

    fun requestPhoneLogin(
        phone: String, code: String, codeKey: String
    ) {
        // mView may be null once the view is detached, so every view call here is a safe call.
        mView?.showLoadingDialog()

        val map = hashMapOf<String, String>()

        map["ACB501"] = phone
        map["UCC007"] = "10000008"
        map["sms"] = code
        map["sms_code"] = codeKey

        val body = RetrofitHelper.convertObjToBody(map)


        val loginApi = LoginApiHelper.getLoginApi()
        val disposable = loginApi.phoneCodeLogin(body)
            .compose(RxUtils.resultHandler())
            .doFinally {
                // doFinally hides the dialog after success, error or disposal alike.
                mView?.hideLoadingDialog()
            }
            .subscribe({ bean: LoginBean ->
                UserSPUtils.saveUserLoginInfo(bean)
                // The login info is stored before the view is told, so it is saved even when the
                // view is gone.
                mView?.loginSuccess()
            }, {
                errorHandler(it)
            })

        // Registered with the base presenter's addSubscription so the request is tracked there.
        addSubscription(disposable)
    }

    fun requestAccountLogin(
        account: String, pwd: String, inputCode: String, codeId: String
    ) {

        mView?.showLoadingDialog()

        val map = hashMapOf<String, String>()

        map["ACB501"] = account
        // Only the password goes through getEncryptPwd; the SMS code in the phone login is sent as
        // typed.
        map["UCC003"] = CommonUtils.getEncryptPwd(pwd)
        map["UCC007"] = "10000008"
        map["tp"] = inputCode
        map["tp_code"] = codeId

        val body = RetrofitHelper.convertObjToBody(map)

        val loginApi = LoginApiHelper.getLoginApi()
        val disposable = loginApi.phonePwdLogin(body)
            .compose(RxUtils.resultHandler())
            .doFinally {
                mView?.hideLoadingDialog()
            }
            .subscribe({ bean: LoginBean ->
                UserSPUtils.saveUserLoginInfo(bean)
                mView?.loginSuccess()
            }, {
                errorHandler(it)
            })

        addSubscription(disposable)
    }

}
