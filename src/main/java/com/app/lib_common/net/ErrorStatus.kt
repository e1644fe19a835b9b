package com.app.lib_common.net

/**
 * description: 请求异常的status
 */
object ErrorStatus {
    /**
     * These are strings because ApiError.errorCode is a String.
     */
    const val NETWORK_ERROR = "1400"        // 网络异常/断开
    const val SERVER_ERROR = "1500"         // 服务器内部错误
    const val UNKNOWN_ERROR = "1600"        // 未知错误
}
