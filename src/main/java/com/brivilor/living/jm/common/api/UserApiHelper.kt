/*
 * Supplies UserApi instances from RetrofitHelper.createApi to Kotlin and Java callers.
 */
package com.brivilor.living.jm.common.api

import kotlin.jvm.JvmStatic

object UserApiHelper {
    @JvmStatic
    fun getUserApi(): UserApi {
        return RetrofitHelper.createApi(UserApi::class.java)
    }

    /**
     * JvmName prevents a JVM clash with getUserApi(), which every read calls.
     */
    @get:JvmName("userApi")
    val userApi: UserApi get() = getUserApi()
}
