/*
 * Builds a search screen whose tab set depends on the search type passed in the intent, with one
 * SearchAllTabFragment per tab shown in a pager under an indicator. A history list stored through
 * SearchSPUtils sits in the same area as the pager. When the input has focus, the history is
 * shown. Otherwise the tabs are shown. Running a search saves the keyword and posts it as a sticky
 * SearchContentEvent. initView must assign searchTab before initTab runs.
 */
package com.brivilor.living.jm.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.lib_common.adapter.CommonFragmentPagerAdapter
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.utils.MagicIndicatorManager
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.SearchContentEvent
import com.brivilor.living.jm.search.tab.SearchAllTabFragment
import com.brivilor.living.jm.utils.sp.SearchSPUtils
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.android.synthetic.main.activity_search.*
import kotlinx.android.synthetic.main.empty_comment.view.*
import org.greenrobot.eventbus.EventBus

/**
 * 全局搜索Activity
 */
class SearchActivity : BaseMvpActivity<SearchPresenter>(), ISearchView {

	private val TAG: String = "SearchActivity"


	/**
	 * Created lazily, so createPresenter hands back the same instance every time.
	 */
	private val mPresenter: SearchPresenter by lazy { SearchPresenter() }
	override fun createPresenter(): SearchPresenter {
		return mPresenter
	}

	/**
	 * Set by the indicator's tab-select callback in initTab.
	 */
	private var currentPagerPosition = 0

	/**
	 * Only assigned in initView's when; the type passed in must be one of the companion constants,
	 * or initTab reads it uninitialized.
	 */
	private lateinit var searchTab: Array<String>

	private var searchType = ""

	override fun initView(savedInstanceState: Bundle?) {
		// A missing extra becomes "", which matches no branch.
		searchType = intent.getStringExtra(SEARCH_TYPE) ?: ""
		when (searchType) {
			search_all_tab -> {
				// 全部
				searchTab = arrayOf(living, fair, company, job, policy_news, hotspot_news, notice_news)
			}
			search_tab_fair -> {
				// 招聘会
				searchTab = arrayOf(fair)
			}
			search_tab_daily -> {
				// 每日：企业和岗位
				searchTab = arrayOf(company, job)
			}
			search_policy_news -> {
				// 政策资讯
				searchTab = arrayOf(policy_news)
			}
			search_hotspot_news -> {
				// 就业热点
				searchTab = arrayOf(hotspot_news)
			}
			search_notice_news -> {
				// 公告公示
				searchTab= arrayOf(notice_news)
			}
		}
		initTab()

		initListener()

		initSearchHistoryRecyclerView()

		KeyboardUtils.showSoftInput(etSearch)

	}

