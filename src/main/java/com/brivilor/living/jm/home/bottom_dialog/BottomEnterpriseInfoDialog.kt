package com.brivilor.living.jm.home.bottom_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.entity.living.LivingEnterpriseInfoBean
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.utils.ImagePathUtils

class BottomEnterpriseInfoDialog : BaseBottomDialogFragment() {

    private var onClickPostResumeListener: ((jobBean: JobBean) -> Unit)? = null
    private var enterpriseBean: LivingEnterpriseInfoBean? = null
    private val mJobList by lazy { arrayListOf<JobBean>() }
    private val mJobAdapter by lazy { JoinJobAdapter(mJobList) }

    companion object {

        const val LIVING_BEAN = "LIVING_BEAN"

        fun newInstance(livingBean: LivingEnterpriseInfoBean): BottomEnterpriseInfoDialog {
            val dialog = BottomEnterpriseInfoDialog()
            val bundle = Bundle()
            bundle.putSerializable(LIVING_BEAN, livingBean)
            dialog.arguments = bundle
            return dialog
        }

    }

    override fun setLayoutId(): Int = R.layout.bottom_enterprise_info_dialog

    override fun initView(rootView: View) {
        enterpriseBean = arguments?.getSerializable(LIVING_BEAN) as? LivingEnterpriseInfoBean
        enterpriseBean?.let {
            requireView().findViewById<TextView>(R.id.tvCompanyName).text =
                it.company?.aaB004 ?: ""
            requireView().findViewById<TextView>(R.id.tvCompanyInfo).text =
                it.company?.aaE006 ?: ""
            GlideUtils.loadImage(
                requireContext(),
                ImagePathUtils.getFullImageUrl(it.company?.ucK007),
                requireView().findViewById<ImageView>(R.id.ivCompanyLogo),
                R.drawable.ic_company_placeholder
            )
        }
        initRecyclerView()
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<LinearLayout>(R.id.llCompanyInfo).setOnClickListener {
            enterpriseBean?.let {
                val companyDetailIntentBean = CompanyDetailIntentBean(
                    it.company?.ucB001 ?: "",
                    it.company?.acB330 ?: "",
                    it.company?.ucE470 ?: "",
                    "FAIR_FROM"
                )
                CompanyDetailActivity.start(
                    requireContext(),
                    companyDetailIntentBean
                )
            }
        }
    }

    private fun initRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rcJob)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        enterpriseBean?.let {
            mJobList.addAll(it.jobs)
        }
        mJobAdapter.emptyView =
            LayoutInflater.from(recyclerView.context).inflate(
                R.layout.msv_empty_view,
                recyclerView,
                false
            )
        recyclerView.adapter = mJobAdapter
        mJobAdapter.setOnItemClickListener { _, _, position ->
            val data = mJobList[position]
            JobDetailActivity.start(
                requireContext(),
                data.acB370,
                "fairJobDetail"
            )
        }
        mJobAdapter.setOnItemChildClickListener { _, view, position ->
            val data = mJobList[position]
            if (view.id == R.id.tvSend) {
                onClickPostResumeListener?.invoke(data)
            }
        }
    }

    fun setOnClickPostResumeListener(onClickPostResumeListener: (jobBean: JobBean) -> Unit) {
        this.onClickPostResumeListener = onClickPostResumeListener
    }

}
