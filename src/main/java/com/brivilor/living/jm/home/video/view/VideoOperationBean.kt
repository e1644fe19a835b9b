/*
 * The type and icons are fixed, while count and the two flags start at zero and false and are
 * changed in place.
 */
package com.brivilor.living.jm.home.video.view

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * 短视频右侧操作项（点赞、评论、收藏、转发）：图标、数量、是否选中、是否隐藏。
 * 随 VideoBean 一起序列化，所以也可序列化。
 */
class VideoOperationBean(
    val type: String,
    @DrawableRes val normalIcon: Int,
    @DrawableRes val selectIcon: Int
) : Serializable {
    var count: Int = 0
    var isSelect: Boolean = false
    var isGone: Boolean = false
}
