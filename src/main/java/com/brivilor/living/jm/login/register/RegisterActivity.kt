/*
 * Collects a phone number and SMS code and passes them, with codeKey and the page type from the
 * launching intent, to SettingPwdActivity. Text-change streams from both inputs set whether the
 * get-code and next-step buttons are enabled. Get-code opens the graphic code dialog only after
 * the phone passes CommonUtils.regexPhone. A FinishEvent on the main thread closes this screen.
 */
package com.brivilor.living.jm.login.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.auth.AbsAuthActivity
import com.brivilor.living.jm.entity.event.FinishEvent
import com.brivilor.living.jm.login.setting_pwd.SettingPwdActivity
import com.brivilor.living.jm.utils.CommonUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.activity_register.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 注册
 */
class RegisterActivity : AbsAuthActivity<RegisterPresenter>(), IRegisterView {

    /**
     * SettingPwdActivity and SettingPwdPresenter compare against these strings, so changing them
     * changes which title is shown and which request is sent.
     */
    companion object {
        const val PWD_TYPE = "PWD_TYPE"
        const val settingPwd = "settingPwd"
        const val forgetPwd = "forgetPwd"

        /**
         * @param pageType Set password type settingPwd or forgetPwd 设置密码or忘记密码
         */
        fun start(context: Context, pageType: String) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra(PWD_TYPE, pageType)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_register

    private val mPresenter: RegisterPresenter by lazy { RegisterPresenter() }

    override fun createPresenter(): RegisterPresenter = mPresenter

    private var pageType: String = settingPwd

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to settingPwd, so a launch without start behaves as
        // registration.
        pageType = intent.getStringExtra(PWD_TYPE) ?: settingPwd
        initListener()
    }

    private fun initListener() {
        val phoneChanges = RxTextView.textChanges(etInputPhone)
        val codeChanges = RxTextView.textChanges(etInputCode)
        //输入手机号
        phoneChanges.subscribe {
            // Enabled only at exactly 11 characters; the format itself is checked on click.
            tvGetCode.isEnabled = it.isNotEmpty() && it.length == 11
        }

        //手机号和验证码
        Observable.combineLatest(
            phoneChanges, codeChanges,
            BiFunction<CharSequence, CharSequence, Boolean> { mPhone, mCode ->
                mPhone.isNotEmpty() && mCode.isNotEmpty()
            }
        ).subscribe {
            tvNextStep.isEnabled = it
        }

        tvGetCode.setOnClickListener {
            val phone = etInputPhone.text.toString()
            if (CommonUtils.regexPhone(phone)) {
                //获取图形验证码
                showGraphicAuthCodeDialog(etInputPhone, etInputCode)
            } else {
                showToast("手机号格式不正确")
            }
        }

        tvNextStep.setOnClickListener {
            // Blocks the next step until a code key exists, because the password screen sends it
            // as sms_code.
            if (codeKey.isEmpty()) {
                showToast("请获取验证码")
                return@setOnClickListener
            }
            val account = etInputPhone.text!!.trim().toString()
            var code = etInputCode.text!!.trim().toString()
            SettingPwdActivity.start(
                this,
                RegisterIntentBean(pageType, account, code, codeKey)
            )
        }
    }

    override fun startCountdown() {
        startCountDownTimer(tvGetCode)
    }

    override fun authPhoneSuccess() {
    }

    /**
     * 关闭指定界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closePage(event: FinishEvent) {
        finish()
    }
}
