/*
 * Runs the live rooms in the home screen's live tab and in LivingDetailActivity, each test
 * starting with a newly signed-in user. liveTab builds the home screen and calls settleUntil,
 * which also moves the main looper's clock on, until the live fragment holds its room bean.
 * Assertions then read the room's views through mLivingViewHolder. The tests cover the labels of
 * the first room on air and a like the server stores, and a chat line that only a real-named user
 * can send. They also cover the fair, organisation and job sheets opened from the room, and a room
 * opened by id that hasn't started.
 */
package com.brivilor.living.jm.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.LivingApiHelper
import com.brivilor.living.jm.common.dialog.InputCommentDialog
import com.brivilor.living.jm.home.bottom_dialog.BottomJobListDialog
import com.brivilor.living.jm.home.bottom_dialog.BottomOrganizationDialog
import com.brivilor.living.jm.home.bottom_dialog.BottomRecruitLivingDialog
import com.brivilor.living.jm.home.bottom_dialog.HomeLivingIntroFragment
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import com.brivilor.living.jm.home.live.ChatMessageAdapter
import com.brivilor.living.jm.home.live.NewLivingFragment
import com.brivilor.living.jm.home.live.detail.LivingDetailActivity
import com.brivilor.living.jm.home.new_home.NewHomeActivity
import com.brivilor.living.jm.jobs.createResume
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A live room in the home feed, its chat, and its sheets. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    @Before
    fun setUp() {
        Await.server()
        signIn()
    }

    /** The live tab of a freshly opened home screen, with its first room loaded. */
    private fun liveTab(): NewLivingFragment {
        val home = Robolectric.buildActivity(NewHomeActivity::class.java).setup().get()
        // single() throws unless the home screen holds exactly one NewLivingFragment.
        val live = home.supportFragmentManager.fragments.filterIsInstance<NewLivingFragment>().single()
        settleUntil { live.mLivingBean != null }
        return live
    }

    /**
     * Reads the chat adapter's data rather than the shown rows, keeping only the content of each
     * TextMessage.
     */
    private fun NewLivingFragment.chat(): List<String> =
        (mLivingViewHolder!!.rcChat.adapter as ChatMessageAdapter).data.filterIsInstance<TextMessage>().map { it.content }

    @Test
    fun theLiveRoomPlaysAndALikeIsSaved() {
        val live = liveTab()
        val room = live.mLivingViewHolder!!
        // the room on air comes first
        assertEquals("春季综合招聘会直播", room.tvLivingTitle.text.toString())
        assertEquals("[招聘直播]", room.tvLivingType.text.toString())
        assertEquals("LIVE", room.tvLiveState.text.toString())
        // a job-fair room counts its fair's jobs for the "全部职位" button
        settleUntil { room.tvAllJobNum.text.toString() == "3" }
        // Lets the room's pending requests land before the tap, so the like count read next comes
        // from the tap.
        Await.quiet()
        room.ivLike.performClick()
        Await.until { room.tvLikeCount.text.toString() == "1" }
        // The server's like count for L601 must agree with what the room shows.
        assertEquals("1", LivingApiHelper.getLivingApi().getLivingLikeCount("L601").blockingFirst().result)
    }

    @Test
    fun aChatMessageReachesTheRoom_onlyForARealNamedUser() {
        val live = liveTab()
        // Sending needs the fragment to have joined the chat room first.
        settleUntil { live.isJoinRoom }
        val room = live.mLivingViewHolder!!
        room.tvSendComment.performClick()
        assertTrue(ShadowDialog.getLatestDialog() !is InputCommentDialog) // asks for real-name first

        realName()
        room.tvSendComment.performClick()
        // The second tap reaches the dialog only after queued main-looper work has run, so the
        // test waits.
        settleUntil { ShadowDialog.getLatestDialog() is InputCommentDialog }
        val input = ShadowDialog.getLatestDialog() as InputCommentDialog
        input.findViewById<EditText>(R.id.etInputComment).setText("请问还招Java吗")
        input.findViewById<TextView>(R.id.tvReply).performClick()
        settleUntil { live.chat().contains("请问还招Java吗") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the chat list's next flushes
        assertEquals(1, live.chat().count { it == "请问还招Java吗" }) // the sender sees its own line once
    }

    @Test
    fun sheetsShowTheFairTheOrganisationAndTheJobs() {
        val live = liveTab()
        val room = live.mLivingViewHolder!!

        room.llLivingTitle.performClick()
        // Each sheet is a fragment added under its class name as a tag to the fragment's child
        // manager, and it has a view only once shown.
        settleUntil { live.childFragmentManager.findFragmentByTag("BottomRecruitLivingDialog")?.view != null }
        val info = live.childFragmentManager.findFragmentByTag("BottomRecruitLivingDialog") as BottomRecruitLivingDialog
        info.requireView().findViewById<ViewPager>(R.id.vpRecruit).currentItem = 1
        // Takes the sheet's second child fragment by position. Its list of seven rows starts with
        // the fair's name.
        val fairTab = info.childFragmentManager.fragments[1]
        settleUntil { fairTab.view?.findViewById<RecyclerView>(R.id.rcRecruitFairIntro)?.adapter?.itemCount == 7 }
        val rows = fairTab.requireView().findViewById<RecyclerView>(R.id.rcRecruitFairIntro).laidOut()
        assertEquals("春季综合招聘会", rows.texts(R.id.tvItemContent).first())
        // the companies tab: a tap on a company's name opens that company of the fair
        info.requireView().findViewById<ViewPager>(R.id.vpRecruit).currentItem = 2
        // The companies page is found by its PAGE_TYPE argument rather than by its position.
        val companyTab = info.childFragmentManager.fragments.first { it.arguments?.getString(HomeLivingIntroFragment.PAGE_TYPE) == HomeLivingIntroFragment.recruit_join_company }
        // The list is laid out inside the wait, because unlaid lists have no rows to read.
        settleUntil { companyTab.view?.findViewById<RecyclerView>(R.id.rcCommon)?.laidOut()?.texts(R.id.tvJoinTitle)?.isNotEmpty() == true }
        companyTab.requireView().findViewById<RecyclerView>(R.id.rcCommon).getChildAt(0).findViewById<View>(R.id.tvJoinTitle).performClick()
        val company = shadowOf(live.requireActivity()).nextStartedActivity.getSerializableExtra(CompanyDetailActivity.COMPANY_DETAIL_INTENT) as CompanyDetailIntentBean
        assertEquals(listOf("C101", "F301", "FC401"), listOf(company.ucB001_companyNum, company.acB330_fairId, company.ucE470_fairCompanyId))
        // Each sheet is dismissed before the next one is opened from the room.
        info.dismiss()

        room.llOrgName.performClick()
        settleUntil { live.childFragmentManager.findFragmentByTag("BottomOrganizationDialog")?.view != null }
        val org = live.childFragmentManager.findFragmentByTag("BottomOrganizationDialog") as BottomOrganizationDialog
        assertEquals("东城人才服务中心", org.requireView().findViewById<RecyclerView>(R.id.rcOrg).laidOut().texts(R.id.tvContent).first())
        org.dismiss()

        // The job sheet's header repeats the room's job count, so that count must have arrived
        // first.
        settleUntil { room.tvAllJobNum.text.toString() == "3" }
        room.llAllJob.performClick()
        settleUntil { live.childFragmentManager.findFragmentByTag("BottomJobListDialog")?.view != null }
        val jobs = live.childFragmentManager.findFragmentByTag("BottomJobListDialog") as BottomJobListDialog
        assertEquals("参会岗位 3", jobs.requireView().findViewById<TextView>(R.id.tvAllJobNum).text.toString())
        val list = jobs.requireView().findViewById<RecyclerView>(R.id.rcAllJob).laidOut()
        assertEquals(listOf("星河软件有限公司", "蓝湾电子科技有限公司"), list.texts(R.id.tvCompanyName))

        // posting a resume to a fair job: real-name first, then a resume must exist
        val send = { (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.tvSend)?.isShown == true }.findViewById<View>(R.id.tvSend).performClick() }
        send()
        // Without a real name, sending only opens a dialog that asks for one.
        assertEquals("实名认证", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text.toString())
        realName()
        send()
        // Once the user is real-named, the next block is a missing resume, shown as a dialog that
        // asks for one to be created.
        settleUntil { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "创建简历" }
        createResume("直播投递")
        send()
        // With both met, the send is accepted and a toast confirms it.
        settleUntil { lastToast() == "投递成功" }
    }

    @Test
    fun aLiveRoomOpenedById_notStartedShowsItsStartTime() {
        // Opens room L602 directly, with PAGE_TYPE set to live.
        val activity = Robolectric.buildActivity(LivingDetailActivity::class.java,
            Intent().putExtra(LivingDetailActivity.PAGE_TYPE, LivingDetailActivity.live)
                .putExtra(LivingDetailActivity.LIVING_ID, "L602")).setup().get()
        val live = activity.supportFragmentManager.fragments.filterIsInstance<NewLivingFragment>().single()
        settleUntil { live.mLivingBean != null }
        val room = live.mLivingViewHolder!!
        assertEquals("就业政策解读直播", room.tvLivingTitle.text.toString())
        // A room opened by id shows a close button and, since it hasn't started, a start-time tip
        // and date.
        assertEquals(View.VISIBLE, room.ivClose.visibility)
        assertEquals("直播时间", room.tvCountdownTip.text.toString())
        assertEquals(View.VISIBLE, room.tvLivingStartDate.visibility)
    }
}
