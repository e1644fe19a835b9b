/*
 * Stores app-wide settings in the "global" preferences file: protocol acceptance, a remote version
 * number, whether to ignore app updates and a server environment tag. Each getter supplies its own
 * default when nothing has been saved.
 */
package com.brivilor.living.jm.utils.sp

import com.blankj.utilcode.util.SPUtils

object GlobalSPUtils {

    private const val SP_NAME = "global"
    private const val is_user_protocol = "user_protocol"
    private const val REMOTE_VERSION = "REMOTE_VERSION"
    private const val IS_IGNORE_APP_UPDATE = "IS_IGNORE_APP_UPDATE"
    private const val SERVER_ENVIRONMENT = "SERVER_ENVIRONMENT"

    private fun getGlobalSP(): SPUtils {
        return SPUtils.getInstance(SP_NAME)
    }

    /**
     * Only ever writes true, and nothing here resets it, so once set the flag stays true.
     */
    fun saveUserProtocol() {
        getGlobalSP().put(is_user_protocol, true)
    }

    fun getUserProtocol(): Boolean {
        return getGlobalSP().getBoolean(is_user_protocol, false)
    }

    fun saveRemoteVersion(version: Int) {
        getGlobalSP().put(REMOTE_VERSION, version)
    }

    fun getRemoteVersion(): Int {
        // Reads as 1 until a version has been saved.
        return getGlobalSP().getInt(REMOTE_VERSION, 1)
    }

    //保存是否忽略版本更新
    fun saveIsIgnoreAppUpdate(isAlert: Boolean) {
        getGlobalSP().put(IS_IGNORE_APP_UPDATE, isAlert)
    }

    fun getIsIgnoreAppUpdate(): Boolean {
        // No default is passed, so an unset flag reads as SPUtils' default of false.
        return getGlobalSP().getBoolean(IS_IGNORE_APP_UPDATE)
    }

    fun saveServerEnvironment(tag: String) {
        getGlobalSP().put(SERVER_ENVIRONMENT, tag)
    }

    fun getServerEnvironment(): String {
        // An unset environment reads as the "ali" tag.
        return getGlobalSP().getString(SERVER_ENVIRONMENT, "ali")
    }

}
