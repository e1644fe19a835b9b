/*
 * Sends a one-key login token to the login API, saves the returned user info on success and
 * notifies the view, while a loading dialog stays up for the request.
 */
package com.brivilor.living.jm.login

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.auth.AbsAuthPresenter
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.utils.sp.UserSPUtils
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody
import java.util.HashMap

/**
 * 登陆首页
 */
class LoginHomePresenter : AbsAuthPresenter<ILoginHomeView>() {

    /**
     * Holds the subscription of the latest one-key login request, so a new call can cancel one
     * that is still running.
     */
    private var mOneKeyLoginDisposable: Disposable? = null

    fun requestOneKeyLogin(token: String) {
        mView?.showLoadingDialog()
        val map: MutableMap<String, String> = HashMap()
        map["code"] = token
        // Both keys are sent as strings in the JSON body built on the next line.
        map["UCC007"] =     "10000008"
        val body: RequestBody = RetrofitHelper.convertObjToBody(map)
        val disposable: Disposable = LoginApiHelper.getLoginApi().oneKeyLogin(body)
            .doOnSubscribe {
                // Runs when the new request subscribes: any earlier request not yet finished is
                // disposed before this one takes its place.
                if (mOneKeyLoginDisposable != null && !mOneKeyLoginDisposable!!.isDisposed) {
                    mOneKeyLoginDisposable!!.dispose()
                }
                mOneKeyLoginDisposable = it
            }
            .compose(RxUtils.resultHandler())
            .doFinally {
                mView?.hideLoadingDialog()
            }
            .subscribe({

                // Reached only when the response passes RxUtils.resultHandler; any failure goes to
                // errorHandler instead.
                UserSPUtils.saveUserLoginInfo(it)
                mView?.oneKeyLoginSuccess()
            }, { error ->
                errorHandler(error)
            })
        addSubscription(disposable)
    }
}
