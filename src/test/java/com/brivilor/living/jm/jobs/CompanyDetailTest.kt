/*
 * Opens CompanyDetailActivity the way the app does: its start method is called on a plain host
 * activity, and the recorded intent is rebuilt with Robolectric. The test then walks the page in
 * order. Intro, contacts and picture strip come first. Next the pager switches to the jobs tab and
 * then the evaluations tab, where the input shows only on that tab. Collecting is toggled last. A
 * second test opens an id with no data and expects the removed-content empty view.
 */
package com.brivilor.living.jm.jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.dialog.InputCommentDialog
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.home.video_play.VideoPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A company's intro, its open jobs and its evaluations, plus collecting it. */
@RunWith(RobolectricTestRunner::class)
class CompanyDetailTest {
    /**
     * Used only as a launcher: start() records its intent on this activity, and open reads it
     * back.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        Await.server()
        signIn()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun open(companyId: String): CompanyDetailActivity {
        CompanyDetailActivity.start(host, CompanyDetailIntentBean(companyId, CompanyDetailActivity.DAILY_FROM))
        // nextStartedActivity removes the intent it returns, so each open consumes exactly the
        // intent its own start call produced.
        return Robolectric.buildActivity(CompanyDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun CompanyDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun introJobsAndEvaluationsOfACompany() {
        val page = open("C101")
        // Texts are read only once the intro view can be found on the page.
        Await.until { page.findViewById<TextView>(R.id.tvCompanyIntro) != null }
        assertEquals("星河软件有限公司", page.text(R.id.tvCompanyName))
        assertTrue(page.text(R.id.tvCompanyInfo).contains("100-499人"))
        assertTrue(page.text(R.id.tvCompanyIntro).startsWith("星河软件专注企业管理软件研发"))
        val contacts = page.findViewById<RecyclerView>(R.id.rcCompanyContactInfo)
        assertEquals("王经理", contacts.row(0).findViewById<TextView>(R.id.tvItemContent).text.toString())

        // Two pictures, then the video: its tile opens the player.
        val style = page.findViewById<RecyclerView>(R.id.rcCompanyImg)
        assertEquals(3, style.adapter!!.itemCount)
        // Index 2 is the video tile; tapping it starts VideoPlayActivity, checked on the intent
        // recorded for this page.
        style.row(2).performClick()
        assertEquals(VideoPlayActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        // Open jobs: this company's daily jobs; a row opens its detail.
        val pager = page.findViewById<ViewPager>(R.id.vpCompanyDetail)
        pager.currentItem = 1
        // The job list is looked up by id only after the tab change. The wait tolerates the list
        // being absent or short at first.
        Await.until { page.findViewById<RecyclerView>(R.id.rcCommon)?.adapter?.itemCount?.let { it >= 2 } == true }
        val jobs = page.findViewById<RecyclerView>(R.id.rcCommon)
        val titles = (0 until 2).map { jobs.row(it).findViewById<TextView>(R.id.tvPostTitle).text.toString() }
        // containsAll accepts the two titles in either order, so row order is not pinned here.
        assertTrue(titles.containsAll(listOf("Java开发工程师", "Android开发工程师")))
        jobs.row(0).performClick()
        val job = shadowOf(page).nextStartedActivity
        assertEquals(JobDetailActivity::class.java.name, job.component!!.className)
        // A job row opens the detail with the daily type, the same value JobDetailTest passes by
        // default.
        assertEquals("dailyJobDetail", job.getStringExtra(JobDetailActivity.JOB_DETAIL_TYPE))

        // Evaluations: the input shows on this tab only; a new evaluation is listed.
        pager.currentItem = 2
        Await.until { page.findViewById<View>(R.id.tvInputEvaluate).visibility == View.VISIBLE }
        page.findViewById<View>(R.id.tvInputEvaluate).performClick()
        val input = ShadowDialog.getLatestDialog() as InputCommentDialog
        input.findViewById<EditText>(R.id.etInputComment).setText("面试流程很规范")
        input.findViewById<View>(R.id.tvReply).performClick()
        // Waits for both the success toast and a single entry in the page's mCommentList, since
        // either can land first.
        Await.until { latestToast() == "评论提交成功" && page.mCommentList.size == 1 }
        val evaluations = page.findViewById<RecyclerView>(R.id.rcCompanyEvaluate)
        assertEquals("面试流程很规范", evaluations.row(0).findViewById<TextView>(R.id.tvUserCommentContent).text.toString())

        // Collecting toggles.
        Await.quiet()
        page.findViewById<View>(R.id.ivRightCollect).performClick()
        Await.until { latestToast() == "收藏成功" }
        page.findViewById<View>(R.id.ivRightCollect).performClick()
        Await.until { latestToast() == "取消收藏" }
    }

    @Test
    fun anUnknownCompanyShowsItIsGone() {
        val page = open("C999")
        Await.until { page.findViewById<TextView>(R.id.tvEmpty)?.isShown == true }
        // C999 has no company data; the page shows the same removed-content text as a missing job.
        assertEquals("该内容已下架，去看看其它的吧~", page.text(R.id.tvEmpty))
    }
}
