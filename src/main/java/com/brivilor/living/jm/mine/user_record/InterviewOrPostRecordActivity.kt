/*
 * Shows one list, either interview records or delivery records, chosen by the RECORD_PAGE_TYPE
 * extra, and lets the user delete selected entries. initView stores the matching adapter in
 * requestAdapter, then sets up the RecyclerView and listeners, then asks the presenter for the
 * first page; load-more, retry and post-delete reloads all go through request, and the presenter
 * fills the adapter it is given. The title bar's right text toggles an edit mode in which item
 * taps flip each bean's isSelect flag instead of opening a detail screen. Selection state lives on
 * the beans; showSelectCount rebuilds selectList from them before the confirm dialog sends
 * isAllSelect, pageType and selectList to the presenter, whose deleteRecordSuccess callback leaves
 * edit mode and reloads.
 */
package com.brivilor.living.jm.mine.user_record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.CustomDecoration
import com.app.lib_common.widget.dialog.CancelOrOkDialog
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.job.InterviewBean
import com.brivilor.living.jm.entity.job.PostRecordBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.mine.user_record.offline_or_online.InterviewOfflineActivity
import com.chad.library.adapter.base.BaseQuickAdapter

class InterviewOrPostRecordActivity : BaseMvpActivity<InterviewRecordPresenter>(),
    IInterviewRecordView {
    /**
     * Created lazily and returned from createPresenter, so the base class and this activity work
     * with the same presenter instance.
     */
    private val mPresenter by lazy { InterviewRecordPresenter() }
    private val mInterviewRecordList by lazy { ArrayList<InterviewBean>() }
    private val mInterviewRecordAdapter by lazy { InterviewRecordAdapter(mInterviewRecordList) }
    private val mPostRecordList by lazy { ArrayList<PostRecordBean>() }
    private val mPostRecordAdapter by lazy { PostRecordAdapter((mPostRecordList)) }

    /**
     * Stays empty when the extra is missing; then no when branch matches, requestAdapter stays
     * null, nothing is attached to the list and request does nothing.
     */
    private var pageType = ""
    private var isEdit = false
    /**
     * The adapter actually shown; type checks on it decide which of the two lists an item position
     * indexes.
     */
    private var requestAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * True only after select-all; any single-item tap resets it, and its value is sent with the
     * delete request.
     */
    private var isAllSelect = false
    /**
     * Ids of selected records, cleared and rebuilt by every showSelectCount call.
     */
    private val selectList = ArrayList<String>()

    override fun createPresenter(): InterviewRecordPresenter {
        return mPresenter
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_interview_record
    }

    override fun initView(savedInstanceState: Bundle?) {
        pageType = intent.getStringExtra(RECORD_PAGE_TYPE) ?: ""
        titleBarView?.setRightText("编辑")
        titleBarView?.tvRight?.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        when (pageType) {
            page_interview -> {
                setTitleBarAttr("面试记录")
                requestAdapter = mInterviewRecordAdapter
            }
            page_post -> {
                setTitleBarAttr("投递记录")
                requestAdapter = mPostRecordAdapter
            }
        }
        // Must run after the when above, because both setup methods work on requestAdapter.
        initRecyclerView()
        initListener()
        request(true)
    }

    private fun initRecyclerView() {
        val rcInterviewRecord = findViewById<RecyclerView>(R.id.rcInterviewRecord)
        rcInterviewRecord.layoutManager = LinearLayoutManager(this)
        rcInterviewRecord.addItemDecoration(
            CustomDecoration(
                this,
                1,
                R.drawable.divider_vertical_5dp_solid_interval,
                0
            )
        )
        // With no animator, the notifyItemChanged calls made when toggling selection redraw the
        // row without a change animation.
        rcInterviewRecord.itemAnimator = null
        requestAdapter?.run {
            setEmptyView(inflateEmptyView(rcInterviewRecord))
            rcInterviewRecord.adapter = this
        }
    }

    /**
     * pullToRefresh is true for the first load, retry and reload after delete, and false for
     * load-more; the presenter receives the concrete adapter to fill.
     */
    private fun request(pullToRefresh: Boolean) {
        when (pageType) {
            page_interview -> mPresenter.requestInterviewRecord(
                pullToRefresh,
                mInterviewRecordAdapter
            )
            page_post -> mPresenter.requestPostRecord(pullToRefresh, mPostRecordAdapter)
        }
    }

    private fun initListener() {
        requestAdapter?.run {
            setOnLoadMoreListener({
                request(false)
            }, findViewById(R.id.rcInterviewRecord))
            setOnItemClickListener { _, _, position ->
                if (isEdit) {
                    setSelectPositionView(position)
                } else {
                    when (requestAdapter) {
                        is InterviewRecordAdapter -> {
                            val interviewRecordBean = mInterviewRecordList[position]
                            // mark an unread interview record as read
                            if (interviewRecordBean.ucF006 == "1") {
                                // Changes the bean in place and redraws the row before the detail
                                // screen opens.
                                interviewRecordBean.ucF006 = "2"
                                mInterviewRecordAdapter.notifyItemChanged(position)
                            }
                            // A null record id is passed on as an empty string.
                            InterviewOfflineActivity.start(this@InterviewOrPostRecordActivity, interviewRecordBean.ucF001 ?: "")
                        }
                        is PostRecordAdapter -> {
                            mPostRecordList[position].run {
                                // An empty acB330 opens the daily job detail; any other value
                                // opens the fair job detail.
                                JobDetailActivity.start(
                                    this@InterviewOrPostRecordActivity,
                                    acB200,
                                    if (acB330.isEmpty()) "dailyJobDetail" else "fairJobDetail"
                                )
                            }

                        }
                    }
                }
            }
        }
        titleBarView?.tvRight?.setOnClickListener {
            // With both lists empty, the edit toggle does nothing.
            if (mPostRecordList.isNotEmpty() || mInterviewRecordList.isNotEmpty()) {
                changeEditStatus(!isEdit)
            }
        }
        findViewById<TextView>(R.id.tvSelectAll).setOnClickListener {
            setAllSelectView(!isAllSelect)
        }
        findViewById<TextView>(R.id.tvSelectDelete).setOnClickListener {
            Log.e("zp", "showSelectCount:${showSelectCount()}")
            // showSelectCount also refreshes selectList and the delete label; with a count of zero
            // no dialog is shown.
            if(showSelectCount()!=0){
                showConfirmDeleteDialog()
            }

        }
        statusView?.setOnRetryClickListener { request(true) }
    }

    private fun showConfirmDeleteDialog() {
        val confirmDeleteDialog = CancelOrOkDialog(this,"提示","确定删除选中？")
        confirmDeleteDialog.setOnConfirmClickListener{
            // selectList was rebuilt by the count taken just before the dialog opened.
            mPresenter.requestDeleteRecord(isAllSelect,pageType,selectList)
        }
        confirmDeleteDialog.show()
    }

    /**
     * Leaving edit mode clears every selection through setAllSelectView(false); the adapter for
     * the current pageType gets the new isEdit flag so it can redraw its rows.
     */
    private fun changeEditStatus(changeToEdit: Boolean) {
        isEdit = changeToEdit
        findViewById<LinearLayout>(R.id.llEdit).visibility = if (changeToEdit) View.VISIBLE else View.GONE
        titleBarView?.run {
            tvRight?.text = if (changeToEdit) "取消" else "编辑"
        }
        if (!changeToEdit) {
            setAllSelectView(false)
        }
        when (pageType) {
            page_interview -> mInterviewRecordAdapter.isEdit = isEdit
            page_post -> mPostRecordAdapter.isEdit = isEdit
        }
    }


    /**
     * Example: with 3 loaded records, select-all sets each isSelect to true, counts 3 and labels
     * the button "删除(3)"; deselecting leaves the count at 0 and the label "删除". selectList is not
     * touched here; it is filled when delete is tapped.
     */
    private fun setAllSelectView(isSelectAll: Boolean) {
        var selectCount = 0
        when (pageType) {
            page_interview -> {
                mInterviewRecordList.forEach {
                    it.isSelect = isSelectAll
                    if(isSelectAll){
                        selectCount += 1
                    }
                }
                mInterviewRecordAdapter.notifyDataSetChanged()
            }
            page_post -> {
                mPostRecordList.forEach {
                    it.isSelect = isSelectAll
                    if(isSelectAll){
                        selectCount += 1
                    }
                }
                mPostRecordAdapter.notifyDataSetChanged()
            }
        }
        isAllSelect = isSelectAll

        findViewById<TextView>(R.id.tvSelectAll).text = if (isSelectAll) "取消全选" else "全选"
        if(isSelectAll){
            findViewById<TextView>(R.id.tvSelectDelete).text = "删除($selectCount)"
        }else{
            findViewById<TextView>(R.id.tvSelectDelete).text = "删除"
        }
    }

    // collects the ids of the selected records into selectList and returns their count
    private fun showSelectCount():Int {
        // Clearing first keeps ids from an earlier count from being added twice.
        if(selectList.isNotEmpty()){
            selectList.clear()
        }
        var selectCount = 0
        when (pageType) {
            page_interview -> {
                mInterviewRecordList.forEach {
                    if(it.isSelect){
                        selectCount += 1
                        selectList.add(it.ucF001)
                    }
                }
            }
            page_post -> {
                mPostRecordList.forEach {
                    if(it.isSelect){
                        selectCount += 1
                        selectList.add(it.ucD001)
                    }
                }
            }
        }
        if(selectCount!=0){
            findViewById<TextView>(R.id.tvSelectDelete).text = "删除($selectCount)"
        }else{
            findViewById<TextView>(R.id.tvSelectDelete).text = "删除"
        }
        return selectCount
    }

    private fun setSelectPositionView(position: Int) {
        if(requestAdapter is InterviewRecordAdapter){
            // Any adapter that is not the interview adapter is treated as the post list here.
            mInterviewRecordList[position].isSelect =  !mInterviewRecordList[position].isSelect
        }else{
            mPostRecordList[position].isSelect =  !mPostRecordList[position].isSelect
        }
        requestAdapter?.notifyItemChanged(position)
        showSelectCount()
        // One tap always ends the select-all state, even if it selects the last unselected row
        // again.
        if(isAllSelect){
            isAllSelect = false
            findViewById<TextView>(R.id.tvSelectAll).text = "全选"
        }
    }


    /**
     * Order: leave edit mode, clear selections, then reload from the first page.
     */
    override fun deleteRecordSuccess() {
        showToast("删除成功")
        changeEditStatus(false)
        setAllSelectView(false)
        request(true)
    }

    companion object {
        const val RECORD_PAGE_TYPE = "RECORD_PAGE_TYPE"

        const val page_interview = "page_interview"
        const val page_post = "page_post"

        /**
         * pageType should be page_interview or page_post; any other value leaves the screen with
         * no list.
         */
        fun start(context: Context, pageType: String) {
            val intent = Intent(context, InterviewOrPostRecordActivity::class.java)
            intent.putExtra(RECORD_PAGE_TYPE, pageType)
            context.startActivity(intent)
        }
    }
}
