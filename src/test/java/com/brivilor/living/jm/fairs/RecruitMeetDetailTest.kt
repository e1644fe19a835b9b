// Pending: moves to src/test/java once RecruitFairActivity/RecruitMeetDetailActivity build (they wait for SearchActivity and LivingDetailActivity).
package com.brivilor.living.jm.fairs

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.live.detail.LivingDetailActivity
import com.brivilor.living.jm.home.recruit_fair.meet_company.MeetCompanyActivity
import com.brivilor.living.jm.home.recruit_fair.meet_detail.RecruitMeetDetailActivity
import com.brivilor.living.jm.home.recruit_fair.meet_job.MeetAllJobActivity
import com.brivilor.living.jm.jobs.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecruitMeetDetailTest {
    @Before
    fun setUp() {
        Await.server()
    }

    /**
     * Builds and starts RecruitMeetDetailActivity for the given fair id, passed under
     * RecruitMeetDetailActivity.FAIR_ID.
     */
    private fun open(fairId: String) = Robolectric.buildActivity(
        RecruitMeetDetailActivity::class.java,
        Intent().putExtra(RecruitMeetDetailActivity.FAIR_ID, fairId)
    ).setup().get()

    @Test
    fun detailShowsTheFairChecksTheUserInAndLeadsOn() {
        // The phone is "1390" plus the last seven digits of nanoTime, zero-padded. For example, a
        // remainder of 4567 gives 13900004567, an 11-digit number.
        loginAs("1390" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')) // a new user: a rerun checks in again
        // The attendee count is read before the screen opens, so the check-in the screen makes
        // shows up as before + 1.
        val before = peopleAt("F301")
        val activity = open("F301")
        val title = activity.findViewById<TextView>(R.id.tvMeetTitle)
        Await.until { title.text.toString() == "春季综合招聘会" }
        assertEquals("2", activity.findViewById<TextView>(R.id.tvJoinCompanyNum).text.toString())
        assertEquals("3", activity.findViewById<TextView>(R.id.tvAllJobNum).text.toString())
        val basic = activity.findViewById<RecyclerView>(R.id.rcBasicInfo)
        // The basic-info list must reach six rows before its first content is checked.
        Await.until { basic.texts(R.id.tvItemContent).size == 6 }
        assertEquals("稳岗扩就业", basic.texts(R.id.tvItemContent)[0])
        // Opening the detail checks the new user in, which the server's attendee count for F301
        // must reflect.
        Await.until { peopleAt("F301") == before + 1 }
        Await.quiet() // the like and collect states have landed
        val like = activity.findViewById<ImageView>(R.id.ivLike)
        val collect = activity.findViewById<ImageView>(R.id.ivCollect)
        like.performClick()
        collect.performClick()
        // ImageView keeps only the drawable, so the test compares the resource id the drawable was
        // created from with the selected icon.
        Await.until { shadowOf(collect.drawable).createdFromResId == R.drawable.ic_gray_collect_select }
        Await.until { shadowOf(like.drawable).createdFromResId == R.drawable.ic_gray_like_select }

        val live = activity.findViewById<View>(R.id.ivRecruitMeetLiving)
        assertEquals(View.VISIBLE, live.visibility)
        // The live button is shown for F301 and starts the live room L601.
        live.performClick()
        assertEquals("L601", shadowOf(activity).nextStartedActivity.getStringExtra(LivingDetailActivity.LIVING_ID))
        activity.findViewById<View>(R.id.rlJoinCompany).performClick()
        // Each nextStartedActivity call takes the latest intent, so every click is checked against
        // the intent it produced.
        var next = shadowOf(activity).nextStartedActivity
        assertEquals(MeetCompanyActivity::class.java.name, next.component!!.className)
        assertEquals("F301", next.getStringExtra("FAIR_ID"))
        activity.findViewById<View>(R.id.rlAllJob).performClick()
        next = shadowOf(activity).nextStartedActivity
        assertEquals(MeetAllJobActivity::class.java.name, next.component!!.className)
        assertEquals("F301", next.getStringExtra("FAIR_ID"))
    }

    @Test
    fun aRemovedFairShowsTheTakenDownView() {
        val activity = open("F999")
        // An unknown fair shows the taken-down message somewhere in the window, searched by its
        // text.
        Await.until { activity.window.decorView.withText("该内容已下架，去看看其它的吧~") != null }
        assertNotNull(activity.findViewById<TextView>(R.id.tvMeetTitle))
        // The title view stays in the layout but is never filled in.
        assertEquals("", activity.findViewById<TextView>(R.id.tvMeetTitle).text.toString())
    }
}
