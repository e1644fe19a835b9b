/*
 * Drives PolicyInfoActivity under Robolectric, opening it once with the notice type and once with
 * the hotspot type. Each test builds the activity with the type extra and waits until the
 * RecyclerView's adapter data and its laid-out children both reach three. It then checks the
 * titles, the date fields and the intents the activity starts. Detail and search launches are read
 * from the shadow activity's started-intent queue, which returns them in the order the clicks
 * happened.
 */
package com.brivilor.living.jm.news

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.policy_info.PolicyInfoActivity
import com.brivilor.living.jm.home.policy_info.policy_detail.PolicyDetailActivity
import com.brivilor.living.jm.search.SearchActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/** The three news lists, newest first, each opening its detail and its own search. */
@RunWith(RobolectricTestRunner::class)
class NewsListTest {
    @Before
    fun setUp() {
        Await.server()
    }

    /**
     * The list type travels in the NEWS_TYPE extra; setup() drives the activity from create
     * through resume and makes it visible, so rows can be laid out.
     */
    private fun open(type: String) = Robolectric.buildActivity(PolicyInfoActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PolicyInfoActivity::class.java)
            .putExtra(PolicyInfoActivity.NEWS_TYPE, type)).setup().get()

    /** View [id] of each shown row (the load-more footer has none). */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<android.widget.TextView>(id) }

    /** Waits until the list holds [count] items and shows them. */
    private fun RecyclerView.awaitRows(count: Int) =
        Await.until { (adapter as BaseQuickAdapter<*, *>).data.size == count && childCount >= count }

    @Test
    fun noticesListShowTheirDatesAndOpenDetailAndSearch() {
        val list = open(PolicyInfoActivity.notice)
        val rows = list.findViewById<RecyclerView>(R.id.rcCommon)
        // Both conditions matter: the adapter can hold its data before the RecyclerView has laid
        // out the rows, and texts() reads laid-out children only.
        rows.awaitRows(3)
        assertEquals("公告公示", list.text(R.id.tvTitle))
        assertEquals(listOf("关于举办春季招聘会的通知", "职业技能培训报名公告", "就业见习岗位公示"), rows.texts(R.id.tvTitle).map { it.text.toString() })
        // Notices show their start date (UCE467, two days ago for the first) instead of the release time.
        val day = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - 2 * 86_400_000L))
        // The expected value is rebuilt from the current clock so the check holds on any day.
        // 86,400,000 ms is one day, so now minus two days is formatted as yyyy-MM-dd and the fixed
        // 08:00 is appended.
        assertEquals("$day 08:00", rows.texts(R.id.tvNoticeStartTime)[0].text.toString())
        assertEquals(View.GONE, rows.texts(R.id.tvTime)[0].visibility)

        // The second row (index 1) is clicked so the test proves the detail gets the clicked row's
        // own id, not the first item's.
        rows.getChildAt(1).performClick()
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(PolicyDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("notice", detail.getStringExtra("NEWS_TYPE"))
        assertEquals("N805", detail.getStringExtra(PolicyDetailActivity.NEWS_ID))

        // The right-hand toolbar icon opens search limited to notices; nextStartedActivity hands
        // out intents in order, so the detail intent read above is already off the queue.
        list.findViewById<View>(R.id.ivRight).performClick()
        assertEquals(SearchActivity.search_notice_news, shadowOf(list).nextStartedActivity.getStringExtra(SearchActivity.SEARCH_TYPE))
    }

    @Test
    fun hotspotsListShowsReleaseTimes() {
        val list = open(PolicyInfoActivity.hotspot)
        val rows = list.findViewById<RecyclerView>(R.id.rcCommon)
        rows.awaitRows(3)
        assertEquals("就业热点", list.text(R.id.tvTitle))
        assertEquals(listOf("本季度热门岗位榜单", "灵活就业新趋势", "求职防骗小贴士"), rows.texts(R.id.tvTitle).map { it.text.toString() })
        // Hotspots show their release time, so tvTime stays visible here, the opposite of the
        // notice case.
        assertEquals(View.VISIBLE, rows.texts(R.id.tvTime)[0].visibility)
    }
}
