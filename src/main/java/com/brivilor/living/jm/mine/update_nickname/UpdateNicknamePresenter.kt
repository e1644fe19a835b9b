/*
 * Sends the edited nickname to the server, and after the request succeeds it refreshes the
 * chatroom's current user and notifies the view.
 */
package com.brivilor.living.jm.mine.update_nickname

import android.net.Uri
import com.brivilor.living.jm.base.CommonRequestPresenter
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.home.live.ChatroomKit
import com.brivilor.living.jm.utils.sp.UserSPUtils
import io.rong.imlib.model.UserInfo

class UpdateNicknamePresenter : CommonRequestPresenter<IUpdateNicknameView>() {
    fun saveNickname(nickName:String){
        val hashMap = HashMap<String, String>()
        // With no stored user, AAC001 is sent as an empty string instead of being left out.
        hashMap["AAC001"] = UserSPUtils.getUserInfoBean()?.aaC001?: ""
        hashMap["AAC186"] = nickName
        val body = RetrofitHelper.convertObjToBody(hashMap)
        requestEditUserInfo(body, {
            // 更新当前用户
            ChatroomKit.setCurrentUser(UserInfo(UserSPUtils.getUserId(), UserSPUtils.getUserNickname(), Uri.EMPTY))
            mView?.updateNicknameSuccess()
        }, true)
    }

}
