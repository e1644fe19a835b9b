/*
 * Shows one category of search results in a single list with pull-to-refresh and load-more. The
 * category comes from the fragment arguments. On first lazy load, initRecyclerView picks one
 * adapter and its click handler for that category and stores the adapter in requestAdapter, which
 * every later request hands to the presenter. Keywords arrive through a sticky main-thread
 * SearchContentEvent, which records whether the keyword changed. changeSearch then refreshes only
 * while the tab is visible and the keyword is new. request does nothing until initRecyclerView has
 * set requestAdapter.
 */
package com.brivilor.living.jm.search.tab

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.lib_common.base.BaseMvpFragment
import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.SearchContentEvent
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.entity.job.JobFairBean
import com.brivilor.living.jm.entity.living.LivingBean
import com.brivilor.living.jm.entity.news.PolicyNewsBean
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import com.brivilor.living.jm.home.daily_recruit.fragment.RecruitJobAdapter
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.home.live.detail.LivingDetailActivity
import com.brivilor.living.jm.home.more_living.LivingListAdapter
import com.brivilor.living.jm.home.policy_info.PolicyInfoAdapter
import com.brivilor.living.jm.home.policy_info.policy_detail.PolicyDetailActivity
import com.brivilor.living.jm.home.recruit_fair.RecruitFairAdapter
import com.brivilor.living.jm.home.recruit_fair.meet_company.MeetCompanyAdapter
import com.brivilor.living.jm.home.recruit_fair.meet_detail.RecruitMeetDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.layout_common_recyclerview.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchAllTabFragment : BaseMvpFragment<SearchAllTabPresenter>(), ISearchAllTabView {

    /**
     * Returns the same lazily created instance that request() uses, so the base class and this
     * fragment share one presenter.
     */
    override fun createPresenter(): SearchAllTabPresenter {
        return mPresenter
    }

    private val mPresenter: SearchAllTabPresenter by lazy {
        SearchAllTabPresenter()
    }

    private val TAG = "SearchAllTabFragment"

    // 搜索类型
    private var mSearchType = ""
    /**
     * Latest keyword from SearchContentEvent; it starts empty, so the first load sends an empty
     * keyword unless an event has already set it.
     */
    private var mSearchContent = ""
    // 是否需要更新搜索关键字
    private var isSearchContentChange = true

    // 直播
    private val mLivingList: ArrayList<LivingBean> by lazy {
        ArrayList<LivingBean>()
    }
    private val mLivingAdapter: LivingListAdapter by lazy {
        LivingListAdapter(mLivingList)
    }

    //招聘会
    private val mRecruitFairList: ArrayList<JobFairBean> by lazy {
        ArrayList<JobFairBean>()
    }
    private val mRecruitFairAdapter: RecruitFairAdapter by lazy {
        RecruitFairAdapter(mRecruitFairList, "0")
    }

    //企业
    private val mCompanyList: ArrayList<CompanyBean> by lazy {
        ArrayList<CompanyBean>()
    }
    private val mCompanyAdapter: MeetCompanyAdapter by lazy { MeetCompanyAdapter(mCompanyList) }

    //日常招聘-岗位
    private val mRecruitJobList: ArrayList<JobBean> by lazy {
        ArrayList<JobBean>()
    }
    private val mRecruitJobAdapter: RecruitJobAdapter by lazy {
        RecruitJobAdapter(mRecruitJobList)
    }

    //政策资讯
    private val mPolicyInfoList: ArrayList<PolicyNewsBean> by lazy {
        ArrayList<PolicyNewsBean>()
    }
    private var mPolicyInfoAdapter: PolicyInfoAdapter? = null


    /**
     * Set only inside the when branches of initRecyclerView, to the one adapter that matches
     * mSearchType.
     */
    private var requestAdapter: BaseQuickAdapter<*, *>? = null


    companion object {

        const val SEARCH_CONTENT = "SEARCH_CONTENT"
        const val SEARCH_TYPE = "SEARCH_TYPE"


        /**
         * Only the category is stored here; the keyword is not an argument and arrives later
         * through SearchContentEvent.
         */
        fun newInstance(
            searchType: String
        ): SearchAllTabFragment {
            val fragment = SearchAllTabFragment()

            val arg = Bundle()
            arg.putString(SEARCH_TYPE, searchType)
            fragment.arguments = arg
            return fragment
        }
    }

    override fun setFragmentLayoutId(): Int {
        return R.layout.layout_common_recyclerview
    }

    override fun initLazyData() {

        // Read here, before initRecyclerView, because the adapter choice below branches on this
        // value.
        mSearchType = arguments?.getString(SEARCH_TYPE) ?: ""

        initRecyclerView()
        initListener()

        Log.e(TAG, "initData：$mSearchType,content:$mSearchContent")
        // The first load always refreshes, even with an empty keyword, unlike changeSearch, which
        // skips empty keywords.
        request(mSearchContent, true)
    }

    // 初始化
    override fun initData() {

    }

    private fun initRecyclerView() {
        val rcView = rcCommon
        rcView.layoutManager = LinearLayoutManager(mActivity)

        // A 1-pixel vertical divider is added for every category; the live tab adds a second one
        // below.
        rcView.addItemDecoration(
            CustomDecoration(
                mActivity, 1,
                R.drawable.divider_vertical_1dp_interval,
                0
            )
        )

        // Each branch builds the item click from the same list its adapter was given, so position
        // indexes that list directly and opens the matching detail screen.
        when (mSearchType) {

            "企业" -> {
                mCompanyAdapter.setOnItemClickListener { _, _, position ->
                    val bean = mCompanyList[position]

                    val intentBean = CompanyDetailIntentBean(bean.ucB001, "DAILY_FROM")
                    CompanyDetailActivity.start(mActivity, intentBean)
                }

                requestAdapter = mCompanyAdapter
            }
            "岗位" -> {
                mRecruitJobAdapter.setOnItemClickListener { _, _, position ->
                    val bean = mRecruitJobList[position]
                    val acb200 = bean.acB200
                    JobDetailActivity.start(mActivity, acb200, "dailyJobDetail")
                }

                requestAdapter = mRecruitJobAdapter
            }
            "直播" -> {
                // This is stacked on top of the common divider, so live items get both
                // decorations.
                rcView.addItemDecoration(
                    CustomDecoration(
                        mActivity, 1,
                        R.drawable.divider_vertical_10_interval,
                        0
                    )
                )
                mLivingAdapter.setOnItemClickListener { _, _, position ->
                    val bean = mLivingList[position]
                    val lveId = bean.lvE001

                    // A null lvE001 is passed on as an empty string.
                    LivingDetailActivity.start(mActivity, "live", lveId?:"")
                }
                requestAdapter = mLivingAdapter
            }
            "招聘会" -> {
                mRecruitFairAdapter.setOnItemClickListener { _, _, position ->
                    val acb330 = mRecruitFairList[position].acB330
                    RecruitMeetDetailActivity.start(mActivity, acb330)
                }
                requestAdapter = mRecruitFairAdapter
            }

            "政策资讯" -> {
                // The three news-style tabs share mPolicyInfoList and a locally built adapter.
                // They differ only in the string given to both the adapter and
                // PolicyDetailActivity: "policy", "hotspot" or "notice".
                val adapter = PolicyInfoAdapter(mPolicyInfoList, "policy")
                adapter.setOnItemClickListener { _, _, position ->
                    val bean = mPolicyInfoList[position]

                    PolicyDetailActivity.start(mActivity, "policy", bean.ucL001)
                }
                requestAdapter = adapter
            }

            "就业热点" -> {
                val adapter = PolicyInfoAdapter(mPolicyInfoList, "hotspot")
                adapter.setOnItemClickListener { _, _, position ->
                    val bean = mPolicyInfoList[position]

                    PolicyDetailActivity.start(mActivity, "hotspot", bean.ucL001)
                }
                requestAdapter = adapter
            }

            "公告公示" -> {
                val adapter = PolicyInfoAdapter(mPolicyInfoList, "notice")
                adapter.setOnItemClickListener { _, _, position ->
                    val bean = mPolicyInfoList[position]

                    PolicyDetailActivity.start(mActivity, "notice", bean.ucL001)
                }
                requestAdapter = adapter
            }
        }

        // Attached after the branch so every category shows the same empty-search layout when its
        // list has no items.
        val emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_search_list, rcView, false)
        requestAdapter!!.setEmptyView(emptyView)


        rcView.adapter = requestAdapter!!
    }

    private fun initListener() {
        // Pull-to-refresh reruns the current keyword as a fresh first page.
        srfCommon.setOnRefreshListener {
            request(mSearchContent, true)
        }
        // Load-more is registered only when an adapter exists; isRefresh false asks the presenter
        // to append the next page instead of replacing the list.
        requestAdapter?.apply {
            setOnLoadMoreListener({
                request(mSearchContent, false)
            }, rcCommon)
        }
    }

    /**
     * The adapter is passed so the presenter can fill it directly, and mSearchType tells it which
     * category to query.
     */
    private fun request(keyword: String, isRefresh: Boolean) {
        requestAdapter?.let {
            mPresenter.requestSearchContent(keyword, mSearchType, isRefresh, it)
        }
    }

    override fun startRefresh() {
        startRefresh(srfCommon)
    }


    override fun stopRefresh() {
        stopRefresh(srfCommon)
    }

    // 显示
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Re-checks the keyword on every visibility change, so a tab that was hidden when the
        // keyword changed refreshes once it is shown.
        super.setUserVisibleHint(isVisibleToUser)
        changeSearch()
    }

    /**
     * 搜索后发送的事件
     * @param event SearchContentEvent 搜索关键字
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun searchContent(event: SearchContentEvent) {

        // The flag is true only when the new keyword differs from the stored one; changeSearch
        // uses it to decide whether to refresh.
        isSearchContentChange = mSearchContent != event.searchKeyword
        mSearchContent = event.searchKeyword

        Log.e(TAG, "SearchContentEvent:${mSearchContent}")

        changeSearch()
    }

    private fun changeSearch() {
        // Example: "java" arrives while the tab is hidden, so the flag is set but nothing is
        // requested. The tab then becomes visible, and setUserVisibleHint calls this method, which
        // refreshes with "java" and clears the flag. A later visibility change with no new keyword
        // does nothing.
        if (isUiVisible && isSearchContentChange) {
            if (mSearchContent.isNotEmpty()) {
                request(mSearchContent, true)
            }
            // Cleared even when the keyword is empty, so a pending empty keyword is dropped rather
            // than requested later.
            isSearchContentChange = false
        }
    }
}
