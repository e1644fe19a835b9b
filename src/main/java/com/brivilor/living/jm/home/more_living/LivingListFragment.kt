/*
 * Shows one filtered list of live items, with type and state taken from the newInstance arguments.
 * Setup waits for initLazyData, which reads the arguments, wires the RecyclerView, empty view and
 * listeners, then asks for the first page. The presenter receives the adapter itself plus a
 * refresh flag: true for the first load and pull-to-refresh, false for load-more. Item taps are
 * posted on EventBus as ClickMoreLivingItemEvent instead of being handled here.
 */
package com.brivilor.living.jm.home.more_living

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.base.BaseMvpFragment
import com.app.lib_common.widget.CustomDecoration
import com.app.lib_common.widget.MySwipeRefreshLayout
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.home.ClickMoreLivingItemEvent
import com.brivilor.living.jm.entity.event.home.OpenMoreLivingDrawerEvent
import com.brivilor.living.jm.entity.living.LivingBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivingListFragment : BaseMvpFragment<LivingListPresenter>(), ILivingListView {
    /**
     * createPresenter returns this same lazy instance, so the base class and this fragment share
     * one presenter.
     */
    private val mPresenter: LivingListPresenter by lazy { LivingListPresenter() }
    private val mLivingList: ArrayList<LivingBean> by lazy { ArrayList() }
    /**
     * The adapter is constructed over mLivingList, which the click handler indexes.
     */
    private val mLivingAdapter: LivingListAdapter by lazy { LivingListAdapter(mLivingList) }
    private var livingType: String = "" //直播类型
    private var livingStatus = "" //直播状态
    private var isOpenDrawer = false       //是否打开过抽屉
    private var isLoadData = false        //是否进行过加载

    companion object {
        /**
         * The bundle keys must match those read in initLazyData; a missing key there becomes an
         * empty string.
         */
        fun newInstance(
            livingType: String,
            livingState: String
        ): LivingListFragment {
            val fragment = LivingListFragment()
            val bundle = Bundle()
            bundle.putString("LIVING_TYPE", livingType)
            bundle.putString("LIVING_STATE", livingState)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): LivingListPresenter = mPresenter

    override fun setFragmentLayoutId(): Int = R.layout.fragment_living_list

    override fun initLazyData() {
        arguments?.run {
            livingType = getString("LIVING_TYPE") ?: ""
            livingStatus = getString("LIVING_STATE") ?: ""
        }
        // Assumes the fragment view already exists when lazy data starts; view!! throws otherwise.
        val rcLiving = view!!.findViewById<RecyclerView>(R.id.rcLiving)
        rcLiving.layoutManager = LinearLayoutManager(mActivity)
        rcLiving.addItemDecoration(
            CustomDecoration(
                mActivity,
                LinearLayoutManager.VERTICAL,
                R.drawable.divider_vertical_10_interval,
                0
            )
        )
        rcLiving.adapter = mLivingAdapter
        //初始化空页面
        mLivingAdapter.emptyView = inflateEmptyView(rcLiving)
        initListener()
        loadData()
    }

    private fun initListener() {
        (view?.findViewById<View>(R.id.srfLiving) as MySwipeRefreshLayout).setOnRefreshListener {
            mPresenter.requestMoreLivingList(livingType, livingStatus, true, mLivingAdapter)
        }
        // Load-more passes false so the presenter continues the list; the RecyclerView is given so
        // the adapter can attach its load-more footer to it.
        mLivingAdapter.setOnLoadMoreListener({
            mPresenter.requestMoreLivingList(livingType, livingStatus, false, mLivingAdapter)
        }, view?.findViewById(R.id.rcLiving))

        //列表点击
        mLivingAdapter.setOnItemClickListener { _, _, i ->
            if (mLivingList.isNotEmpty() && i < mLivingList.size) {
                EventBus.getDefault().post(ClickMoreLivingItemEvent(mLivingList[i], i))
            }
        }
    }

    private fun loadData() {
        mPresenter.requestMoreLivingList(livingType, livingStatus, true, mLivingAdapter)
        // The flag is set right after the request is issued, not when its result arrives.
        isLoadData = true
    }

    override fun startRefresh() {
        // The swipe layout is looked up on each call and is null once the view is gone.
        startRefresh(view?.findViewById(R.id.srfLiving))
    }

    override fun stopRefresh() {
        stopRefresh(view?.findViewById(R.id.srfLiving))
    }

    /**
     * Runs on the main thread and only records that the drawer was opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openMoreLivingDrawer(event: OpenMoreLivingDrawerEvent) {
        isOpenDrawer = true
    }
}
