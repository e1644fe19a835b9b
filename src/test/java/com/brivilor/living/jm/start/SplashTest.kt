/*
 * Robolectric tests of the start flow: the consent dialog on SplashActivity, where it leads
 * (guide, sign-in or home), the countdown and skip button, GuideActivity's pages, and the push
 * receiver. Preferences are wiped before each case. RxJava's computation scheduler is replaced by
 * a TestScheduler, so the countdown advances only when a test moves the clock, and io work runs on
 * the calling thread. A test moves the clock, idles the main looper so that posted UI updates run,
 * and then reads views and the next started activity.
 */
package com.brivilor.living.jm.start

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.SplashActivity
import com.brivilor.living.jm.common.receiver.CustomPushMessageReceiver
import com.brivilor.living.jm.guide.GuideActivity
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.login.LoginHomeActivity
import com.brivilor.living.jm.mine.user_policy.UserPolicyActivity
import com.brivilor.living.jm.utils.sp.GlobalSPUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Handed to RxJava as the computation scheduler, where its timed operators run by default, so
     * time stands still until advanceTimeBy or triggerActions is called.
     */
    private val clock = TestScheduler()

    @Before
    fun clean() {
        // utilcode keeps its SharedPreferences handles in statics: start every case from empty files.
        listOf("global", "user", "ad_config").forEach { SPUtils.getInstance(it).clear(true) }
        // clear(true) commits, so the files are empty before any activity reads them.
        SPStaticUtils.clear(true)
        // The handlers are set before each activity is built, so every timer and io call it makes
        // uses the replacements.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun dialogButton(id: Int) =
        ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    /**
     * Returns null when nothing was started; reading also consumes the recorded intent, so a
     * second read sees only a later start.
     */
    private fun nextStarted(a: android.app.Activity): String? = shadowOf(a).nextStartedActivity?.component?.className

    /** Consent is asked until given; refusing closes the app, agreeing is remembered. */
    @Test
    fun consentIsAskedUntilAgreed() {
        val first = splash()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Refusing consent finishes the splash and leaves the agreement flag false.
        dialogButton(com.app.lib_common.R.id.tvCancel).performClick()
        assertTrue(first.isFinishing)
        assertFalse(GlobalSPUtils.getUserProtocol())

        val second = splash()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The two links open the agreement pages (job 7).
        val content = dialogButton(com.app.lib_common.R.id.tvDialogContent)
        // The links are the ClickableSpans in the dialog text; clicking each one records a start
        // of UserPolicyActivity, whose type is read back from the intent.
        val links = (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)
        val pages = links.map {
            it.onClick(content)
            shadowOf(second).nextStartedActivity.getStringExtra(UserPolicyActivity.USER_TEXT_TYPE)
        }
        // The first link opens the user agreement and the second the privacy policy.
        assertEquals(listOf(UserPolicyActivity.USER_POLICY_TEXT, UserPolicyActivity.USER_PRIVATE_TEXT), pages)
        dialogButton(com.app.lib_common.R.id.tvConfirm).performClick()
        assertTrue(GlobalSPUtils.getUserProtocol())
        // First run: the guide comes next.
        assertEquals(GuideActivity::class.java.name, nextStarted(second))
        assertTrue(second.isFinishing)

        // ShadowDialog.reset drops the dialogs recorded so far, so a null latest dialog below
        // proves the third splash showed none.
        ShadowDialog.reset()
        val third = splash()
        assertNull(ShadowDialog.getLatestDialog())
        // IS_USER_OPEN_APP was never written, so the guide comes again; the other tests write
        // false to skip it.
        assertEquals(GuideActivity::class.java.name, nextStarted(third))
    }

    /** After the guide, the 5-second countdown leads to sign-in when no user is saved. */
    @Test
    fun countdownLeadsToSignInWithoutUser() {
        GlobalSPUtils.saveUserProtocol()
        // Consent is already given and the guide is marked seen, so the splash goes straight to
        // its countdown.
        SPStaticUtils.put("IS_USER_OPEN_APP", false)
        val a = splash()
        // triggerActions runs only what is due at the clock's current time, the first tick, and
        // idling the looper delivers its UI update.
        clock.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()
        val skip = a.findViewById<TextView>(R.id.tvSkip)
        assertEquals("5 | 跳过", skip.text.toString())
        // Each second lowers the number by one: after 4 of the 5 seconds the label reads 1, and
        // nothing has started yet.
        clock.advanceTimeBy(4, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 | 跳过", skip.text.toString())
        assertNull(shadowOf(a).nextStartedActivity)
        // The fifth second ends the countdown; with no saved token, it leads to sign-in and
        // finishes the splash.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginHomeActivity::class.java.name, nextStarted(a))
        assertTrue(a.isFinishing)
    }

    /** With a saved user, skipping goes straight to home. */
    @Test
    fun skipLeadsHomeWhenSignedIn() {
        GlobalSPUtils.saveUserProtocol()
        SPStaticUtils.put("IS_USER_OPEN_APP", false)
        // The saved token is what sends the splash to home instead of sign-in.
        UserSPUtils.saveUserToken("token-1")
        val a = splash()
        a.findViewById<View>(R.id.tvSkip).performClick()
        assertEquals(NewHomeActivity::class.java.name, nextStarted(a))
        // The countdown was disposed: no second start follows.
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        // nextStarted above consumed the home intent, so null here means the 10 seconds started
        // nothing further.
        assertNull(shadowOf(a).nextStartedActivity)
    }

    /** Three guide pages; the last one offers the enter button, and leaving marks the guide seen. */
    @Test
    fun guidePagesEndAtSignIn() {
        val g = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val pager = g.findViewById<ViewPager>(R.id.vpGuide)
        // Three pages: the skip link shows on the first page, and the enter button only on the
        // last.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(View.VISIBLE, g.findViewById<View>(R.id.tvGuideSkip).visibility)
        assertEquals(View.GONE, g.findViewById<View>(R.id.btnTo).visibility)
        // Index 2 is the last page; idling the looper lets the change take effect before the
        // buttons are checked.
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, g.findViewById<View>(R.id.btnTo).visibility)
        assertEquals(View.GONE, g.findViewById<View>(R.id.tvGuideSkip).visibility)
        g.findViewById<View>(R.id.btnTo).performClick()
        // getBoolean with a default of true returns false only if false was written, so leaving
        // the guide stored the seen mark.
        assertFalse(SPStaticUtils.getBoolean("IS_USER_OPEN_APP", true))
        assertEquals(LoginHomeActivity::class.java.name, nextStarted(g))
        assertTrue(g.isFinishing)
    }

    /** The registered push receiver opens home on a Xiaomi tap, leaves other taps to the SDK. */
    @Test
    fun pushTapOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        val clicked = Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage(app.packageName)
        // The explicit package limits the query to this app's receivers, and single() fails unless
        // exactly one is registered.
        val receivers = app.packageManager.queryBroadcastReceivers(clicked, 0)
        assertEquals(CustomPushMessageReceiver::class.java.name, receivers.single().activityInfo.name)
        // Idling the main looper after each send delivers the broadcast before anything is
        // checked.
        app.sendBroadcast(Intent(clicked).putExtra("pushType", "XIAOMI"))
        shadowOf(Looper.getMainLooper()).idle()
        // The receiver starts home from the application, so the start is read from the
        // application's shadow.
        assertEquals(NewHomeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        app.sendBroadcast(Intent(clicked).putExtra("pushType", "OPPO"))
        shadowOf(Looper.getMainLooper()).idle()
        // An OPPO tap starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        // A Huawei "update HMS" state is kept for home to act on.
        CustomPushMessageReceiver.needUpdateHWS = false
        app.sendBroadcast(Intent("io.rong.push.intent.THIRD_PARTY_PUSH_STATE").setPackage(app.packageName)
            .putExtra("pushType", "HUAWEI").putExtra("resultCode", 907135003L))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(CustomPushMessageReceiver.needUpdateHWS)
    }
}
