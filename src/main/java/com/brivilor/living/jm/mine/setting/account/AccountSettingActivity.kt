/*
 * Shows the account and security rows (real-name status, QQ, WeChat, phone and password) and sets
 * each row's click to bind, unbind, change or open a follow-up screen. On start it fills the
 * real-name row from stored user info and asks the presenter for account status. When account data
 * reaches setUserAccountStatus, that method sets each row's text and listener by which identities
 * are present, and records one identity in localInfo for later clicks. Binding a QQ or WeChat
 * account goes through thirdLogin, and its completion hands the returned token to the presenter. A
 * real-name success event repeats both loads so the rows refresh.
 */
package com.brivilor.living.jm.mine.setting.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.auth.AbsAuthActivity
import com.brivilor.living.jm.entity.event.RealNameAuthSuccessEvent
import com.brivilor.living.jm.entity.user.UserAccountBean
import com.brivilor.living.jm.entity.user.UserAccountStatusBean
import com.brivilor.living.jm.mine.setting.auth.RealNameAuthActivity
import com.brivilor.living.jm.mine.setting.auth_success.RealNameAuthSuccessActivity
import com.brivilor.living.jm.mine.setting.password.UpdatePwdActivity
import com.brivilor.living.jm.mine.setting.phone.BindPhoneActivity
import com.brivilor.living.jm.utils.CommonUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_account_setting.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountSettingActivity : AbsAuthActivity<AccountSettingPresenter>(), IAccountSettingView {

    /**
     * The lazy presenter is the same instance that createPresenter returns, so calls through
     * mPresenter reach the presenter the base class receives.
     */
    private val mPresenter: AccountSettingPresenter by lazy {
        AccountSettingPresenter()
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, AccountSettingActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun createPresenter(): AccountSettingPresenter {
        return mPresenter
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_account_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("账号与安全")
        initListener()
        setUserInfo()
        mPresenter.requestAccountStatus()
    }


    private fun initListener() {
        itemPwd.setOnClickListener {
            // The password row does nothing until setUserAccountStatus has stored localInfo; a
            // null ucC003 is passed as an empty string.
            localInfo?.let {
                UpdatePwdActivity.start(this, it.ucC001, it.ucC003 ?: "")
            }
        }
    }

    /**
     * Holds the last non-null identity among qq, wechat and local, assigned in that order, so
     * local wins over wechat and wechat over qq. For example, data with qq and wechat but no local
     * leaves the wechat bean here. It is never set back to null.
     */
    private var localInfo: UserAccountStatusBean? = null

    override fun setUserAccountStatus(data: UserAccountBean) {


        //qq
        if (data.qq != null) {
            localInfo = data.qq
            itemQQAccount.setRightText("已绑定")
            itemQQAccount.setOnClickListener {
                showConfirmUnbindQQOrWechatDialog("QQ", "QQ账号") {
                    // Unbinding sends an empty token, the QQ bean's ucC001 or an empty string, and
                    // false as the bind flag.
                    mPresenter.requestBindOrUnbindQQ("", data.qq.ucC001 ?: "", false)
                }
            }
        } else {
            itemQQAccount.setRightText("未绑定")
            itemQQAccount.setOnClickListener {
                thirdLoginBind(SHARE_MEDIA.QQ)
            }
        }
        //微信
        if (data.wechat != null) {
            localInfo = data.wechat
            itemWxAccount.setRightText("已绑定")
            itemWxAccount.setOnClickListener {
                showConfirmUnbindQQOrWechatDialog("微信", "微信号") {
                    // Unbinding sends empty token and openid, the WeChat bean's ucC001 or an empty
                    // string, and false.
                    mPresenter.requestBindOrUnbindWechat("", "", data.wechat.ucC001 ?: "", false)
                }
            }
        } else {
            itemWxAccount.setRightText("未绑定")
            itemWxAccount.setOnClickListener { thirdLoginBind(SHARE_MEDIA.WEIXIN) }
        }
        //手机
        if (data.local != null) {
            localInfo = data.local
            //是否绑定手机号
            if (!data.local.acB501.isNullOrEmpty()) {
                val rightPhone = data.local.acB501
                itemBindPhone.setRightText(CommonUtils.phoneHide(rightPhone))
                itemBindPhone.setOnClickListener {
                    showChangePhoneBindDialog(rightPhone)
                }
            } else {
                itemBindPhone.setRightText("未绑定")
                itemBindPhone.setOnClickListener {
                    localInfo?.let {
                        BindPhoneActivity.start(this, "")
                    }
                }
            }
            //是否设置密码
            if (!data.local.ucC003.isNullOrEmpty()) {
                itemPwd.setRightText("修改密码")
            } else {
                itemPwd.setRightText("未设置")
            }
        } else {
            // With no local identity the password row's text is left as it was.
            itemBindPhone.setRightText("未绑定")
            itemBindPhone.setOnClickListener {
                BindPhoneActivity.start(this, "")
            }
        }
    }

    override fun deleteBind(type: SHARE_MEDIA) {
        deleteAuth(type)
    }

    /**
     * 获取用户实名信息
     */
    private fun setUserInfo() {
        // If no stored user info exists, the auth row keeps its layout text and gets no click
        // listener.
        UserSPUtils.getUserInfoBean().let {
            if (it != null) {
                if (!it.aaC002.isNullOrEmpty()) {
                    itemAuth.setRightText("已认证")
                    itemAuth.setOnClickListener {
                        RealNameAuthSuccessActivity.start(this)
                    }
                } else {
                    itemAuth.setRightText("未认证")
                    itemAuth.setOnClickListener {
                        RealNameAuthActivity.start(this)
                    }
                }
            }
        }
    }

    private var mChangePhoneBindDialog: CancelOrOkDialog? = null

    private fun showChangePhoneBindDialog(phone: String) {
        // Each call builds a new dialog and replaces the one held in the field. Confirming opens
        // the bind-phone screen with the current number, but only if localInfo has been set.
        mChangePhoneBindDialog = CancelOrOkDialog(
            this,
            "手机号换绑",
            "当前绑定的手机号码为\n${CommonUtils.phoneHide(phone)}",
            confirmText = "更换"
        ).apply {
            setOnConfirmClickListener {
                localInfo?.let { BindPhoneActivity.start(this@AccountSettingActivity, phone) }
            }
        }

        mChangePhoneBindDialog!!.show()
    }

    private fun showConfirmUnbindQQOrWechatDialog(
        title: String,
        content: String,
        confirmListener: () -> Unit
    ) {
        // Unlike the phone dialog, this one is not kept in a field and is shown straight from
        // apply.
        CancelOrOkDialog(
            this,
            "解除${title}绑定",
            "确定解除${content}绑定？",
            confirmText = "解绑"
        ).apply {
            setOnConfirmClickListener {
                confirmListener()
            }
            show()
        }
    }

    private fun thirdLoginBind(shareType: SHARE_MEDIA) {
        this.thirdLogin(shareType, object : UMAuthListener {
            override fun onComplete(p0: SHARE_MEDIA?, p1: Int, p2: MutableMap<String, String>?) {
                // A missing token or openid becomes an empty string, and true marks a bind
                // request. Platforms other than QQ and WeChat are ignored.
                val accessToken = p2?.get("accessToken") ?: ""
                if (shareType == SHARE_MEDIA.QQ) {
                    mPresenter.requestBindOrUnbindQQ(accessToken, "", true)
                } else if (shareType == SHARE_MEDIA.WEIXIN) {
                    val openId = p2?.get("openid") ?: ""
                    mPresenter.requestBindOrUnbindWechat(accessToken, openId, "", true)
                }
            }

            // Cancel, error and start callbacks leave the rows unchanged.
            override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
            }

            override fun onStart(p0: SHARE_MEDIA?) {
            }
        })
    }

    /**
     * Reloads the account rows and sets the auth row again from stored user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun realNameAuthSuccess(event: RealNameAuthSuccessEvent) {
        // Both loads run again because real-name authentication can change the stored user info
        // and the account status.
        setUserInfo()
        mPresenter.requestAccountStatus()
    }
}
