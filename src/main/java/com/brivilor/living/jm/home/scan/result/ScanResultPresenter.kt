/*
 * Runs the network calls behind the scan result page and turns each outcome into an
 * IScanResultView callback. The invite lookup and the join request both choose the company or
 * organisation endpoint by resultCode, while login posts the code id. Every request passes through
 * RxUtils.resultHandler, and its subscription goes to addSubscription.
 */
package com.brivilor.living.jm.home.scan.result

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.entity.common.QRCodeResultBean
import com.brivilor.living.jm.entity.user.CodeInviteBean

/**
 * 扫一扫返回结果页
 */
class ScanResultPresenter : BasePresenter<IScanResultView>() {

    private var inviteBean : CodeInviteBean? = null

    fun requestScanResultInfo(codeInfo : QRCodeResultBean) {
        mView?.showLoadingView()
        val code = codeInfo.resultId
        val codeType = codeInfo.resultCode
        // The when yields the request to subscribe to; any other code, such as 0 for login, shows
        // the error view and returns before subscribing.
        val disposable = when(codeType){
            ScanResultActivity.code_type_company_invite -> UserApiHelper.getUserApi().getCompanyInviteInfo(code)
            ScanResultActivity.code_type_org_invite -> UserApiHelper.getUserApi().getOrganizationInviteInfo(code)
            else -> {
                mView?.showErrorView()
                return
            }
        }.compose(RxUtils.resultHandler())
            .subscribe({
                mView?.showContentView()
                inviteBean = it
                // resultCode 2 shows the org part; only code 1 reaches the else branch and shows
                // com.
                if (codeInfo.resultCode == ScanResultActivity.code_type_org_invite) {
                    mView?.setInviteInfo(it.org)
                } else {
                    mView?.setInviteInfo(it.com)
                }
            }, {
                // This error view is what the activity's retry button answers by calling this
                // method again.
                mView?.showErrorView()
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    fun requestScanLogin(codeInfo : QRCodeResultBean) {
        mView?.showLoadingDialog()
        val map = HashMap<String, Any?>()
        // The code's resultId is sent under the key qrcodeid as a converted request body.
        map["qrcodeid"] = codeInfo.resultId
        val body = RetrofitHelper.convertObjToBody(map)
        val disposable = UserApiHelper.getUserApi().scanAccreditLogin(body)
            .compose(RxUtils.resultHandler())
            .doFinally {
                mView?.hideLoadingDialog()
            }.subscribe({
                mView?.accreditLoginSuccess()
            },{
                errorHandler(it)
            })
        addSubscription(disposable)
    }

    fun requestJoinInvite(codeInfo : QRCodeResultBean) {
        val code = codeInfo.resultId
        val codeType = codeInfo.resultCode
        val map = HashMap<String, Any>()
        map["id"] = code
        val body = RetrofitHelper.convertObjToBody(map)
        // Only resultCode 2 joins an organisation; any other code goes to the company join.
        val disposable = if (codeType == ScanResultActivity.code_type_org_invite) {
            UserApiHelper.getUserApi().joinInviteOrganization(body)
        } else {
            UserApiHelper.getUserApi().joinInviteCompany(body)
        }
        mView?.showLoadingDialog()
        val subscription = disposable.compose(RxUtils.resultHandler())
            .doFinally {
                mView?.hideLoadingDialog()
            }
            .subscribe({
                mView?.joinSuccess()
            }, {
                errorHandler(it)
            })
        addSubscription(subscription)
    }
}
