package com.brivilor.living.jm.common.api

import com.app.lib_common.net.BaseResult
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.common.RecordNumBean
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.entity.job.InterviewBean
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.entity.job.JobFairBean
import com.brivilor.living.jm.entity.job.PostRecordBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 求职相关
 */
@JvmSuppressWildcards
interface JobApi {

    /**
     * 获取企业列表
     */
    @GET("PER/JA/COMMON/COMPANY/BASE/V1/QUERY")
    fun getCompanyList(@QueryMap params: Map<String, Any>): Observable<BaseResult<CommonPageBean<CompanyBean>>>

    /**
     * 获取企业详情信息
     */
    @GET("CACHE/PER/JA/COMMON/COMPANY/BASE/V1/GETINFO")
    fun getCompanyDetailInfo(@Query("UCB001") id: String): Observable<BaseResult<CompanyBean>>

    /**
     * 获取招聘会列表
     */
    @GET("PER/JA/COMMON/JOBFAIR/BASE/V1/QUERY")
    fun getRecruitFair(@QueryMap params: Map<String, Any>): Observable<BaseResult<CommonPageBean<JobFairBean>>>

    /**
     * 获取招聘会详情信息
     */
    @GET("CACHE/PER/JA/COMMON/JOBFAIR/BASE/V1/GETINFO")
    fun getRecruitFairDetail(@QueryMap map: Map<String, Any>): Observable<BaseResult<JobFairBean>>

    /**
     * 获取招聘会参会企业
     */
    @GET("CACHE/PER/JA/COMMON/JOBFAIR/COMPLAY/V1/QUERY")
    fun getRecruitFairCompanyList(@QueryMap map: Map<String, Any>): Observable<BaseResult<List<CompanyBean>>>

    /**
     * 获取招聘会招聘岗位列表
     */
    @GET("CACHE/PER/JA/COMMON/JOBFAIR/JOB/V1/QUERY")
    fun getRecruitFairJobList(@QueryMap map: Map<String, Any>): Observable<BaseResult<List<JobBean>>>

    /**
     * 获取招聘会参会人数
     */
    @GET("CACHE/PER/JA/COMMON/JOBFAIR/GRCH/V1/COUNT")
    fun getRecruitFairPeopleNum(@QueryMap map: Map<String, Any>): Observable<BaseResult<String>>

    /**
     * 保存投递简历参会信息
     */
    @POST("PER/JA/COMMON/JOBFAIR/GRCH/V1/CREATE")
    fun saveEnterInfo(@Body requestBody: RequestBody): Observable<BaseResult<String>>

    /**
     * 获取招聘岗位
     */
    @GET("PER/JA/COMMON/COMPANY/JOB/V1/QUERY")
    fun getRecruitJobList(@QueryMap params: Map<String, Any>): Observable<BaseResult<CommonPageBean<JobBean>>>

    /**
     * 获取招聘岗位详情
     */
    @GET("CACHE/PER/JA/COMMON/COMPANY/JOB/V1/GETINFO")
    fun getDailyJobDetail(@Query("ACB200") id: String): Observable<BaseResult<JobBean>>

    /**
     * 获取招聘会岗位详情
     */
    @GET("CACHE/PER/JA/COMMON/JOBFAIR/JOB/V1/GETINFO")
    fun getFairJobDetail(@Query("ACB370") id: String): Observable<BaseResult<JobBean>>

    /**
     * 保存岗位投递信息
     */
    @POST("PER/JA/PERSON/POST/V1/CREATE")
    fun savePostRecord(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 获取岗位投递数量
     */
    @GET("PER/JA/PERSON/POST/V1/STATISTICS")
    fun getPostNum(): Observable<BaseResult<String>>

    /**
     * 获取岗位投递记录列表
     */
    @GET("PER/JA/PERSON/POST/V1/QUERY")
    fun getPostRecord(@QueryMap params: Map<String, Any>): Observable<BaseResult<CommonPageBean<PostRecordBean>>>

    /**
     * 清空岗位投递记录
     */
    @POST("PER/JA/PERSON/POST/V1/DELETEALL")
    fun deleteAllPostRecord(): Observable<BaseResult<Any>>

    /**
     * 获取岗位投递详情
     */
    @GET("PER/JA/PERSON/POST/V1/GETINFO")
    fun getPostDetail(@Query("UCD001") postId: String): Observable<BaseResult<PostRecordBean>>

    /**
     * 删除岗位投递记录
     */
    @POST("PER/JA/PERSON/POST/V1/DELETE")
    fun deletePostRecord(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 岗位投递验证
     */
    @GET("PER/JA/PERSON/POST/V1/CHK")
    fun checkDailyJobPostStatus(@QueryMap params: Map<String, Any>): Observable<BaseResult<Boolean>>

    /**
     * 保存招聘会投递信息
     */
    @POST("PER/JA/PERSON/JOBFAIR/POST/V1/CREATE")
    fun fairJobPostResume(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 招聘信息投递验证
     */
    @GET("PER/JA/PERSON/JOBFAIR/POST/V1/CHK")
    fun checkFairJobPostStatus(@QueryMap params: Map<String, Any>): Observable<BaseResult<Boolean>>

    /**
     * 获取面试信息记录列表
     */
    @GET("PER/JA/PERSON/INTERVIEW/V1/QUERY")
    fun getInterviewRecord(@QueryMap params: Map<String, Any>): Observable<BaseResult<CommonPageBean<InterviewBean>>>

    /**
     * 获取面试通知数量
     */
    @GET("PER/JA/PERSON/INTERVIEW/V1/STATISTICS")
    fun getInterviewNum(): Observable<BaseResult<RecordNumBean>>

    /**
     * 获取面试通知详情
     */
    @GET("PER/JA/PERSON/INTERVIEW/V1/GETINFO")
    fun getInterviewDetail(@Query("UCF001") params: String): Observable<BaseResult<InterviewBean>>

    /**
     * 删除面试通知
     */
    @POST("PER/JA/PERSON/INTERVIEW/V1/DELETE")
    fun deleteInterview(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 是否有面试通知未读
     */
    @GET("PER/JA/PERSON/INTERVIEW/V1/UNBRO")
    fun isInterviewRead(): Observable<BaseResult<Boolean>>

    /**
     * 清空面试通知
     */
    @POST("PER/JA/PERSON/INTERVIEW/V1/DELETEALL")
    fun deleteAllInterview(): Observable<BaseResult<Any>>
}
