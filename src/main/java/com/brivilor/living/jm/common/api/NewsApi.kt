/*
 * Declares Retrofit endpoints for three news categories. Each category has a paged list built from
 * a query map plus a detail lookup by UCL001, and all of them return PolicyNewsBean data inside
 * RxJava Observables.
 */
package com.brivilor.living.jm.common.api

import com.app.lib_common.net.BaseResult
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.news.PolicyNewsBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface NewsApi {

    /**
     * 获取经济热点新闻列表
     */
    @GET("PER/NEWS/JYRD/COMMON/V1/QUERY")
    fun getHotspotNewsList(@QueryMap paramsMap: Map<String, Any>): Observable<BaseResult<CommonPageBean<PolicyNewsBean>>>

    /**
     * 获取经济热点新闻详情
     */
    @GET("PER/NEWS/JYRD/COMMON/V1/GETINFO")
    fun getHotspotNewsDetail(@Query("UCL001") id: String): Observable<BaseResult<PolicyNewsBean>>

    /**
     * 获取经济通知列表
     */
    @GET("PER/NEWS/GGTZ/COMMON/V1/QUERY")
    fun getNoticeNewsList(@QueryMap paramsMap: Map<String, Any>): Observable<BaseResult<CommonPageBean<PolicyNewsBean>>>

    /**
     * 获取经济通知详情
     */
    @GET("PER/NEWS/GGTZ/COMMON/V1/GETINFO")
    fun getNoticeNewsDetail(@Query("UCL001") id: String): Observable<BaseResult<PolicyNewsBean>>

    /**
     * 获取政策资讯新闻列表
     */
    @GET("PER/NEWS/ZCZX/COMMON/V1/QUERY")
    fun getPolicyNewsList(@QueryMap paramsMap: Map<String, Any>): Observable<BaseResult<CommonPageBean<PolicyNewsBean>>>

    /**
     * 获取政策资讯新闻详情
     */
    @GET("PER/NEWS/ZCZX/COMMON/V1/GETINFO")
    fun getPolicyNewsDetail(@Query("UCL001") id: String): Observable<BaseResult<PolicyNewsBean>>
}
