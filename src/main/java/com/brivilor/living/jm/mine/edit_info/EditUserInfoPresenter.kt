package com.brivilor.living.jm.mine.edit_info

import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.user.UserBean

class EditUserInfoPresenter : CommonRequestPresenter<IEditUserInfoView>() {

    private val schoolList = ArrayList<DicBean>()//学校列表

    fun getUserInfo() {
        // The loading view is replaced by content on success or by the error view on failure.
        mView?.showLoadingView()
        requestUserInfo({
            mView?.showContentView()
            mView?.setUserInfo()
        }, {
            mView?.showErrorView()
        })
    }

    fun getSchoolList() {
        // Schools are fetched only once; later calls reuse the cached list without another
        // request.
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
        // Only these thirteen fields are sent, and a null field is still put in the map under its
        // key.
        val map = HashMap<String, Any?>()
        map["UPK002"] = params.UPK002
        map["AAC001"] = params.AAC001
        map["AAC011"] = params.AAC011
        map["AAC180"] = params.AAC180
        map["AAC183"] = params.AAC183
        map["AAC024"] = params.AAC024
        map["AAB301"] = params.AAB301
        map["AAB301_1"] = params.AAB301_1
        map["AAC046"] = params.AAC046
        map["AAC067"] = params.AAC067
        map["AAE393"] = params.AAE393
        map["ACC20V"] = params.ACC20V
        map["AAE159"] = params.AAE159

        requestEditUserInfo(
            RetrofitHelper.convertObjToBody(map),
            { mView?.updateUserInfoSuccess()}, true
        )
    }


}
