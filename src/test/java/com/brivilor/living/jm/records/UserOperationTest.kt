/*
 * Robolectric tests that save social records through the app's own APIs and then check
 * UserOperationActivity, which shows them in a ViewPager of UserOperationListFragment tabs.
 * record() posts one record per daily job and one for the first job's company, building each body
 * the way ParamsUtils does for the detail pages. tab() selects a tab and waits until its list and
 * the fragment's record count both match an expected size. Each test then reads rows, uses the
 * right-hand edit button with the tab's own select and delete controls, and checks which detail
 * activity a row click starts.
 */
package com.brivilor.living.jm.records

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.adapter.CommonFragmentPagerAdapter
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.api.JobApiHelper
import com.brivilor.living.jm.common.api.LivingApiHelper
import com.brivilor.living.jm.common.api.RetrofitHelper
import com.brivilor.living.jm.common.api.SocialApiHelper
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.home.live.detail.LivingDetailActivity
import com.brivilor.living.jm.jobs.latestToast
import com.brivilor.living.jm.jobs.row
import com.brivilor.living.jm.jobs.signIn
import com.brivilor.living.jm.mine.user_operation.UserOperationActivity
import com.brivilor.living.jm.mine.user_operation.fragment.UserOperationListFragment
import com.brivilor.living.jm.utils.ParamsUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.Observable
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My likes, collections and browsing history, by tab, with edit and delete. */
@RunWith(RobolectricTestRunner::class)
class UserOperationTest {
    /**
     * Each test starts from Await.server() and a user signed in with realName = false.
     */
    @Before
    fun setUp() {
        Await.server()
        signIn(realName = false)
    }

    /**
     * This is a getter, so the API is fetched again on each access; a bound reference such as
     * social::saveCollectInfo captures the object returned at that moment.
     */
    private val social get() = SocialApiHelper.getSocialApi()

    /** Records [save] for daily jobs [jobs] and for the company of the first, as the detail pages build them. */
    private fun record(save: (RequestBody) -> Observable<*>, vararg jobs: String) {
        // blockingFirst waits for each save to answer before the next one starts, so all records
        // exist before the page opens.
        jobs.forEach { save(RetrofitHelper.convertObjToBody(ParamsUtils.getSocialCommonParams(job(it), ParamsUtils.JOB_DETAIL))).blockingFirst() }
        // Only the first job's company is saved, and only once: with J201 and J202, the company
        // tab gets one record. An empty jobs argument would fail here on jobs[0] after saving
        // nothing.
        val company = JobApiHelper.getJobApi().getCompanyDetailInfo(job(jobs[0]).ucB001).blockingFirst().result
        save(RetrofitHelper.convertObjToBody(ParamsUtils.getSocialCommonParams(company, ParamsUtils.COMPANY))).blockingFirst()
    }

    /**
     * Blocks for the daily job detail and returns its result object, which both the job save and
     * the company lookup through ucB001 use.
     */
    private fun job(id: String) = JobApiHelper.getJobApi().getDailyJobDetail(id).blockingFirst().result

    private fun open(type: String) = launch<UserOperationActivity> { UserOperationActivity.start(it, type) }

