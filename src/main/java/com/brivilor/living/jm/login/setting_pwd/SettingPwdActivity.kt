/*
 * Second step of registration or password reset. It reads the RegisterIntentBean passed through
 * start, sets the title from its pageType and asks the presenter to submit the new password.
 * Confirm is enabled only when both password fields hold at least six characters. On click the two
 * entries must match and pass CommonUtils.validatePass. On success it either opens the home screen
 * after registration or posts FinishEvent after a reset, so the register screen closes as well.
 */
package com.brivilor.living.jm.login.setting_pwd

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.lib_common.base.BaseMvpActivity
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.FinishEvent
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.login.register.RegisterActivity
import com.brivilor.living.jm.login.register.RegisterIntentBean
import com.brivilor.living.jm.utils.CommonUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.activity_setting_pwd.*
import org.greenrobot.eventbus.EventBus

class SettingPwdActivity : BaseMvpActivity<SettingPwdPresenter>(), ISettingPwdView {

    companion object {
        const val REGISTER_INFO = "REGISTER_INFO"
        fun start(context: Context, intentBean: RegisterIntentBean) {
            val intent = Intent(context, SettingPwdActivity::class.java)
            intent.putExtra(REGISTER_INFO, intentBean)
            context.startActivity(intent)
        }
    }


    override fun setLayoutId(): Int = R.layout.activity_setting_pwd

    private val mPresenter: SettingPwdPresenter by lazy { SettingPwdPresenter() }

    override fun createPresenter(): SettingPwdPresenter = mPresenter

    private var intentBean: RegisterIntentBean? = null

    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?) {
        // as? leaves intentBean null when the extra is missing or of another type; then no title
        // is set and confirm sends no request.
        intentBean = intent.getSerializableExtra(REGISTER_INFO) as? RegisterIntentBean
        //设置密码 or 忘记密码
        if (intentBean?.pageType == RegisterActivity.settingPwd) {
            tvSettingTitle.text = "设置密码"
        } else if (intentBean?.pageType == RegisterActivity.forgetPwd) {
            tvSettingTitle.text = "重置密码"
        }

        initListener()
    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        val tvPwd = RxTextView.textChanges(etPwd1.etPwd)
        val tvPwdConfirm = RxTextView.textChanges(etPwd2.etPwd)
        Observable.combineLatest(
            tvPwd, tvPwdConfirm,
            BiFunction<CharSequence, CharSequence, Boolean> { mPwd, mPwdConfirm ->
                val tvPwdCheck = !mPwd.isBlank() && mPwd.length >= 6
                val tvPwdConfirmCheck = mPwdConfirm.isNotEmpty() && mPwdConfirm.length >= 6
                tvPwdCheck && tvPwdConfirmCheck
            }
        ).subscribe {
            tvConfirm.isEnabled = it
        }

        tvConfirm.setOnClickListener {
            val pwd: String = etPwd1.etPwd.text.toString()
            val confirmPwd: String = etPwd2.etPwd.text.toString()
            // The match check comes before the format check, so two different malformed entries
            // get the mismatch toast.
            if (pwd == confirmPwd) {
                if (CommonUtils.validatePass(pwd)) {
                    intentBean?.let { mPresenter.confirmPwd(it, pwd) }
                } else {
                    showToast("密码格式不正确")
                }
            } else {
                showToast("2次密码输入不一致")
            }
        }
    }

    override fun settingPwdSuccess() {
        showToast("设置成功")
        // On registration success this opens home without finishing this screen.
        NewHomeActivity.start(this)
    }

    override fun updatePwdSuccess() {
        showToast("设置成功")
        // Posted before finish, so RegisterActivity's closePage subscriber finishes it as well.
        EventBus.getDefault().post(FinishEvent())
        finish()
    }
}
