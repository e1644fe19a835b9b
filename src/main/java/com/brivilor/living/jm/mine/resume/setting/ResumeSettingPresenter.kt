/*
 * Sends resume rename and open-status changes to the server and reports them back to the settings
 * view. Each request first shows a loading dialog. On success it posts CreateResumeSuccessEvent
 * before calling the view. The rename goes through the inherited requestEditResume with the ACC210
 * and ACC216 fields. The status change builds its own Retrofit call and hides the dialog in
 * doFinally.
 */
package com.brivilor.living.jm.mine.resume.setting

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.entity.event.CreateResumeSuccessEvent
import org.greenrobot.eventbus.EventBus

class ResumeSettingPresenter : CommonRequestPresenter<IResumeSettingView>() {

    fun updateResumeName(id: String, newName: String) {
        mView?.showLoadingDialog()
        val map = HashMap<String, String>()
        map["ACC210"] = id
        map["ACC216"] = newName
        requestEditResume(map, {
            EventBus.getDefault().post(CreateResumeSuccessEvent())
            mView?.updateResumeNameSuccess(it)
        }, {  }) {
            mView?.hideLoadingDialog()
        }
    }

    fun updateResumeOpenStatus(id: String, isOpen: Boolean) {
        val openStatus = if (isOpen) "1" else "2"
        //1为公开,2为不公开
        mView?.showLoadingDialog()
        val map = HashMap<String, String>()
        map["ACC210"] = id
        map["ACC20C"] = openStatus
        val bodyS = RetrofitHelper.convertObjToBody(map)
        val disposable = ResumeApiHelper.getResumeApi().setResumeOpenStatus(bodyS)
                .compose(RxUtils.resultHandler())
                .doFinally {
                    mView?.hideLoadingDialog()
                }
                .subscribe({
                    EventBus.getDefault().post(CreateResumeSuccessEvent())
                    // The view moves its tab only after the server accepts, so a failed request
                    // leaves the previous selection.
                    mView?.setResumeOpenStatus(isOpen)
                }, {
                    errorHandler(it)
                })
        addSubscription(disposable)
    }
}
