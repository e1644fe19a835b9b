/*
 * Shows an electronic business card and lets the user share or save a picture of it. initView sets
 * up the title bar and listeners, then asks ECardPresenter for the card. The presenter calls back
 * setECardInfo, which fills the text views and stores eCardData, and then setECardQRCode with the
 * generated bitmap. Sharing and saving both turn the flECardContainer view into a bitmap through
 * its drawing cache. Saving first checks storage permission and shows a loading dialog. It then
 * writes the JPEG on a worker thread, which closes the dialog through runOnUiThread.
 */
package com.brivilor.living.jm.home.e_card

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.ShareDialog
import com.brivilor.living.jm.entity.social.ECardBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.ShareUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * @ClassName ECardActivity
 * @Description 电子名片
 */
class ECardActivity : BaseMvpActivity<ECardPresenter>(), IECardView {
    private val TAG = "ECardActivity"
    /**
     * Created lazily and returned from createPresenter, so this field and the base class use the
     * same presenter instance.
     */
    private val mPresenter: ECardPresenter by lazy {
        ECardPresenter()
    }
    /**
     * Stays null until the first successful load; until then the title bar share icon does
     * nothing.
     */
    private var eCardData: ECardBean? = null

    override fun createPresenter(): ECardPresenter {
        return mPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("电子名片", R.drawable.ic_gray_share)
        initListener()
        // The presenter shows the loading view first, then reports back through setECardInfo or
        // showErrorView.
        mPresenter.requestECardInfo()
    }

    private fun initListener() {
        titleBarView?.ivRight?.setOnClickListener {
            // 点击分享按钮
            if (eCardData != null) {
                showShareDialog("")
            }
        }

        findViewById<ShapeTextView>(R.id.tvSaveToAlbum).setOnClickListener {
            clickSave2Gallery()
        }

        statusView?.run {
            // Retry sends the same request that initView makes, so a failed load can be repeated
            // from the error view.
            setOnRetryClickListener { mPresenter.requestECardInfo() }
        }
    }

    /**
     * Each share option renders the card container when it is tapped, so the shared picture
     * matches what is on screen at that moment.
     */
    override fun showShareDialog(shareContent: String) {
        ShareDialog(this).apply {
            setOnClickShareListener(onClickQQShareListener = {
                // QQ 分享
                val viewBitmap = getViewBitmap(this@ECardActivity.findViewById(R.id.flECardContainer))
                ShareUtils.shareImg(this@ECardActivity, SHARE_MEDIA.QQ, viewBitmap)
            }, onClickWXShareListener = {
                // 微信分享
                val viewBitmap = getViewBitmap(this@ECardActivity.findViewById(R.id.flECardContainer))
                ShareUtils.shareImg(this@ECardActivity, SHARE_MEDIA.WEIXIN, viewBitmap)
            }, {})
        }.show()
    }

    /**
     * eCardData is assigned before the views are filled. A null field shows as empty text, and the
     * avatar comes from the stored org image in UserSPUtils, not from data.
     */
    override fun setECardInfo(data: ECardBean) {
        eCardData = data
        findViewById<TextView>(R.id.tvOrgName).text = data.ucE321 ?: ""
        findViewById<TextView>(R.id.tvIntroContent).text = data.aaB092 ?: ""
        findViewById<TextView>(R.id.tvECardName).text = data.aaE004 ?: ""
        findViewById<TextView>(R.id.tvECardPhone).text = data.aaE005 ?: ""
        findViewById<TextView>(R.id.tvECardArea).text = data.aaB301REMARK ?: ""
        findViewById<TextView>(R.id.tvECardAddress).text = data.aaE006 ?: ""

        // 头像
        GlideUtils.loadCircleImage(
            this,
            ImagePathUtils.getUserAvatar(UserSPUtils.getUserOrgImg()),
            findViewById(R.id.ivHeaderImg),
            R.drawable.ic_company_placeholder
        )

        // The line break splits the caption over two lines under the QR image.
        findViewById<TextView>(R.id.tvQrCodeDes).text =
            "扫码下载${AppUtils.getAppName()}\n时刻关注就业直播动态"
    }

    /**
     * The presenter delivers this bitmap on the main thread, so it can be set on the view
     * directly.
     */
    override fun setECardQRCode(bitmap: Bitmap) {
        findViewById<ShapeImageView>(R.id.ivECardQRCode).setImageBitmap(bitmap)
    }

    /**
     * The bitmap is captured here on the UI thread before the worker thread starts. The loading
     * dialog shown here is closed by saveBmp2Gallery on the UI thread.
     */
    private fun clickSave2Gallery() {
        // 先判断存储权限
        checkExternalStoragePermission(success = {
            // 保存图片到相册
            showLoadingDialog()
            val viewBitmap = getViewBitmap(findViewById(R.id.flECardContainer))
            Thread {
                saveBmp2Gallery(this, viewBitmap, "card")
            }.start()
        }, fail = {
            ToastUtils.showShort("请打开存储权限")
        })
    }

    /**
     * Turns on the view's drawing cache, builds it and returns that bitmap of the view as
     * currently drawn.
     */
    private fun getViewBitmap(v: View): Bitmap {
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        return v.drawingCache
    }

    /**
     * Runs on a worker thread, so every dialog and toast call goes through runOnUiThread. The file
     * name is picName plus ".jpg" at JPEG quality 90; for example, "card" becomes card.jpg in
     * DCIM/Camera.
     */
    private fun saveBmp2Gallery(context: Context, bmp: Bitmap, picName: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ refuses a file path (_data): the media store makes the file in DCIM/Camera
            // and the picture is written through it.
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "$picName.jpg")
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "Camera")
            // The media store row is inserted first, and its uri supplies the output stream; use
            // closes that stream after compress.
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
                contentResolver.openOutputStream(uri)?.use { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        } else {
            // Below Android 10 the file is written straight to external storage, for example
            // <external storage>/DCIM/Camera/card.jpg.
            val filePath =
                Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
            var file: File? = null
            var fos: FileOutputStream? = null
            try {
                file = File(filePath, "$picName.jpg")
                val fileName = file.toString()
                fos = FileOutputStream(fileName)
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    hideLoadingDialog()
                    ToastUtils.showShort("图片保存失败")
                }
                // Returning here skips the media store entry, the scan broadcast and the success
                // toast after a failed write.
                return
            } finally {
                // The stream is closed in finally whether or not compress succeeded, and a failing
                // close is only logged.
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The written path goes into the media store's DATA column, and a scan broadcast is
            // sent so the gallery lists the new file.
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, file?.absolutePath)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.setData(Uri.fromFile(file))
            context.sendBroadcast(intent)
        }
        // Reached after either branch, so both versions end by closing the dialog and showing the
        // success toast.
        runOnUiThread {
            hideLoadingDialog()
            ToastUtils.showShort("图片保存成功，请在相册中查看")
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ECardActivity::class.java))
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_e_card
    }
}
