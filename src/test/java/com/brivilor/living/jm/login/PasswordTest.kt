/*
 * The tests drive setPassword and accountLogin from LoginFlows against the server started in
 * setUp. Registering sets a password and signs in. An account made that way and then signed out
 * can log in with account and password. A reset through forgetPwd finishes both screens without
 * signing in, and afterwards only the new password works. A mismatched or digits-only password
 * leaves both screens open.
 */
package com.brivilor.living.jm.login

import com.brivilor.living.jm.Await
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.login.register.RegisterActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Register, account + password login, and resetting a forgotten password. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    @Before
    fun setUp() {
        Await.server()
        // Touching ServerLog runs its init, which starts capturing stdout before anything prints a
        // captcha or SMS code.
        ServerLog.count()
        UserSPUtils.userLoginOut()
    }

    @Test
    fun registerSetsPasswordAndOpensHome() {
        val (_, setting) = setPassword("13800000012", "abc123")
        Await.until { UserSPUtils.isUserLogin() }
        assertEquals("13800000012", UserSPUtils.getUserInfoBean()!!.aaC067)
        assertEquals(NewHomeActivity::class.java.name, nextStarted(setting).component!!.className)
    }

    @Test
    fun accountAndPasswordLogIn() {
        // The account must exist before a password login, so the test registers it first and then
        // signs out.
        setPassword("13800000010", "abc123")
        Await.until { UserSPUtils.isUserLogin() }
        UserSPUtils.userLoginOut()
        val activity = accountLogin("13800000010", "abc123")
        Await.until { UserSPUtils.isUserLogin() }
        assertEquals("13800000010", UserSPUtils.getUserInfoBean()!!.aaC067)
        assertEquals(NewHomeActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    fun forgottenPasswordIsReset() {
        setPassword("13800000013", "abc123")
        Await.until { UserSPUtils.isUserLogin() }
        UserSPUtils.userLoginOut()
        // This is the same phone, now with forgetPwd. The wait for the setting screen to finish
        // comes before the toast check.
        val (register, setting) = setPassword("13800000013", "xyz789", RegisterActivity.forgetPwd)
        Await.until { setting.isFinishing }
        assertEquals("设置成功", lastToast())
        assertTrue(register.isFinishing)
        assertFalse(UserSPUtils.isUserLogin())
        accountLogin("13800000013", "abc123")
        Await.until { lastToast() == "手机号或密码错误" }
        assertFalse(UserSPUtils.isUserLogin())
        accountLogin("13800000013", "xyz789")
        Await.until { UserSPUtils.isUserLogin() }
    }

    @Test
    fun passwordsMustMatchAndMixLettersAndDigits() {
        val (_, mismatch) = setPassword("13800000014", "abc123", confirm = "abc124")
        assertEquals("2次密码输入不一致", lastToast())
        val (_, digitsOnly) = setPassword("13800000014", "123456")
        assertEquals("密码格式不正确", lastToast())
        // This runs queued main-looper work, so a late sign-in would show up in the check below.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(UserSPUtils.isUserLogin())
        assertFalse(mismatch.isFinishing || digitsOnly.isFinishing)
    }
}
