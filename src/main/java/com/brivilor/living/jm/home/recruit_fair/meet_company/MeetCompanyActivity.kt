/*
 * Shows the companies attending one recruitment fair, whose id arrives in the FAIR_ID extra set by
 * start. The presenter fills the adapter, which wraps mCompanyList, on open and on each
 * pull-to-refresh, and drives the swipe indicator through startRefresh and stopRefresh. Tapping a
 * row opens the company detail screen with that row's company and the fair id.
 */
package com.brivilor.living.jm.home.recruit_fair.meet_company

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import kotlinx.android.synthetic.main.layout_common_recyclerview.*

class MeetCompanyActivity : BaseMvpActivity<MeetCompanyPresenter>(), IMeetCompanyView {
    // Created lazily and returned by createPresenter, so the base class and this activity share
    // one instance.
    private val mPresenter: MeetCompanyPresenter by lazy {
        MeetCompanyPresenter()
    }
    // The adapter is built on this list, so the click handler's position reads the same rows the
    // presenter writes through adapter.data.
    private val mCompanyList = ArrayList<CompanyBean>()
    private val mCompanyAdapter: MeetCompanyAdapter by lazy {
        MeetCompanyAdapter(
            mCompanyList
        )
    }
    private var currentFairId = ""
    override fun setLayoutId() = R.layout.layout_common_recyclerview

    override fun createPresenter() = mPresenter

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id, which is still sent as the fair filter.
        currentFairId = intent.getStringExtra("FAIR_ID") ?: ""
        titleBarView?.apply {
            setTransparentStatusBar(false)
            setBackgroundColor(ContextCompat.getColor(this@MeetCompanyActivity, R.color.color_FFA01C))
            ivBack.setImageResource(R.drawable.ic_white_back)
            tvTitle.setTextColor(ContextCompat.getColor(this@MeetCompanyActivity, R.color.white))
            tvTitle.text = "企业列表"
        }
        initRecyclerView()
        initListener()
        // Loads the whole list at once, because the presenter does no paging.
        mPresenter.requestMeetCompanyList(mCompanyAdapter, currentFairId)
    }

    private fun initRecyclerView() {
        rcCommon.also {
            // 设置布局管理器
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(
                CustomDecoration(
                    this, 1,
                    R.drawable.divider_vertical_1dp_interval, it.resources.getDimensionPixelSize(R.dimen.qb_px_15)
                )
            )
            // 设置空布局
            val emptyView = inflateEmptyView(rcCommon)
            // Shown by the adapter whenever the list is empty, such as before the first reply or
            // after an empty one.
            mCompanyAdapter.setEmptyView(emptyView)
            // 设置适配器
            it.adapter = mCompanyAdapter
        }
    }

    private fun initListener() {
        srfCommon.setOnRefreshListener {
            mPresenter.requestMeetCompanyList(mCompanyAdapter, currentFairId)
        }
        mCompanyAdapter.run {
            setOnLoadMoreListener({

            }, rcCommon)
            // The position indexes mCompanyList, which mirrors the adapter's data, and the last
            // argument tags the request with the FAIR_FROM source.
            setOnItemClickListener { _, _, position ->
                // 对接详情页
                val companyDetailIntentBean = CompanyDetailIntentBean(
                    mCompanyList[position].ucB001,
                    currentFairId,
                    mCompanyList[position].ucE470,
                    "FAIR_FROM"
                )
                CompanyDetailActivity.start(this@MeetCompanyActivity, companyDetailIntentBean)
            }
        }
    }

    override fun startRefresh() {
        startRefresh(srfCommon)
    }

    override fun stopRefresh() {
        stopRefresh(srfCommon)
    }

    companion object {
        /**
         * Entry point that sets the fair id, since initView reads only this extra.
         */
        fun start(
            context: Context, fairId: String
        ) {
            val intent = Intent(context, MeetCompanyActivity::class.java)
            intent.apply {
                putExtra("FAIR_ID", fairId)
            }
            context.startActivity(intent)
        }
    }
}
