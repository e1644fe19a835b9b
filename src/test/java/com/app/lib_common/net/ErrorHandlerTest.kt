/*
 * Passes one exception of each kind to ErrorHandler.handle and compares the result with the
 * expected ApiError from a single table. Timeouts and connection failures give NETWORK_ERROR with
 * their own texts. JSON and argument errors give SERVER_ERROR. An HTTP 500 response gives
 * NETWORK_ERROR, and IllegalStateException gives UNKNOWN_ERROR.
 */
package com.app.lib_common.net

import com.google.gson.JsonParseException
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * ErrorHandler turns any failure of a request into the ApiError shown to the user.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {

    @Test
    fun failuresMapToCodeAndMessage() {
        val http = HttpException(Response.error<Any>(500, ResponseBody.create(MediaType.parse("text/plain"), "")))
        val cases = listOf(
            SocketTimeoutException() to ApiError(ErrorStatus.NETWORK_ERROR, "网络连接超时"),
            ConnectException() to ApiError(ErrorStatus.NETWORK_ERROR, "网络连接异常"),
            UnknownHostException() to ApiError(ErrorStatus.NETWORK_ERROR, "网络连接异常"),
            JsonParseException("x") to ApiError(ErrorStatus.SERVER_ERROR, "数据解析异常"),
            IllegalArgumentException() to ApiError(ErrorStatus.SERVER_ERROR, "好像发生了点错误哦~"),
            http to ApiError(ErrorStatus.NETWORK_ERROR, "请求异常"),
            IllegalStateException() to ApiError(ErrorStatus.UNKNOWN_ERROR, "服务器可能抛锚了~")
        )
        for ((error, expected) in cases) {
            // The exception's simple class name is the assertion message, so a failure names the
            // case that broke.
            assertEquals(error.javaClass.simpleName, expected, ErrorHandler.handle(error))
        }
    }
}
