/*
 * Supplies SocialApi instances from RetrofitHelper.createApi to Kotlin and Java callers.
 */
package com.brivilor.living.jm.common.api

import kotlin.jvm.JvmStatic

object SocialApiHelper {
    @JvmStatic
    fun getSocialApi(): SocialApi {
        return RetrofitHelper.createApi(SocialApi::class.java)
    }

    /**
     * JvmName prevents a JVM clash with getSocialApi(), which every read calls.
     */
    @get:JvmName("socialApi")
    val socialApi: SocialApi get() = getSocialApi()
}
