/*
 * Turns any throwable raised during a request into an ApiError that carries a status code and a
 * user-facing message, logging the stack trace and message first. The code and message of the last
 * converted error also stay in two shared mutable fields that any caller can read.
 */
package com.app.lib_common.net

import android.util.Log
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

/**
 * description: 错误处理类
 */
object ErrorHandler {

    private const val TAG = "ErrorHandler"
    /**
     * Starts as the generic failure text; each call that builds a new ApiError overwrites it, and
     * nothing resets it.
     */
    var errorMsg = "请求失败，请稍后重试"
    var errorCode = ErrorStatus.UNKNOWN_ERROR

    fun handle(e: Throwable) : ApiError {

        e.printStackTrace()
        Log.e(TAG, "异常: ${e.message}")

        // An ApiError passes through unchanged and leaves both shared fields as they were; every
        // other branch builds a new one.
        return when (e) {
            is ApiError -> e
            is SocketTimeoutException -> {
                Log.e("TAG", "网络连接异常: ${e.message}")
                errorMsg = "网络连接超时"
                errorCode = ErrorStatus.NETWORK_ERROR
                ApiError(errorCode, errorMsg)
            }
            is ConnectException -> {
                Log.e("TAG", "网络连接异常: ${e.message}")
                errorMsg = "网络连接异常"
                errorCode = ErrorStatus.NETWORK_ERROR
                ApiError(errorCode, errorMsg)
            }
            is JsonParseException,
            is JSONException,
            is ParseException -> {
                // Gson, org.json and java.text parse failures all end with code 1500.
                Log.e("TAG", "数据解析异常: ${e.message}")
                errorMsg = "数据解析异常"
                errorCode = ErrorStatus.SERVER_ERROR
                ApiError(errorCode, errorMsg)
            }
            is UnknownHostException -> {
                Log.e("TAG", "网络连接异常: ${e.message}")
                errorMsg = "网络连接异常"
                errorCode = ErrorStatus.NETWORK_ERROR
                ApiError(errorCode, errorMsg)
            }
            is IllegalArgumentException -> {
                // For example, an IllegalArgumentException gives ApiError("1500", "好像发生了点错误哦~").
                errorMsg = "好像发生了点错误哦~"
                errorCode = ErrorStatus.SERVER_ERROR
                ApiError(errorCode, errorMsg)
            }
            is HttpException -> {
                // A retrofit HttpException, raised for a non-2xx response, is reported with the
                // network code 1400 rather than the server code.
                errorMsg = "请求异常"
                errorCode = ErrorStatus.NETWORK_ERROR
                ApiError(errorCode, errorMsg)
            }
            else -> {
                errorMsg = "服务器可能抛锚了~"
                errorCode = ErrorStatus.UNKNOWN_ERROR
                ApiError(errorCode, errorMsg)
            }
        }
    }

}
