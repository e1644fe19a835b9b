/*
 * Launches DailyRecruitActivity for a signed-in user with one resume whose intention is Java开发.
 * The pager is expected to hold two tabs: 全部 and that intention. Pager pages are not reached by
 * id, so a recursive walk gathers every rcDailyRecruit list under the pager, and the test waits
 * until one holds a single job. It then taps the top-bar controls: search must open with the daily
 * search type, and filter and area must add their dialogs under fixed tags.
 */
package com.brivilor.living.jm.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.daily_recruit.DailyRecruitActivity
import com.brivilor.living.jm.home.daily_recruit.fragment.RecruitJobAdapter
import com.brivilor.living.jm.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The daily recruitment screen, a "全部" tab plus one per job intention, with search, filter and area. */
@RunWith(RobolectricTestRunner::class)
class DailyRecruitTabsTest {

    @Test
    fun tabsFollowTheIntentionsAndTheBarOpensSearchFilterAndArea() {
        Await.server()
        signIn()
        createResume("Java方向")                             // intention 010101 Java开发
        val page = Robolectric.buildActivity(DailyRecruitActivity::class.java).setup().get()
        val pager = page.findViewById<ViewPager>(R.id.vpDailyRecruit)
        Await.until { pager.adapter?.count == 2 }
        val tabs = page.findViewById<View>(R.id.inDailyRecruit)
        assertNotNull(tabs.withText("全部"))
        assertNotNull(tabs.withText("Java开发"))

        pager.currentItem = 1
        val lists = mutableListOf<RecyclerView>()
        fun collect(v: View) {
            if (v is RecyclerView && v.id == R.id.rcDailyRecruit) lists += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        // Clears and recollects on each poll, since pages can be created or replaced between
        // polls; the intention tab is the list with exactly one row.
        Await.until { lists.clear(); collect(pager); lists.any { (it.adapter as RecruitJobAdapter).data.size == 1 } }
        val intention = lists.map { (it.adapter as RecruitJobAdapter).data }.first { it.size == 1 }
        // J201 is the only job in the Java intention tab.
        assertEquals("J201", intention[0].acB200)

        page.findViewById<View>(R.id.ivRight).performClick()
        val search = shadowOf(page).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("search_tab_daily", search.getStringExtra(SearchActivity.SEARCH_TYPE))

        page.findViewById<View>(R.id.llFiltrate).performClick()
        page.findViewById<View>(R.id.llAddress).performClick()
        // The dialogs are added through fragment transactions, so the test waits before looking
        // them up by tag.
        Await.until { true }
        assertNotNull(page.supportFragmentManager.findFragmentByTag("filtrateDialog"))
        assertNotNull(page.supportFragmentManager.findFragmentByTag("selectAreaDialog"))
    }
}
