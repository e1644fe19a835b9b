/*
 * Drives the password screen under Robolectric against the test server: it signs in, opens
 * UpdatePwdActivity with the account's user id, and checks that weak or mismatched pairs are
 * refused before a valid pair is accepted. Success is detected through a LogoutEvent on the
 * EventBus, which onLogout records in loggedOut. setUp registers the test before each run and
 * tearDown unregisters it. The last check signs in again and compares the account's ucC003 before
 * and after the change.
 */
package com.brivilor.living.jm.mine

import android.content.Intent
import android.widget.TextView
import com.app.lib_common.widget.PwdInputEditText
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.entity.event.LogoutEvent
import com.brivilor.living.jm.mine.setting.password.UpdatePwdActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Set a password; mismatching or malformed entries are refused; success logs out. */
@RunWith(RobolectricTestRunner::class)
class UpdatePwdTest {
    /**
     * Set only by onLogout. The test polls it with Await.until, because the logout arrives after
     * the confirm click returns.
     */
    private var loggedOut = false
    /**
     * Kept from setUp so the same account can be signed in again after the password change ends
     * the session.
     */
    private lateinit var phone: String

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        loggedOut = true
    }

    @Before
    fun setUp() {
        Await.server()
        phone = MineKit.signIn().user!!.aaC067
        // Each register is paired with the unregister in tearDown, so no earlier test instance
        // keeps receiving events.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    @Test
    fun setsPasswordThenLogsOut() {
        // Read before any change, so the final assertion can compare the old ucC003 with the saved
        // one.
        val status = UserApiHelper.getUserApi().getUserAccountStatus().blockingFirst().result!!
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdatePwdActivity::class.java)
            .putExtra(UpdatePwdActivity.USER_ID, status.local!!.ucC001)
        val activity = Robolectric.buildActivity(UpdatePwdActivity::class.java, intent).setup().get()
        val pwd1 = activity.findViewById<PwdInputEditText>(R.id.etPwd1).etPwd
        val pwd2 = activity.findViewById<PwdInputEditText>(R.id.etPwd2).etPwd
        val confirm = activity.findViewById<TextView>(R.id.tvConfirm)
        pwd1.setText("abc12")
        pwd2.setText("abc12")
        // A matching five-character pair keeps confirm disabled, so no click is tried here.
        assertFalse(confirm.isEnabled)
        pwd1.setText("abc123")
        pwd2.setText("abc124")
        // The two entries differ only in their last character; the click must give the mismatch
        // toast.
        confirm.performClick()
        assertEquals("两次密码输入不一致", MineKit.toast())
        pwd1.setText("abcdef")
        pwd2.setText("abcdef")
        confirm.performClick()
        // Matching letters alone are refused with the format toast, while abc123 below is
        // accepted.
        assertEquals("密码格式不正确", MineKit.toast())

        pwd1.setText("abc123")
        pwd2.setText("abc123")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        // The success toast is read only after the logout event has been received.
        Await.until { loggedOut }
        assertEquals("设置成功", MineKit.toast())
        // The server ends the session on a password change: sign in again to read the account.
        MineKit.signIn(phone)
        val saved = UserApiHelper.getUserApi().getUserAccountStatus().blockingFirst().result!!.local!!.ucC003
        // Passes only if ucC003 was empty before and is set after, so an account that already had
        // a password fails it.
        assertTrue(status.local!!.ucC003.isNullOrEmpty() && !saved.isNullOrEmpty())
    }
}
