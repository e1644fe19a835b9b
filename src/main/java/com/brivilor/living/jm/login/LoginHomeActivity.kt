/*
 * Drives the login home screen. initView first sets up the phone-number auth SDK and its single
 * token listener, then wires the buttons. The one-key button shows a loading dialog, lays out the
 * SDK page and asks for a token. A success callback passes the token to LoginHomePresenter, and
 * oneKeyLoginSuccess then opens the home screen. The other buttons open LoginInputActivity or
 * start a WeChat or QQ login, and those two are gated by the policy checkbox.
 * mPhoneNumberAuthHelper must be assigned before mUIConfig is first read, because that lazy value
 * captures the helper at creation.
 */
package com.brivilor.living.jm.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.auth.AbsAuthActivity
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.login.input.LoginInputActivity
import com.brivilor.living.jm.utils.sp.GlobalSPUtils
import com.brivilor.living.jm.widget.LoginPolicyText
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginHomeActivity : AbsAuthActivity<LoginHomePresenter>(), ILoginHomeView {

    companion object {
        fun start(context: Context, isClear: Boolean = false) {
            Intent(context, LoginHomeActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }

    private lateinit var mPhoneNumberAuthHelper: PhoneNumberAuthHelper //一键登录
    private var mTokenResultListener: TokenResultListener? = null
    private val TAG = "LoginHomeActivity"
    /**
     * createPresenter returns this lazy instance, so the base class and this activity share one
     * presenter.
     */
    private val mPresenter: LoginHomePresenter by lazy { LoginHomePresenter() }
    //一键登录自定义view
    private val mUIConfig: OneKeyLoginDialogConfig by lazy {
        // Reading this for the first time needs mPhoneNumberAuthHelper already assigned; otherwise
        // lateinit throws.
        OneKeyLoginDialogConfig(this, mPhoneNumberAuthHelper)
    }

    override fun createPresenter(): LoginHomePresenter {
        return mPresenter;
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Closes every other activity, so the login screen is left as the only one on the stack.
        ActivityUtils.finishAllActivitiesExceptNewest(true)
        setTransparentStatusBar(findViewById<View>(R.id.viewLogin), false)
        findViewById<LoginPolicyText>(R.id.tvLoginHomePolicy).tvTip.setTextColor(
            ContextCompat.getColor(this, R.color.white)
        )
        // The SDK is set up before the listeners exist, so a one-key click always finds the helper
        // assigned.
        oneKeyLoginSdkInit()
        initListener()
    }

    private fun initListener() {
        findViewById<Button>(R.id.btnOneKeyLogin).setOnClickListener {
           oneKeyLogin()
        }
        //其他方式登录
        findViewById<Button>(R.id.otherLogin).setOnClickListener {
            LoginInputActivity.start(this, "phone")
        }
        //使用账号密码登录
        findViewById<ImageView>(R.id.ivAccount).setOnClickListener {
            LoginInputActivity.start(this, "account")
        }
        //微信登录
        findViewById<ImageView>(R.id.ivWeixin).setOnClickListener {
            // Only the WeChat and QQ logins check the policy checkbox here; the one-key and
            // input-screen buttons do not.
            if (checkPolicyStatus()) {
                thirdLogin(SHARE_MEDIA.WEIXIN)
            }
        }
        //qq登录
        findViewById<ImageView>(R.id.ivQQ).setOnClickListener {
            if (checkPolicyStatus()) {
                thirdLogin(SHARE_MEDIA.QQ)
            }
        }

        //服务器环境切换，仅在 select 环境下显示
        if ("jm" == "select") {
            findViewById<RadioGroup>(R.id.rgSeverSelect).visibility = View.VISIBLE
            if (GlobalSPUtils.getServerEnvironment() == "hw") {
                findViewById<RadioButton>(R.id.rbHw).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.rbAli).isChecked = true
            }
            // Saves the chosen environment, shows a toast and relaunches the app 1000 ms later.
            findViewById<RadioGroup>(R.id.rgSeverSelect).setOnCheckedChangeListener { _, checkedId: Int ->
                when (checkedId) {
                    R.id.rbHw -> {
                        GlobalSPUtils.saveServerEnvironment("hw")
                    }
                    R.id.rbAli -> {
                        GlobalSPUtils.saveServerEnvironment("ali")
                    }
                }
                showToast("切换成功，即将重启应用")
                findViewById<RadioGroup>(R.id.rgSeverSelect).postDelayed(
                    {
                        AppUtils.relaunchApp(true)
                    }, 1000
                )
            }
        } else {
            // The two literals differ, so this is the branch that runs, and the selector stays
            // hidden.
            findViewById<RadioGroup>(R.id.rgSeverSelect).visibility = View.GONE
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_login_home

    override fun startCountdown() {
    }

    override fun titleVisible() = false

    //一键登录
    private fun oneKeyLoginSdkInit() {
        // One listener object serves both outcomes. Each callback hides the dialog first, and its
        // finally block hides the SDK loading view even when parsing the JSON throws.
        mTokenResultListener = object : TokenResultListener {
            override fun onTokenFailed(p0: String) {
                hideLoadingDialog()
                try {
                    val tokenRet = TokenRet.fromJson(p0)
                    // This code is handled as a cancel with a fixed toast. Any other failure shows
                    // the SDK message only when that message is non-empty.
                    if ("700000" == tokenRet?.code) {
                        Log.e(TAG, "用户一键登录被取消:" + p0);
                        showToast("一键登录已取消")
                    } else {
                        tokenRet?.msg?.let {
                            if (it.isNotEmpty()) {
                                showToast(it)
                            }
                        }
                        Log.e(TAG, "一键登录失败:" + tokenRet?.msg);
                    }
                } catch (e: Exception) {
                    showToast("一键登录失败")
                    e.printStackTrace()
                } finally {
                    mPhoneNumberAuthHelper.hideLoginLoading()
                }
            }

            override fun onTokenSuccess(p0: String) {
                hideLoadingDialog()
                try {
                    val tokenRet = TokenRet.fromJson(p0)
                    // This code is only logged and does not start a login request.
                    if ("600001" == tokenRet?.code) {
                        Log.e(TAG, "唤起授权页成功:" + p0)
                    }
                    if ("600000" == tokenRet?.code) {
                        Log.e(TAG, "获取token成功");
                        // The listener is detached before the token is used, so no later callback
                        // from this attempt reaches the activity. A null token is sent as an empty
                        // string.
                        mPhoneNumberAuthHelper.setAuthListener(null)
                        getResultWithToken(tokenRet.token ?: "")
                        mPhoneNumberAuthHelper.quitLoginPage()
                    }
                } catch (e: Exception) {
                    showToast("一键登录失败")
                    e.printStackTrace()
                } finally {
                    mPhoneNumberAuthHelper.hideLoginLoading()
                }
            }
        }
        // The helper is bound to the listener built above; oneKeyLogin rebinds it the same way
        // before each attempt.
        mPhoneNumberAuthHelper =
            PhoneNumberAuthHelper.getInstance(this, mTokenResultListener)
        mPhoneNumberAuthHelper.reporter.setLoggerEnable(false)
        if ("jm" == "jm") {
            mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
        } else {
            mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET_ALT")
        }
        // Checks whether the device environment supports the login service type.
        mPhoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
    }

    //1、初始化一键登录
    private fun oneKeyLogin() {
        // The dialog shown here is hidden again in either token callback.
        showLoadingDialog()
        let {
            // Inside let, it is this activity, so getInstance is called again with the stored
            // listener before the page is configured and the token is requested.
            mPhoneNumberAuthHelper =
                PhoneNumberAuthHelper.getInstance(it, mTokenResultListener)
            //设置界面
            mUIConfig.configAuthPage()
            //获取登录token
            mPhoneNumberAuthHelper.getLoginToken(it, 5000)
        }
    }
    //2、获取到token返回
    private fun getResultWithToken(token: String) {
        // The server's answer comes back through ILoginHomeView, as oneKeyLoginSuccess on success.
        mPresenter.requestOneKeyLogin(token)
    }
    //3、自己的服务器的响应返回
    override fun oneKeyLoginSuccess() {
        showToast("登录成功")
        NewHomeActivity.start(this)
        // Finishing after starting the home screen means Back does not return to the login screen.
        finish()
    }


    /**
     * Shows the agreement toast when unchecked and returns the checkbox state, so callers only
     * have to branch on it.
     */
    private fun checkPolicyStatus(): Boolean {
        val checkedStatus = findViewById<LoginPolicyText>(R.id.tvLoginHomePolicy).getCheckedStatus()
        if (!checkedStatus) {
            showToast("请先阅读并同意《用户协议》和《隐私政策》")
        }
        return checkedStatus
    }

    override fun onDestroy() {
        // Closes any open SDK page and drops both listener references, so the SDK keeps no link to
        // the destroyed activity.
        mPhoneNumberAuthHelper.quitLoginPage()
        mTokenResultListener = null
        mPhoneNumberAuthHelper.setAuthListener(null)
        super.onDestroy()
    }
}
