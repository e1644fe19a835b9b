/*
 * Each test opens LoginHomeActivity and taps the one-key button, once with the jm.sim.phone
 * property set and once without it. With the property, the saved user gets that number and home
 * opens. Without it, a toast appears and nobody is signed in.
 */
package com.brivilor.living.jm.login

import android.widget.Button
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** One-key login with the SIM's number (the Aliyun stand-in reads it from jm.sim.phone). */
@RunWith(RobolectricTestRunner::class)
class OneKeyLoginTest {
    @Before
    fun setUp() {
        Await.server()
        UserSPUtils.userLoginOut()
    }

    /**
     * The property is cleared after every test, so the no-SIM case never inherits a number.
     */
    @After
    fun tearDown() {
        System.clearProperty("jm.sim.phone")
    }

    private fun tapOneKey(): LoginHomeActivity {
        val home = Robolectric.buildActivity(LoginHomeActivity::class.java).setup().get()
        home.findViewById<Button>(R.id.btnOneKeyLogin).performClick()
        return home
    }

    @Test
    fun simNumberSignsInAndOpensHome() {
        System.setProperty("jm.sim.phone", "13800000008")
        val home = tapOneKey()
        Await.until { UserSPUtils.isUserLogin() }
        assertEquals("13800000008", UserSPUtils.getUserInfoBean()!!.aaC067)
        assertEquals(NewHomeActivity::class.java.name, nextStarted(home).component!!.className)
    }

    /**
     * This test relies on the property being absent: setUp never sets it and tearDown clears it.
     */
    @Test
    fun withoutSimTheSdkMessageIsShown() {
        tapOneKey()
        Await.until { lastToast() == "未检测到sim卡" }
        assertFalse(UserSPUtils.isUserLogin())
    }
}
