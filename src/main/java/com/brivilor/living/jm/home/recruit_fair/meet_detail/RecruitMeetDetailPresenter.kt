/*
 * Loads a recruitment fair's detail and attendee count into the view, and posts the user's
 * attendance for a fair. Each request sends the fair id under "ACB330" and passes its result
 * through RxUtils.resultHandler. Each subscription is handed to addSubscription. A detail success
 * also triggers requestSocialStatus and saveBrowserHistory before the content is shown.
 */
package com.brivilor.living.jm.home.recruit_fair.meet_detail

import com.app.lib_common.net.ErrorHandler
import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.input_comment.BaseInputCommentPresenter
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.utils.sp.UserSPUtils

/**
 * 类描述：招聘会详情页
 */

class RecruitMeetDetailPresenter : BaseInputCommentPresenter<IRecruitMeetDetailView>() {

    /**
     * 获取招聘会详情
     *
     */
    fun requestRecruitMeetDetail(meetId: String) {
        mView?.showLoadingView()

        val map = hashMapOf<String, Any>()
        map["ACB330"] = meetId

        val disposable = JobApiHelper.jobApi.getRecruitFairDetail(
            map
        )
            .compose(RxUtils.resultHandler())
            .subscribe(
                {
                    // Uses the id carried in the response, not the meetId argument, to query
                    // social status.
                    requestSocialStatus(it.acB330)

                    // Records the fetched detail under the "FAIR" history type before the view is
                    // switched to content.
                    saveBrowserHistory(it, "FAIR")

                    mView?.showContentView()
                    mView?.setRecruitMeetDetailData(it)
                },
                {
                    // Error code "A0301" shows the data-not-exist view and skips errorHandler; any
                    // other error goes through errorHandler and the error view. loadFail runs in
                    // both cases.
                    if (ErrorHandler.handle(it).errorCode == "A0301") {
                        mView?.showDataNotExistView()
                    } else {
                        errorHandler(it)
                        mView?.showErrorView()
                    }
                    mView?.loadFail()
                }
            )
        addSubscription(disposable)
    }

    /**
     * 获取入会人数
     */
    fun requestRecruitMeetEnterPeopleNum(meetId: String) {

        val map = hashMapOf<String, Any>()
        //招聘会id
        map["ACB330"] = meetId

        val disposable = JobApiHelper.jobApi.getRecruitFairPeopleNum(
            map
        )
            .compose(RxUtils.resultHandler())
            .subscribe({
                mView?.setEnterPeopleNum(it)
            },
                {
                    // Unlike the detail request, a failure here only calls loadEnterPeopleFail,
                    // without errorHandler or a loading or error view.
                    mView?.loadEnterPeopleFail()
                })

        addSubscription(disposable)
    }

    /**
     * 保存参会信息
     */
    fun saveRecruitMeetEnterInfo(meetId: String) {
        // The value type is String? so the nickname and avatar from UserSPUtils can be stored as
        // they are.
        val map = hashMapOf<String, String?>()
        //招聘会id
        map["ACB330"] = meetId
        //招聘会参会类型
        map["UCC007"] = "10000008"
        //用户名称
        map["AAC186"] = UserSPUtils.getUserNickname()
        //用户头像
        map["UPK001"] = UserSPUtils.getUserAvatar()

        // The map is converted into a request body, while the other two requests pass their map
        // directly.
        val body = RetrofitHelper.convertObjToBody(map)
        val disposable = JobApiHelper.jobApi.saveEnterInfo(
            body
        )
            .compose(RxUtils.resultHandler())
            .subscribe({

            }, {

            })

        addSubscription(disposable)
    }
}
