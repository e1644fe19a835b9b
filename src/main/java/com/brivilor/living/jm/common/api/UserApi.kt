/*
 * Declares the Retrofit endpoints for the user account: profile details and edits, account status,
 * default avatars, real-name verification, identity switching, phone and password changes, QR-code
 * login authorization, and organization or company invitations. UserApiHelper builds the client
 * through RetrofitHelper, and each returned Observable sends its request only when subscribed.
 */
package com.brivilor.living.jm.common.api

import com.app.lib_common.net.BaseResult
import com.brivilor.living.jm.entity.CommonPageBean
import com.brivilor.living.jm.entity.common.AvatarBean
import com.brivilor.living.jm.entity.login.LoginBean
import com.brivilor.living.jm.entity.user.CodeInviteBean
import com.brivilor.living.jm.entity.user.OrganizationBean
import com.brivilor.living.jm.entity.user.RealNameAuthBean
import com.brivilor.living.jm.entity.user.UserAccountBean
import com.brivilor.living.jm.entity.user.UserBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * changeToken returns a LoginBean, so an identity switch hands new login data back to the caller.
 * updatePhone alone sets a token header. Kotlin callers that omit it send the header with an empty
 * value, while Java callers must pass a value explicitly, since the default applies only from
 * Kotlin. The two invitation lookups share the id query key and the CodeInviteBean result but hit
 * separate organization and company paths, as do the two join calls.
 */
interface UserApi {

    /**
     * 获取用户详情
     */
    @GET("PER/U/PER/V1/DTL")
    fun userInfo(@Query("AAC001") userId: String): Observable<BaseResult<UserBean>>

    /**
     * 获取用户账户状态
     */
    @GET("PER/U/AC/V1/STATUS")
    fun getUserAccountStatus(): Observable<BaseResult<UserAccountBean>>

    /**
     * 获取默认头像列表
     */
    @GET("PER/U/DEF/ICON/V1/LIST")
    fun getDefaultAvatar(): Observable<BaseResult<CommonPageBean<AvatarBean>>>

    /**
     * 实名认证
     */
    @POST("PER/U/PER/V1/REALNAME")
    fun realNameAuth(@Body body: RequestBody): Observable<BaseResult<RealNameAuthBean>>

    /**
     * 切换登录身份
     */
    @POST("PER/U/AC/LOCAL/V1/CHLOGIN")
    fun changeToken(@Body body: RequestBody): Observable<BaseResult<LoginBean>>

    /**
     * 修改个人信息
     */
    @POST("PER/U/PER/V1/EDIT")
    fun editUserInfo(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 修改手机号
     */
    @POST("PER/U/AC/LOCAL/V1/CHANGEPHONE")
    fun updatePhone(@Body body: RequestBody, @Header("token") token: String = ""): Observable<BaseResult<Any>>

    /**
     * 修改密码
     */
    @POST("PER/U/AC/LOCAL/V1/CHANGEPWD")
    fun updatePwd(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 扫码授权登录
     */
    @POST("PER/U/AC/QRCODE/V1/ACCREDIT")
    fun scanAccreditLogin(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 查询当前归属机构信息
     */
    @GET("PER/U/ORG/V1/DTLGST")
    fun organizationInfo(): Observable<BaseResult<OrganizationBean>>

    /**
     * 查询机构信息
     */
    @GET("PER/U/ORG/V1/PASS/DTL")
    fun getOrganizationDetail(@Query("UCE385") orgId: String): Observable<BaseResult<OrganizationBean>>

    /**
     * 查询机构邀请信息
     */
    @GET("PER/U/ORG/STAFF/V1/INVITE/DTL")
    fun getOrganizationInviteInfo(@Query("id") codeId: String) : Observable<BaseResult<CodeInviteBean>>

    /**
     * 查询企业邀请信息
     */
    @GET("PER/U/COM/STAFF/V1/INVITE/DTL")
    fun getCompanyInviteInfo(@Query("id") codeId: String) : Observable<BaseResult<CodeInviteBean>>

    /**
     * 机构邀请数据处理（加入或拒绝）
     */
    @POST("PER/U/ORG/STAFF/V1/JOIN")
    fun joinInviteOrganization(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     * 企业邀请数据处理（加入或拒绝）
     */
    @POST("PER/U/COM/STAFF/V1/JOIN")
    fun joinInviteCompany(@Body body: RequestBody): Observable<BaseResult<Any>>
}
