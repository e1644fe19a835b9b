/*
 * Shows a paged news list for one of three categories picked by the NEWS_TYPE extra, with the
 * title and search target matched to that category. initView reads the type, styles the title bar,
 * sets up the list and issues the first request. requestPolicyNewsList gets the adapter and a flag
 * that is true for the first load and pull-to-refresh and false for load-more. mPolicyInfoList is
 * passed to the adapter and indexed by the item-click handler to open the detail screen.
 */
package com.brivilor.living.jm.home.policy_info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.CustomDecoration
import com.app.lib_common.widget.MySwipeRefreshLayout
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.news.PolicyNewsBean
import com.brivilor.living.jm.home.policy_info.policy_detail.PolicyDetailActivity
import com.brivilor.living.jm.search.SearchActivity

class PolicyInfoActivity : BaseMvpActivity<PolicyInfoPresenter>(), IPolicyInfoView {

    companion object {

        const val policy = "policy"//政策资讯
        const val hotspot = "hotspot"//就业热点
        const val notice = "notice"//公告公示

        const val NEWS_TYPE = "NEWS_TYPE"

        fun start(context: Context, newsType: String) {
            val starter = Intent(context, PolicyInfoActivity::class.java)
                .putExtra(NEWS_TYPE, newsType)
            context.startActivity(starter)
        }

    }

    /**
     * Returned by createPresenter, so the base class and this activity use the same instance.
     */
    private val mPresenter by lazy { PolicyInfoPresenter() }

    private val mPolicyInfoList by lazy { arrayListOf<PolicyNewsBean>() }

    /**
     * Lazy, so currentNewsType is read on first access in initRecyclerView, after initView has set
     * it, rather than the initial empty string.
     */
    private val mPolicyInfoAdapter by lazy { PolicyInfoAdapter(mPolicyInfoList, currentNewsType) }

    private var currentNewsType: String = ""

    override fun createPresenter(): PolicyInfoPresenter = mPresenter

    override fun setLayoutId(): Int = R.layout.layout_common_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to policy. An unknown string leaves the title empty and makes
        // the search icon do nothing.
        currentNewsType = intent.getStringExtra(NEWS_TYPE) ?: policy
        val title: String = when (currentNewsType) {
            policy -> {
                "政策资讯"
            }
            hotspot -> {
                "就业热点"
            }
            notice -> {
                "公告公示"
            }
            else -> ""
        }
        // Styling is skipped when the base class provides no title bar.
        titleBarView?.run {
            setTransparentStatusBar(this, false)
            this.run {
                setBackgroundColor(ContextCompat.getColor(this@PolicyInfoActivity, R.color.color_FFA01C))
                ivBack.setImageResource(R.drawable.ic_white_back)
                setRightImage(R.drawable.ic_search)
                tvTitle.setTextColor(ContextCompat.getColor(this@PolicyInfoActivity, R.color.white))
                tvTitle.text=title
            }
        }
        initRecyclerView()
        initListener()
        //请求数据
        mPresenter.requestPolicyNewsList(currentNewsType, mPolicyInfoAdapter, true)
    }

    private fun initRecyclerView() {
        // rcCommon and srfCommon come from the shared layout_common_recyclerview layout.
        val mRecyclerView = findViewById<RecyclerView>(R.id.rcCommon)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_vertical_1dp_interval, mRecyclerView.resources.getDimensionPixelSize(R.dimen.qb_px_15)))
        mPolicyInfoAdapter.emptyView = inflateEmptyView(mRecyclerView)
        mRecyclerView.adapter = mPolicyInfoAdapter
    }

    private fun initListener() {
        titleBarView?.ivRight?.setOnClickListener {
            // 点击搜索。
            when (currentNewsType) {
                policy -> {
                    SearchActivity.start(this, "search_policy_news")
                }
                hotspot -> {
                    SearchActivity.start(this, "search_hotspot_news")
                }
                notice -> {
                    SearchActivity.start(this, "search_notice_news")
                }
            }
        }
        // Refresh repeats the first-page request; the load-more listener below asks with false for
        // the next page.
        findViewById<MySwipeRefreshLayout>(R.id.srfCommon).setOnRefreshListener {
            //下拉刷新
            mPresenter.requestPolicyNewsList(currentNewsType, mPolicyInfoAdapter, true)
        }
        //设置数据监听
        mPolicyInfoAdapter.setOnLoadMoreListener({
            //上滑加载更多
            mPresenter.requestPolicyNewsList(currentNewsType, mPolicyInfoAdapter, false)
        }, findViewById<RecyclerView>(R.id.rcCommon))

        // position indexes mPolicyInfoList directly; a null ucL001 is sent to the detail screen as
        // an empty string.
        mPolicyInfoAdapter.setOnItemClickListener { _, _, position ->
            val ucl001 = mPolicyInfoList[position].ucL001
            PolicyDetailActivity.start(this, currentNewsType, ucl001 ?: "")
        }

    }

    /**
     * The refresh layout is looked up by id on each call and handed to the base-class helper.
     */
    override fun startRefresh() {
        startRefresh(findViewById<MySwipeRefreshLayout>(R.id.srfCommon))
    }

    override fun stopRefresh() {
        stopRefresh(findViewById<MySwipeRefreshLayout>(R.id.srfCommon))
    }

}
