package com.app.lib_common.net

/**
 * description: 错误实体类
 */
data class ApiError(val errorCode: String, val errorMsg: String): RuntimeException()
