package com.brivilor.living.jm.home.video.view

import androidx.annotation.DrawableRes

/**
 * One button of the video's right-hand operation list ("like", "comment", "collect", "forward").
 */
class VideoOperationBean(
    val type: String,
    @DrawableRes val normalIcon: Int,
    @DrawableRes val selectIcon: Int
) {
    var count = 0
    var isSelect = false

    /** The presenter writes the selected state under this name. */
    var select: Boolean
        @JvmName("getSelectState") get() = isSelect
        @JvmName("setSelectState") set(value) {
            isSelect = value
        }

    /** Hidden buttons keep their place in the list. */
    var isGone = false
}
