/*
 * Sends the request to bind or change a user's phone number and reports the outcome to an
 * IBindPhoneView. Both entry points build the same parameter map through getRequestParams. The
 * ordinary path uses UserApiHelper's api and refreshes user info before notifying the view. The
 * third-party path builds its own UserApi, passes the login token explicitly, and saves the
 * LoginBean locally on success. Each request's disposable is registered with addSubscription.
 */
package com.brivilor.living.jm.mine.setting.phone

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.auth.AbsAuthPresenter
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApi
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.entity.event.RealNameAuthSuccessEvent
import com.brivilor.living.jm.entity.login.LoginBean
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.greenrobot.eventbus.EventBus

class BindPhonePresenter : AbsAuthPresenter<IBindPhoneView>() {
    /**
     * 绑定手机号
     */
    fun requestBindPhone(bindPhone: String, newPhone: String, code: String, codeKey: String) {
        mView?.showLoadingDialog()
        val requestParams = getRequestParams(bindPhone, newPhone, code, codeKey)
        val requestBody = RetrofitHelper.convertObjToBody(requestParams)
        val userApi = UserApiHelper.getUserApi()
        val disposable = userApi.updatePhone(requestBody)
            .compose(RxUtils.resultHandler())
            .subscribe({
                // The view is told of success, and RealNameAuthSuccessEvent is posted, only after
                // requestUserInfo's success callback, and its failure callback does nothing.
                requestUserInfo({
                    EventBus.getDefault().post(RealNameAuthSuccessEvent())
                    mView?.bindSuccess()
                }, {}, true)
            }, {
                mView?.hideLoadingDialog()
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    private fun getRequestParams(
        bindPhone: String,
        newPhone: String,
        code: String,
        codeKey: String,
        userId: String? = UserSPUtils.getUserId()
    ): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        // With bindPhone "" and userId "42" the map holds AAC001="42" plus the new phone, sms and
        // sms_code, and a non-empty bindPhone is sent as ACB501_old instead.
        if (bindPhone.isEmpty()) {
            map["AAC001"] = userId
        } else {
            map["ACB501_old"] = bindPhone
        }
        map["ACB501_new"] = newPhone
        map["sms"] = code
        map["sms_code"] = codeKey
        return map
    }

    fun requestThirdBindPhone(
        loginBean: LoginBean,
        bindPhone: String,
        newPhone: String,
        code: String,
        codeKey: String
    ) {
        mView?.showLoadingDialog()
        // A missing user or token becomes "", and the request is still sent.
        val userId = loginBean.user?.aaC001 ?: ""
        val token = loginBean.token?.token ?: ""
        // Uses a UserApi created from RetrofitHelper's Retrofit and hands the LoginBean's token to
        // updatePhone as a separate argument.
        val userApi = RetrofitHelper.getRetrofit()
            .create(UserApi::class.java)
        val requestParams = getRequestParams(bindPhone, newPhone, code, codeKey, userId)
        val requestBody = RetrofitHelper.convertObjToBody(requestParams)

        val disposable = userApi.updatePhone(requestBody, token)
            .compose(RxUtils.resultHandler())
            .doFinally {
                // doFinally hides the dialog after success, error or disposal alike.
                mView?.hideLoadingDialog()
            }
            .subscribe({
                // The LoginBean is stored only after the server accepts the binding.
                UserSPUtils.saveUserLoginInfo(loginBean)
                mView?.thirdBindPhoneSuccess()
            }, {
                errorHandler(it)
            })
        addSubscription(disposable)
    }
}
