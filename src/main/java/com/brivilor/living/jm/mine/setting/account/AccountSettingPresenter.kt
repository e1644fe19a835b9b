/*
 * Drives the account settings screen: it fetches the user's account status and binds or unbinds QQ
 * and WeChat logins, then reports back through IAccountSettingView. Each request shows the loading
 * dialog, passes the call through RxUtils.resultHandler and registers its disposable with
 * addSubscription. On success, a bind or unbind call does not hide the dialog itself. Instead it
 * chains into requestAccountStatus, and that method's doFinally hides the dialog after the
 * refresh. On failure, a bind or unbind call hides the dialog itself and hands the error to
 * errorHandler.
 */
package com.brivilor.living.jm.mine.setting.account

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.auth.AbsAuthPresenter
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.umeng.socialize.bean.SHARE_MEDIA

class AccountSettingPresenter : AbsAuthPresenter<IAccountSettingView>() {
    fun requestAccountStatus() {
        mView?.showLoadingDialog()
        // doFinally runs on success, error or disposal, so the dialog is hidden whichever way the
        // status call ends.
        val disposable = UserApiHelper.getUserApi().getUserAccountStatus()
            .compose(RxUtils.resultHandler())
            .doFinally {
                mView?.hideLoadingDialog()
            }
            .subscribe({
                mView?.setUserAccountStatus(it)
            }, {
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * isBind picks the request: binding sends only token under "code" to QQBind, and unbinding
     * sends only ucc001 under "UCC001" to QQUnbind, so the other argument is ignored.
     */
    fun requestBindOrUnbindQQ(token: String, ucc001: String, isBind: Boolean) {
        mView?.showLoadingDialog()
        val observable =
            if (isBind) {
                val map = HashMap<String, String>()
                map["code"] = token
                val body = RetrofitHelper.convertObjToBody(map)
                LoginApiHelper.getLoginApi().QQBind(body)
            } else {
                val map = HashMap<String, String>()
                map["UCC001"] = ucc001
                val body = RetrofitHelper.convertObjToBody(map)
                LoginApiHelper.getLoginApi().QQUnbind(body)
            }
        val disposable = observable.compose(RxUtils.resultHandler())
            .subscribe({
                // Refreshing the status is also what hides the loading dialog on this success
                // path.
                requestAccountStatus()
                if (isBind) {
                    mView?.showToast("绑定成功")
                } else {
                    mView?.showToast("解绑成功")
                    // Only unbinding asks the view to drop its local QQ binding, and it does so
                    // after the toast.
                    mView?.deleteBind(SHARE_MEDIA.QQ)
                }
            }, {
                // The error path never reaches requestAccountStatus, so the dialog must be hidden
                // here.
                mView?.hideLoadingDialog()
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    /**
     * @param isBind：true:绑定，false:解绑定
     */
    fun requestBindOrUnbindWechat(
        token: String,
        openId: String,
        ucc001: String,
        isBind: Boolean
    ) {
        mView?.showLoadingDialog()
        // Binding needs both openId ("openid") and token ("accesstoken"), while unbinding sends
        // only ucc001 under "UCC001".
        val observable =
            if (isBind) {
                val map = HashMap<String, String>()
                map["openid"] = openId
                map["accesstoken"] = token

                val body = RetrofitHelper.convertObjToBody(map)
                LoginApiHelper.getLoginApi()
                    .wechatBind(body)
            } else {
                val map = HashMap<String, String>()
                map["UCC001"] = ucc001
                val body = RetrofitHelper.convertObjToBody(map)
                LoginApiHelper.getLoginApi()
                    .wechatUnbind(body)
            }
        val disposable = observable.compose(RxUtils.resultHandler())
            .subscribe({
                requestAccountStatus()
                if (isBind) {
                    mView?.showToast("绑定成功")
                } else {
                    mView?.showToast("解绑成功")
                    mView?.deleteBind(SHARE_MEDIA.WEIXIN)
                }
            }, {
                // As in the QQ flow, only the error path hides the dialog directly.
                mView?.hideLoadingDialog()
                errorHandler(it)
            })
        addSubscription(disposable)
    }
}
