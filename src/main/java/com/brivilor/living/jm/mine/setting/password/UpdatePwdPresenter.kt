/*
 * Builds the password request from a user ID, a new password and an optional old password, and
 * sends it through UserApiHelper. On success it calls the view's updatePwdSuccess; on failure it
 * calls errorHandler.
 */
package com.brivilor.living.jm.mine.setting.password

import com.app.lib_common.base.BasePresenter
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.utils.CommonUtils

class UpdatePwdPresenter : BasePresenter<IUpdatePwdView>() {

    fun requestSettingOrUpdatePwd(userId: String, newPwd: String, oldPwd: String){
        mView?.showLoadingDialog()
        val map = HashMap<String,String>()
        map["UCC001"] = userId
        // The old-password key is added only when oldPwd is non-empty. The new password goes
        // through CommonUtils.getEncryptPwd before it is put in the body.
        if(oldPwd.isNotEmpty()) map["UCC003_Old"] = oldPwd
        map["UCC003"] = CommonUtils.getEncryptPwd(newPwd)
        val body = RetrofitHelper.convertObjToBody(map)
        val disposable = UserApiHelper.getUserApi().updatePwd(body)
            .compose(RxUtils.resultHandler())
            .subscribe({
                mView?.updatePwdSuccess()
            },{
                errorHandler(it)
            })
        addSubscription(disposable)
    }
}
