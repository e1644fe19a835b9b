/*
 * Hosts one DailyRecruitFragment tab directly and drives it with the same EventBus events the
 * filter sheet and the area picker post, checking the job titles after each. Filters combine:
 * education 21 narrows five jobs to three, and city 320100 then leaves two. In this test the tab
 * does not reload while userVisibleHint is false. An area event received while hidden changes
 * nothing until the tab is shown again, and that reload uses the newer city.
 */
package com.brivilor.living.jm.jobs

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.select_area.SelectAreaBean
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.entity.event.FiltrateSelectEvent
import com.brivilor.living.jm.entity.event.SelectAreaEvent
import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.FiltrateSelectBean
import com.brivilor.living.jm.home.daily_recruit.fragment.DailyRecruitFragment
import com.brivilor.living.jm.home.daily_recruit.fragment.RecruitJobAdapter
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The daily job list of one tab, narrowed by the filter sheet and the area picker. */
@RunWith(RobolectricTestRunner::class)
class DailyRecruitListTest {

    /**
     * Only the id is filled, which is all the posted events carry here.
     */
    private fun dic(id: String) = DicBean().apply { this.id = id }

    @Test
    fun theListFollowsFiltersAndAreaAndOpensAJob() {
        Await.server()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Created with an empty argument; this tab lists all five jobs below.
        val page = DailyRecruitFragment.newInstance("")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.userVisibleHint = true                       // as the tab pager does for the shown page
        val list = page.requireView().findViewById<RecyclerView>(R.id.rcDailyRecruit)
        val adapter = list.adapter as RecruitJobAdapter
        fun titles() = adapter.data.map { it.acB217 }

        Await.until { adapter.data.size == 5 }
        assertEquals(listOf("Java开发工程师", "Android开发工程师", "Web前端开发", "电话销售专员", "大客户销售经理"), titles())

        EventBus.getDefault().post(FiltrateSelectEvent(FiltrateSelectBean().apply { educationFiltrate = dic("21"); isSelect = true }))
        Await.until { adapter.data.size == 3 }
        assertEquals(listOf("Java开发工程师", "Android开发工程师", "大客户销售经理"), titles())

        EventBus.getDefault().post(SelectAreaEvent(SelectAreaBean().apply { cityBean = dic("320100") }))
        // Education 21 still applies: its 3 rows narrow to the 2 in city 320100.
        Await.until { adapter.data.size == 2 }
        assertEquals(listOf("Java开发工程师", "Android开发工程师"), titles())

        // A hidden tab keeps its rows and reloads with the new area once shown again.
        page.userVisibleHint = false
        EventBus.getDefault().post(SelectAreaEvent(SelectAreaBean().apply { cityBean = dic("330100") }))
        Await.until { true }
        assertEquals(2, adapter.data.size)
        page.userVisibleHint = true
        // Shown again, the list reloads with 330100 in place of 320100, and the one remaining job
        // also passed the education filter earlier.
        Await.until { adapter.data.size == 1 }
        assertEquals(listOf("大客户销售经理"), titles())

        list.row(0).performClick()
        val job = shadowOf(host).nextStartedActivity
        assertEquals(JobDetailActivity::class.java.name, job.component!!.className)
        // Row 0 is job J205, which the row passes as the JOB_ID extra.
        assertEquals("J205", job.getStringExtra(JobDetailActivity.JOB_ID))
    }
}
