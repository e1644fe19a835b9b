/*
 * Exposes JobApi from RetrofitHelper; the jobApi getter calls getJobApi on every access.
 */
package com.brivilor.living.jm.common.api

import kotlin.jvm.JvmStatic

object JobApiHelper {

    @JvmStatic
    fun getJobApi(): JobApi = RetrofitHelper.createApi(JobApi::class.java)

    @get:JvmName("jobApi")
    val jobApi: JobApi get() = getJobApi()
}
