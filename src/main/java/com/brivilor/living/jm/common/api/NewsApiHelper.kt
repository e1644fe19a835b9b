/*
 * Exposes NewsApi from RetrofitHelper; the newsApi getter calls getNewsApi on every access.
 */
package com.brivilor.living.jm.common.api

import kotlin.jvm.JvmStatic

object NewsApiHelper {

    @JvmStatic
    fun getNewsApi(): NewsApi = RetrofitHelper.createApi(NewsApi::class.java)

    @get:JvmName("newsApi")
    val newsApi: NewsApi get() = getNewsApi()
}
