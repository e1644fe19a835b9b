/*
 * Screen that collects a real name and an ID number and submits them to RealNameAuthPresenter. The
 * submit button is enabled only while both fields hold non-blank text, which is tracked by
 * combining RxTextView text changes. On success it opens RealNameAuthSuccessActivity and finishes.
 * On failure it only shows the message and keeps the input. Both the title-bar back icon and the
 * hardware back key open a confirmation dialog, so backing out by either route needs an explicit
 * confirm.
 */
package com.brivilor.living.jm.mine.setting.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.setting.auth_success.RealNameAuthSuccessActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.activity_real_name_auth.*

class RealNameAuthActivity : BaseMvpActivity<RealNameAuthPresenter>(), IRealNameAuthView {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, RealNameAuthActivity::class.java)
            context.startActivity(intent)
        }
    }

    // lazy gives createPresenter and the submit click handler the same presenter instance.
    private val mPresenter by lazy { RealNameAuthPresenter() }

    override fun createPresenter(): RealNameAuthPresenter {
        return mPresenter
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_real_name_auth
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("实名认证")
        initListener()
    }

    @SuppressLint("CheckResult")
    private fun initListener() {

        val observableName = RxTextView.textChanges(etInputRealName)

        val observableIdNum = RxTextView.textChanges(etIdNum)

        // combineLatest emits only once both fields have emitted, and RxTextView.textChanges emits
        // the current text on subscribe, so the button state is set at once. Because of trim,
        // whitespace-only input leaves it disabled.
        Observable.combineLatest(
            observableName,
            observableIdNum,
            BiFunction<CharSequence, CharSequence, Boolean> { t1, t2 ->
                t1.trim().isNotEmpty() && t2.trim().isNotEmpty()
            }).subscribe {
            tvAgree.isEnabled = it
        }

        tvProtocol.setOnClickListener {
        }
        tvAgree.setOnClickListener {
            // The raw, untrimmed text is sent, even though the enable check trims it.
            mPresenter.requestRealNameAuth(
                etInputRealName.text.toString(),
                etIdNum.text.toString()
            )
        }

        //返回按钮
        titleBarView?.ivBack?.setOnClickListener {
            showExitConfirmDialog()
        }
    }

    override fun realNameAuthSuccess() {
        showToast("认证成功")
        RealNameAuthSuccessActivity.start(this)
        // finish removes this screen, so going back from the success screen does not return to the
        // form.
        finish()
    }

    override fun realNameAuthFail(msg: String) {
        showToast(msg)
    }

    // Consuming the back key by returning true stops the default finish, so the dialog decides.
    // Other keys go to the default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirmDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showExitConfirmDialog() {
        val cancelOrOkDialog = CancelOrOkDialog(
            this,
            "退出实名认证",
            "若您已经填写相关信息，退出后将会丢失",
            confirmText = "退出"
        )
        // Only confirming closes the screen.
        cancelOrOkDialog.setOnConfirmClickListener {
            finish()
        }
        cancelOrOkDialog.show()
    }
}
