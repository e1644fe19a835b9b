package com.brivilor.living.jm.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.home.HomeInterviewReadStatusEvent
import com.brivilor.living.jm.entity.event.home.HomeMessageReadStatusEvent
import com.brivilor.living.jm.mine.edit_info.EditUserInfoActivity
import com.brivilor.living.jm.mine.message.MyMessageActivity
import com.brivilor.living.jm.mine.resume.ResumeListActivity
import com.brivilor.living.jm.mine.setting.SettingActivity
import com.brivilor.living.jm.mine.setting.auth.RealNameAuthActivity
import com.brivilor.living.jm.mine.update_avatar.UpdateAvatarActivity
import com.brivilor.living.jm.mine.update_nickname.UpdateNicknameActivity
import com.brivilor.living.jm.mine.user_operation.UserOperationActivity
import com.brivilor.living.jm.mine.user_record.InterviewOrPostRecordActivity
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils

import kotlinx.android.synthetic.main.activity_mine_home.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineHomeActivity : BaseMvpActivity<MineHomePresenter>(), IMineHomeView {

    /**
     * Lazy, so that createPresenter and the view calls share the same presenter instance.
     */
    private val mPresenter by lazy { MineHomePresenter() }

    private var mTipAuthDialog: CancelOrOkDialog? = null

    override fun createPresenter() = mPresenter

    override fun setLayoutId(): Int = R.layout.activity_mine_home

    override fun initView(savedInstanceState: Bundle?) {
        setTransparentStatusBar(mineTitleBar, false)
        initListener()
    }

    override fun titleVisible(): Boolean = false

    /**
     * Refreshed on every resume, not once in initView, so changes made in the avatar, nickname,
     * resume or record screens show on return.
     */
    override fun onResume() {
        super.onResume()
        setUserInfo()
        mPresenter.requestMineHomeNumInfo()
    }

    private fun initListener() {
        mineTitleBar.ivBack.setOnClickListener { finish() }
        mineTitleBar.ivRight.setOnClickListener { SettingActivity.start(this) }
        ivMineAvatar.setOnClickListener { UpdateAvatarActivity.start(this) }
        ivUpdateNickname.setOnClickListener { UpdateNicknameActivity.start(this) }

        // Editing info and opening the resume list both need real-name auth. Without it, the auth
        // prompt is shown instead of the target screen.
        llEdit.setOnClickListener {
            if (UserSPUtils.isUserAuth()) {
                EditUserInfoActivity.start(this)
            } else {
                intentRealNameAuth()
            }
        }
        llPost.setOnClickListener {
            InterviewOrPostRecordActivity.start(
                this,
                "page_post"
            )
        }
        llInterview.setOnClickListener {
            InterviewOrPostRecordActivity.start(
                this,
                "page_interview"
            )
        }

        llResume.setOnClickListener {
            if (UserSPUtils.isUserAuth()) {
                ResumeListActivity.start(this)
            } else {
                intentRealNameAuth()
            }
        }
        itemMyLike.setOnClickListener {
            UserOperationActivity.start(
                this,
                "user_like"
            )
        }
        itemMyCollect.setOnClickListener {
            UserOperationActivity.start(
                this,
                "user_collect"
            )
        }
        itemMyBrowse.setOnClickListener {
            UserOperationActivity.start(
                this,
                "user_browse"
            )
        }
        itemMyMessage.setOnClickListener {
            MyMessageActivity.start(this)
        }
    }

    private fun setUserInfo() {
        // When no user info is stored, nothing is set and the layout keeps its defaults.
        UserSPUtils.getUserInfoBean()?.let {
            GlideUtils.loadCircleImage(
                this,
                ImagePathUtils.getUserAvatar(it.upK001),
                ivMineAvatar,
                R.drawable.img_avatar_placeholder
            )
            // A null name shows as empty text. A null id still shows the "id: " prefix.
            tvUserName.text = it.aaC186.orEmpty()
            tvUserId.text = "id: ${it.aaC001.orEmpty()}"
        }
    }

    private fun intentRealNameAuth() {
        // Built once and reused. The isShowing check keeps repeated taps from calling show on a
        // dialog that is already visible.
        if (mTipAuthDialog == null) {
            mTipAuthDialog = CancelOrOkDialog(
                this,
                dialogTitle = "实名认证",
                dialogContent = "该账号未实名认证，实名后进行该操作",
                confirmText = "认证"
            ).apply {
                setOnConfirmClickListener {
                    RealNameAuthActivity.start(this@MineHomeActivity)
                }
            }
        }
        if (!mTipAuthDialog!!.isShowing) {
            mTipAuthDialog!!.show()
        }
    }

    override fun setInterviewNum(num: String) {
        tvInterviewNum.text = num
    }


    override fun setPostNum(num: String) {
        tvPostNum.text = num
    }

    override fun setResumeNum(num: String) {
        tvResumeNum.text = num
    }

    override fun setInterviewRead(hasUnRead: Boolean) {
        viewInterviewRedPoint.visibility = if (hasUnRead) View.VISIBLE else View.GONE
    }

    private fun setMessageRead(hasUnRead: Boolean) {
        itemMyMessage.isShowRedPoint(hasUnRead)
    }

    /**
     * Sticky, so a read status posted before this screen subscribed is still applied when it
     * subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun homeInterviewReadStatus(event: HomeInterviewReadStatusEvent) {
        setInterviewRead(event.isInterviewUnRead)
    }

    /**
     * Sticky for the same reason: the last message read status is applied even if it was posted
     * earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun homeMessageReadStatus(event: HomeMessageReadStatusEvent) {
        setMessageRead(event.isMessageUnRead)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MineHomeActivity::class.java))
        }
    }
}
