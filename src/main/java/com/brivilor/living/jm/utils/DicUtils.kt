/*
 * Maps a sex code to its label: "1" to 男, "2" to 女, and any other key, including an empty one, to
 * an empty string.
 */
package com.brivilor.living.jm.utils

object DicUtils {

    fun getUserSex(key: String): String {
        return when (key) {
            "1" -> {
                "男"
            }
            "2" -> {
                "女"
            }
            else -> {
                ""
            }
        }
    }
}
