/*
 * Supplies ResumeApi instances from RetrofitHelper.createApi to Kotlin and Java callers.
 */
package com.brivilor.living.jm.common.api

import kotlin.jvm.JvmStatic

object ResumeApiHelper {

    @JvmStatic
    fun getResumeApi(): ResumeApi {
        return RetrofitHelper.createApi(ResumeApi::class.java)
    }

    /**
     * JvmName prevents a JVM clash with getResumeApi(), which every read calls.
     */
    @get:JvmName("resumeApi")
    val resumeApi: ResumeApi get() = getResumeApi()
}
