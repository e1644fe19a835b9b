/*
 * Checks the job list of fair F301, first on screen and then through MeetAllJobPresenter alone.
 * The screen test waits for three rows and opens the job-type picker, found by its fragment tag
 * majorSelect. It confirms once with nothing picked, expecting a toast, then picks one type and
 * confirms again. The single row left must open JobDetailActivity as a fair job. The presenter
 * test loads the same three jobs into a bare RecruitJobAdapter and calls filtrateFilter with area,
 * job-type and education choices. Each call filters the full loaded list again, not the previous
 * result.
 */
package com.brivilor.living.jm.fairs

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.select_area.SelectAreaBean
import com.brivilor.living.jm.entity.common.DicBean
import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.FiltrateSelectBean
import com.brivilor.living.jm.home.daily_recruit.fragment.RecruitJobAdapter
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.home.recruit_fair.meet_job.MeetAllJobActivity
import com.brivilor.living.jm.home.recruit_fair.meet_job.MeetAllJobPresenter
import com.brivilor.living.jm.jobs.latestToast
import com.brivilor.living.jm.jobs.withText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeetAllJobTest {
    @Before
    fun setUp() {
        Await.server()
    }

    @Test
    fun fairJobsFilterByAPickedJobTypeAndOpenAsFairJobs() {
        val activity = Robolectric.buildActivity(MeetAllJobActivity::class.java, Intent().putExtra("FAIR_ID", "F301")).setup().get()
        val rc = activity.findViewById<RecyclerView>(R.id.rcCommon)
        // Rows exist only once the reply has been bound, so this wait also covers the network
        // request.
        Await.until { rc.texts(R.id.tvTitle).size == 3 }

        activity.findViewById<android.view.View>(R.id.llJobType).performClick()
        val dialog = activity.supportFragmentManager.findFragmentByTag("majorSelect")!!.requireView()
        // The picker's options arrive after the dialog opens, so the test waits until the option's
        // text can be found in the dialog's views.
        Await.until { dialog.withText("测试工程师") != null }
        dialog.findViewById<TextView>(R.id.tvFiltrateConfirm).performClick()
        // Confirming with no type picked only shows a toast, and the test then goes on using the
        // same dialog view.
        assertEquals("请选择", latestToast())
        dialog.withText("测试工程师")!!.performClick()
        dialog.findViewById<TextView>(R.id.tvFiltrateConfirm).performClick()
        Await.until { rc.texts(R.id.tvTitle) == listOf("测试工程师") }

        rc.getChildAt(0).performClick()
        // nextStartedActivity takes the latest intent that the activity started, which here is the
        // tap on the one filtered row.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(JobDetailActivity::class.java.name, next.component!!.className)
        assertEquals("FJ502", next.getStringExtra(JobDetailActivity.JOB_ID))
        assertEquals("fairJobDetail", next.getStringExtra(JobDetailActivity.JOB_DETAIL_TYPE))
    }

    private fun dic(id: String) = DicBean().apply { this.id = id }

    private fun area(province: String? = null, city: String? = null, area: String? = null) = SelectAreaBean().apply {
        provinceBean = province?.let(::dic); cityBean = city?.let(::dic); areaBean = area?.let(::dic)
    }

    @Test
    fun localFiltersMatchAreaExactlyCityAndProvinceByPrefixAndAndTheRest() {
        val presenter = MeetAllJobPresenter()
        val adapter = RecruitJobAdapter(ArrayList())
        // Filtering before any jobs have loaded leaves the adapter empty.
        presenter.filtrateFilter(area(city = "320100"), null, null, adapter)
        assertEquals(0, adapter.data.size)

        presenter.requestFairJobList("F301", adapter)
        Await.until { adapter.data.size == 3 }
        fun ids() = adapter.data.map { it.acB370 }
        // Province 320000, city 320500 and area 320505 together keep only FJ503, because the area
        // code must match exactly.
        presenter.filtrateFilter(area("320000", "320500", "320505"), null, null, adapter)
        assertEquals(listOf("FJ503"), ids())
        // area codes: 2 digits of province, 4 of city (苏州 320500 keeps no Nanjing 320102 job)
        presenter.filtrateFilter(area("320000", "320100"), null, null, adapter)
        assertEquals(listOf("FJ501", "FJ502"), ids())
        presenter.filtrateFilter(area("320000", "320500"), null, null, adapter)
        assertEquals(listOf("FJ503"), ids())
        presenter.filtrateFilter(area("320000"), null, null, adapter)
        assertEquals(3, ids().size)
        // A province with no jobs empties the list instead of keeping the last result.
        presenter.filtrateFilter(area("330000"), null, null, adapter)
        assertEquals(emptyList<String>(), ids())
        // Area and job type combine: of the 320100 jobs FJ501 and FJ502, only FJ501 has job type
        // 010101.
        presenter.filtrateFilter(area(city = "320100"), dic("010101"), null, adapter)
        assertEquals(listOf("FJ501"), ids())
        val education = FiltrateSelectBean().apply { educationFiltrate = dic("21") }
        // A null area and a null job type apply no filter for those fields, so education 21 alone
        // keeps FJ501 and FJ503.
        presenter.filtrateFilter(null, null, education, adapter)
        assertEquals(listOf("FJ501", "FJ503"), ids())
    }
}
