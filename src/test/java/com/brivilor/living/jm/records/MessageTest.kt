/*
 * Covers MyMessageActivity's two red dots and the MessageListActivity lists they open. The data is
 * built through the app's API helpers. A random user comments on job J201 and gets an offline
 * interview invitation; a second random user then replies to that comment, and the first user
 * signs back in. login replaces the stored session and profile, so each API call acts as whoever
 * signed in last. The hub is paused and resumed after each list is read so its dots and the sticky
 * HomeMessageReadStatusEvent show the new read state.
 */
package com.brivilor.living.jm.records

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.LoginApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.common.api.UserApiHelper
import com.brivilor.living.jm.entity.event.home.HomeMessageReadStatusEvent
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.jobs.createResume
import com.brivilor.living.jm.jobs.row
import com.brivilor.living.jm.mine.message.MyMessageActivity
import com.brivilor.living.jm.mine.message.list.MessageListActivity
import com.brivilor.living.jm.utils.ParamsUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random

/** The message hub, comment replies and system messages, each with its unread state. */
@RunWith(RobolectricTestRunner::class)
class MessageTest {
    @Before
    fun setUp() {
        Await.server()
    }

    /** Signs [phone] in through the app's one-key login and keeps the session and profile as the app does. */
    private fun login(phone: String) {
        // The profile is fetched with the id that saveUserLoginInfo just stored, so the two saves
        // must run in this order.
        val body = RetrofitHelper.convertObjToBody(mapOf("code" to "onekey:$phone"))
        UserSPUtils.saveUserLoginInfo(LoginApiHelper.getLoginApi().oneKeyLogin(body).blockingFirst().result)
        UserSPUtils.saveUserInfoBean(UserApiHelper.getUserApi().userInfo(UserSPUtils.getUserId()).blockingFirst().result)
    }

    private fun RecyclerView.size() = (adapter as BaseQuickAdapter<*, *>).data.size
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun hubShowsUnreadRepliesAndNoticesUntilEachListIsRead() {
        // Seven random digits after 1355 make an eleven-digit number, so each run most likely gets
        // a fresh user with no old messages.
        val me = "1355" + Random.nextInt(1_000_000, 9_999_999)
        login(me)
        val social = SocialApiHelper.getSocialApi()
        val job = JobApiHelper.getJobApi().getDailyJobDetail("J201").blockingFirst().result
        // The comment is made as the first user on J201's detail, and its text is how the second
        // user finds it below.
        social.saveComment(RetrofitHelper.convertObjToBody(ParamsUtils.getCommentParams(job, ParamsUtils.JOB_DETAIL, "薪资可以谈吗"))).blockingFirst()
        // The offline invitation (kind 2) gives the first user a system message in addition to the
        // later reply.
        invite(apply("J201", createResume("Java方向")), 2)
        // Another user replies to my comment.
        login("1356" + Random.nextInt(1_000_000, 9_999_999))
        // Page 1 of J201's comments is read, with LINAGE 20, and the comment is picked by its
        // text.
        val comment = social.getComment(mapOf("UCF043" to "J201", "PAGE" to 1, "LINAGE" to 20)).blockingFirst().result.rows.first { it.ucF041 == "薪资可以谈吗" }
        social.saveReply(RetrofitHelper.convertObjToBody(ParamsUtils.getReplyParams("J201", job, comment, ParamsUtils.JOB_DETAIL, "可以面议"))).blockingFirst()
        // The replier's aaC186 is taken before switching back, because the next login replaces the
        // stored profile.
        val replier = UserSPUtils.getUserInfoBean()!!.aaC186
        login(me)

        val hubController = Robolectric.buildActivity(MyMessageActivity::class.java).setup()
        val hub = hubController.get()
        val replyDot = hub.findViewById<View>(R.id.viewCommentReplyRedPoint)
        val noticeDot = hub.findViewById<View>(R.id.viewSystemMessageRedPoint)
        // Both dots must turn on, and then the sticky event reports an unread message.
        Await.until { replyDot.visibility == View.VISIBLE && noticeDot.visibility == View.VISIBLE }
        assertEquals(true, EventBus.getDefault().getStickyEvent(HomeMessageReadStatusEvent::class.java).isMessageUnRead)

        // Comment replies: the reply shows unread; opening it goes to the job and marks it read.
        hub.findViewById<View>(R.id.llCommentReply).performClick()
        // The click only queues an intent, so the list activity is built from that intent by hand.
        val replies = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        val list = replies.findViewById<RecyclerView>(R.id.rcCommon)
        Await.until { list.size() == 1 }
        val row = list.row(0)
        assertEquals(replier, row.text(R.id.tvReplyUserNick))
        assertEquals("可以面议", row.text(R.id.tvReplyContent))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.viewUnread).visibility)
        row.performClick()
        assertEquals("J201", shadowOf(replies).nextStartedActivity.getStringExtra(JobDetailActivity.JOB_ID))
        // Opening the row marks the reply read in the list; the hub shows the change only after a
        // pause and resume.
        Await.until { list.row(0).findViewById<View>(R.id.viewUnread).visibility == View.GONE }
        hubController.pause().resume()
        Await.until { replyDot.visibility == View.GONE }
        // Reading the replies leaves the notice dot on, so each list keeps its own unread state.
        assertEquals(View.VISIBLE, noticeDot.visibility)

        // System messages: titled by type; opening the list marks them all read.
        hub.findViewById<View>(R.id.llSystemMessage).performClick()
        val notices = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        val noticeList = notices.findViewById<RecyclerView>(R.id.rcCommon)
        Await.until { noticeList.size() == 1 }
        // The interview invitation's system message is titled by its type.
        assertEquals("面试邀请", noticeList.row(0).text(R.id.tvSystemTitle))
        hubController.pause().resume()
        // Only opening the list, without tapping a row, clears the notice dot; with both lists
        // read, the sticky event reports nothing unread.
        Await.until { noticeDot.visibility == View.GONE }
        assertEquals(false, EventBus.getDefault().getStickyEvent(HomeMessageReadStatusEvent::class.java).isMessageUnRead)
    }
}
