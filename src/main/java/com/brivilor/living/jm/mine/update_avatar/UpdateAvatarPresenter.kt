/*
 * Uploads a chosen avatar file, then saves the returned file address as the user's avatar through
 * the edit-user-info request.
 */
package com.brivilor.living.jm.mine.update_avatar

import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.entity.common.FileBean
import com.brivilor.living.jm.utils.sp.UserSPUtils

class UpdateAvatarPresenter : CommonRequestPresenter<IUpdateAvatarView>() {

    /**
     * 上传并修改个人头像地址
     * @param [localPath] 头像路径
     */
    fun requestUpdateAvatar(localPath: String) {
        mView?.showLoadingDialog()
        // On upload success this builds a map of the saved user id and the uploaded file's ucF054
        // value, converts it to a request body and, once the edit succeeds, notifies the view.
        uploadFile(
            "21",
            localPath,
            { it: FileBean ->
                val map = HashMap<String, String>()
                // 当前用户id
                map["AAC001"] = UserSPUtils.getUserInfoBean()?.aaC001 ?: ""
                // 头像地址
                map["UPK001"] = it.ucF054
                val body = RetrofitHelper.convertObjToBody(map)
                requestEditUserInfo(body, { mView?.updateAvatarSuccess() }, true)
            }
        )
    }
}
