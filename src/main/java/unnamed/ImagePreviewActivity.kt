/*
 * Shows a list of image paths full screen in a swipeable pager. The companion starter puts the
 * list and a start index into the Intent, and initView reads them back to build the adapter and
 * the "current/total" counter. A tap on an image, or Back, leaves through outActivity with an exit
 * animation. A separate save path asks for storage permission in checkPermissionSave, then saveImg
 * fetches the image through Glide off the main thread, copies it into an app folder on external
 * storage and registers it with the gallery.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.viewpager.widget.ViewPager
import com.app.lib_common.base.BaseActivity
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.common.FileUtil
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import io.rong.callkit.R
import kotlinx.android.synthetic.main.activity_image_view_pager.*
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ExecutionException

class ImagePreviewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(io.rong.callkit.R.anim.picture_anim_enter, 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTransparentStatusBar(tv_current, false)
        val imageList = intent.getStringArrayListExtra(IMAGE_LIST)
        val position = intent.getIntExtra(POSITION, 0)
        val size = imageList?.size
        val imageViewPagerAdapter =
            imageList?.let { ImageViewPagerAdapter(this@ImagePreviewActivity, it) }
        vp_image_pager.adapter = imageViewPagerAdapter
        imageViewPagerAdapter?.setOnLongClickListener(object :
            ImageViewPagerAdapter.IOnClickListener {
            override fun clickListener() {
                outActivity()
            }

            override fun longClickListener(position: Int) {
            }
        })
        // Set after the adapter is attached so the requested page exists.
        vp_image_pager.currentItem = position
        // With position 0 and five images the counter reads "1/5"; onPageSelected below rewrites
        // it with the same 1-based format.
        tv_current.text = ("${position + 1}" + "/" + size)
        vp_image_pager.pageMargin = resources.getDimensionPixelOffset(R.dimen.qb_px_16)
        vp_image_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tv_current.text = "${position + 1}/${size}"
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * @param path     图片地址
     */
    private fun checkPermissionSave(path: String) {
        if (!XXPermissions.isGranted(
                this@ImagePreviewActivity,
                Permission.Group.STORAGE
            )
        ) {
            XXPermissions.with(this@ImagePreviewActivity)
                .permission(Permission.Group.STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        // all is true only when every permission in the storage group was granted,
                        // so a partial grant ends with a toast and saves nothing.
                        if (all) {
                            saveImg(path)
                        } else {
                            showToast("未获取到部分权限")
                        }
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        never: Boolean
                    ) {
                        // never marks a permanent denial, which the app can no longer ask about,
                        // so the dialog's confirm button opens the system settings page instead.
                        if (never) {
                            CancelOrOkDialog(this@ImagePreviewActivity, "缺少存储权限，请打开权限")
                                .setOnConfirmClickListener {
                                    XXPermissions.startPermissionActivity(
                                        this@ImagePreviewActivity,
                                        Permission.Group.STORAGE
                                    )
                                }
                        } else
                            showToast("获取权限失败")
                    }
                })
        } else {
            saveImg(path)
        }
    }

    private fun saveImg(path: String) {
        val imageDirectory =
            Environment.getExternalStorageDirectory()
                .toString() + "/" + this.packageName + "/images/"
        var cacheFile: File? = null
        FileUtil.createDirDirectory(imageDirectory)
        // The name comes from the current millisecond, so saves made in different milliseconds get
        // different files.
        var file = File(imageDirectory + System.currentTimeMillis() + ".jpg")
        Log.e("saveFile:", file.absolutePath)
        // Glide's submit().get() blocks until the image is available, so it runs on a worker
        // thread, and every result is posted back with runOnUiThread.
        Thread(Runnable {
            try {
                // asFile yields a local file for the path, either downloaded or taken from Glide's
                // cache; an interrupt or a load failure leaves cacheFile null, which leads to the
                // failure toast.
                cacheFile = Glide.with(this@ImagePreviewActivity).asFile().load(path)
                    .submit().get()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
            if (cacheFile != null) Log.e("cacheFile:", cacheFile!!.absolutePath)
            // copy reports success as a Boolean, and false goes to the same failure branch as a
            // missing cache file.
            if (cacheFile != null && FileUtil.copy(cacheFile, file)) {
                runOnUiThread {
                    showToast("保存成功:图片保存在" + file.absolutePath)
                    setSystemImages(file) //广播通知更新相册
                }
            } else {
                runOnUiThread { showToast("保存失败") }
            }
        }).start()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //广播通知更新相册
    fun setSystemImages(file: File) {
        try {
            // Adds the saved image to the MediaStore images collection; FileNotFoundException is
            // caught here so the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(
                contentResolver, file.absolutePath,
                file.name, null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // Asks the media scanner to index the file at its own path, so gallery apps can find it.
        val intent = Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            Uri.fromFile(File(file.path))
        )
        sendBroadcast(intent)
    }

    /**
     * Back goes through the same exit as a tap, so both play the same animation.
     */
    override fun onBackPressed() {
        outActivity()
    }

    private fun outActivity() {
        finish()
        // Called right after finish so this exit animation replaces the default one for the
        // closing transition.
        overridePendingTransition(
            0,
            io.rong.callkit.R.anim.picture_anim_exit
        )
    }

    override fun titleVisible(): Boolean {
        return false
    }

    /**
     * The layout comes from the app's R, while the dimension and animations come from the callkit
     * R.
     */
    override fun setLayoutId() = com.brivilor.living.jm.R.layout.activity_image_view_pager

    companion object {
        /**
         * Extra keys shared by the starter below and initView; a changed key would leave the pager
         * without its list.
         */
        val IMAGE_LIST = "IMAGE_LIST"
        val POSITION = "position"

        fun startImagePreviewActivity(
            activity: Activity,
            imageList: java.util.ArrayList<String>,
            currentImagePosition: Int
        ) {
            val intent = Intent(activity, ImagePreviewActivity::class.java)
            intent.putStringArrayListExtra(IMAGE_LIST, imageList)
            intent.putExtra(POSITION, currentImagePosition)
            activity.startActivity(intent)
        }
    }

}