    /** Shows tab [index] and waits for its list to load [size] records; returns the tab's view. */
    private fun UserOperationActivity.tab(index: Int, size: Int): View {
        val pager = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpOperation)
        // The page is selected first, then the fragment is taken from the pager adapter at the
        // same index.
        pager.currentItem = index
        val fragment = (pager.adapter as CommonFragmentPagerAdapter).getItem(index) as UserOperationListFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rcOperation)
        // list.adapter is checked first because size() casts it to BaseQuickAdapter and would
        // throw while it is null. The adapter's data and the fragment's currentRecordSize must
        // both equal the expected size, so a tab that loads more or fewer records keeps the wait
        // going.
        Await.until { list.adapter != null && list.size() == size && fragment.currentRecordSize == size }
        return fragment.requireView()
    }

    private fun RecyclerView.size() = (adapter as BaseQuickAdapter<*, *>).data.size
    /**
     * Each tab's view holds its own rcOperation list, so the list is looked up on the view that
     * tab() returns.
     */
    private val View.list get() = findViewById<RecyclerView>(R.id.rcOperation)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun collectionsByTabDeleteOneAndOpenTheRest() {
        record(social::saveCollectInfo, "J201", "J202")
        val page = open(UserOperationActivity.user_collect)
        val edit = page.findViewById<TextView>(R.id.tvRight)
        // Tab 0 is expected to be empty although jobs and a company were saved; pressing edit
        // there leaves the button reading 编辑.
        page.tab(0, 0)
        edit.performClick()
        assertEquals("编辑", edit.text.toString())

        // Tab 1 lists the two collected jobs, the later one, J202, first.
        val jobs = page.tab(1, 2)
        assertEquals("Android开发工程师", jobs.list.row(0).text(R.id.tvJobName))
        edit.performClick()
        // Edit mode shows the tab's llEdit bar, and row clicks then select rows instead of opening
        // them.
        assertEquals(View.VISIBLE, jobs.findViewById<View>(R.id.llEdit).visibility)
        jobs.list.row(0).performClick()
        assertEquals("删除(1)", jobs.text(R.id.tvSelectDelete))
        jobs.findViewById<View>(R.id.tvSelectDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        // Waits for the toast and for the list to drop from two rows to one.
        Await.until { latestToast() == "删除成功" && jobs.list.size() == 1 }
        assertEquals("Java开发工程师", jobs.list.row(0).text(R.id.tvJobName))
        // The delete also ended edit mode, so the next row click opens the job rather than
        // selecting it.
        assertEquals("编辑", edit.text.toString())
        jobs.list.row(0).performClick()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals("J201", detail.getStringExtra(JobDetailActivity.JOB_ID))
        assertEquals("dailyJobDetail", detail.getStringExtra(JobDetailActivity.JOB_DETAIL_TYPE))

        // The company collected beside the jobs stays, and opens its detail.
        page.tab(2, 1).list.row(0).performClick()
        assertEquals(CompanyDetailActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun likesHaveNoCompanyTabAndALiveOpensItsRoom() {
        // Fetches live L602 and likes it with the LIVING params, the same body shape that record()
        // builds for jobs and companies.
        val living = LivingApiHelper.getLivingApi().getLivingDetail("L602", "").blockingFirst().result
        social.saveLikeInfo(RetrofitHelper.convertObjToBody(ParamsUtils.getSocialCommonParams(living, ParamsUtils.LIVING))).blockingFirst()
        val page = open(UserOperationActivity.user_like)
        assertEquals(5, page.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpOperation).adapter!!.count)
        // The single like is expected on tab 0, shown with the type label [资讯] and the live's
        // title.
        val row = page.tab(0, 1).list.row(0)
        assertEquals("[资讯]", row.text(R.id.tvContentType))
        assertEquals("就业政策解读直播", row.text(R.id.tvTitle))
        row.performClick()
        val room = shadowOf(page).nextStartedActivity
        assertEquals(LivingDetailActivity::class.java.name, room.component!!.className)
        // The extras are read by their literal keys PAGE_TYPE and LIVING_ID.
        assertEquals("live", room.getStringExtra("PAGE_TYPE"))
        assertEquals("L602", room.getStringExtra("LIVING_ID"))
    }

    @Test
    fun browsingHistorySelectAllDeletesOnlyThatTab() {
        // Browsing records are saved the same way as collections: two jobs plus the first job's
        // company.
        record(social::saveBrowserInfo, "J201", "J202")
        val page = open(UserOperationActivity.user_browse)
        val jobs = page.tab(1, 2)
        page.findViewById<TextView>(R.id.tvRight).performClick()
        // With nothing selected, delete must open no dialog, which the unchanged dialog count
        // shows.
        val shown = ShadowDialog.getShownDialogs().size
        jobs.findViewById<View>(R.id.tvSelectDelete).performClick()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        jobs.findViewById<View>(R.id.tvSelectAll).performClick()
        assertEquals("删除(2)", jobs.text(R.id.tvSelectDelete))
        jobs.findViewById<View>(R.id.tvSelectDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        // Select all covers only this tab's two jobs, and after the confirmed delete the list must
        // reach zero.
        Await.until { latestToast() == "删除成功" && jobs.list.size() == 0 }
        // The company tab still loads its one record, so the delete did not reach other tabs.
        page.tab(2, 1)
    }
}
