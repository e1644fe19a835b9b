/*
 * Robolectric tests that build records through helper calls and then drive
 * InterviewOrPostRecordActivity in its application and interview modes. Each test creates a
 * resume, applies to jobs J201 and J202, and invites some of those applications before the page is
 * launched, so each list starts with two rows. The test checks the rows, then checks which
 * activity a row click starts. It then uses edit mode to select rows, confirm the deletion dialog,
 * and wait for both the success toast and the shorter list.
 */
package com.brivilor.living.jm.records

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.jobs.createResume
import com.brivilor.living.jm.jobs.latestToast
import com.brivilor.living.jm.jobs.row
import com.brivilor.living.jm.jobs.signIn
import com.brivilor.living.jm.mine.user_record.InterviewOrPostRecordActivity
import com.brivilor.living.jm.mine.user_record.map.CompanyMapActivity
import com.brivilor.living.jm.mine.user_record.offline_or_online.InterviewOfflineActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Application records, interview records and an interview's detail. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    /**
     * Runs before each test, so every test starts from Await.server() and then signIn() before any
     * record is created.
     */
    @Before
    fun setUp() {
        Await.server()
        signIn()
    }

    /**
     * Launches the page through its own start(context, type) entry, so the type decides whether
     * applications or interviews are listed (page_post or page_interview below).
     */
    private fun records(type: String) = launch<InterviewOrPostRecordActivity> { InterviewOrPostRecordActivity.start(it, type) }
    /**
     * View and Activity share no supertype that declares findViewById, so the text lookup is
     * written once for rows and once for the page.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun InterviewOrPostRecordActivity.list() = findViewById<RecyclerView>(R.id.rcInterviewRecord)
    /**
     * Counts the adapter's data list rather than the laid-out children; the cast assumes the
     * list's adapter is already set.
     */
    private fun InterviewOrPostRecordActivity.size() = (list().adapter as BaseQuickAdapter<*, *>).data.size

    @Test
    fun applicationsListOpenAndDeleteTheSelected() {
        val resume = createResume("Java方向")
        apply("J201", resume)
        // Only the later application, J202, is invited, which the assertions below rely on: it is
        // listed first and shown as viewed, while J201 stays unviewed.
        val second = apply("J202", resume)
        invite(second, 2)
        val page = records(InterviewOrPostRecordActivity.page_post)
        // Rows are read only once the adapter holds both applications.
        Await.until { page.size() == 2 }
        // Row 0 is the later application: its title is the one this test expects for J202, and
        // J201's row comes second.
        val newest = page.list().row(0)
        assertEquals("Android开发工程师", newest.text(R.id.tvViewJob))
        assertEquals(true, newest.text(R.id.tvCheckTime).endsWith("已查看"))
        assertEquals("未查看", page.list().row(1).text(R.id.tvCheckTime))

        // Outside edit mode a row click starts the job detail for that row's job;
        // nextStartedActivity hands back the intent that was recorded.
        page.list().row(1).performClick()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(JobDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("J201", detail.getStringExtra(JobDetailActivity.JOB_ID))
        assertEquals("dailyJobDetail", detail.getStringExtra(JobDetailActivity.JOB_DETAIL_TYPE))

        // Edit mode: nothing selected asks nothing; one selected row is deleted after confirming.
        page.findViewById<TextView>(R.id.tvRight).performClick()
        assertEquals("取消", page.text(R.id.tvRight))
        // Dialogs are counted before delete is pressed with nothing selected, so an unchanged
        // count shows that no confirmation was opened.
        val dialogs = ShadowDialog.getShownDialogs().size
        page.findViewById<TextView>(R.id.tvSelectDelete).performClick()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // In edit mode the same click selects the row instead of opening it, and the delete label
        // counts the selection.
        page.list().row(0).performClick()
        assertEquals("删除(1)", page.text(R.id.tvSelectDelete))
        page.findViewById<TextView>(R.id.tvSelectDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        // Deletion happens only after confirming; the test waits for both the toast and the list
        // dropping from two rows to one.
        Await.until { latestToast() == "删除成功" && page.size() == 1 }
        // The remaining row is J201's, and the delete also ends edit mode, so the right-hand
        // button reads edit again.
        assertEquals("Java开发工程师", page.list().row(0).text(R.id.tvViewJob))
        assertEquals("编辑", page.text(R.id.tvRight))
    }

    @Test
    fun interviewsListDetailAndDeleteAll() {
        val resume = createResume("Java方向")
        // The invite made with 2 is the one the test later expects as the offline row; its
        // returned value is kept to match the detail intent's INTERVIEW_ID.
        val offline = invite(apply("J201", resume), 2)
        invite(apply("J202", resume), 1)
        val page = records(InterviewOrPostRecordActivity.page_interview)
        Await.until { page.size() == 2 }
        // The later invitation is listed first, so row 0 is J202's online interview and row 1 is
        // J201's offline one.
        assertEquals("线上", page.list().row(0).text(R.id.tvInterviewType))
        val row = page.list().row(1)
        assertEquals("线下", row.text(R.id.tvInterviewType))
        // Before the row is opened, its tvInterviewRecord marker is visible; the click below is
        // expected to hide it.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvInterviewRecord).visibility)

        // Opening marks the row read and shows the offline interview with its address and map.
        row.performClick()
        assertEquals(View.GONE, page.list().row(1).findViewById<View>(R.id.tvInterviewRecord).visibility)
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(offline, intent.getStringExtra(InterviewOfflineActivity.INTERVIEW_ID))
        // Robolectric only records the started intent, so the detail activity is built from it by
        // hand and carries the same INTERVIEW_ID extra.
        val detail = Robolectric.buildActivity(InterviewOfflineActivity::class.java, intent).setup().get()
        // The job title fills in only after loading, so non-empty text is the signal that the rest
        // of the detail can be checked.
        Await.until { detail.findViewById<TextView>(R.id.tvInterviewJob).text.isNotEmpty() }
        assertEquals("Java开发工程师", detail.findViewById<TextView>(R.id.tvInterviewJob).text.toString())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tvInterviewOffline).visibility)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.llCompanyAddress).visibility)
        detail.findViewById<View>(R.id.flMap).performClick()
        assertEquals(CompanyMapActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)

        // Select all deletes every interview.
        page.findViewById<TextView>(R.id.tvRight).performClick()
        // Select all picks both rows at once, which the delete label reports as 删除(2).
        page.findViewById<TextView>(R.id.tvSelectAll).performClick()
        assertEquals("删除(2)", page.findViewById<TextView>(R.id.tvSelectDelete).text.toString())
        page.findViewById<TextView>(R.id.tvSelectDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm).performClick()
        // The confirmed delete must leave zero rows, not just fewer.
        Await.until { latestToast() == "删除成功" && page.size() == 0 }
    }
}
