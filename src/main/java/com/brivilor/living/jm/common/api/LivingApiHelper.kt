/*
 * Exposes LivingApi from RetrofitHelper; the livingApi getter calls getLivingApi again on each
 * access.
 */
package com.brivilor.living.jm.common.api

import kotlin.jvm.JvmStatic

object LivingApiHelper {

    @JvmStatic
    fun getLivingApi(): LivingApi = RetrofitHelper.createApi(LivingApi::class.java)

    @get:JvmName("livingApi")
    val livingApi: LivingApi get() = getLivingApi()
}
