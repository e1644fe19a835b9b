package com.brivilor.living.jm.utils

import java.util.HashMap

object ImagePathUtils {
    fun getFilePrefixUrl(key: String): String {
        // The map is rebuilt on every call, and an unknown key returns an empty string.
        val map = HashMap<String, String>()
        map["01"] = "bkty-zz-sfz"
        map["02"] = "bkty-zz-xl"
        map["03"] = "bkty-zz-jndj"
        map["04"] = "bkty-zz-djz"

        map["11"] = "bkty-zz-yyzz"
        map["12"] = "bkty-zz-xydm"
        map["13"] = "bkty-zz-zzjgdm"

        map["21"] = "bkty-zb-pyq"
        map["22"] = "bkty-zb-zx"
        map["23"] = "bkty-zb-zj"
        map["24"] = "bkty-zb-zb"
        map["25"] = "bkty-zb-mp"

        return map[key] ?: ""
    }

    private fun getFullImageUrl(key: String, path: String?): String? {
        return getFullImageUrl(path)
    }

    fun getFullImageUrl(path: String?): String {
        return "https://${path ?: ""}"
    }

    fun getUserRegisterCardImg(path: String): String? {
        return getFullImageUrl("04", path)
    }

    fun getUserAvatar(path: String?): String? {
        return ImagePathUtils.getFullImageUrl("21", path ?: "")
    }

    fun getLivingCover(path: String?): String? {
        return ImagePathUtils.getFullImageUrl("24", path ?: "")
    }

    fun getFairCover(path: String?): String? {
        return ImagePathUtils.getFullImageUrl("22", path ?: "")
    }
}
