/*
 * View contract for account settings: it receives the fetched account status and the platform
 * whose binding was removed.
 */
package com.brivilor.living.jm.mine.setting.account

import com.brivilor.living.jm.base.auth.IAuthView
import com.brivilor.living.jm.entity.user.UserAccountBean
import com.umeng.socialize.bean.SHARE_MEDIA

interface IAccountSettingView : IAuthView {
    fun setUserAccountStatus(data: UserAccountBean)

    fun deleteBind(type: SHARE_MEDIA)
}
