/*
 * Sends a new resume's basic info to the server. It builds a field map from the chosen values plus
 * the user's stored ID card, real name and aaC011 value, posts it through ResumeApiHelper, and
 * reports back to IResumeAddView. The loading dialog is shown before the request and hidden in
 * doFinally on both success and error. On success it posts CreateResumeSuccessEvent, then hands
 * the returned id to the view.
 */
package com.brivilor.living.jm.mine.resume.resume_add

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.ResumeApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.select_area.SelectAreaBean
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.event.CreateResumeSuccessEvent
import com.brivilor.living.jm.utils.sp.UserSPUtils

import org.greenrobot.eventbus.EventBus

class ResumeAddPresenter : CommonRequestPresenter<IResumeAddView>() {

    fun requestCreateResume(
        phone: String,
        jobType: DicBean,
        salary: DicBean,
        workPlace: SelectAreaBean
    ) {
        mView?.showLoadingDialog()

        // Use the district if one was picked, otherwise the city
        val cityId = (workPlace.areaBean ?: workPlace.cityBean).id

        // Keys are the server's field codes; the job type supplies both its remark and its id, and
        // the workplace supplies a single district-or-city id.
        val reqBody = RetrofitHelper.convertObjToBody(HashMap<String, Any?>().apply {
            put("ACC216", jobType.remark)
            put("AAC002", UserSPUtils.getUserIdCard())
            put("AAC003", UserSPUtils.getUserRealName())
            put("AAC011", UserSPUtils.getUserInfoBean()?.aaC011)
            put("AAC067", phone)
            put("ACB215", jobType.id)
            put("ACB21A", salary.id)
            put("AAB301_YX", cityId)
            put("UCC007", "10000008")
        })

        addSubscription(
            ResumeApiHelper.getResumeApi()
                .createResumeBasicInfo(reqBody)
                .compose(RxUtils.resultHandler())
                .doFinally {
                    mView?.hideLoadingDialog()
                }
                .subscribe({
                    EventBus.getDefault().post(CreateResumeSuccessEvent())
                    // A null id from the server is passed on as an empty string.
                    mView?.createResumeSuccess(it ?: "")
                }, {
                    errorHandler(it)
                })
        )
    }
}
