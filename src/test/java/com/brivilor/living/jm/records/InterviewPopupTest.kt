/*
 * Checks the dialogs NewHomeActivity raises for IM system messages. setUp signs in through the
 * jobs test helpers and resets NewHomeActivity.isRongConnect. It then waits for the home screen to
 * set the flag again, so messages sent later reach a connected client. Invitations come from the
 * records helpers: apply posts an application, and invite has the company side create an
 * interview, which pops up as an InterviewInviteDialog. Reminders and bans are published directly
 * as JSON text messages. Every check waits on ShadowDialog's latest dialog because delivery is
 * asynchronous.
 */
package com.brivilor.living.jm.records

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.InterviewInviteDialog
import com.brivilor.living.jm.common.dialog.SystemAlertDialog
import com.brivilor.living.jm.common.dialog.SystemNoticeDialog
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.jobs.createResume
import com.brivilor.living.jm.jobs.signIn
import com.brivilor.living.jm.mine.user_record.offline_or_online.InterviewOfflineActivity
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import io.rong.imlib.RongIMClient
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The pop-ups the home screen shows when the IM delivers a system message. */
@RunWith(RobolectricTestRunner::class)
class InterviewPopupTest {
    private lateinit var home: NewHomeActivity

    @Before
    fun setUp() {
        Await.server()
        signIn(realName = false)
        // The flag is cleared before the activity is built, so the wait below can only end once
        // this home screen has connected.
        NewHomeActivity.isRongConnect = false
        home = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        Await.until { NewHomeActivity.isRongConnect }
    }

    private fun InterviewInviteDialog.rows() =
        (findViewById<RecyclerView>(R.id.rcInfo).adapter as BaseQuickAdapter<*, *>).data.map { it as InterviewInviteDialog.InterviewInfoBean }

    /** What the backend sends through the IM cloud besides invitations (a reminder, a ban). */
    private fun systemMessage(json: String) =
        RongIMClient.publishSystemMessage("system", UserSPUtils.getUserId(), TextMessage(json))

    @Test
    fun aCompanysInvitationPopsUpAndOpensTheInterview() {
        val resume = createResume("Java方向")
        // Kind 1 is the online invitation in the invite helper; the returned interview id is what
        // the detail intent must carry.
        val online = invite(apply("J202", resume), 1, "2030-05-06 09:30:00")
        Await.until { ShadowDialog.getLatestDialog() is InterviewInviteDialog }
        val dialog = ShadowDialog.getLatestDialog() as InterviewInviteDialog
        assertEquals("Android开发工程师", dialog.findViewById<TextView>(R.id.tvJobName).text.toString())
        assertEquals(listOf("薪资待遇：", "面试时间：", "联系人：", "联系方式："), dialog.rows().map { it.title })
        assertEquals("2030-05-06 09:30:00", dialog.rows()[1].content)
        assertFalse(dialog.rows()[2].content.isNullOrEmpty())
        // The detail button opens InterviewOfflineActivity with the interview id, even for this
        // online invitation.
        dialog.findViewById<TextView>(R.id.tvCheckDetail).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(InterviewOfflineActivity::class.java.name, started.component!!.className)
        assertEquals(online, started.getStringExtra(InterviewOfflineActivity.INTERVIEW_ID))

        // A second invitation replaces the first pop-up; offline it gives the address instead of contacts.
        invite(apply("J201", resume), 2)
        // A different latest dialog means the second invitation has arrived, and the first dialog
        // must by then be dismissed.
        Await.until { ShadowDialog.getLatestDialog() !== dialog }
        assertFalse(dialog.isShowing)
        // The offline invitation has three rows, ending in the address, where the online one had
        // four, ending in the contacts.
        assertEquals(listOf("薪资待遇：", "面试时间：", "面试地址："), (ShadowDialog.getLatestDialog() as InterviewInviteDialog).rows().map { it.title })
    }

    @Test
    fun aReminderAndBansShowTheirOwnPopUps() {
        // This message yields a SystemAlertDialog that ignores the back key and closes only
        // through its confirm button.
        systemMessage("""{"type":"20021"}""")
        Await.until { ShadowDialog.getLatestDialog() is SystemAlertDialog }
        val reminder = ShadowDialog.getLatestDialog()
        reminder.onBackPressed()
        assertTrue(reminder.isShowing)
        reminder.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertFalse(reminder.isShowing)

        // With AAC041 set to 1, the notice text ends in the permanent-ban wording.
        systemMessage("""{"type":"10002","AAC041":"1"}""")
        Await.until { ShadowDialog.getLatestDialog() is SystemNoticeDialog }
        val permanent = ShadowDialog.getLatestDialog() as SystemNoticeDialog
        assertTrue(permanent.getContentTextView().text.endsWith("永久封禁"))

        // A time-limited ban needs its end time; without one nothing new shows.
        systemMessage("""{"type":"10002","AAC041":"2"}""")
        // AAC041 2 without UCF053 dismisses the shown notice but opens no new one, so the latest
        // dialog is still the old one.
        Await.until { !permanent.isShowing }
        assertTrue(ShadowDialog.getLatestDialog() === permanent)
        systemMessage("""{"type":"10002","AAC041":"2","UCF053":"2030-01-01 00:00:00"}""")
        // Once UCF053 is present, a new notice appears carrying the countdown text.
        Await.until { ShadowDialog.getLatestDialog() !== permanent }
        assertEquals("您的发言评论存在违规现象，已被系统禁言，倒计时结束后恢复。",
            (ShadowDialog.getLatestDialog() as SystemNoticeDialog).getContentTextView().text.toString())
    }
}
