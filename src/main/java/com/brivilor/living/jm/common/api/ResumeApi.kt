/*
 * Declares the Retrofit endpoints for a user's resumes: the resume records, their education, work
 * and project entries, and the job intention list. ResumeApiHelper turns this interface into a
 * live client through RetrofitHelper. Callers subscribe to the returned RxJava Observables to send
 * requests. Reads use GET with an ACC210 query value to pick one resume. Writes use POST with a
 * RequestBody that the caller must build and encode beforehand.
 */
package com.brivilor.living.jm.common.api

import com.app.lib_common.net.BaseResult
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.resume.IntentionJobBean
import com.brivilor.living.jm.entity.resume.ResumeBean
import com.brivilor.living.jm.mine.resume.detail.ResumeExperienceListBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them against the Retrofit instance's base URL
 * path rather than the host root. Each method returns a cold Observable: no request goes out until
 * subscription, and every subscription sends a fresh request, so a retried or re-subscribed create
 * call posts again. Create and edit calls return a String payload inside BaseResult. Delete and
 * the default/open setters return Any, so callers needing data back must rely on the create and
 * edit calls. getUserResumeList and getUserIntentionJob send no paging parameters of their own.
 */
interface ResumeApi {

    /**
     * 获取用户简历列表
     */
    @GET("PER/JA/PERSON/JL/BASE/V1/QUERY")
    fun getUserResumeList(): Observable<BaseResult<CommonPageBean<ResumeBean>>>

    /**
     * 获取用户简历基本信息
     */
    @GET("PER/JA/PERSON/JL/BASE/V1/GETINFO")
    fun getResumeDetail(@Query("ACC210") id: String): Observable<BaseResult<ResumeBean>>

    /**
     * 创建简历基本信息
     */
    @POST("PER/JA/PERSON/JL/BASE/V1/CREATE")
    fun createResumeBasicInfo(@Body requestBody: RequestBody): Observable<BaseResult<String>>

    /**
     * 修改简历基本信息
     */
    @POST("PER/JA/PERSON/JL/BASE/V1/EDIT")
    fun editResumeBasicInfo(@Body requestBody: RequestBody): Observable<BaseResult<String>>

    /**
     * 删除简历
     */
    @POST("PER/JA/PERSON/JL/V1/DELETE")
    fun deleteResume(@Body requestBody: RequestBody): Observable<BaseResult<Any>>

    /**
     * 设置简历默认状态
     */
    @POST("PER/JA/PERSON/JL/V1/SETDEFAULT")
    fun setDefaultResume(@Body requestBody: RequestBody): Observable<BaseResult<Any>>

    /**
     * 设置简历公开状态
     */
    @POST("PER/JA/PERSON/JL/V1/SETOPEN")
    fun setResumeOpenStatus(@Body requestBody: RequestBody): Observable<BaseResult<Any>>

    /**
     * 简历数量统计
     */
    @GET("PER/JA/PERSON/JL/BASE/V1/STATISTICS")
    fun getResumeNum(): Observable<BaseResult<String>>

    /**
     * 获取用户教育经历
     */
    @GET("PER/JA/PERSON/JL/EDU/V1/QUERY")
    fun getUserEducationExperience(@Query("ACC210") id: String): Observable<BaseResult<ResumeExperienceListBean>>

    /**
     * 创建教育经历
     */
    @POST("PER/JA/PERSON/JL/EDU/V1/CREATE")
    fun createEduExperience(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 修改教育经历
     */
    @POST("PER/JA/PERSON/JL/EDU/V1/EDIT")
    fun editEduExperience(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 删除教育经历
     */
    @POST("PER/JA/PERSON/JL/EDU/V1/DELETE")
    fun deleteEduExperience(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 获取用户工作经历
     */
    @GET("PER/JA/PERSON/JL/WORK/V1/QUERY")
    fun getUserWorkExperience(@Query("ACC210") id: String): Observable<BaseResult<ResumeExperienceListBean>>

    /**
     * 创建简历工作经历
     */
    @POST("PER/JA/PERSON/JL/WORK/V1/CREATE")
    fun createWorkExperience(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 修改简历工作经历
     */
    @POST("PER/JA/PERSON/JL/WORK/V1/EDIT")
    fun editWorkExperience(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 删除简历工作经历
     */
    @POST("PER/JA/PERSON/JL/WORK/V1/DELETE")
    fun deleteWorkExperience(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 获取用户项目经历
     */
    @GET("PER/JA/PERSON/JL/PROJ/V1/QUERY")
    fun getUserProjectExperience(@Query("ACC210") id: String): Observable<BaseResult<ResumeExperienceListBean>>

    /**
     * 创建简历项目经历
     */
    @POST("PER/JA/PERSON/JL/PROJ/V1/CREATE")
    fun createProjectExperience(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 修改简历项目经历
     */
    @POST("PER/JA/PERSON/JL/PROJ/V1/EDIT")
    fun editProjectExperience(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 删除简历项目经历
     */
    @POST("PER/JA/PERSON/JL/PROJ/V1/DELETE")
    fun deleteProjectExperience(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 分页查询用户求职意向
     */
    @GET("PER/JA/PERSON/JL/ACB215/V1/QUERY")
    fun getUserIntentionJob(): Observable<BaseResult<CommonPageBean<IntentionJobBean>>>
}
