/*
 * Drives SearchActivity in its all-tabs mode against the server. The search history is cleared
 * before each test and sticky EventBus events are removed after it. search() types a keyword and
 * fires the keyboard's search action. tab() switches the ViewPager, finds the SearchAllTabFragment
 * whose SEARCH_TYPE argument matches that tab's name in SEARCH_TABS, and waits for its list to
 * fill. The test covers the blank-keyword toast, deleting and tapping history entries, a news
 * result opening its detail, and a company search that updates the history.
 */
package com.brivilor.living.jm.news

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brivilor.living.jm.Await
import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.policy_info.policy_detail.PolicyDetailActivity
import com.brivilor.living.jm.search.SearchActivity
import com.brivilor.living.jm.search.tab.SearchAllTabFragment
import com.brivilor.living.jm.utils.sp.SearchSPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Search every kind of content by tab, with a history of keywords. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun setUp() {
        Await.server()
        SearchSPUtils.removeAllSearchHistory()
    }

    @After
    fun tearDown() = EventBus.getDefault().removeAllStickyEvents()

    private fun open(type: String) = Robolectric.buildActivity(SearchActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java)
            .putExtra(SearchActivity.SEARCH_TYPE, type)).setup().get()

    private fun SearchActivity.search(keyword: String) {
        // Calling onEditorAction with IME_ACTION_SEARCH takes the same path as pressing search on
        // the soft keyboard.
        findViewById<EditText>(R.id.etSearch).run { setText(keyword); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    }

    /** The result list of tab [index], once it shows [count] rows. */
    private fun SearchActivity.tab(index: Int, count: Int): RecyclerView {
        // Selecting the page is what gets its fragment created, so the fragment lookup runs inside
        // the wait rather than once.
        findViewById<ViewPager>(R.id.vpSearchAllTab).currentItem = index
        var rows: RecyclerView? = null
        Await.until {
            rows = supportFragmentManager.fragments.filterIsInstance<SearchAllTabFragment>()
                .firstOrNull { it.arguments?.getString(SearchAllTabFragment.SEARCH_TYPE) == SEARCH_TABS[index] }
                ?.view?.findViewById(R.id.rcCommon)
            // childCount must exceed count because the load-more footer is an extra child. The
            // data-size check stops a page that is still loading from passing.
            rows?.let { (it.adapter as BaseQuickAdapter<*, *>).data.size == count && it.childCount > count } == true
        }
        return rows!!
    }

    /** Texts of view [id] in the shown rows (the load-more footer has none). */
    private fun RecyclerView.titles(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun historyAndKeywordsSearchEachTab() {
        SearchSPUtils.saveSearchHistoryData("星河")
        SearchSPUtils.saveSearchHistoryData("补贴")
        val page = open(SearchActivity.search_all_tab)
        // Input made only of spaces counts as empty and produces only the prompt toast.
        page.search("  ")
        Await.until { toast() == "请输入搜索内容" }

        // The focused field shows the history, newest first; one keyword is deleted, the other tapped.
        val history = page.findViewById<RecyclerView>(R.id.rcSearchHistory)
        // History is shown newest first, so of the two saved keywords the one saved second is on
        // top.
        Await.until { history.visibility == View.VISIBLE && history.childCount == 2 }
        assertEquals(listOf("补贴", "星河"), history.titles(R.id.tvHistoryContent))
        // The second row, the first saved keyword, is deleted; tapping the remaining row searches
        // with that keyword.
        history.getChildAt(1).findViewById<View>(R.id.ivHistoryDelete).performClick()
        Await.until { history.childCount == 1 }
        history.getChildAt(0).performClick()

        // Index 4 is the policy news tab in SEARCH_TABS; its two results come from the keyword
        // tapped above.
        val news = page.tab(4, 2)
        assertEquals(listOf("高校毕业生就业补贴政策", "企业吸纳就业社保补贴"), news.titles(R.id.tvTitle))
        news.getChildAt(1).performClick()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals(PolicyDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("N802", detail.getStringExtra(PolicyDetailActivity.NEWS_ID))

        page.search("星河")
        assertEquals(listOf("星河软件有限公司"), page.tab(2, 1).titles(R.id.tvName))
        // The tapped keyword and the typed one are both in the history, with the latest search in
        // front.
        assertEquals(listOf("星河", "补贴"), SearchSPUtils.getSearchHistory())
    }

    companion object {
        /**
         * The order matches the ViewPager's pages, so one index both selects the page and names
         * the SEARCH_TYPE its fragment was created with.
         */
        val SEARCH_TABS = listOf("直播", "招聘会", "企业", "岗位", "政策资讯", "就业热点", "公告公示")
    }
}
