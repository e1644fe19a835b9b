package com.brivilor.living.jm.login

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.base.auth.AbsAuthActivity
import com.app.lib_common.widget.PwdInputEditText
import com.brivilor.living.jm.login.code_dialog.GraphicAuthCodeDialog
import com.brivilor.living.jm.login.input.LoginInputActivity
import com.brivilor.living.jm.login.register.RegisterActivity
import com.brivilor.living.jm.login.setting_pwd.SettingPwdActivity
import org.robolectric.Robolectric
import java.io.PrintStream
import java.util.concurrent.CopyOnWriteArrayList

/** The backend stand-in prints each captcha and SMS code to stdout, where a user reads them; so do the tests. */
object ServerLog {
    private val lines = CopyOnWriteArrayList<String>()

    init {
        System.setOut(object : PrintStream(System.out, true) {
            override fun println(x: String?) {
                x?.let { lines.add(it) }
                super.println(x)
            }
        })
    }

    fun count() = lines.size

    fun captcha(): String = lines.last { it.startsWith("Captcha ") }.substringAfterLast(": ")

    fun sms(phone: String): String = lines.last { it.startsWith("SMS code for $phone: ") }.substringAfterLast(": ")
}

/** Waits for the captcha dialog's picture, types [answer] (the logged captcha by default) and confirms. */
fun AbsAuthActivity<*>.answerCaptcha(answer: String? = null): GraphicAuthCodeDialog {
    Await.until { (supportFragmentManager.findFragmentByTag("dialog") as? GraphicAuthCodeDialog)?.dialog != null }
    val dialog = supportFragmentManager.findFragmentByTag("dialog") as GraphicAuthCodeDialog
    val view = dialog.dialog!!
    Await.until { view.findViewById<ImageView>(R.id.ivGraphicCode).drawable != null }
    view.findViewById<EditText>(R.id.etGraphicCode).setText(answer ?: ServerLog.captcha())
    view.findViewById<TextView>(R.id.tvConfirm).performClick()
    return dialog
}

/** Types [phone], asks for an SMS code through the captcha dialog and types the code the server logged. */
fun AbsAuthActivity<*>.getSmsCode(phone: String, send: Int) {
    findViewById<EditText>(R.id.etInputPhone).setText(phone)
    findViewById<TextView>(send).performClick()
    answerCaptcha()
    Await.until { codeKey.isNotEmpty() }
    findViewById<EditText>(R.id.etInputCode).setText(ServerLog.sms(phone))
}

/** The text of the last toast shown. */
fun lastToast(): String? {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
    return org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.toString() ?: textIn(toast.view)
}

private fun textIn(view: android.view.View?): String? = when (view) {
    is TextView -> view.text.toString()
    is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it)) }
    else -> null
}

/** The class name of the next activity [activity] started, once it has started one. */
fun nextStarted(activity: android.app.Activity): android.content.Intent {
    val shadow = org.robolectric.Shadows.shadowOf(activity)
    Await.until { shadow.peekNextStartedActivity() != null }
    return shadow.nextStartedActivity
}

/** Register (settingPwd) or reset (forgetPwd) through RegisterActivity and SettingPwdActivity; returns both screens. */
fun setPassword(phone: String, pwd: String, pageType: String = RegisterActivity.settingPwd, confirm: String = pwd):
        Pair<RegisterActivity, SettingPwdActivity> {
    val register = Robolectric.buildActivity(
        RegisterActivity::class.java, Intent().putExtra(RegisterActivity.PWD_TYPE, pageType)
    ).setup().get()
    register.getSmsCode(phone, R.id.tvGetCode)
    register.findViewById<TextView>(R.id.tvNextStep).performClick()
    val setting = Robolectric.buildActivity(SettingPwdActivity::class.java, nextStarted(register)).setup().get()
    setting.findViewById<PwdInputEditText>(R.id.etPwd1).etPwd.setText(pwd)
    setting.findViewById<PwdInputEditText>(R.id.etPwd2).etPwd.setText(confirm)
    setting.findViewById<TextView>(R.id.tvConfirm).performClick()
    return register to setting
}

/** Account + password login through LoginInputActivity ("account") and the captcha dialog. */
fun accountLogin(phone: String, pwd: String): LoginInputActivity {
    val activity = Robolectric.buildActivity(
        LoginInputActivity::class.java, Intent().putExtra(LoginInputActivity.LOGIN_TYPE, LoginInputActivity.accountLogin)
    ).setup().get()
    activity.findViewById<EditText>(R.id.etInputAccount).setText(phone)
    activity.findViewById<PwdInputEditText>(R.id.inputPwd).etPwd.setText(pwd)
    activity.findViewById<CheckBox>(R.id.cbSelectPolicy).isChecked = true
    activity.findViewById<TextView>(R.id.tvAccountLogin).performClick()
    activity.answerCaptcha()
    return activity
}
