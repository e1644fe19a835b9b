/*
 * Each test taps the WeChat or QQ icon on LoginHomeActivity, with jm.social.user naming the social
 * account. A new account is sent to BindPhoneActivity with the login data as an extra and stays
 * signed out. After it binds a phone by SMS it signs in, and the next WeChat tap for the same
 * account goes straight home. The QQ test also shows that the policy checkbox must be ticked
 * first.
 */
package com.brivilor.living.jm.login

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.mine.setting.phone.BindPhoneActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WeChat/QQ sign-in through the UMeng stand-in; a new account binds a phone first. */
@RunWith(RobolectricTestRunner::class)
class ThirdLoginTest {
    @Before
    fun setUp() {
        Await.server()
        ServerLog.count()
        UserSPUtils.userLoginOut()
    }

    @After
    fun tearDown() {
        // The property is cleared after each test, so the next one starts with no social account
        // chosen.
        System.clearProperty("jm.social.user")
    }

    /**
     * The helper ticks the policy first, so the checkbox check does not stop the tap.
     */
    private fun tapWeixin(): LoginHomeActivity {
        val home = Robolectric.buildActivity(LoginHomeActivity::class.java).setup().get()
        home.findViewById<CheckBox>(R.id.cbSelectPolicy).isChecked = true
        home.findViewById<ImageView>(R.id.ivWeixin).performClick()
        return home
    }

    @Test
    fun newWechatUserBindsPhoneThenSignsInDirectly() {
        System.setProperty("jm.social.user", "bind11")
        val bindIntent = nextStarted(tapWeixin())
        assertEquals(BindPhoneActivity::class.java.name, bindIntent.component!!.className)
        // The login data travels in this extra, and passing the whole intent on below hands it to
        // the bind screen.
        assertNotNull(bindIntent.getSerializableExtra(BindPhoneActivity.LOGIN_BEAN))
        assertFalse(UserSPUtils.isUserLogin())

        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, bindIntent).setup().get()
        // Binding uses the same captcha-then-SMS steps as phone login.
        bind.getSmsCode("13800000011", R.id.tvSendCode)
        bind.findViewById<TextView>(R.id.tvCommit).performClick()
        Await.until { UserSPUtils.isUserLogin() }
        assertEquals(NewHomeActivity::class.java.name, nextStarted(bind).component!!.className)

        // the account now has a phone: the next WeChat sign-in goes straight home
        UserSPUtils.userLoginOut()
        // The account is still "bind11" and is now bound, so no bind screen comes first.
        val again = tapWeixin()
        Await.until { UserSPUtils.isUserLogin() }
        assertEquals(NewHomeActivity::class.java.name, nextStarted(again).component!!.className)
    }

    @Test
    fun qqNeedsThePolicyAndANewAccountBindsAPhone() {
        System.setProperty("jm.social.user", "qq11")
        val home = Robolectric.buildActivity(LoginHomeActivity::class.java).setup().get()
        home.findViewById<ImageView>(R.id.ivQQ).performClick()
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", lastToast())
        // Nothing was started while the box was unticked.
        assertNull(shadowOf(home).nextStartedActivity)
        home.findViewById<CheckBox>(R.id.cbSelectPolicy).isChecked = true
        home.findViewById<ImageView>(R.id.ivQQ).performClick()
        assertEquals(BindPhoneActivity::class.java.name, nextStarted(home).component!!.className)
        assertFalse(UserSPUtils.isUserLogin())
    }
}
