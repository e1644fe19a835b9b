/*
 * Holds the refresh path as a constant that LoginApi's annotation reads, and builds LoginApi.
 */
package com.brivilor.living.jm.common.api

import kotlin.jvm.JvmStatic

object LoginApiHelper {

    /**
     * 刷新Token
     */
    const val refreshTokenUrl = "PER/U/AC/TOKEN/V1/REFRESH"

    @JvmStatic
    fun getLoginApi(): LoginApi = RetrofitHelper.createApi(LoginApi::class.java)
}
