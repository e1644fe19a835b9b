/*
 * Shows a paged list of job postings for the job type passed in its arguments, with
 * swipe-to-refresh, load-more paging and an item click that opens the job detail screen. It keeps
 * the currently chosen area and filter and passes them, together with the adapter, to the
 * presenter. The presenter fills the adapter and calls startRefresh and stopRefresh back on this
 * fragment. Area and filter events from EventBus always set a pending flag, and they refresh at
 * once only when the page is visible. Otherwise setUserVisibleHint runs the refresh when the page
 * next becomes visible, once initLazyData has set isReady.
 */
package com.brivilor.living.jm.home.daily_recruit.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.lib_common.base.BaseMvpFragment
import com.app.lib_common.widget.CustomDecoration
import com.app.lib_common.widget.MySwipeRefreshLayout
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.select_area.SelectAreaBean
import com.brivilor.living.jm.entity.event.FiltrateSelectEvent
import com.brivilor.living.jm.entity.event.SelectAreaEvent
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.FiltrateSelectBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 返回最新日招工数据
 *
 * **/
class DailyRecruitFragment : BaseMvpFragment<DailyRecruitPresenter>(), IDailyRecruitView {

    /**
     * One lazily created instance is returned by createPresenter and used by request, so the base
     * class and the fragment share the same presenter.
     */
    private val mPresenter by lazy { DailyRecruitPresenter() }
    /**
     * The adapter is built on this list, and the item click handler looks up the clicked item here
     * by its adapter position.
     */
    private val mRecruitList by lazy { ArrayList<JobBean>() }
    private val mRecruitAdapter by lazy { RecruitJobAdapter(mRecruitList) }
    private var currentArea: SelectAreaBean? = null
    private var currentFiltrate: FiltrateSelectBean? = null
    /**
     * Set only in initLazyData, so visibility changes that arrive before the views and jobType are
     * set up trigger no request.
     */
    private var isReady = false
    private var isUserChangeFiltrate = false //记录用户是否操作了地址选择或者工作筛选。如果操作了，在切换回这个页面后自动刷新列表

    /**
     * An empty value means no job-type condition, because the presenter only sends ACB215 when
     * this is non-empty.
     */
    private var jobType = ""

    override fun setFragmentLayoutId(): Int {
        return R.layout.fragment_daily_recruit
    }

    override fun createPresenter(): DailyRecruitPresenter {
        return mPresenter
    }

    override fun initLazyData() {
        isReady = true
        // A missing argument falls back to "", which lists jobs of every type.
        jobType = arguments?.getString(JOB_TYPE) ?: ""
        initRecyclerView()
        initListener()
        // The first load is a refresh, so it asks for page 1 and shows the refresh indicator.
        request(true)
    }


    private fun initRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rcDailyRecruit)
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.addItemDecoration(
            CustomDecoration(
                mActivity,
                1,
                R.drawable.divider_vertical_1dp_interval,
                mActivity.resources.getDimensionPixelSize(R.dimen.qb_px_15)
            )
        )
        mRecruitAdapter.setEmptyView(inflateEmptyView(recyclerView))
        recyclerView.adapter = mRecruitAdapter
    }

    private fun initListener() {
        val swipeLayout = requireView().findViewById<MySwipeRefreshLayout>(R.id.srfDailyRecruit)
        swipeLayout.setOnRefreshListener {
            request(true)
        }
        // Reaching the end of the list asks for the next page without clearing the current rows.
        mRecruitAdapter.setOnLoadMoreListener(
            {
                request(false)
            },
            requireView().findViewById<RecyclerView>(R.id.rcDailyRecruit)
        )
        mRecruitAdapter.setOnItemClickListener { _, _, position ->
            JobDetailActivity.start(requireContext(), mRecruitList[position].acB200, "dailyJobDetail")
        }
    }


    private fun request(isRefresh: Boolean) {
        // Any request, including a swipe or a load-more, uses the newest area and filter, so it
        // also settles a pending change.
        isUserChangeFiltrate = false
        mPresenter.requestRecruitJobList(jobType, currentArea, currentFiltrate, isRefresh, mRecruitAdapter)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectArea(event: SelectAreaEvent) {
        currentArea = event.selectAreaBean
        isUserChangeFiltrate = true
        // When the page is hidden, the flag stays set and setUserVisibleHint runs the refresh
        // later.
        if (isUiVisible) {
            request(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun filtrateEvent(event: FiltrateSelectEvent) {
        currentFiltrate = event.filtrate
        isUserChangeFiltrate = true
        if (isUiVisible) {
            request(true)
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isReady) {
            // For example, if an area is picked while another page is shown, the flag becomes
            // true, and switching back to this page reloads page 1 with the new area.
            if (isVisibleToUser && isUserChangeFiltrate) {
                request(true)
            }
        }
    }


    override fun startRefresh() {
        // view can be null when the fragment has no view, and the call is then made with null.
        startRefresh(view?.findViewById<SwipeRefreshLayout>(R.id.srfDailyRecruit))
    }

    override fun stopRefresh() {
        stopRefresh(view?.findViewById<SwipeRefreshLayout>(R.id.srfDailyRecruit))
    }

    companion object {
        const val JOB_TYPE = "JOB_TYPE"

        /**
         * Stores the job type in the arguments, where initLazyData reads it under JOB_TYPE.
         */
        fun newInstance(jobType: String): DailyRecruitFragment {
            val fragment = DailyRecruitFragment()
            val args = Bundle()
            args.putString(JOB_TYPE, jobType)
            fragment.arguments = args
            return fragment
        }
    }
}
