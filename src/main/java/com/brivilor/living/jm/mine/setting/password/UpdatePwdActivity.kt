/*
 * Lets the user set a new password. start() passes a user ID and an optional old password as
 * extras, and initView stores them and inflates the setting stub. The confirm button hands a
 * checked password to UpdatePwdPresenter. The presenter reports back through updatePwdSuccess,
 * which shows a toast and posts a LogoutEvent on the default EventBus.
 */
package com.brivilor.living.jm.mine.setting.password

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewStub
import android.widget.TextView

import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.PwdInputEditText
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.LogoutEvent
import com.brivilor.living.jm.utils.CommonUtils
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import org.greenrobot.eventbus.EventBus

class UpdatePwdActivity : BaseMvpActivity<UpdatePwdPresenter>(), IUpdatePwdView {
    /**
     * Created lazily and also returned from createPresenter, so the caller of createPresenter gets
     * the same instance this activity calls directly.
     */
    private val mPresenter: UpdatePwdPresenter by lazy {
        UpdatePwdPresenter()
    }
    private var userId = ""
    private var oldPwd = ""
    private var pageType = ""

    companion object{
        /**
         * oldPwd defaults to "", which the presenter treats as absent and leaves out of the
         * request.
         */
        fun start(context: Context, userId: String, oldPwd: String = "") {
            val intent = Intent(context, UpdatePwdActivity::class.java)
            intent.putExtra(USER_ID, userId)
            intent.putExtra(OLD_PWD, oldPwd)
            context.startActivity(intent)
        }
        const val USER_ID = "USER_ID"
        const val OLD_PWD = "OLD_PWD"
        const val PAGE_TYPE = "PAGE_TYPE"
        const val page_update_pwd = "update_pwd"
        const val page_setting_pwd = "setting_pwd"
    }

    override fun createPresenter(): UpdatePwdPresenter = mPresenter

    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?) {
        val userId1 = intent.getStringExtra(USER_ID)
        val oldPwd1 = intent.getStringExtra(OLD_PWD)
        // Missing extras fall back to "", which keeps both fields non-null for the presenter call.
        userId = userId1 ?: ""
        oldPwd = oldPwd1 ?: ""
        initSettingPwdView()
    }

    private fun initSettingPwdView() {
        findViewById<ViewStub>(R.id.viewSettingPwd).inflate()
        setTitleBarAttr("设置密码")
        val observable1 = RxTextView.textChanges(findViewById<PwdInputEditText>(R.id.etPwd1).etPwd)
        val observable2 = RxTextView.textChanges(findViewById<PwdInputEditText>(R.id.etPwd2).etPwd)
        // textChanges emits the current text on subscription, so the button state is set at once.
        // The button is enabled only while both fields hold at least 6 characters; for example,
        // "abc123" with "abc12" disables it.
        Observable.combineLatest(observable1, observable2, BiFunction<CharSequence, CharSequence, Boolean> { t1, t2 ->
            return@BiFunction (!t1.isBlank() && t1.length >= 6) && (t2.isNotEmpty() && t2.length >= 6)
        }).subscribe { enable ->
            findViewById<TextView>(R.id.tvConfirm).isEnabled = enable
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            val newPwd = findViewById<PwdInputEditText>(R.id.etPwd1).etPwd.text.toString()
            val rePwd = findViewById<PwdInputEditText>(R.id.etPwd2).etPwd.text.toString()
            // Empty or mismatched entries get the mismatch toast. Only a matching pair reaches
            // CommonUtils.validatePass, and only a pass there sends the request with the stored
            // userId and oldPwd.
            if(newPwd.isNotEmpty() && rePwd.isNotEmpty() && newPwd == rePwd){
                if(CommonUtils.validatePass(newPwd)){
                    mPresenter.requestSettingOrUpdatePwd(userId,newPwd,oldPwd)
                }else{
                    showToast("密码格式不正确")
                }
            }else{
                showToast("两次密码输入不一致")
            }
        }
    }

    private fun initUpdatePwdView() {
        // Inflates the other stub in the same layout. Here tvNextStep is enabled exactly when the
        // current-password field is non-empty.
        findViewById<ViewStub>(R.id.viewUpdatePwd).inflate()
        setTitleBarAttr("修改密码")
        RxTextView.textChanges(findViewById<PwdInputEditText>(R.id.inputNowPwd).etPwd).subscribe {
            findViewById<TextView>(R.id.tvNextStep).isEnabled = it.isNullOrEmpty().not()
        }
        findViewById<TextView>(R.id.tvNextStep).setOnClickListener {

        }
        findViewById<TextView>(R.id.tvForgetPwd).setOnClickListener {

        }
    }

    /**
     * Called by the presenter after a successful response. The activity does not finish itself
     * here; the LogoutEvent goes to any EventBus subscriber.
     */
    override fun updatePwdSuccess() {
        showToast("设置成功")
        EventBus.getDefault().post(LogoutEvent())
    }

    override fun setLayoutId(): Int = R.layout.activity_update_pwd
}
