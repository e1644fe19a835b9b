/*
 * Drives the edit-profile screen. It loads the user's info and switches the view between loading,
 * content and error states. It gives the school picker a list that is fetched once and then reused
 * from memory, and it submits edited fields as a request body. Results reach the screen only
 * through the nullable mView, so a callback that arrives after the view is gone does nothing.
 */
package com.brivilor.living.jm.mine.edit_info

import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.user.UserBean

class EditUserInfoPresenter : CommonRequestPresenter<IEditUserInfoView>() {

    private val schoolList = ArrayList<DicBean>()//学校列表

    fun getUserInfo() {
        mView?.showLoadingView()
        requestUserInfo({
            mView?.showContentView()
            mView?.setUserInfo()
        }, {
            mView?.showErrorView()
        })
    }

    fun getSchoolList() {
        // The cache is filled only when a request returns schools, so an empty result leaves it
        // empty and the next call fetches again.
        if (schoolList.isEmpty()) {
            requestSchoolList {
                schoolList.addAll(it)
                mView?.showSelectSchoolDialog(it)
            }
        } else {
            mView?.showSelectSchoolDialog(schoolList)
        }
    }

    fun editUserInfo(params: UserBean) {
        // Keys are the upper-case field codes matching the UserBean properties, and null values
        // are kept in the map as they are.
        val map = HashMap<String, Any?>()
        map["UPK002"] = params.upK002
        map["AAC001"] = params.aaC001
        map["AAC011"] = params.aaC011
        map["AAC180"] = params.aaC180
        map["AAC183"] = params.aaC183
        map["AAC024"] = params.aaC024
        map["AAB301"] = params.aaB301
        map["AAB301_1"] = params.aaB301_1
        map["AAC046"] = params.aaC046
        map["AAC067"] = params.aaC067
        map["AAE393"] = params.aaE393
        map["ACC20V"] = params.acC20V
        map["AAE159"] = params.aaE159

        requestEditUserInfo(
            RetrofitHelper.convertObjToBody(map),
            { mView?.updateUserInfoSuccess()}, true
        )
    }


}
