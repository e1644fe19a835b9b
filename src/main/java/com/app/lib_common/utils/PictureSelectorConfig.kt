/*
 * Starts PictureSelector either on the camera or on a single-image gallery. Both use the shared
 * Glide engine, compress the result and crop only when isCrop is true. Both report under the same
 * request code, so onActivityResult cannot tell which entry started the pick.
 */
package com.app.lib_common.utils

import android.app.Activity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

/**
 * 图片选择配置：单张图片，可选裁剪，压缩；结果在 onActivityResult 以 PictureConfig.CHOOSE_REQUEST(188) 返回
 */
object PictureSelectorConfig {

    /**
     * 拍照
     */
    fun initOpenCamera(activity: Activity, isCrop: Boolean) {
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isEnableCrop(isCrop)
            .isCompress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 从相册选择一张图片
     */
    fun initSelectSinglePic(activity: Activity, isCrop: Boolean) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(false)
            .isEnableCrop(isCrop)
            .isCompress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
