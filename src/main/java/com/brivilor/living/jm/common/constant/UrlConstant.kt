/*
 * Read once when the object loads; @JvmField exposes BASE_URL to Java as a static field.
 */
package com.brivilor.living.jm.common.constant

/**
 * 服务器地址。BASE_URL 取系统属性 jm.base.url，未设置时为本机；以 "/" 结尾。
 */
object UrlConstant {
    @JvmField
    val BASE_URL: String = System.getProperty("jm.base.url", "http://127.0.0.1:18080/")
}
