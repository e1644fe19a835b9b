/*
 * Login screen that runs in one of two modes, phone number with SMS code or account with password,
 * chosen from the intent extra when the screen is created. Each mode inflates its own ViewStub and
 * uses RxBinding text streams to enable its buttons. On click it checks the policy checkbox before
 * handing the input to the shared LoginInputPresenter. Switching mode starts a new instance with
 * the other type and finishes this one. WeChat and QQ buttons are wired in both modes, and a
 * successful login shows a toast and opens the home screen.
 */
package com.brivilor.living.jm.login.input

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewStub
import com.app.lib_common.widget.ClearEditText
import com.app.lib_common.widget.PwdInputEditText
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.auth.AbsAuthActivity
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.login.register.RegisterActivity
import com.brivilor.living.jm.utils.CommonUtils
import com.brivilor.living.jm.widget.LoginPolicyText
import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class LoginInputActivity : AbsAuthActivity<LoginInputPresenter>(),
    ILoginInputView {

    /**
     * One lazily created presenter; createPresenter returns this same instance, so the base class
     * and the click handlers here talk to one object.
     */
    private val mPresenter by lazy { LoginInputPresenter() }

    override fun createPresenter(): LoginInputPresenter {
        return mPresenter
    }

    companion object {

        const val LOGIN_TYPE = "LOGIN_TYPE"
        const val phoneLogin = "phone"
        const val accountLogin = "account"

        fun start(context: Context, loginType: String) {
            val intent = Intent(context, LoginInputActivity::class.java)
            intent.putExtra(LOGIN_TYPE, loginType)
            context.startActivity(intent)
        }
    }

    /**
     * Overwritten from the intent in initView, then read by checkPolicyStatus to pick which policy
     * view to query.
     */
    private var loginType = phoneLogin

    override fun setLayoutId(): Int = R.layout.activity_login_input

    override fun initView(savedInstanceState: Bundle?) {
        // 账号登录  手机号登录
        loginType = intent.getStringExtra(LOGIN_TYPE) ?: phoneLogin

        // A missing extra falls back to phone mode, but an unknown value inflates neither stub,
        // leaving only the common third-party buttons, which then fail the policy check.
        when (loginType) {
            phoneLogin -> initPhoneLogin()
            accountLogin -> initAccountLogin()
        }

        initCommonListener()

    }


    private fun initPhoneLogin() {
        // The stub must be inflated before any view inside it is looked up, so this runs first.
        findViewById<ViewStub>(R.id.viewStubPhoneInput).inflate()

        findViewById<ImageView>(R.id.ivAccountOrPhone).setImageResource(R.drawable.ic_account_color)
        // 切换账号密码登录
        findViewById<ImageView>(R.id.ivAccountOrPhone).setOnClickListener {
            // Starting the other mode and finishing this one means only the new mode's screen
            // remains.
            start(this, accountLogin)
            finish()
        }

        // 输入状态
        val phoneObservable = RxTextView.textChanges(findViewById<ClearEditText>(R.id.etInputPhone))
        val codeObservable = RxTextView.textChanges(findViewById<ClearEditText>(R.id.etInputCode))

        // 验证码按钮激活状态
        phoneObservable.subscribe {
            // Only the length is tested here, e.g. 10 digits keep the button disabled and 11
            // enable it; the format is checked again on click.
            findViewById<TextView>(R.id.tvSendCode).isEnabled = it?.length == 11  // 手机号满11位才可点击
        }

        // 获取短信验证码
        findViewById<TextView>(R.id.tvSendCode).setOnClickListener {
            val phone = findViewById<ClearEditText>(R.id.etInputPhone).text.toString()
            // An 11-character input can still fail regexPhone, so the graphic code dialog only
            // opens for a number that passes it.
            if (CommonUtils.regexPhone(phone)) {
                showGraphicAuthCodeDialog(
                    findViewById<ClearEditText>(R.id.etInputPhone),
                    findViewById<ClearEditText>(R.id.etInputCode)
                )
            } else {
                showToast("手机号格式不正确")
            }
        }

        // 登录按钮激活状态
        Observable.combineLatest(
            phoneObservable,
            codeObservable,
            BiFunction<CharSequence, CharSequence, Boolean>
            { t1, t2 ->
                val phoneReal = t1.trim().isNotEmpty() && t1.length == 11
                // combineLatest waits for a value from both streams, and RxTextView emits the
                // current text on subscribe, so the button state is set at once. The phone must be
                // exactly 11 characters and not blank, and the code needs 4 or more, e.g. "123"
                // keeps login disabled and "1234" enables it.
                val codeReal = t2.trim().isNotEmpty() && t2.length >= 4
                phoneReal && codeReal
            }).subscribe {
            findViewById<TextView>(R.id.tvPhoneLogin).isEnabled = it
        }

        findViewById<TextView>(R.id.tvPhoneLogin).setOnClickListener {
            // The keyboard is hidden first, so it closes even when a check below stops the login.
            KeyboardUtils.hideSoftInput(this)
            // 登录
            if (checkPolicyStatus()) {
                // codeKey comes from the base class; while it is empty no request is sent and the
                // user is told to fetch a code.
                if (codeKey.isEmpty()) {
                    showToast("请获取验证码")
                    return@setOnClickListener
                }
                mPresenter.requestPhoneLogin(
                    findViewById<ClearEditText>(R.id.etInputPhone).text!!.toString(),
                    findViewById<ClearEditText>(R.id.etInputCode).text!!.toString(),
                    codeKey
                )
            }
        }
    }

    private fun initAccountLogin() {
        findViewById<ViewStub>(R.id.viewStubAccountInput).inflate()

        findViewById<ImageView>(R.id.ivAccountOrPhone).setImageResource(R.drawable.ic_phone_color)
        // 状态
        val accountObservable = RxTextView.textChanges(findViewById<ClearEditText>(R.id.etInputAccount))
        // The password field sits inside PwdInputEditText and is reached through its etPwd
        // property.
        val pwdObservable = RxTextView.textChanges(findViewById<PwdInputEditText>(R.id.inputPwd).etPwd)

        // 登录按钮激活状态
        Observable.combineLatest(
            accountObservable, pwdObservable,
            BiFunction<CharSequence, CharSequence, Boolean> { t1, t2 ->
                t1.trim().isNotEmpty() && t2.trim().isNotEmpty()
            }).subscribe {
            // Enabled only when both account and password contain something other than whitespace.
            findViewById<TextView>(R.id.tvAccountLogin).isEnabled = it
        }

        // 注册
        findViewById<TextView>(R.id.tvRegister).setOnClickListener {
            // 设置密码（注册）
            RegisterActivity.start(this, "settingPwd")
        }

        // 忘记密码
        findViewById<TextView>(R.id.tvForget).setOnClickListener {
            // RegisterActivity opens without this screen being finished, unlike the mode switch.
            RegisterActivity.start(this, "forgetPwd")
        }

        // 账号登录
        findViewById<TextView>(R.id.tvAccountLogin).setOnClickListener {
            if (checkPolicyStatus()) {
                // Account login goes through the graphic code dialog first; its two callback
                // values are passed on in order, and the field texts are read when the callback
                // runs.
                showGraphicAuthCodeDialog { tpCode, tp ->
                    mPresenter.requestAccountLogin(
                        findViewById<ClearEditText>(R.id.etInputAccount).text!!.toString(),
                        findViewById<PwdInputEditText>(R.id.inputPwd).etPwd.text!!.toString(),
                        tpCode, tp
                    )
                }
            }
        }

        // 切换手机号登录
        findViewById<ImageView>(R.id.ivAccountOrPhone).setOnClickListener {
            start(this, phoneLogin)
            finish()
        }
    }

    /**
     * 初始化一些公共的View
     */
    private fun initCommonListener() {
        // These views are found without inflating a stub, and both pass the same policy check as
        // the form logins.
        findViewById<ImageView>(R.id.ivWeixin).setOnClickListener {
            if (checkPolicyStatus())
                thirdLogin(SHARE_MEDIA.WEIXIN)
        }

        findViewById<ImageView>(R.id.ivQQ).setOnClickListener {
            if (checkPolicyStatus())
                thirdLogin(SHARE_MEDIA.QQ)
        }
    }

    override fun startCountdown() {
        // The countdown runs on tvSendCode, which exists only after the phone stub has been
        // inflated.
        startCountDownTimer(findViewById<TextView>(R.id.tvSendCode))
    }

    override fun loginSuccess() {
        showToast("登录成功")
        // This activity is not finished here.
        NewHomeActivity.start(this)
    }

    /**
     * Every login action calls this first: it returns the checked state of the current mode's
     * policy view and shows a toast when unchecked, and any other mode counts as unchecked.
     */
    private fun checkPolicyStatus(): Boolean {
        // 状态
        val checkedStatus: Boolean = when (loginType) {
            accountLogin -> findViewById<LoginPolicyText>(R.id.tvAccountLoginPolicy).getCheckedStatus()
            phoneLogin -> findViewById<LoginPolicyText>(R.id.tvPhoneLoginPolicy).getCheckedStatus()
            else -> false
        }

        if (!checkedStatus)
            showToast("请先阅读并同意《用户协议》和《隐私政策》")

        return checkedStatus
    }

}
