/*
 * Drives the settings hub and records the EventBus events it posts. The test instance registers
 * itself in setUp and unregisters in tearDown, so its two subscriber methods collect LogoutEvent
 * and CheckAppVersionEvent into events. The test checks that the account and channel rows start
 * their pages and that the about row clears the ignore-update flag and posts a version check.
 * Logout posts its event only after the dialog is confirmed, not when cancelled. Main-looper
 * idling between clicks steps past the hub's shared click debounce.
 */
package com.brivilor.living.jm.mine

import android.widget.TextView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.LogoutEvent
import com.brivilor.living.jm.entity.event.home.CheckAppVersionEvent
import com.brivilor.living.jm.home.channel.manage.ChannelManageActivity
import com.brivilor.living.jm.mine.setting.SettingActivity
import com.brivilor.living.jm.mine.setting.account.AccountSettingActivity
import com.brivilor.living.jm.utils.sp.GlobalSPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The settings hub opens its pages, asks for a version check, and logs out on confirm. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    /**
     * Events in arrival order; the final assertion depends on this order.
     */
    private val events = ArrayList<Any>()

    /**
     * With the default posting thread mode, EventBus calls these on the posting thread, so events
     * are added during the clicks themselves.
     */
    @Subscribe
    fun onLogout(event: LogoutEvent) {
        events.add(event)
    }

    @Subscribe
    fun onCheck(event: CheckAppVersionEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        Await.server()
        MineKit.signIn()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    @Test
    fun opensPagesChecksVersionAndLogsOut() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("Version 1.0.0", activity.findViewById<TextView>(R.id.tvVersion).text.toString())
        activity.findViewById<android.view.View>(R.id.itAccount).performClick()
        assertEquals(AccountSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.itChannelManage).performClick()
        assertEquals(ChannelManageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Set to true first, so the assertion proves the about click cleared it.
        GlobalSPUtils.saveIsIgnoreAppUpdate(true)
        activity.findViewById<android.view.View>(R.id.llAbout).performClick()
        assertFalse(GlobalSPUtils.getIsIgnoreAppUpdate())
        // The hub's buttons share one debounce window (1 s after "about", 0.5 s after logout).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        activity.findViewById<TextView>(R.id.tvLogout).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvCancel).performClick()
        // Only the version check from about is recorded; cancel posted no logout.
        assertEquals(1, events.size)
        // A second wait lets the debounce pass before logout is clicked again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        activity.findViewById<TextView>(R.id.tvLogout).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        assertEquals(listOf(CheckAppVersionEvent::class.java, LogoutEvent::class.java), events.map { it.javaClass })
    }
}
