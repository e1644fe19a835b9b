/*
 * Handles third-party login and SMS code requests gated by a graphic code dialog, as a base
 * activity for login screens. thirdLogin records the platform, turns on authorization before user
 * info is fetched, and calls getPlatformInfo. The auth listener then passes the returned access
 * token and openid to the presenter's requestThirdLogin, which leads either to the home screen or
 * to the bind-phone screen. For codes, a fresh GraphicAuthCodeDialog collects the graphic code and
 * the presenter sends the request. The view callbacks then either dismiss the dialog and store
 * codeKey, or show the error inside the dialog.
 */
package com.brivilor.living.jm.base.auth

import android.util.Log
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.app.lib_common.base.BaseMvpActivity
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.login.code_dialog.GraphicAuthCodeDialog
import com.brivilor.living.jm.mine.setting.phone.BindPhoneActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

abstract class AbsAuthActivity<P : AbsAuthPresenter<*>> : BaseMvpActivity<P>(), IAuthView {
    /**
     * Resolved on first access rather than at construction, so UMShareAPI.get receives the running
     * activity.
     */
    private val mShareApi by lazy {
        UMShareAPI.get(this)
    }

    private val TAG = "AbsAuthActivity"

    /**
     * thirdLogin sets this before the platform call, and onComplete passes this value to the
     * presenter instead of its own shareMedia argument.
     */
    var currentShareType: SHARE_MEDIA = SHARE_MEDIA.QQ

    /**
     * Holds the key from the most recent sendAuthCodeSuccess and stays empty until that callback
     * runs.
     */
    var codeKey: String = ""

    private val mAuthListener = object : UMAuthListener {
        override fun onStart(shareMedia: SHARE_MEDIA?) {
            showLoadingDialog()
            Log.e("zp", "onStart")
        }

        override fun onComplete(shareMedia: SHARE_MEDIA?, code: Int, data: MutableMap<String, String>?) {
            hideLoadingDialog()
            Log.e("zp", "onComplete:$data")
            // A null map or a missing "accessToken" or "openid" entry becomes an empty string. On
            // success a toast is shown and NewHomeActivity opens; bindPhoneCallback passes its
            // value to BindPhoneActivity with an empty first argument.
            basePresenter.requestThirdLogin(
                currentShareType,
                data?.get("accessToken") ?: "",
                openId = data?.get("openid") ?: "",
                success = {
                    showToast("登录成功")
                    NewHomeActivity.start(this@AbsAuthActivity)
                }, bindPhoneCallback = {
                    BindPhoneActivity.start(this@AbsAuthActivity, "",it)
                }
            )
        }

        override fun onCancel(shareMedia: SHARE_MEDIA?, code: Int) {
            hideLoadingDialog()
            Log.e("zp", "onCancel")
            showToast("登录取消")
        }

        override fun onError(shareMedia: SHARE_MEDIA?, code: Int, error: Throwable?) {
            hideLoadingDialog()
            Log.e("zp", "onError:$error")
            showToast("登录失败")
        }
    }

    private val mDeleteAuthListener = object : UMAuthListener {
        override fun onComplete(p0: SHARE_MEDIA?, p1: Int, p2: MutableMap<String, String>?) {
            Log.e(TAG, "删除授权，onComplete")
        }

        override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
            Log.e(TAG, "删除授权，onCancel")
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
            Log.e(TAG, "删除授权，onError")
        }

        override fun onStart(p0: SHARE_MEDIA?) {
            Log.e(TAG, "删除授权，onStart")
        }

    }

    /**
     * 三方登录
     */
    fun thirdLogin(shareType: SHARE_MEDIA, callback: UMAuthListener = mAuthListener) {
        currentShareType = shareType
        // isNeedAuthOnGetUserInfo(true) makes getPlatformInfo authorize first, and this config is
        // applied again on every call.
        UMShareConfig().apply {
            isNeedAuthOnGetUserInfo(true)
        }.let {
            mShareApi.setShareConfig(it)
        }
        mShareApi.getPlatformInfo(this, shareType, callback)
    }

    /**
     * 删除授权
     */
    fun deleteAuth(shareType: SHARE_MEDIA, callback: UMAuthListener = mDeleteAuthListener) {
        mShareApi.deleteOauth(this, shareType, callback)
    }

    private var graphicAuthCodeDialog: GraphicAuthCodeDialog? = null

    /**
     * 显示图形验证码 etPhone要符合规则
     */
    fun showGraphicAuthCodeDialog(etPhone: EditText, etCode: EditText) {
        // Only the length is checked, so a 10-character entry gets the toast and no dialog
        // appears.
        if (etPhone.text.isNullOrEmpty() || etPhone.text.length != 11) {
            ToastUtils.showShort("请输入正确的手机号码")
            return
        }
        if (graphicAuthCodeDialog != null) graphicAuthCodeDialog = null
        // Each call builds a new dialog, so the confirm listener captures the EditTexts passed to
        // this call.
        graphicAuthCodeDialog = GraphicAuthCodeDialog.newInstance()
        graphicAuthCodeDialog?.apply {
            setOnConfirmClickListener { inputCode, codeId ->
                // 获取验证码
                getAuthCode(etPhone, etCode, inputCode, codeId)
            }
            showDialog(this)
        }
    }

    /**
     * 显示图形验证码
     */
    fun showGraphicAuthCodeDialog(confirmListener: (inputCode: String, codeId: String) -> Unit) {
        if (graphicAuthCodeDialog != null) graphicAuthCodeDialog = null
        graphicAuthCodeDialog = GraphicAuthCodeDialog.newInstance()
        graphicAuthCodeDialog?.apply {
            setOnConfirmClickListener { inputCode, codeId ->
                graphicAuthCodeDialog!!.dialog?.dismiss()
                confirmListener.invoke(inputCode, codeId)
            }
            showDialog(this)
        }
    }

    private fun showDialog(targetDialog: DialogFragment) {
        // The first show goes through showNow. If the fragment is already attached, its existing
        // dialog is reshown instead of adding the same fragment twice.
        if (!targetDialog.isAdded) {
            targetDialog.showNow(supportFragmentManager, "dialog")
        } else {
            targetDialog.dialog?.show()
        }
    }

    /**
     * 在GraphicAuthCodeDialog中 点击确认按钮后回调
     */
    fun getAuthCode(etPhone: EditText, etCode: EditText, inputCode: String, codeId: String) {
        // Focus and the caret move to the end of the code field, so the user can type the SMS code
        // while the request runs.
        KeyboardUtils.showSoftInput(etCode)
        etCode.setSelection(etCode.text.toString().length)
        val phone = etPhone.text.toString()
        basePresenter.getAuthCode(phone, inputCode, codeId)
    }

    /**
     * 获取验证码成功后回调
     */
    override fun sendAuthCodeSuccess(key: String) {
        // The dialog is dismissed only when attached, and the reference is kept so later failures
        // can still be shown in it.
        if (graphicAuthCodeDialog != null) {
            if (graphicAuthCodeDialog!!.isAdded) {
                graphicAuthCodeDialog!!.dialog?.dismiss()
            }
        }
        codeKey= key
        showToast("验证码发送成功")
    }

    /**
     * 开始倒计时操作
     */
    override fun startCountdown() {

    }

    /**
     * 获取验证码失败
     */
    override fun sendAuthCodeFail(msg: String) {
        // Does nothing if no dialog has been created yet.
        graphicAuthCodeDialog?.setInputCodeFail(msg)
    }

}
