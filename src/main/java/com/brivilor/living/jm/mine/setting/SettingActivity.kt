/*
 * Settings screen that connects each row either to another screen or to an app-wide EventBus
 * event. initView sets the title, attaches every listener, then fills the about and version labels
 * from AppUtils. The about row clears the stored ignore-update flag before posting
 * CheckAppVersionEvent. Logout posts LogoutEvent only after the user confirms in a dialog. One
 * lazily built presenter is handed to the base class.
 */
package com.brivilor.living.jm.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.ItemTextView
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.LogoutEvent
import com.brivilor.living.jm.entity.event.home.CheckAppVersionEvent
import com.brivilor.living.jm.home.channel.manage.ChannelManageActivity
import com.brivilor.living.jm.mine.setting.account.AccountSettingActivity
import com.brivilor.living.jm.mine.setting.feedback.FeedbackActivity
import com.brivilor.living.jm.utils.sp.GlobalSPUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import org.greenrobot.eventbus.EventBus

/**
 * 描述:个人设置
 */
class SettingActivity : BaseMvpActivity<SettingPresenter>(), ISettingView {

    companion object {
        /**
         * Launches the screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, SettingActivity::class.java)
            )
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Because this is lazy, every call to createPresenter returns this same single instance.
     */
    private val mPresenter: SettingPresenter by lazy {
        SettingPresenter()
    }

    override fun createPresenter(): SettingPresenter {
        return this.mPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("设置")
        initListener()
        initVersion()
    }

    private fun initListener() {
        findViewById<ItemTextView>(R.id.itChannelManage).setOnClickListener {
            ChannelManageActivity.start(this)
        }
        findViewById<ItemTextView>(R.id.itAccount).setOnClickListener {
            AccountSettingActivity.start(this)
        }
        findViewById<CheckBox>(R.id.cbNotification).setOnCheckedChangeListener { _, _ ->
        }
        // The 1000 ms debounce drops repeat taps within a second, so a burst of taps posts only
        // one version check.
        findViewById<LinearLayout>(R.id.llAbout).setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(1000) {
            override fun onDebouncingClick(v: View?) {
                // The flag is reset before posting so that any subscriber reading it while
                // handling the event sees false.
                GlobalSPUtils.saveIsIgnoreAppUpdate(false)
                EventBus.getDefault().post(CheckAppVersionEvent())
            }
        })
        findViewById<ItemTextView>(R.id.itFeedback).setOnClickListener {
            FeedbackActivity.start(this)
        }
        // The 500 ms debounce stops rapid taps from stacking several confirmation dialogs.
        findViewById<TextView>(R.id.tvLogout).setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener(500) {
            override fun onDebouncingClick(v: View?) {
                val dialog =
                    CancelOrOkDialog(this@SettingActivity, "提示", "确定退出当前账号吗？")
                    // Only confirming posts LogoutEvent; this screen does no logout work of its
                    // own.
                    dialog.setOnConfirmClickListener {
                        EventBus.getDefault().post(LogoutEvent())
                    }
                dialog.show()
            }
        })
    }

    private fun initVersion() {
        // For example, app name "Foo" gives "关于Foo", and version name "1.2.0" gives "Version
        // 1.2.0".
        findViewById<TextView>(R.id.tvAbout).text = "关于" + AppUtils.getAppName()
        findViewById<TextView>(R.id.tvVersion).text = "Version " + AppUtils.getAppVersionName()
    }


}
