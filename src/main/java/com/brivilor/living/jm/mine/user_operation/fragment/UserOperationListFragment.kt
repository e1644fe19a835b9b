/*
 * Shows one page of a user's operation records, filtered by a business type taken from the
 * fragment arguments, with pull-to-refresh, load-more, tap-to-open detail screens and a
 * batch-delete edit mode. initLazyData reads the arguments and maps the business type to a
 * request-type string. It then builds the list and wires the listeners before asking the presenter
 * for the first page, handing it the adapter itself. Edit mode is switched by a
 * UserOperationEditEvent. Selection lives in each record's isSelect flag, and showSelectCount
 * turns those flags into the selectList of ucF030 ids used for deletion. After the presenter
 * reports a successful delete, the fragment makes its host activity leave edit mode, clears the
 * selection and reloads from the first page.
 */
package com.brivilor.living.jm.mine.user_operation.fragment

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.base.BaseMvpFragment
import com.app.lib_common.widget.CustomDecoration
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.UserOperationEditEvent
import com.brivilor.living.jm.entity.social.SocialParamsBean
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.home.live.detail.LivingDetailActivity
import com.brivilor.living.jm.home.policy_info.policy_detail.PolicyDetailActivity
import com.brivilor.living.jm.home.recruit_fair.meet_detail.RecruitMeetDetailActivity
import com.brivilor.living.jm.mine.user_operation.UserOperationActivity
import com.brivilor.living.jm.mine.user_operation.adapter.UserOperationAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.fragment_user_operation.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserOperationListFragment : BaseMvpFragment<UserOperationListPresenter>(), IUserOperationListView {

    private val TAG = "UserOperation"

    /**
     * The fragment creates the presenter lazily and returns it from createPresenter, so the base
     * class and this fragment share one instance.
     */
    private val mPresenter: UserOperationListPresenter by lazy { UserOperationListPresenter() }

    /**
     * Passed unchanged to the presenter on every record request and every delete request.
     */
    private var pageType: String = ""

    private var businessType: String = ""

    private val mOperationList: ArrayList<SocialParamsBean> by lazy { arrayListOf() }

    /**
     * Comma-separated code list sent to the presenter; it stays empty when businessType matches
     * none of the companion constants.
     */
    private var requestType: String = ""

    /**
     * Set by getRecordSize from the adapter's current data size.
     */
    var currentRecordSize: Int = 0

    private lateinit var mOperationAdapter: UserOperationAdapter

    /**
     * Decides whether an item tap toggles selection or opens a detail screen.
     */
    private var isEdit: Boolean = false

    /**
     * Sent with both record requests and delete requests, besides driving the select-all label.
     */
    private var isAllSelect: Boolean = false

    /**
     * Never updated piece by piece; showSelectCount clears and refills it from the records' flags.
     */
    private val selectList = arrayListOf<String>()

    override fun createPresenter(): UserOperationListPresenter {
        return mPresenter
    }

    override fun setFragmentLayoutId(): Int {
        return R.layout.fragment_user_operation
    }

    override fun initLazyData() {
        // A missing key falls back to an empty string. With an empty business type, requestType
        // ends up empty and item taps open nothing.
        arguments?.let {
            pageType = it.getString(PAGE_TYPE, "")
            businessType = it.getString(BUSINESS_TYPE, "")
        }
        // Example: the job constant yields "31,32" and company yields "20".
        requestType = when(businessType) {
            job -> "31,32"
            living -> "51,52"
            video -> "60"
            fair -> "40"
            get_job_hotspot -> "75,76"
            policy_news -> "71,72"
            company -> "20"
            else -> ""
        }
        initRecyclerView()
        initListener()
        request(true)
    }

    private fun initRecyclerView() {
        rcOperation.layoutManager = LinearLayoutManager(mActivity)
        rcOperation.addItemDecoration(
            CustomDecoration(
                mActivity,
                RecyclerView.VERTICAL,
                R.drawable.divider_vertical_5dp_solid_interval,
                0
                )
        )
        // With no item animator, rows toggled through notifyItemChanged redraw in place without a
        // change animation.
        rcOperation.itemAnimator = null
        // The adapter is built only after initLazyData has read businessType, because the adapter
        // receives it.
        mOperationAdapter = UserOperationAdapter(mOperationList, businessType)
        mOperationAdapter.setEmptyView(inflateEmptyView(rcOperation))
        rcOperation.adapter = mOperationAdapter
    }

    private fun initListener() {
        // Pull-to-refresh and the status-view retry both reload from the first page (isRefresh
        // true); load-more passes false to fetch the next page.
        srfOperation.setOnRefreshListener {
            request(true)
        }
        mOperationAdapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener {
                request(false)
            },
            rcOperation
        )
        mOperationAdapter.setOnItemClickListener { adapter, view, position ->
            if (isEdit) {
                setSelectPositionView(position)
            } else {
                // The position indexes mOperationList, the same list handed to the adapter.
                val record = mOperationList[position]
                // A business type with no branch here ignores the tap. A missing id becomes an
                // empty string rather than stopping navigation.
                when(businessType) {
                    company -> {
                        val id = record.ucf058Bean?.ucB001 ?: ""
                        val intentBean =   CompanyDetailIntentBean(id, "DAILY_FROM")
                        CompanyDetailActivity.start(mActivity, intentBean)
                    }
                    job -> {
                        // The Elvis operator binds tighter than ==, so this compares (ucF031 ?:
                        // "") with "32". Only "32" opens the fair job detail; null or any other
                        // value opens the daily one.
                        val from = if (record.ucF031 ?: "" == "32") "fairJobDetail" else "dailyJobDetail"
                        JobDetailActivity.start(mActivity, record.ucF032, from)
                    }
                    living -> {
                        val id = record.ucf058Bean?.lvE001 ?: ""
                        LivingDetailActivity.start(mActivity, "live", id)
                    }
                    video -> {
                        Log.e(TAG, "短视频id:${record.ucF032}")
                        LivingDetailActivity.start(mActivity, "video", record.ucF032 ?: "")
                    }
                    fair -> {
                        val id = record.ucf058Bean?.acB330 ?: ""
                        RecruitMeetDetailActivity.start(mActivity, id)
                    }
                    get_job_hotspot -> {
                        val id = record.ucf058Bean?.ucL001 ?: ""
                        PolicyDetailActivity.start(mActivity, "hotspot", id)
                    }
                    policy_news -> {
                        val id = record.ucf058Bean?.ucL001 ?: ""
                        PolicyDetailActivity.start(mActivity, "policy", id)
                    }
                }
            }
        }
        tvSelectAll.setOnClickListener {
            setAllSelectView(!isAllSelect)
        }
        tvSelectDelete.setOnClickListener {
            // Recounts the selection first, so selectList is current. The confirm dialog only
            // appears when at least one record is selected.
            val selectSize = showSelectCount()
            if (selectSize != 0) {
                showConfirmDeleteDialog()
            }
        }
        statusView?.setOnRetryClickListener {
            request(true)
        }
    }

    private fun showConfirmDeleteDialog() {
        CancelOrOkDialog(mActivity, "提示", "确定删除选中？").also {
            it.setOnConfirmClickListener {
                // Runs only after the user confirms. isAllSelect goes along with the selected ids.
                mPresenter.requestDeleteRecord(isAllSelect, selectList, requestType, pageType)
            }
        }.show()
    }

    private fun request(isRefresh: Boolean) {
        mPresenter.requestRecord(
            isRefresh,
            isAllSelect,
            mOperationAdapter,
            requestType,
            pageType
        )
    }

    override fun getRecordSize() {
        currentRecordSize = mOperationAdapter.data.size
    }

    override fun startRefresh() {
        // Delegates to the base-class overload that takes the refresh layout.
        startRefresh(srfOperation)
    }

    override fun stopRefresh() {
        stopRefresh(srfOperation)
    }

    //*************************编辑管理****************************

    /**
     * 修改编辑状态
     */
    private fun changeEditStatus(edit: Boolean) {
        isEdit = edit
        // Swipe-to-refresh is disabled while editing, so a reload can't run during selection.
        srfOperation.isEnabled = !edit
        llEdit.visibility = if (edit) View.VISIBLE else View.GONE
        // Leaving edit mode clears every selection. Entering it leaves the existing flags as they
        // are.
        if (!edit) {
            setAllSelectView(edit)
        }
        // The guard skips the adapter if an edit event arrives before initRecyclerView has
        // assigned it.
        if (::mOperationAdapter.isInitialized) {
            mOperationAdapter.isEdit = edit
        }
    }

    /**
     * 设置全选标识
     */
    private fun setAllSelectView(isAllSelect: Boolean) {
        this.isAllSelect = isAllSelect
        var count = 0
        // The count is nonzero only when selecting all. For example, 5 records give "删除(5)", while
        // deselecting gives plain "删除".
        mOperationList.forEach {
            it.isSelect = isAllSelect
            if (isAllSelect) {
                count++
            }
        }
        if (::mOperationAdapter.isInitialized) {
            mOperationAdapter.notifyDataSetChanged()
        }
        tvSelectAll.text = if (isAllSelect) "取消全选" else "全选"
        if (isAllSelect) {
            tvSelectDelete.text = "删除($count)"
        } else {
            tvSelectDelete.text = "删除"
        }
    }

    /**
     * 设置指定位置选中
     */
    private fun setSelectPositionView(position: Int) {
        // Flips one record's flag and redraws only that row.
        mOperationList[position].isSelect = !mOperationList[position].isSelect
        mOperationAdapter.notifyItemChanged(position)
        // Any tap while everything is selected drops the all-select state, even though the other
        // records keep their flags.
        if (isAllSelect) {
            isAllSelect = false
            tvSelectAll.text = "全选"
        }
        showSelectCount()
    }

    private fun showSelectCount() :Int {
        var selectSize = 0
        // Rebuilt from scratch on each call. For example, with records 0 and 2 selected,
        // selectList holds their two ucF030 values and the button reads "删除(2)".
        selectList.clear()
        mOperationList.forEach {
            if (it.isSelect) {
                selectSize++
                selectList.add(it.ucF030)
            }
        }
        if (selectSize != 0) {
            tvSelectDelete.text = "删除($selectSize)"
        } else {
            tvSelectDelete.text = "删除"
        }
        return selectSize
    }

    /**
     * 删除成功
     */
    override fun deleteRecordSuccess(deleteIds: List<String>) {
        (mActivity as UserOperationActivity).changeEditStatus(false)
        // The host activity must be a UserOperationActivity, or the cast throws. After the
        // activity leaves edit mode, selection is cleared and page one is requested again.
        setAllSelectView(false)
        request(true)
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userOperationEdit(event: UserOperationEditEvent) {
        changeEditStatus(event.isEdit)
    }

    companion object {

        const val PAGE_TYPE = "PAGE_TYPE"

        /**
         * The business argument must equal one of the constants below, since initLazyData and the
         * click handler compare by value.
         */
        fun newInstance(pageType: String, business: String): UserOperationListFragment {
            return UserOperationListFragment().apply {
                arguments = Bundle().apply {
                    putString(PAGE_TYPE, pageType)
                    putString(BUSINESS_TYPE, business)
                }
            }
        }

        /**
         * Each constant is compared with the business argument in both the request-type mapping
         * and the click routing.
         */
        const val BUSINESS_TYPE = "BUSINESS_TYPE"

        // 企业
        const val company = "企业"

        // 岗位
        const val job = "岗位"

        // 直播
        const val living = "直播"

        // 视频
        const val video = "视频"

        // 招聘会
        const val fair = "招聘会"

        // 就业热点
        const val get_job_hotspot = "就业热点"

        // 政策资讯
        const val policy_news = "政策资讯"


    }
}
