/*
 * Shows the default avatars in a three-column grid and asks for confirmation when one is tapped.
 * On confirm, it sends that avatar's ucP006 value to the presenter to update the profile. The
 * list, adapter and presenter are created lazily. The click handler reads mAvatarList, the list
 * the adapter was built with, so a tapped position indexes the same entries. The presenter fills
 * the grid, and its success callback closes the screen. A retry on the status view repeats the
 * load.
 */
package com.brivilor.living.jm.mine.update_avatar.default_avatar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.AvatarBean
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import kotlinx.android.synthetic.main.activity_default_avatar.*

/**
 * 默认头像
 */
class DefaultAvatarActivity : BaseMvpActivity<DefaultAvatarPresenter>(), IDefaultAvatarView {

    private val mAvatarList by lazy { ArrayList<AvatarBean>() }
    private val mAvatarAdapter by lazy { DefaultAvatarAdapter(mAvatarList) }
    // One instance serves both createPresenter and the direct calls in this class, so the base
    // class and this activity act on the same presenter.
    private val mPresenter by lazy { DefaultAvatarPresenter() }
    private var mConfirmDialog: CancelOrOkDialog? = null

    override fun createPresenter(): DefaultAvatarPresenter {
        return mPresenter
    }

    // The grid and its listeners are set up before the request starts, so the loaded rows and any
    // tap find a configured list.
    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("默认头像")
        initRecyclerView()
        initListener()
        // 获取默认头像
        mPresenter.requestDefaultAvatar(mAvatarAdapter)
    }

    private fun initRecyclerView() {
        // The span count of 3 must match the first argument of the spacing decoration, or the gaps
        // would not line up with the columns.
        rcDefaultAvatar.layoutManager = GridLayoutManager(this, 3)
        rcDefaultAvatar.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                rcDefaultAvatar.resources.getDimensionPixelSize(R.dimen.qb_px_8), true
            )
        )
        mAvatarAdapter.emptyView = inflateEmptyView(rcDefaultAvatar)
        rcDefaultAvatar.adapter = mAvatarAdapter
    }

    private fun initListener() {
        // A null ucP006 becomes an empty string before it reaches the dialog.
        mAvatarAdapter.setOnItemClickListener { _, _, position ->
            showConfirmDialog(mAvatarList[position].ucP006.orEmpty())
        }
        // statusView may be absent, in which case no retry handler is set.
        this.statusView?.setOnRetryClickListener { mPresenter.requestDefaultAvatar(mAvatarAdapter) }
    }

    /**
     * 选择头像确定弹窗
     */
    private fun showConfirmDialog(avatarUrl: String) {
        // Each tap builds a new dialog and replaces the previous reference.
        mConfirmDialog =
            CancelOrOkDialog(this, "提示", "确定使用该图像吗？").apply {
                setOnConfirmClickListener {
                    // Confirming only starts the request; the activity stays open until
                    // selectDefaultAvatarSuccess is called.
                    mPresenter.updateUserAvatar(avatarUrl)
                }
            }
        mConfirmDialog?.show()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_default_avatar
    }

    override fun selectDefaultAvatarSuccess() {
        finish()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    DefaultAvatarActivity::class.java
                )
            )
        }
    }
}
