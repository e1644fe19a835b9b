/*
 * Runs the screen's two requests: loading the default avatar list into the adapter, and saving a
 * chosen path to the user's profile. Results return through mView, which may be null, so every
 * view call is guarded.
 */
package com.brivilor.living.jm.mine.update_avatar.default_avatar

import com.app.lib_common.net.RxUtils
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.utils.sp.UserSPUtils

class DefaultAvatarPresenter : CommonRequestPresenter<IDefaultAvatarView>() {

    /**
     * 获取默认头像列表
     */
    fun requestDefaultAvatar(adapter: DefaultAvatarAdapter) {
        mView?.showLoadingView()
        val disposable = UserApiHelper.getUserApi().getDefaultAvatar()
            .compose(RxUtils.resultHandler())
            .subscribe({
                mView?.showContentView()
                // The old rows are cleared before adding, so a retry replaces the list instead of
                // appending to it.
                adapter.data.clear()
                adapter.addData(it.rows)
            }, {
                errorHandler(it)
                mView?.showErrorView()
            })
        // Registering the disposable leaves its lifetime to the base presenter.
        addSubscription(disposable)
    }

    /**
     * 修改用户头像
     */
    fun updateUserAvatar(path: String) {
        val editUserInfoRequest = HashMap<String, String>().apply {
            // If no user info is stored, AAC001 is sent as an empty string.
            put("AAC001", UserSPUtils.getUserInfoBean()?.aaC001.orEmpty())
            put("UPK001", path)
        }
        val requestBody = RetrofitHelper.convertObjToBody(editUserInfoRequest)
        // Only the success path is handled here; the screen closes when the save succeeds.
        requestEditUserInfo(requestBody, {
            mView?.selectDefaultAvatarSuccess()
        }, true)
    }
}
