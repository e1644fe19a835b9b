/*
 * Shows one page of job fairs for the status code passed in its arguments, with pull-to-refresh,
 * load-more, and a tap that opens a fair's detail screen. Loading is handed to
 * RecruitFairPresenter, which receives the adapter and drives the refresh indicator through
 * IRecruitFairView. Setup runs in initLazyData, which reads the status before anything touches the
 * adapter.
 */
package com.brivilor.living.jm.home.recruit_fair

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.base.BaseMvpFragment
import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.job.JobFairBean
import com.brivilor.living.jm.home.recruit_fair.meet_detail.RecruitMeetDetailActivity

import kotlinx.android.synthetic.main.layout_common_recyclerview.*

class RecruitFairFragment : BaseMvpFragment<RecruitFairPresenter>(), IRecruitFairView {

    private val mPresenter: RecruitFairPresenter by lazy {
        RecruitFairPresenter()
    }

    private val mRecruitFairList: ArrayList<JobFairBean> by lazy {
        ArrayList<JobFairBean>()
    }

    // The adapter is lazy so that it reads fairStatus on first use. Using it before initLazyData
    // sets the status would lock in the initial value declared below.
    private val mRecruitFairAdapter: RecruitFairAdapter by lazy {
        RecruitFairAdapter(mRecruitFairList, fairStatus)
    }

    private var fairStatus: String = ""

    override fun createPresenter(): RecruitFairPresenter {
        return mPresenter
    }

    override fun initLazyData() {
        // Missing arguments and a missing key both give "0", the all-statuses code.
        fairStatus = arguments?.getString(FAIR_STATUS, "0") ?: "0"

        initRecyclerView()
        // The boolean is true for a first load or a pull-to-refresh and false for load-more, as
        // the listeners below show.
        mPresenter.requestRecruitFairList(true, fairStatus, mRecruitFairAdapter)
    }

    private fun initRecyclerView() {
        val mRcCommon: RecyclerView = rcCommon
        mRcCommon.layoutManager = LinearLayoutManager(mActivity)
        mRcCommon.addItemDecoration(
            CustomDecoration(
                mActivity,
                1,
                R.drawable.divider_vertical_1dp_interval,
                mActivity.resources.getDimensionPixelOffset(R.dimen.qb_px_15)
            )
        )
        mRecruitFairAdapter.emptyView = inflateEmptyView(mRcCommon)
        rcCommon.adapter = mRecruitFairAdapter

        // The position indexes mRecruitFairList, the list the adapter was built with, and that
        // entry's acB330 opens the detail screen.
        mRecruitFairAdapter.setOnItemClickListener { _, _, position ->
            RecruitMeetDetailActivity.start(mActivity, mRecruitFairList[position].acB330)
        }

        srfCommon.setOnRefreshListener {
            mPresenter.requestRecruitFairList(true, fairStatus, mRecruitFairAdapter)
        }
        mRecruitFairAdapter.setOnLoadMoreListener({
            mPresenter.requestRecruitFairList(false, fairStatus, mRecruitFairAdapter)
        }, rcCommon)
    }

    override fun startRefresh() {
        startRefresh(srfCommon)
    }

    override fun stopRefresh() {
        stopRefresh(srfCommon)
    }

    override fun setFragmentLayoutId(): Int {
        return R.layout.layout_common_recyclerview
    }

    companion object {

        const val FAIR_STATUS: String = "FAIR_STATUS"

        fun newInstance(status: String): RecruitFairFragment {
            val fragment = RecruitFairFragment()
            val args = Bundle()
            args.putString(FAIR_STATUS, status)
            fragment.arguments = args
            return fragment
        }
    }
}
