/*
 * Runs the screen where a user enters a phone number and SMS code to bind a first number, change
 * an existing one, or finish a third-party login carried in a LoginBean. initView reads the intent
 * extras and picks one of three layouts. initListener then wires text watchers that enable the
 * send-code and commit buttons. Commit sends the request through BindPhonePresenter, which reports
 * back through bindSuccess, thirdBindPhoneSuccess or startCountdown.
 */
package com.brivilor.living.jm.mine.setting.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.auth.AbsAuthActivity
import com.brivilor.living.jm.entity.login.LoginBean
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.utils.CommonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.activity_bind_phone.*

class BindPhoneActivity : AbsAuthActivity<BindPhonePresenter>(), IBindPhoneView {
    companion object {
        const val BIND_PHONE = "BING_PHONE"

        const val LOGIN_BEAN = "LOGIN_BEAN"
        /**
         * An empty bindPhone means the user has no number yet, and any non-null loginBean switches
         * the screen into third-party mode whatever bindPhone holds.
         */
        fun start(context: Context, bindPhone: String, loginBean: LoginBean? = null) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra(BIND_PHONE, bindPhone)
            intent.putExtra(LOGIN_BEAN, loginBean)
            context.startActivity(intent)
        }
    }

    // createPresenter hands this same instance to the base class, and the click handlers also call
    // it directly.
    private val mPresenter by lazy {
        BindPhonePresenter()
    }
    private var bindPhone = ""
    private var loginBean: LoginBean? = null

    override fun createPresenter(): BindPhonePresenter {
        return mPresenter
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_bind_phone
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindPhone = intent.getStringExtra(BIND_PHONE) ?: ""
        // as? yields null when the extra is missing or of another type, which falls through to the
        // ordinary bind or change layouts.
        loginBean = intent.getSerializableExtra(LOGIN_BEAN) as? LoginBean
        loginBean?.let {
            setTitleBarAttr("")
            llCurrentBindPhone.visibility = View.GONE
            tvBindPhoneString.visibility = View.VISIBLE

            etInputPhone.hint = "请输入手机号"
        } ?: let {
            // An empty number shows the first-bind title, while a non-empty one shows the change
            // title with the old number masked by CommonUtils.phoneHide.
            if (bindPhone.isEmpty()) {
                setTitleBarAttr("绑定手机号")
                llCurrentBindPhone.visibility = View.GONE

                etInputPhone.hint = "请输入手机号"
            } else {
                setTitleBarAttr("修改手机号")
                llCurrentBindPhone.visibility = View.VISIBLE
                tvOldBindPhone.text = CommonUtils.phoneHide(bindPhone)

                etInputPhone.hint = "请输入新手机号"
            }
        }
        initListener()
    }

    private fun initListener() {
        // RxBinding textChanges emits the current text on subscription, so both buttons get their
        // initial enabled state at once.
        val phoneObservable = RxTextView.textChanges(etInputPhone)
        val codeObservable = RxTextView.textChanges(etInputCode)

        phoneObservable.subscribe {
            // Only the length is checked here, so 11 characters of any kind enable sending, and
            // the click handler checks the format with regexPhone.
            tvSendCode.isEnabled = it?.length == 11
        }

        tvSendCode.setOnClickListener {
            val phone = etInputPhone.text.toString()
            if (CommonUtils.regexPhone(phone)) {
                showGraphicAuthCodeDialog(etInputPhone, etInputCode)
            } else {
                showToast("手机号格式不正确")
            }
        }
        // combineLatest emits only once both fields have emitted. A phone of 11 non-blank
        // characters plus code "1234" enables commit, while code "123" or a 10-digit phone
        // disables it.
        Observable.combineLatest(phoneObservable, codeObservable,
            BiFunction<CharSequence, CharSequence, Boolean> { phone, code ->
                phone.trim().isNotEmpty() && phone.length == 11 && code.trim().isNotEmpty() && code.length >= 4
            }).subscribe {
            tvCommit.isEnabled = it
        }
        tvCommit.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            val codeKey = this.codeKey
            // An empty codeKey means no verification code has been requested yet, so nothing is
            // sent.
            if (codeKey.isNotEmpty()) {

                loginBean?.let {
                    // Passing "" as bindPhone makes getRequestParams send the LoginBean's user id
                    // under AAC001 instead of an old number.
                    mPresenter.requestThirdBindPhone(
                        it, "",
                        etInputPhone.text!!.toString(),
                        etInputCode.text!!.toString(),
                        codeKey
                    )
                } ?: let {
                    mPresenter.requestBindPhone(
                        bindPhone,
                        etInputPhone.text!!.toString(),
                        etInputCode.text!!.toString(),
                        codeKey
                    )
                }
            } else {
                showToast("请先获取验证码")
            }
        }
    }

    override fun startCountdown() {
        // Called by the presenter side after a code is sent, and it runs the base class countdown
        // on the send button.
        startCountDownTimer(tvSendCode)
    }

    override fun bindSuccess() {
        showToast("绑定成功")
        finish()
    }

    override fun thirdBindPhoneSuccess() {
        NewHomeActivity.start(this)
    }
}
