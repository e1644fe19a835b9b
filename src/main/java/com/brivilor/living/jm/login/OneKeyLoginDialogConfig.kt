/*
 * Styles the phone-number auth page of PhoneNumberAuthHelper as a dialog sized from the screen in
 * dp. The page gets a custom header with a close button, two privacy links to bundled asset pages,
 * a logo, a login button, checkbox images and enter/exit animations. configAuthPage first clears
 * any views and XML config registered on the helper. It then adds the header and sets the UI
 * config, so calling it again does not add a second header.
 */
package com.brivilor.living.jm.login

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.brivilor.living.jm.R
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

/**
 * 描述：一键登录授权页面样式
 */
class OneKeyLoginDialogConfig(val activity: Activity, val mAuthHelper: PhoneNumberAuthHelper) {

    fun configAuthPage() {
        // Clearing earlier registrations keeps repeated calls from stacking headers on the same
        // helper.
        mAuthHelper.removeAuthRegisterViewConfig()
        mAuthHelper.removeAuthRegisterXmlConfig()
        // The screen size is converted to dp, so every size below is in dp. For example, 1080 px
        // at density 3.0 is 360 dp, which gives a dialog 360 × 0.8 = 288 dp wide and a login
        // button 288 − 30 = 258 dp wide.
        val screenWidth: Int = ConvertUtils.px2dp(ScreenUtils.getAppScreenWidth().toFloat())
        // Example: 2340 px at density 3.0 is 780 dp. The dialog height is then 780 × 0.65 = 507 −
        // 50 = 457 dp. The button height is 457 / 10 = 45 by integer division, then × 1.2,
        // truncated to 54.
        val screenHeight: Int = ConvertUtils.px2dp(ScreenUtils.getAppScreenHeight().toFloat())

        //授权页面dialog宽度
        val authPageWidth = (screenWidth * 0.80f).toInt()
        //授权页面dialog高度
        val authPageHeight = (screenHeight * 0.65).toInt() - 50


        //自定义头部
        val authRegisterXmlConfig: AuthRegisterXmlConfig = AuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.custom_port_dialog_action_bar, object : AbstractPnsViewDelegate() {
                // Wires the close button once the header layout's view is created.
                override fun onViewCreated(rootView: View) {
                    val btnClose = findViewById(R.id.btn_close)
                    // quitLoginPage closes the whole auth page, not just the header.
                    btnClose.setOnClickListener {
                        //取消弹窗
                        mAuthHelper.quitLoginPage()
                    }
                }
            })
            .build()

        // Added after the removals above, so only this header stays registered.
        mAuthHelper.addAuthRegisterXmlConfig(authRegisterXmlConfig)

        //API 26 上跟随下层页面方向，其余版本竖屏
        val orientedScreen:Int = when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.O -> {
                ActivityInfo.SCREEN_ORIENTATION_BEHIND
            }
            else -> {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
        //授权页面自定义UI配置
        mAuthHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", "file:///android_asset/web/yhxy.html")
                .setAppPrivacyTwo("《隐私协议》", "file:///android_asset/web/yszc.html")
                .setAppPrivacyColor(
                    ContextCompat.getColor(activity, R.color.color_666666),
                    ContextCompat.getColor(activity, R.color.color_FFA01C)
                )
                .setPackageName(AppUtils.getAppPackageName())
                .setNavColor(Color.TRANSPARENT)
                .setWebNavColor(ContextCompat.getColor(activity, R.color.color_FFA01C))
                .setNavHidden(true)
                .setLogoOffsetY(0)
                .setLogoWidth(activity.resources.getDimensionPixelSize(R.dimen.qb_px_35))
                .setLogoHeight(activity.resources.getDimensionPixelSize(R.dimen.qb_px_35))
                .setLogoScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLogoImgPath("ic_logo")
                .setLogBtnWidth(authPageWidth - 30)
                .setLogBtnHeight((authPageHeight / 10 * 1.2).toInt())
                .setLogBtnBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.btn_state_selector
                    )
                )
                .setSwitchAccHidden(true)
                .setCheckedImgPath("ic_rb_select")
                .setUncheckedImgPath("ic_rb_normal")
                .setDialogHeight(authPageHeight)
                .setDialogWidth(authPageWidth)
                .setAuthPageActIn(
                    "picture_anim_up_in",
                    "picture_anim_down_out"
                )
                .setAuthPageActOut(
                    "picture_anim_up_in",
                    "picture_anim_down_out"
                )
                .setScreenOrientation(orientedScreen)
                .create()
        )
    }
}
