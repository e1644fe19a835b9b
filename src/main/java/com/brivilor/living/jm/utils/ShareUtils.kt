/*
 * Shares web links or bitmaps through the Umeng ShareAction API and reports the outcome with short
 * toasts. One loading dialog is held in the object: shareWeb replaces any earlier one and shows
 * it, and the listener from shareResult dismisses it on success, cancel or error.
 */
package com.brivilor.living.jm.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.app.lib_common.widget.LoadingDialog
import com.brivilor.living.jm.R
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

object ShareUtils {
    private const val TAG = "ShareUtils"

    /**
     * Only one dialog is tracked at a time, so a new shareWeb closes the previous one first.
     */
    private var loadingDialog: LoadingDialog? = null

    private fun getShareThumb(context: Context): UMImage {
        return UMImage(context, R.drawable.logo)
    }

    fun shareWeb(
        activity: Activity,
        shareMedia: SHARE_MEDIA,
        url: String = "",
        title: String = "",
        description: String = "",
        imageUrl: String = "",
        shareSuccess: () -> Unit
    ) {
        cancelLoadingDialog()
        loadingDialog = LoadingDialog(activity, true)
        loadingDialog?.show()

        val shareUrl = url
        Log.e(TAG, "shareUrl:$shareUrl")
        UMWeb(shareUrl).let { umWeb ->
            umWeb.title = title
            umWeb.setThumb(UMImage(activity, imageUrl))
            umWeb.description = description
            ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(umWeb)
                .setCallback(shareResult(shareSuccess))
                .share()
        }
    }

    /**
     * Shows no loading dialog, yet its listener still calls cancelLoadingDialog, which closes any
     * dialog left by an earlier shareWeb; success does nothing beyond the toast.
     */
    fun shareImg(activity: Activity, shareMedia: SHARE_MEDIA, bitmap: Bitmap) {
        val image = UMImage(activity, bitmap)
        // The image doubles as its own thumbnail.
        image.setThumb(image)

        ShareAction(activity)
            .setPlatform(shareMedia)
            .withText("")
            .withMedia(image)
            .setCallback(shareResult {})
            .share()
    }

    /**
     * With no dialog held this only resets the field to null.
     */
    internal fun cancelLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * The success callback runs only from onResult; cancel and error show a toast and skip it, and
     * onStart does nothing.
     */
    private fun shareResult(success: () -> Unit): UMShareListener {
        return object : UMShareListener {
            override fun onResult(p0: SHARE_MEDIA?) {
                cancelLoadingDialog()
                ToastUtils.showShort("分享成功")
                success()
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
                cancelLoadingDialog()
                ToastUtils.showShort("分享取消")
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                cancelLoadingDialog()
                ToastUtils.showShort("分享错误")
            }

            override fun onStart(p0: SHARE_MEDIA?) {}
        }
    }
}
