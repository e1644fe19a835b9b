/*
 * Opens MeetCompanyActivity with a fair id in the FAIR_ID extra and checks its company list. For
 * F301 two companies appear in server order, each with a three-part summary line. A tap on the
 * first starts CompanyDetailActivity with a CompanyDetailIntentBean that carries the company, fair
 * and fair-company ids and the page type FAIR_FROM. For the unknown F999 the list stays empty and
 * a toast says why.
 */
package com.brivilor.living.jm.fairs

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import com.brivilor.living.jm.home.recruit_fair.meet_company.MeetCompanyActivity
import com.brivilor.living.jm.jobs.latestToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeetCompanyTest {
    @Before
    fun setUp() {
        Await.server()
    }

    @Test
    fun fairCompaniesOpenTheCompanyInTheFairsContext() {
        val activity = Robolectric.buildActivity(MeetCompanyActivity::class.java, Intent().putExtra("FAIR_ID", "F301")).setup().get()
        val rc = activity.findViewById<RecyclerView>(R.id.rcCommon)
        Await.until { rc.texts(R.id.tvName).isNotEmpty() }
        assertEquals(listOf("星河软件有限公司", "蓝湾电子科技有限公司"), rc.texts(R.id.tvName))
        // The summary must be three non-blank fields joined by " | ". The actual text is the
        // failure message, so a mismatch shows what was rendered.
        assertTrue(rc.texts(R.id.tvMess)[0], rc.texts(R.id.tvMess)[0].matches(Regex("\\S+ \\| \\S+ \\| \\S+")))

        rc.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CompanyDetailActivity::class.java.name, next.component!!.className)
        val bean = next.getSerializableExtra(CompanyDetailActivity.COMPANY_DETAIL_INTENT) as CompanyDetailIntentBean
        assertEquals(listOf("C101", "F301", "FC401", "FAIR_FROM"),
            listOf(bean.ucB001_companyNum, bean.acB330_fairId, bean.ucE470_fairCompanyId, bean.pageType))
    }

    @Test
    fun anUnknownFairLeavesTheListEmptyAndSaysWhy() {
        val activity = Robolectric.buildActivity(MeetCompanyActivity::class.java, Intent().putExtra("FAIR_ID", "F999")).setup().get()
        // The test waits on the toast rather than on rows, because an empty list looks the same
        // before and after the reply.
        Await.until { latestToast() == "数据不存在" }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rcCommon).texts(R.id.tvName).size)
    }
}
