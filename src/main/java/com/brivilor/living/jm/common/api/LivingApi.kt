/*
 * Declares Retrofit endpoints for live streams and videos: paged lists from a query map, details,
 * like and view counts, linked enterprise info, and reading and saving sign-ups. Each returns an
 * RxJava Observable, so nothing is sent until it is subscribed. @JvmSuppressWildcards keeps
 * Map<String, Any> free of the wildcard that Retrofit rejects in parameter types.
 */
package com.brivilor.living.jm.common.api

import com.app.lib_common.net.BaseResult
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.entity.living.LivingEnterpriseInfoBean
import com.brivilor.living.jm.entity.living.SignInfoBean
import com.brivilor.living.jm.entity.living.VideoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 直播相关
 */
@JvmSuppressWildcards
interface LivingApi {

    @GET("PER/LV/COMMON/V1/QUERY")
    fun getLivingList(@QueryMap map: Map<String, Any>): Observable<BaseResult<CommonPageBean<LivingBean>>>

    /**
     * Both LVE001 and UCE385 are non-null, so every detail request carries both query values.
     */
    @GET("PER/LV/COMMON/V1/H5GETINFO")
    fun getLivingDetail(
        @Query("LVE001") id: String,
        @Query("UCE385") orgId: String,
    ): Observable<BaseResult<LivingBean>>

    @GET("PER/S/LIKE/LV/V1/COUNT")
    fun getLivingLikeCount(@Query("LVE001") id: String): Observable<BaseResult<String>>

    @GET("PER/JA/JYJ/JOBFAIR/RECOMMEND/V1/GETREC")
    fun getLivingEnterpriseInfo(@Query("LVE001") id: String): Observable<BaseResult<LivingEnterpriseInfoBean>>

    @GET("PER/LV/COMMON/PERSON/SIGN/V1/GETINFO")
    fun getLivingSignInfo(@Query("LVE001") id: String): Observable<BaseResult<SignInfoBean>>

    /**
     * Both sign-up saves post a RequestBody that the caller builds, so its content type and fields
     * come from the caller. The two saves differ only by path.
     */
    @POST("PER/LV/JA/PERSON/SIGN/V1/SAVE")
    fun saveJobLivingSignInfo(@Body body: RequestBody): Observable<BaseResult<Any>>

    @POST("PER/LV/EM/PERSON/SIGN/V1/SAVE")
    fun saveNewsLivingSignInfo(@Body body: RequestBody): Observable<BaseResult<Any>>

    @GET("PER/VD/COMMON/V1/QUERY")
    fun getVideoList(@QueryMap paramsMap: Map<String, Any>): Observable<BaseResult<CommonPageBean<VideoBean>>>

    @GET("PER/VD/COMMON/PASS/V1/GETINFO")
    fun getVideoDetail(@Query("VCE001") videoId: String): Observable<BaseResult<VideoBean>>

    @GET("PER/VD/COMMON/V1/STATISTIC/PV")
    fun getVideoBrowserCount(@Query("VCE001") videoId: String): Observable<BaseResult<String>>
}
