/*
 * Shows either the user agreement or the privacy policy in a WebView from bundled asset HTML
 * pages. The choice comes from the USER_TEXT_TYPE intent extra, which start() fills in.
 */
package com.brivilor.living.jm.mine.user_policy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.lib_common.base.BaseActivity
import com.brivilor.living.jm.R
import kotlinx.android.synthetic.main.activity_user_policy.*

/**
 *
 * @description 隐私政策 用户协议
 *
 */
class UserPolicyActivity : BaseActivity() {

    private var pageType: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is missing it becomes "", which matches neither branch, so no title is set
        // and no page is loaded.
        pageType = intent.getStringExtra(USER_TEXT_TYPE) ?: ""
        // Text in the WebView is scaled to 65 percent of its normal size.
        webText.settings.textZoom = 65
        when (pageType) {
            USER_POLICY_TEXT -> {
                setTitleBarAttr("用户协议")
                webText.loadUrl("file:///android_asset/web/yhxy.html")
            }
            USER_PRIVATE_TEXT -> {
                setTitleBarAttr("隐私政策")
                webText.loadUrl("file:///android_asset/web/yszc.html")
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_user_policy
    }


    companion object {
        const val USER_TEXT_TYPE = "USER_TEXT_TYPE"

        const val USER_POLICY_TEXT = "USER_POLICY_TEXT"
        const val USER_PRIVATE_TEXT = "USER_PRIVATE_TEXT"

        /**
         * pageType should be USER_POLICY_TEXT or USER_PRIVATE_TEXT; any other value opens an empty
         * screen.
         */
        fun start(context: Context, pageType: String) {
            val intent = Intent(context, UserPolicyActivity::class.java)
            intent.putExtra(USER_TEXT_TYPE, pageType)
            context.startActivity(intent)
        }
    }


}
