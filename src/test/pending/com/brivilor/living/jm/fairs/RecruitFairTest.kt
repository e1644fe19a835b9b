// Pending: moves to src/test/java once RecruitFairActivity/RecruitMeetDetailActivity build (they wait for SearchActivity and LivingDetailActivity).
package com.brivilor.living.jm.fairs

import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.recruit_fair.RecruitFairActivity
import com.brivilor.living.jm.home.recruit_fair.meet_detail.RecruitMeetDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecruitFairTest {
    @Before
    fun setUp() {
        Await.server()
    }

    private val activity by lazy { Robolectric.buildActivity(RecruitFairActivity::class.java).setup().get() }

    /** Shows tab [index] and returns its list once it has rows. */
    private fun tab(index: Int): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.vpRecruitFair)
        pager.currentItem = index
        val rc = (pager.adapter as FragmentPagerAdapter).getItem(index).requireView().findViewById<RecyclerView>(R.id.rcCommon)
        Await.until { rc.texts(R.id.tvFairTitle).isNotEmpty() }
        return rc
    }

    @Test
    fun allTabLabelsFairsByTheirDatesAndOpensADetail() {
        val rc = tab(0)
        assertEquals(listOf("高校毕业生专场招聘会", "春季综合招聘会", "冬季招聘会"), rc.texts(R.id.tvFairTitle))
        assertEquals(listOf("即将召开", "正在召开", "已经结束"), rc.texts(R.id.tvFairImgTag))
        assertEquals(listOf("2企业", "3岗位"), rc.getChildAt(1).findViewById<RecyclerView>(R.id.rcTag).texts(R.id.tvTag))

        rc.getChildAt(1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RecruitMeetDetailActivity::class.java.name, next.component!!.className)
        assertEquals("F301", next.getStringExtra(RecruitMeetDetailActivity.FAIR_ID))
    }

    @Test
    fun eachStatusTabListsOnlyItsFairsUnderItsOwnLabel() {
        assertEquals(listOf("春季综合招聘会"), tab(1).texts(R.id.tvFairTitle))
        assertEquals(listOf("正在召开"), tab(1).texts(R.id.tvFairImgTag))
        assertEquals(listOf("高校毕业生专场招聘会"), tab(2).texts(R.id.tvFairTitle))
        assertEquals(listOf("即将召开"), tab(2).texts(R.id.tvFairImgTag))
        assertEquals(listOf("冬季招聘会"), tab(3).texts(R.id.tvFairTitle))
        assertEquals(listOf("已经结束"), tab(3).texts(R.id.tvFairImgTag))
    }
}
