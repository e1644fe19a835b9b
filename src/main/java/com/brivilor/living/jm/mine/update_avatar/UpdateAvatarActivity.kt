/*
 * Shows the user's current avatar and lets them replace it by camera, gallery or a default-avatar
 * screen. The presenter is created lazily and handed to the base class, and that same instance
 * receives upload requests. A picked image arrives through selectImageSuccess, which previews it
 * at once and passes its path to the presenter. The presenter then calls updateAvatarSuccess,
 * which reloads the avatar from the saved user info.
 */
package com.brivilor.living.jm.mine.update_avatar

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.PictureSelectorConfig
import com.app.lib_common.widget.MyTitleBar
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.AbsSelectFileActivity
import com.brivilor.living.jm.mine.update_avatar.default_avatar.DefaultAvatarActivity
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils

class UpdateAvatarActivity : AbsSelectFileActivity<UpdateAvatarPresenter>(), IUpdateAvatarView {

    /**
     * Lazy so that createPresenter and selectImageSuccess share one instance.
     */
    private val mPresenter by lazy { UpdateAvatarPresenter() }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, UpdateAvatarActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_update_avatar
    }

    override fun createPresenter(): UpdateAvatarPresenter {
        return mPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTransparentStatusBar(findViewById<MyTitleBar>(R.id.avatarTitleBar), false)
        findViewById<MyTitleBar>(R.id.avatarTitleBar).setTitle("个人头像")
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up any avatar saved while another screen was in front,
        // because the path is read from the saved user info each time.
        showAvatar()
    }

    private fun showAvatar() {
        GlideUtils.loadImageCenterCrop(
            this,
            ImagePathUtils.getUserAvatar(UserSPUtils.getUserInfoBean()?.upK001 ?: ""),
            findViewById<ImageView>(R.id.ivAvatarPreview),
            R.drawable.avatar_large
        )
    }

    private fun initListener() {
        findViewById<MyTitleBar>(R.id.avatarTitleBar).ivBack?.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvChangeAvatar).setOnClickListener {
            // Passing true shows the default-avatar option. The camera opens only once the CAMERA
            // permission is granted; otherwise a toast asks the user to enable it.
            val dialog = SelectAvatarDialog(this, true)
            dialog.setOnItemClickListener(
                onTakePhotoListener = {
                    checkTargetPermission(arrayOf(Manifest.permission.CAMERA), {
                        PictureSelectorConfig.initOpenCamera(this, true)
                    }, {
                        showToast("请打开相机权限")
                    })
                },
                onSelectGalleryListener = {
                    selectImg(true)
                },
                onDefaultListener = {
                    DefaultAvatarActivity.start(this)
                }
            )
            dialog.show()
        }
    }

    override fun updateAvatarSuccess() {
        showAvatar()
        showToast("修改成功")
    }

    override fun titleVisible(): Boolean {
        return false
    }

    override fun selectImageSuccess(localPath: String) {
        // The local file is previewed at once, so the user sees the choice before the upload
        // finishes; updateAvatarSuccess later reloads the saved avatar.
        GlideUtils.loadImageCenterCrop(
            this,
            localPath,
            findViewById<ImageView>(R.id.ivAvatarPreview)
        )
        mPresenter.requestUpdateAvatar(localPath)
    }
}
