/*
 * Shows a bottom sheet that lists the companies and jobs of one fair. newInstance puts the job
 * total and fair id into the arguments, and initView reads them back and builds the list.
 * setAllJobList has to be called before the view is created, because initRecyclerView copies
 * mJobList into the adapter only once. Company taps open CompanyDetailActivity with this fair's
 * id, job taps open JobDetailActivity, and send-resume taps go to the host's callback if one was
 * set.
 */
package com.brivilor.living.jm.home.bottom_dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.chad.library.adapter.base.entity.MultiItemEntity

class BottomJobListDialog : BaseBottomDialogFragment() {
    companion object {
        const val JOB_TOTAL = "JOB_TOTAL"
        const val FAIR_ID = "FAIR_ID"

        /**
         * Both values are stored as strings; a missing argument is read back later as "".
         */
        fun newInstance(total: String, fairId: String): BottomJobListDialog {
            val instance = BottomJobListDialog()
            val bundle = Bundle()
            bundle.putString(JOB_TOTAL, total)
            bundle.putString(FAIR_ID, fairId)
            instance.arguments = bundle

            return instance
        }

    }

    private val TAG = "BottomJobListDialog"
    private var mJobAdapter: BottomJobListAdapter? = null

    /**
     * Holds only CompanyBean entries; expandAll later asks the adapter to expand any expandable
     * entries in place.
     */
    private val mJobList: ArrayList<CompanyBean> by lazy { ArrayList() }

    private var fairId = ""
    private lateinit var onClickPostResumeListener: (JobBean) -> Unit

    fun setOnClickPostResumeListener(onClickPostResumeListener: (JobBean) -> Unit) {
        this.onClickPostResumeListener = onClickPostResumeListener
    }

    override fun initView(rootView: View) {
        // This runs before fairId is assigned. That works because the company click lambda reads
        // fairId when the row is tapped, not when it is set up.
        initRecyclerView()
        val total = arguments?.getString(JOB_TOTAL) ?: ""
        fairId = arguments?.getString(FAIR_ID) ?: ""
        requireView().findViewById<TextView>(R.id.tvAllJobNum).text = "参会岗位 " + total
    }

    override fun setLayoutId() = R.layout.bottom_job_list

    private fun initRecyclerView() {
        Log.e(TAG, "mJobList.size:" + mJobList.size)
        requireView().findViewById<RecyclerView>(R.id.rcAllJob)
            .also {
                it.layoutManager = LinearLayoutManager(it.context)
                //适配器
                val list = mutableListOf<MultiItemEntity>()
                // The adapter gets a copy, so later changes to mJobList do not reach it.
                list.addAll(mJobList)
                mJobAdapter = BottomJobListAdapter(
                    list
                )
                // The empty view shows when mJobList was still empty at setup, for example when no
                // data was set before the view was created.
                mJobAdapter?.setEmptyView(
                    LayoutInflater.from(it.context)
                        .inflate(R.layout.msv_empty_view, it, false)
                )
                it.adapter = mJobAdapter
                // Called after the adapter is attached to the RecyclerView.
                mJobAdapter?.expandAll()

                mJobAdapter?.setOnClickCompanyItemListener {
                    // Null fields become "", and the literal "FAIR_FROM" is passed as the fourth
                    // argument.
                    val bean = CompanyDetailIntentBean(
                        it.getUCB001() ?: "",
                        fairId,
                        it.getUCE470() ?: "",
                        "FAIR_FROM"
                    )
                    CompanyDetailActivity.start(requireContext(), bean)
                }

                mJobAdapter?.setOnClickJobItemListener {
                    // A null ACB370 is passed as "", together with the fixed tag "fairJobDetail".
                    JobDetailActivity.start(
                        requireContext(),
                        it.getACB370() ?: "",
                        "fairJobDetail"
                    )
                }
                mJobAdapter?.setOnClickSendResumeListener {
                    // Without a host callback, the send-resume tap is ignored.
                    if (::onClickPostResumeListener.isInitialized) {
                        onClickPostResumeListener.invoke(it)
                    }
                }
            }
    }

    /**
     * 设置岗位数据
     */
    fun setAllJobList(data: List<CompanyBean>) {
        Log.e(TAG, "setAllJobList")
        if (mJobList.isNotEmpty()) {
            mJobList.clear()
        }
        // Replaces the stored contents. This affects only an adapter built afterwards, in
        // initRecyclerView.
        mJobList.addAll(data)
    }
}