	private fun initListener() {
		tvSearchCancel.setOnClickListener {
			finish()
		}

		// Swaps between the history list and the tab pager. History is reloaded from storage on
		// each focus gain.
		etSearch.setOnFocusChangeListener { view, hasFocus ->
			Log.e(TAG, "setOnFocusChangeListener,hasFocus:${hasFocus}")
			if (hasFocus) {
				rcSearchHistory.visibility = View.VISIBLE
				llSearchAllTab.visibility = View.GONE

				getSearchHistory()
			} else {
				rcSearchHistory.visibility = View.GONE
				llSearchAllTab.visibility = View.VISIBLE
			}
		}

		etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
			override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
				Log.e(TAG, "setOnEditorActionListener,")
				// Only the IME search action is handled. Empty trimmed input shows a toast and
				// consumes the event by returning true.
				if (p1 == EditorInfo.IME_ACTION_SEARCH) {
					val msg = etSearch.text?.trim().toString()
					if (msg.isEmpty()) {
						showToast("请输入搜索内容")
						return true
					} else {
						startSearch(msg)
					}
				}
				return false
			}

		})

		// The delete icon removes the entry from storage, then rebuilds the list from storage
		// rather than editing mSearchList directly.
		mSearchAdapter.setOnItemChildClickListener { adapter, view, position ->
			Log.e(TAG, "setOnItemChildClickListener")
			when (view.id) {
				R.id.ivHistoryDelete -> {
					val search = mSearchList[position]
					SearchSPUtils.removeSearchHistoryData(search)
					getSearchHistory()
				}
			}
		}

		mSearchAdapter.setOnItemClickListener { adapter, view, position ->
			Log.e(TAG, "setOnItemClickListener")
			KeyboardUtils.hideSoftInput(etSearch)
			// Clearing focus also fires the focus listener above, hiding the history.
			etSearch.clearFocus()

			val searchContent = mSearchList[position]
			val curContent = etSearch.text.toString()

			etSearch.setText(searchContent)
			etSearch.setSelection(searchContent.length)

			//相同的关键词不再搜索
			if (searchContent != curContent) {
				startSearch(searchContent)
			} else {
				// For example, with "abc" already in the field, tapping "abc" only switches back
				// to the tabs, with no new search or event.
				rcSearchHistory.visibility = View.GONE
				llSearchAllTab.visibility = View.VISIBLE
			}
		}

	}

	/**
	 * Shared by the keyboard search action and history taps. It hides history, shows tabs, hides
	 * the keyboard, records the keyword, then posts it sticky so subscribers registering later
	 * still get the latest keyword.
	 */
	private fun startSearch(msg: String) {
		if (msg.isEmpty()) {
			showToast("请输入搜索内容")
		} else {

			rcSearchHistory.visibility = View.GONE
			llSearchAllTab.visibility = View.VISIBLE

			KeyboardUtils.hideSoftInput(etSearch)
			SearchSPUtils.saveSearchHistoryData(msg)

			EventBus.getDefault().postSticky(SearchContentEvent(msg))
		}

	}


	private val mSearchList: ArrayList<String> by lazy { ArrayList<String>() }

	/**
	 * Wraps mSearchList itself, so getSearchHistory must mutate that list in place.
	 */
	private val mSearchAdapter: SearchHistoryAdapter by lazy {
		SearchHistoryAdapter(mSearchList)
	}

	private fun initSearchHistoryRecyclerView() {

		rcSearchHistory.layoutManager = LinearLayoutManager(this)
		rcSearchHistory.adapter = mSearchAdapter


		// Inflated against rcSearchHistory but not attached, so the parent only supplies layout
		// params.
		val emptyView = LayoutInflater.from(this).inflate(
			R.layout.empty_comment,
			rcSearchHistory,
			false
		)
		emptyView.tvEmptyTip.text = "暂无搜索记录"
		mSearchAdapter.setEmptyView(emptyView)
	}


	private fun getSearchHistory() {
		val searchHistory = SearchSPUtils.getSearchHistory()
		// Clear and addAll keep the list reference the adapter holds.
		mSearchList.clear()
		mSearchList.addAll(searchHistory)

		mSearchAdapter.notifyDataSetChanged()

	}




	private fun initTab() {

		val fragments = ArrayList<Fragment>()

		for (tab in searchTab) {
			// Fragments follow searchTab order, so the indicator labels line up with the pages.
			val searchFragment = SearchAllTabFragment.newInstance(tab)
			fragments.add(searchFragment)
		}

		vpSearchAllTab.adapter = CommonFragmentPagerAdapter(
			supportFragmentManager,
			fragments
		)
		// Keeps every tab's fragment alive instead of recreating it on swipe.
		vpSearchAllTab.offscreenPageLimit = fragments.size

		MagicIndicatorManager.initClipPagerIndicator(
			this,
			inSearchAllTab,
			vpSearchAllTab,
			searchTab,
			tabSelectListener = {
				currentPagerPosition = it
			})


		// Single-tab types such as search_tab_fair hide the indicator.
		if (searchTab.size == 1) {
			inSearchAllTab.visibility = View.GONE
		}

	}

	override fun titleVisible(): Boolean {
		return false
	}

	override fun setLayoutId(): Int {
		return R.layout.activity_search
	}

	companion object {

		/**
		 * Intent extra key read in initView.
		 */
		const val SEARCH_TYPE = "llSearchAllTab"


		const val search_all_tab = "search_all_tab"
		const val search_tab_fair = "search_tab_fair"
		const val search_tab_daily = "search_tab_daily"
		const val search_policy_news = "search_policy_news"
		const val search_hotspot_news = "search_hotspot_news"
		const val search_notice_news = "search_notice_news"

		/**
		 * searchType should be one of the constants above.
		 */
		fun start(context: Context, searchType: String) {
			val intent = Intent(context, SearchActivity::class.java)
			intent.putExtra(SEARCH_TYPE, searchType)
			context.startActivity(intent)
		}


	}

}
