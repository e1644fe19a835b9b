/*
 * The test signs in with one-key login, opens the home screen and posts a LogoutEvent on the
 * default EventBus. It then checks that the saved login is gone and that the home screen's next
 * start is LoginHomeActivity.
 */
package com.brivilor.living.jm.login

import com.brivilor.living.jm.Await
import com.brivilor.living.jm.entity.event.LogoutEvent
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A LogoutEvent (posted by a failed token refresh or by Settings) signs the user out on the home screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Before
    fun setUp() {
        Await.server()
        UserSPUtils.userLoginOut()
    }

    @Test
    fun logoutClearsTheUserAndReturnsToSignIn() {
        // One-key login signs in with the number in this property, as OneKeyLoginTest checks.
        System.setProperty("jm.sim.phone", "13800000017")
        try {
            val login = Robolectric.buildActivity(LoginHomeActivity::class.java).setup().get()
            login.findViewById<android.widget.Button>(com.brivilor.living.jm.R.id.btnOneKeyLogin).performClick()
            Await.until { UserSPUtils.isUserLogin() }
        } finally {
            System.clearProperty("jm.sim.phone")
        }
        val home = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        // This drops whatever home started during setup, so nextStarted returns only the start
        // caused by the event.
        shadowOf(home).clearNextStartedActivities()
        EventBus.getDefault().post(LogoutEvent())
        // This runs the work queued on the main looper before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(UserSPUtils.isUserLogin())
        assertEquals(LoginHomeActivity::class.java.name, nextStarted(home).component!!.className)
    }
}
