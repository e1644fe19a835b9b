/*
 * Declares Retrofit endpoints for dictionary trees and lists, file upload and download, the app
 * update check and ad page settings. Each returns an RxJava Observable that sends its request only
 * when subscribed.
 */
package com.brivilor.living.jm.common.api

import com.app.lib_common.net.BaseResult
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.common.ADBean
import com.brivilor.living.jm.entity.common.AppUpdateBean
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.common.FileBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DicApi {

    @GET("DIC/BASIC/V1/TREES")
    fun baseDic(@Query("KEY") params: String): Observable<BaseResult<CommonPageBean<DicBean>>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL, unlike the DIC/BASIC and DIC/JA paths.
     */
    @GET("/DIC/GLOBAL/V1/TREES")
    fun globalDic(@Query("KEY") params: String): Observable<BaseResult<CommonPageBean<DicBean>>>

    @GET("/DIC/GLOBAL/V1/LIST")
    fun globalListDic(@Query("KEY") params: String): Observable<BaseResult<CommonPageBean<DicBean>>>

    @GET("DIC/JA/V1/TREES")
    fun jobDic(@Query("KEY") params: String): Observable<BaseResult<CommonPageBean<DicBean>>>

    @Multipart
    @POST("TP/FILE/V1/UPLOAD")
    fun uploadFile(
        @Query("UCF052") token: String,
        @Part file: MultipartBody.Part,
    ): Observable<BaseResult<FileBean>>

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>

    @GET("PER/UPDATE/CONFIGURATION/V1/INFO?equipment=android")
    fun updateApp(): Observable<BaseResult<AppUpdateBean>>

    @GET("PER/U/PER/EC/AD/V1/DTL")
    fun getADPageConfig(): Observable<BaseResult<ADBean>>
}
