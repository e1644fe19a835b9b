/*
 * Submits the real name and ID number. When the server accepts them, it exchanges the stored
 * refresh token for new login data and saves that data. The chain runs realNameAuth, then flatMap
 * to changeToken or to an ApiError, then resultHandler, and on success it saves, posts
 * RealNameAuthSuccessEvent and notifies the view. A failure at any step goes to errorHandler, and
 * doFinally hides the dialog either way.
 */
package com.brivilor.living.jm.mine.setting.auth

import com.app.lib_common.net.ApiError
import com.app.lib_common.net.BaseResult
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.entity.event.RealNameAuthSuccessEvent
import com.brivilor.living.jm.entity.login.LoginBean
import com.brivilor.living.jm.entity.user.RealNameAuthBean
import com.brivilor.living.jm.utils.sp.UserSPUtils
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

class RealNameAuthPresenter : CommonRequestPresenter<IRealNameAuthView>() {
    fun requestRealNameAuth(name: String, cardId: String) {
        mView?.showLoadingDialog()
        val map = HashMap<String, String>()
        // The card id goes under "AAC002" and the name under "AAC003".
        map["AAC002"] = cardId
        map["AAC003"] = name
        val body = RetrofitHelper.convertObjToBody(map)
        val disposable = UserApiHelper.getUserApi().realNameAuth(body)
            .flatMap {
                // Only code "0" with ucE074 "1" reaches changeToken. Code "0" with any other
                // ucE074 becomes an ApiError with ucE074REMARK, or "认证失败" if that is null. Any
                // other code wraps the server's own error.
                when {
                    it.code == "0" -> {
                        // If result is not a RealNameAuthBean, this cast throws inside flatMap,
                        // and the exception reaches the error callback.
                        val result = it.result as RealNameAuthBean
                        if (result.ucE074 == "1") {
                            val params = HashMap<String, String>()
                            params["REFRESH_TOKEN"] = UserSPUtils.getRefreshToken()
                            val api = UserApiHelper.getUserApi()
                            val changeBody = RetrofitHelper.convertObjToBody(params)
                            api.changeToken(changeBody)
                        } else {
                            Observable.error<BaseResult<LoginBean>>(
                                ApiError(
                                    it.code,
                                    result.ucE074REMARK ?: "认证失败"
                                )
                            )
                        }
                    }
                    else -> {
                        Observable.error<BaseResult<LoginBean>>(ApiError(it.code, it.error))
                    }
                }
            }
            .compose(RxUtils.resultHandler())
            .doFinally {
                mView?.hideLoadingDialog()
            }
            .subscribe({
                // Login info is saved before the event is posted and before the view is told.
                UserSPUtils.saveUserLoginInfo(it)
                EventBus.getDefault().post(RealNameAuthSuccessEvent())
                mView?.realNameAuthSuccess()
            }, {
                errorHandler(it)
            })
        addSubscription(disposable)
    }
}
