/*
 * Launch screen that requires acceptance of the user agreement, shows a splash image, and then
 * routes to the guide, the home screen or the login screen. Without saved consent, a dialog asks
 * for it: agreeing saves the choice and continues, while declining closes the activity. After
 * consent, the ad image is loaded, the skip button is wired, and either the guide opens or a
 * five-second countdown starts. The countdown subscription is the only shared state. Skipping and
 * onDestroy both dispose it through disposedCountdown.
 */
package com.brivilor.living.jm

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.app.lib_common.base.BaseActivity
import com.app.lib_common.net.RxUtils
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.guide.GuideActivity
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.login.LoginHomeActivity
import com.brivilor.living.jm.mine.user_policy.UserPolicyActivity
import com.brivilor.living.jm.utils.sp.ADConfigSPUtils
import com.brivilor.living.jm.utils.sp.GlobalSPUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SpanUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_splash.*
import java.io.File
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {

    private val TAG = "SplashActivity"
    /**
     * Holds the countdown subscription. It stays null until countdownIntent runs and is reset to
     * null when disposedCountdown disposes a live subscription.
     */
    private var subscribe: Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {
        setTransparentStatusBar(flSkip, false)
        // 判断协议是否同意
        if (GlobalSPUtils.getUserProtocol()) {
            // Consent was saved on an earlier launch, so the dialog is skipped.
            startUse()
        } else {
            // 展示用户协议
            showPrivateDialog()
        }

    }

    /**
     * 显示隐私协议弹窗
     */
    private fun showPrivateDialog() {
        val colorPrimary = ContextCompat.getColor(this, R.color.color_333333)
        val blueColor = ContextCompat.getColor(this, R.color.color_FFA01C)
        val dialog = CancelOrOkDialog(this, "用户协议和隐私政策", "", "暂不使用", "同意", false)
        // The message alternates plain and clickable spans. Each setForegroundColor or
        // setClickSpan styles the append just before it, so every append must stay next to its
        // style call.
        SpanUtils.with(dialog.getContentTextView())
            .append("请你务必审慎阅读、充分理解\"用户协议\"和\"隐私政策\"各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。\n你可阅读")
            .setForegroundColor(colorPrimary)
            .append("《用户协议》")
            .setClickSpan(blueColor, false) {
                // This key selects the user agreement text; the privacy link below passes a
                // different key.
                UserPolicyActivity.start(this, "USER_POLICY_TEXT")
            }
            .append("和")
            .setForegroundColor(colorPrimary)
            .append("《隐私政策》")
            .setClickSpan(blueColor, false) {
                UserPolicyActivity.start(this, "USER_PRIVATE_TEXT")
            }
            .append("了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务")
            .setForegroundColor(colorPrimary)
            .create()
        // 设置文本左对齐
        dialog.getContentTextView().gravity = Gravity.START
        // 同意
        dialog.setOnConfirmClickListener {
            // Saved before startUse, so later launches take the consent branch in initView
            // directly.
            GlobalSPUtils.saveUserProtocol()
            startUse()
        }
        // 拒绝
        dialog.setOnCancelClickListener {
            // Declining saves nothing, so the dialog appears again on the next launch.
            finish()
        }
        dialog.show()
    }

    /**
     * 隐私政策同意之后配置
     */
    private fun startUse() {
        // 判断广告
        initAdConfig()
        // 初始化按钮
        initListener()
        // 首次启动展示引导页
        firstCheck()
    }

    /**
     * 判断广告展示信息
     */
    private fun initAdConfig() {
        val adImagePath = ADConfigSPUtils.getLocalAdPicturePath()
        Log.e(TAG, "adImagePath:$adImagePath")
        // An empty path means no stored ad image, so the bundled splash image is shown.
        if (adImagePath.isNotEmpty()) {
            // Any exception from building the URI or setting the image falls back to the bundled
            // image.
            try {
                val uri = Uri.fromFile(File(adImagePath))
                ivSplash.setImageURI(uri) // 使用本地路径
            } catch (e: Exception) {
                ivSplash.setImageResource(R.drawable.splash01) // 使用默认
            }
        } else {
            ivSplash.setImageResource(R.drawable.splash01) // 使用默认
        }
    }

    /**
     * 按钮监听
     */
    private fun initListener() {
        tvSkip.setOnClickListener { view: View? ->
            disposedCountdown()
            intentHome()
        }
    }

    /**
     * 倒计时跳转
     */
    private fun countdownIntent() {
        val second: Long = 5
        // interval emits 0, 1, 2, … each second, starting at once, and take(6) keeps 0 through 5.
        // The label therefore shows 5, 4, 3, 2, 1, and the tick with value 5 gives time 0 and
        // navigates. The empty error handler ignores any errors.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(second + 1)
            .compose(RxUtils.rxIoToMain())
            .subscribe({ aLong: Long ->
                val time = second - aLong
                if (time > 0) {
                    tvSkip.text = "$time | 跳过"
                } else {
                    intentHome()
                }
            }) { }
    }

    /**
     * 首次启动
     */
    private fun firstCheck() {
        // The default is true when the key is absent, so a fresh install opens the guide. This
        // activity only reads the flag.
        val isUserOpenApp = SPStaticUtils.getBoolean("IS_USER_OPEN_APP", true)
        if (isUserOpenApp) {
            GuideActivity.start(this)
            // Finishing here means no countdown was started, so there is no subscription to
            // dispose.
            finish()
        } else {
            countdownIntent()
        }
    }

    /**
     * 跳转主页
     */
    private fun intentHome() {
        // 判断是否用户已登录
        if (UserSPUtils.isUserLogin()) {
            // The fade transition is applied only on the route to the home screen.
            NewHomeActivity.start(this)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            LoginHomeActivity.start(this)
        }
        // Finishing leads to onDestroy, which disposes the countdown if it is still live.
        finish()
    }

    override fun titleVisible(): Boolean {
        return false
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so the interval stops emitting before the activity is
        // torn down.
        disposedCountdown()
        super.onDestroy()
    }

    private fun disposedCountdown() {
        // Calling this again is harmless. The reference is cleared only when a live subscription
        // is disposed; an already disposed one is left as it is.
        if (null != subscribe) {
            if (!subscribe!!.isDisposed) {
                subscribe!!.dispose()
                subscribe = null
            }
        }
    }
}
