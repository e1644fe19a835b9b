/*
 * Lets a subclass activity pick one image from the camera or the gallery, optionally cropped, and
 * receive its local path. Both showSelectUploadImgDialog and selectImg check permissions before
 * starting PictureSelector and show a toast if a permission is refused. The result returns through
 * onActivityResult, which hands one path to selectImageSuccess for the subclass to override.
 */
package com.brivilor.living.jm.base

import android.Manifest
import android.content.Intent
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.base.BasePresenter
import com.app.lib_common.utils.PictureSelectorConfig
import com.brivilor.living.jm.mine.update_avatar.SelectAvatarDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig

abstract class AbsSelectFileActivity<P : BasePresenter<*>> : BaseMvpActivity<P>() {
    /**
     * 选择图片dialog
     */
    private var selectImgDialog: SelectAvatarDialog? = null

    /**
     * 当前选择图片是否裁剪
     */
    private var selectImgCrop = false

    /**
     * 选择图片
     */
    fun showSelectUploadImgDialog(isCrop: Boolean = false) {
        // The dialog is built once and reused; its listeners read the isCrop of the latest call.
        selectImgCrop = isCrop
        if (selectImgDialog == null) {
            selectImgDialog = SelectAvatarDialog(this, false)
            // The first listener opens the camera once CAMERA permission is granted, the second
            // opens the gallery once storage permission is granted, and the third does nothing.
            selectImgDialog!!.setOnItemClickListener({
                checkTargetPermission(
                    arrayOf(Manifest.permission.CAMERA),
                    { PictureSelectorConfig.initOpenCamera(this, selectImgCrop); },
                    { showToast("请打开相机权限"); })
            }, {
                checkExternalStoragePermission(
                    { PictureSelectorConfig.initSelectSinglePic(this, selectImgCrop); },
                    { showToast("请打开存储权限"); })
            }, {})
        }
        // Skipping show() while the dialog is visible keeps repeated calls from reshowing the same
        // dialog.
        if (!this.selectImgDialog!!.isShowing) {
            this.selectImgDialog!!.show()
        }
    }

    /**
     * Goes straight to the gallery without the dialog; the crop flag is passed directly instead of
     * being stored.
     */
    fun selectImg(isCrop: Boolean = false) {
        checkExternalStoragePermission(
            //图片选择
            { PictureSelectorConfig.initSelectSinglePic(this, isCrop); },
            { showToast("请打开存储权限"); })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only PictureSelector's request code with RESULT_OK is handled here.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            val list = PictureSelector.obtainMultipleResult(data)
            // Only the first media is used; an empty list calls nothing.
            if (list.isNotEmpty()) {
                val media = list[0]
                // If the image was cropped but not compressed, cutPath is used. If it was not
                // compressed, realPath is used, or path when realPath is null. Any compressed
                // image, for example isCut=true with isCompressed=true, gives compressPath.
                val localPath = if (media.isCut && !media.isCompressed) {
                    // 裁剪过
                    media.cutPath
                } else if (!media.isCompressed && (!media.isCut || !media.isCompressed)) {
                    // 原图
                    if (media.realPath == null) media.path else media.realPath
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    media.compressPath
                }
                selectImageSuccess(localPath)
            }
        }
    }

    /**
     * 选择图片成功
     * @param localPath 展示图片本地地址
     */
    open fun selectImageSuccess(localPath: String) {

    }
}
