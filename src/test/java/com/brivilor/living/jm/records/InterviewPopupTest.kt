package com.brivilor.living.jm.records

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.common.dialog.InterviewInviteDialog
import com.brivilor.living.jm.common.dialog.SystemAlertDialog
import com.brivilor.living.jm.entity.rong.RongSystemMessageBean
import com.brivilor.living.jm.jobs.createResume
import com.brivilor.living.jm.jobs.signIn
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 63: the pop-ups a system message brings (the home screen that shows them is not built yet). */
@RunWith(RobolectricTestRunner::class)
class InterviewPopupTest {
    @Before
    fun setUp() {
        Await.server()
        signIn(realName = false)
    }

    /** The newest system message's content, parsed as the home screen parses what the IM delivers. */
    private fun latestNotice(): RongSystemMessageBean {
        val rows = SocialApiHelper.getSocialApi().getNoticeMessageList(mapOf("PAGE" to 1, "LINAGE" to 20)).blockingFirst().result.rows
        return Gson().fromJson(rows.first().ucF022, RongSystemMessageBean::class.java)
    }

    private fun InterviewInviteDialog.rows() =
        (findViewById<RecyclerView>(R.id.rcInfo).adapter as BaseQuickAdapter<*, *>).data.map { it as InterviewInviteDialog.InterviewInfoBean }

    @Test
    fun invitationShowsContactsOnlineAndTheAddressOffline() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val resume = createResume("Java方向")
        invite(apply("J202", resume), 1, "2030-05-06 09:30:00")
        val online = latestNotice()
        assertEquals("20011", online.type)
        val dialog = InterviewInviteDialog(host).apply { setDetail(online) }
        assertEquals("Android开发工程师", dialog.findViewById<TextView>(R.id.tvJobName).text.toString())
        assertEquals(listOf("薪资待遇：", "面试时间：", "联系人：", "联系方式："), dialog.rows().map { it.title })
        assertEquals("2030-05-06 09:30:00", dialog.rows()[1].content)
        assertFalse(dialog.rows()[2].content.isNullOrEmpty())

        var opened = ""
        dialog.setOnDetailClickListener { opened = online.ucF001 }
        dialog.show()
        dialog.findViewById<TextView>(R.id.tvCheckDetail).performClick()
        assertEquals(online.ucF001, opened)

        invite(apply("J201", resume), 2)
        val offline = InterviewInviteDialog(host).apply { setDetail(latestNotice()) }
        assertEquals(listOf("薪资待遇：", "面试时间：", "面试地址："), offline.rows().map { it.title })
    }

    @Test
    fun reminderClosesOnlyThroughItsButton() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val reminder = SystemAlertDialog(host).apply { show() }
        reminder.onBackPressed()
        assertEquals(true, reminder.isShowing)
        reminder.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertFalse(reminder.isShowing)
    }
}
