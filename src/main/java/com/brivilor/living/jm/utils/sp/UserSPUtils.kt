/*
 * Persists the logged-in user's session in the "user" preferences file: both tokens, role, a chat
 * token, and the user and organization records stored as Gson JSON. saveUserLoginInfo passes one
 * login response to the separate setters. Getters return empty strings, null or fixed defaults
 * when nothing is stored, and userLoginOut clears the whole file. The protocol-agreement flag goes
 * through SPStaticUtils instead of getUserLoginSP.
 */
package com.brivilor.living.jm.utils.sp

import com.brivilor.living.jm.entity.common.AuthBean
import com.brivilor.living.jm.entity.login.LoginBean
import com.brivilor.living.jm.entity.login.RongTokenBean
import com.brivilor.living.jm.entity.user.OrganizationBean
import com.brivilor.living.jm.entity.user.UserBean
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson

object UserSPUtils {

    /**
     * 初始化保存用户信息
     */
    fun saveUserLoginInfo(info: LoginBean) {
        // A null user or msgInfo skips that write and leaves any earlier saved value in place.
        saveUserAuthBean(info.token)
        saveUserInfoBean(info.user)
        saveUserRole(info.role)
        saveRongToken(info.msgInfo)
    }

    /**
     * 保存授权信息
     */
    @JvmStatic
    fun saveUserAuthBean(authBean: AuthBean) {
        saveUserToken(authBean.token)
        saveRefreshToken(authBean.refresh_token)
    }

    /**
     * 保存授权信息
     */
    @JvmStatic
    fun saveUserToken(token: String) {
        getUserLoginSP().put("token", token)
    }

    /**
     * 保存刷新token
     */
    @JvmStatic
    fun saveRefreshToken(refreshToken: String) {
        getUserLoginSP().put("refresh_token", refreshToken)
    }

    /**
     * 获取授权信息token，未保存时返回空字符串
     */
    @JvmStatic
    fun getUserToken(): String =
        getUserLoginSP().getString(
            "token",
            ""
        )

    /**
     * 保存app角色信息
     */
    @JvmStatic
    fun saveUserRole(role: Int) =
        getUserLoginSP().put("USER_ROLE", role)

    /**
     * 获取app角色信息
     */
    @JvmStatic
    fun getUserRole(): Int = getUserLoginSP().getInt("USER_ROLE", 1)

    /**
     * 获取刷新token
     */
    @JvmStatic
    fun getRefreshToken(): String = getUserLoginSP().getString("refresh_token", "")

    /**
     * 用户是否登录
     */
    fun isUserLogin(): Boolean {
        // Reads the token with an empty default, so this is false when none is stored, just as
        // getUserToken returns an empty string then.
        return getUserLoginSP().getString("token").isNotEmpty()
    }

    /**
     * 用户是否认证
     */
    fun isUserAuth(): Boolean {
        // Counts as authenticated when the stored user record has a non-empty aaC002, the same
        // field getUserIdCard returns; no record or a null field gives false.
        return getUserInfoBean()?.aaC002?.isNotEmpty() ?: false
    }

    /**
     * 是否同意用户协议
     * true 同意
     */
    fun getUserAgreeProtocol(): Boolean {
        return SPStaticUtils.getBoolean("IS_USER_AGREE_PROTOCOL", false)
    }

    fun setUserAgreeProtocol(isAgree: Boolean) {
        SPStaticUtils.put("IS_USER_AGREE_PROTOCOL", isAgree)
    }

    /**
     * 保存用户信息
     */
    @JvmStatic
    fun saveUserInfoBean(bean: UserBean?) {
        if (bean != null) {
            // A null bean is ignored rather than clearing the saved JSON, so an old record stays
            // until userLoginOut.
            getUserLoginSP().put("USER_INFO_JSON", Gson().toJson(bean))
        }
    }

    /**
     * 获取用户信息
     */
    @JvmStatic
    fun getUserInfoBean(): UserBean? {
        val str = getUserLoginSP().getString("USER_INFO_JSON", "")
        // An empty string means nothing was saved or the file was cleared; otherwise Gson rebuilds
        // the bean on every call.
        return if (str.isEmpty()) {
            null
        } else {
            Gson().fromJson(str, UserBean::class.java)
        }
    }

    /**
     * 保存单位信息
     */
    @JvmStatic
    fun saveUserOrgInfoBean(bean: OrganizationBean?) {
        if (bean != null) {
            getUserLoginSP().put("USER_ORGANIZATION_JSON", Gson().toJson(bean))
        }
    }

    /**
     * 获取单位信息
     */
    fun getUserOrgInfoBean(): OrganizationBean? {
        val str = getUserLoginSP().getString("USER_ORGANIZATION_JSON", "")
        return if (str.isEmpty()) {
            null
        } else {
            Gson().fromJson(str, OrganizationBean::class.java)
        }
    }

    /**
     * 保存融云token
     */
    @JvmStatic
    fun saveRongToken(rongTokenBean: RongTokenBean?) {
        if (rongTokenBean != null) {
            // Only the msg_token string is kept, not the whole bean.
            getUserLoginSP().put("RONG_TOKEN", rongTokenBean.msg_token)
        }
    }

    /**
     * 获取融云token
     */
    @JvmStatic
    fun getRongToken(): String = getUserLoginSP().getString("RONG_TOKEN", "")

    /**
     * 用户信息存储
     */
    private fun getUserLoginSP(): SPUtils {
        return SPUtils.getInstance("user")
    }

    /**
     * 用户退出
     */
    fun userLoginOut() {
        // Wipes every key in the "user" file, so afterwards isUserLogin is false, getUserRole
        // reads 1 and the record getters return null.
        getUserLoginSP().clear()
    }

    @JvmStatic
    fun getUserId(): String {
        // getUserInfoBean re-reads and re-parses the JSON on each call, so this parses twice; the
        // null check is what makes the !! below hold.
        if (getUserInfoBean() == null) {
            return ""
        }
        return getUserInfoBean()!!.aaC001 ?: ""
    }

    @JvmStatic
    fun getUserNickname(): String {
        // With no stored record the result is a placeholder name, but a record whose aaC186 is
        // null gives an empty string.
        if (getUserInfoBean() == null) {
            return "未知用户"
        }
        return getUserInfoBean()!!.aaC186 ?: ""
    }

    @JvmStatic
    fun getUserAvatar(): String {
        if (getUserInfoBean() == null) {
            return ""
        }
        return getUserInfoBean()!!.upK001 ?: ""
    }

    @JvmStatic
    fun getUserOrgImg(): String {
        // Reads the separately stored organization record, whereas getUserOrgName and getUserOrgId
        // read fields of the user record.
        if (getUserOrgInfoBean() == null) {
            return ""
        }
        return getUserOrgInfoBean()!!.ucK007 ?: ""
    }

    fun getUserOrgName(): String {
        if (getUserInfoBean() == null) {
            return ""
        }
        return getUserInfoBean()!!.aaB004_GL ?: ""
    }

    fun getUserOrgId(): String {
        if (getUserInfoBean() == null) {
            return ""
        }
        return getUserInfoBean()!!.ucE385_GL ?: ""
    }

    fun getUserIdCard(): String {
        // The ?. chain gives the same empty-string fallback as the explicit null checks above
        // while parsing once.
        return getUserInfoBean()?.aaC002 ?: ""
    }

    fun getUserRealName(): String {
        return getUserInfoBean()?.aaC003 ?: ""
    }

    fun getUserEducation(): String {
        return getUserInfoBean()?.aaC011 ?: ""
    }
}
