/*
 * Declares Retrofit endpoints for sign-in and account work: picture captcha, SMS codes, password
 * login, registration and reset, SMS login, QQ and WeChat login, binding and unbinding, one-tap
 * login and token refresh. Every method except refreshToken returns an RxJava Observable that
 * sends its request when subscribed. Each write posts a RequestBody that the caller builds, so
 * content type and fields are set outside this interface. thirdBindPhone sends its token as a
 * header named token, and its leading slash resolves the path from the host root.
 */
package com.brivilor.living.jm.common.api

import com.app.lib_common.net.BaseResult
import com.brivilor.living.jm.entity.common.AuthBean
import com.brivilor.living.jm.entity.common.GraphicAuthCodeBean
import com.brivilor.living.jm.entity.login.LoginBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * refreshToken is the only method that returns a Retrofit Call, which the caller must execute or
 * enqueue itself. Its path is LoginApiHelper.refreshTokenUrl, which has to stay a const because
 * annotation arguments must be compile-time constants. phoneCodeRegister is marked deprecated but
 * can still be called.
 */
interface LoginApi {

    /**
     * 获取图形验证码
     */
    @GET("PER/TP/VPIC/V1/GET")
    fun getGraphicAuthCode(): Observable<BaseResult<GraphicAuthCodeBean>>

    /**
     * 发送验证码短信
     */
    @POST("PER/U/AC/SMS/V1/SEND")
    fun sendAuthCodeSMS(@Body body: RequestBody): Observable<BaseResult<String>>

    /**
     * 本地用户找回密码
     */
    @POST("PER/U/AC/LOCAL/V1/FINDPWD")
    fun findPwd(@Body body: RequestBody): Observable<BaseResult<Any>>

    /**
     *  本地用户登录
     */
    @POST("PER/U/AC/LOCAL/V1/LOGINBYPWD")
    fun phonePwdLogin(@Body body: RequestBody): Observable<BaseResult<LoginBean>>

    /**
     * 本地用户注册
     */
    @POST("PER/U/AC/LOCAL/V1/REGISTER")
    fun phonePwdRegister(@Body body: RequestBody): Observable<BaseResult<LoginBean>>

    /**
     *  手机验证码登录
     */
    @POST("PER/U/AC/LOCAL/V1/SMS/LOGIN")
    fun phoneCodeLogin(@Body body: RequestBody): Observable<BaseResult<LoginBean>>

    /**
     * 手机验证码注册
     */
    @Deprecated(message = "手机号码登录和注册合并")
    @POST("PER/U/AC/LOCAL/V1/SMS/REGISTER")
    fun phoneCodeRegister(@Body body: RequestBody): Observable<BaseResult<LoginBean>>

    /**
     * 第三方同意授权后，没有手机号码时执行此登录方式。true:直接登录 false:绑定手机注册
     */
    @GET("/PER/U/AC/LOCAL/V1/GETINFO")
    fun thirdBindPhone(@Header("token")token: String): Observable<BaseResult<Any>>

    /**
     * QQ 登录/注册。true:已注册权限系统，直接登录，false:未注册权限系统
     */
    @POST("PER/U/AC/QQ/V1/LOGIN")
    fun QQLogin(@Body params: RequestBody): Observable<BaseResult<LoginBean>>

    /**
     * QQ 取消授权
     */
    @POST("PER/U/AC/QQ/V1/UNBIND")
    fun QQUnbind(@Body params: RequestBody): Observable<BaseResult<Any>>

    /**
     *  QQ号码绑定账户
     */
    @POST("PER/U/AC/QQ/V1/BIND")
    fun QQBind(@Body params: RequestBody): Observable<BaseResult<Any>>

    /**
     * 微信 登录/注册。true:已注册权限系统，直接登录，false:未注册权限系统
     */
    @POST("PER/U/AC/WECHAT/V1/LOGIN")
    fun wechatLogin(@Body params: RequestBody): Observable<BaseResult<LoginBean>>

    /**
     * 微信取消授权
     */
    @POST("PER/U/AC/WECHAT/V1/UNBIND")
    fun wechatUnbind(@Body params: RequestBody): Observable<BaseResult<Any>>

    /**
     *  第三方同意授权后，获取到的手机号码未在权限系统中绑定，这个手机号码注册到权限系统
     */
    @POST("PER/U/AC/WECHAT/V1/REGISTER")
    fun wechatRegister(@Body params: RequestBody): Observable<BaseResult<LoginBean>>

    /**
     *  第三方同意授权后，获取到的手机号码未在权限系统中绑定，这个手机号码通过验证，绑定手机号码绑定到第三方的OPENID中
     */
    @POST("PER/U/AC/WECHAT/V1/BIND")
    fun wechatBind(@Body params: RequestBody): Observable<BaseResult<Any>>

    /**
     * 一键登录
     */
    @POST("PER/U/AC/TEL/V1/LOGIN")
    fun oneKeyLogin(@Body params: RequestBody): Observable<BaseResult<LoginBean>>

    /**
     * 刷新Token
     */
    @POST(LoginApiHelper.refreshTokenUrl)
    fun refreshToken(@Body params: RequestBody): Call<BaseResult<AuthBean>>
}
