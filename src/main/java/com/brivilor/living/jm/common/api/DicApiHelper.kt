/*
 * Exposes DicApi from RetrofitHelper; the dicApi getter calls getDicApi on every access.
 */
package com.brivilor.living.jm.common.api

import kotlin.jvm.JvmStatic

object DicApiHelper {

    @JvmStatic
    fun getDicApi(): DicApi = RetrofitHelper.createApi(DicApi::class.java)

    @get:JvmName("dicApi")
    val dicApi: DicApi get() = getDicApi()
}
