/*
 * Both tests open LoginInputActivity in phone-login mode. The happy path requests an SMS code
 * through the captcha dialog, reads the code the server printed, accepts the policy and signs in
 * to home. The other test walks through the checks that stop a login or an SMS request, ending
 * with a wrong captcha answer.
 */
package com.brivilor.living.jm.login

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.login.input.LoginInputActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Phone + SMS code, with the picture captcha before the SMS. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    @Before
    fun setUp() {
        Await.server()
        // This forces ServerLog's init, so stdout is captured before the first captcha is printed.
        ServerLog.count()
        UserSPUtils.userLoginOut()
    }

    /**
     * LOGIN_TYPE picks the phone + SMS form of the shared login screen.
     */
    private fun open() = Robolectric.buildActivity(
        LoginInputActivity::class.java, Intent().putExtra(LoginInputActivity.LOGIN_TYPE, LoginInputActivity.phoneLogin)
    ).setup().get()

    @Test
    fun smsCodeLogsInAndOpensHome() {
        val activity = open()
        // This screen's send button is tvSendCode, while RegisterActivity uses tvGetCode.
        activity.getSmsCode("13800000001", R.id.tvSendCode)
        activity.findViewById<CheckBox>(R.id.cbSelectPolicy).isChecked = true
        activity.findViewById<TextView>(R.id.tvPhoneLogin).performClick()
        Await.until { UserSPUtils.isUserLogin() }
        assertEquals("13800000001", UserSPUtils.getUserInfoBean()!!.aaC067)
        assertEquals(NewHomeActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun mistakesAreToldAndNothingIsSent() {
        val activity = open()
        val phone = activity.findViewById<EditText>(R.id.etInputPhone)
        val login = activity.findViewById<TextView>(R.id.tvPhoneLogin)
        // not a mobile number, though 11 digits long: no captcha dialog
        phone.setText("12345678901")
        activity.findViewById<TextView>(R.id.tvSendCode).performClick()
        assertEquals("手机号格式不正确", lastToast())
        // Nothing holds the dialog tag, so the format check runs before any captcha.
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog"))
        // the login button waits for 11 digits and a 4-digit code
        phone.setText("13800000002")
        activity.findViewById<EditText>(R.id.etInputCode).setText("123")
        // Three digits keep the button disabled, and four enable it.
        assertFalse(login.isEnabled)
        activity.findViewById<EditText>(R.id.etInputCode).setText("1234")
        login.performClick()
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", lastToast())
        activity.findViewById<CheckBox>(R.id.cbSelectPolicy).isChecked = true
        login.performClick()
        // The policy is accepted but no code was ever requested, so the login stops here.
        assertEquals("请获取验证码", lastToast())
        // a wrong captcha keeps the dialog open with the server's message
        activity.findViewById<TextView>(R.id.tvSendCode).performClick()
        // "x" is a wrong answer on purpose, and answerCaptcha still returns the dialog.
        val dialog = activity.answerCaptcha("x")
        val status = dialog.dialog!!.findViewById<TextView>(R.id.tvStatus)
        Await.until { status.visibility == View.VISIBLE }
        assertEquals("图形验证码错误", status.text.toString())
        // codeKey stays empty; it is the same field getSmsCode waits on to know an SMS went out.
        assertEquals("", activity.codeKey)
        assertFalse(UserSPUtils.isUserLogin())
    }
}
