/*
 * Keeps a downloaded ad picture's local path and source URL in the "ad_config" preferences file so
 * the picture can be reused later. Callers save the path and URL, checkAdPicFile compares a new
 * URL with the saved one, and clearLocalAdPictureInfo wipes both keys together.
 */
package com.brivilor.living.jm.utils.sp

import android.util.Log
import com.blankj.utilcode.util.SPUtils

object ADConfigSPUtils {

    private const val TAG = "ADConfigSPUtils"
    const val SP_NAME = "ad_config"

    const val adPicturePath = "adPicturePath" //广告图片
    const val adPictureUrl = "adPictureUrl" //广告图片下载地址

    private fun getADConfigSP(): SPUtils {
        return SPUtils.getInstance(SP_NAME)
    }

    /**
     * Returns true only when a path is stored and the stored URL is non-empty and equal to url;
     * stored "a" with url "b" gives false, and so does an unset URL.
     */
    fun checkAdPicFile(url: String): Boolean {
        // 存储地址为空，返回false
        if (getLocalAdPicturePath().isEmpty()) {
            return false
        }

        // 判断url是否发生变化，变化了返回false
        val old = getADConfigSP().getString(adPictureUrl, "")
        Log.e(TAG, "old:$old")
        if (old.isNotEmpty()) {
            if (old != url) {
                return false
            }
        } else {
            return false
        }

        return true
    }

    fun getLocalAdPicturePath(): String {
        return getADConfigSP().getString(adPicturePath, "")
    }

    fun saveLocalAdPicturePath(path: String) {
        getADConfigSP().put(adPicturePath, path)
    }

    fun saveLocalAdPictureUrl(url: String) {
        getADConfigSP().put(adPictureUrl, url)
    }

    fun clearLocalAdPictureInfo() {
        getADConfigSP().clear()
    }
}
