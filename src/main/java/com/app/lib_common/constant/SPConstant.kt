/*
 * Key under which the token is kept in SharedPreferences.
 */
package com.app.lib_common.constant

/**
 * description: SharedPreferences存储常量
 */
object SPConstant {
    const val TOKEN = "token"
}
