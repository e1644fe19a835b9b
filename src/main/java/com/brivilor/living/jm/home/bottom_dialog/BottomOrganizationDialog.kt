/*
 * Shows an organization's details as a vertical list of label/value rows in a bottom dialog.
 * newInstance stores the OrganizationBean as a serializable argument, and initView reads it back,
 * attaches the adapter to rcOrg, then fills mOrgData with six rows. The adapter is built around
 * that same list, so the rows added to it are what the RecyclerView shows.
 */
package com.brivilor.living.jm.home.bottom_dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.user.OrganizationBean
import kotlinx.android.synthetic.main.bottom_organization_dialog.*

class BottomOrganizationDialog : BaseBottomDialogFragment() {

    private var orgBean: OrganizationBean? = null
    private val mOrgData by lazy { ArrayList<BottomOrgInfoBean>() }
    private val mOrgAdapter by lazy { BottomOrganizationAdapter(mOrgData) }

    companion object {
        const val ORG_INFO = "ORG_INFO"
        fun newInstance(bean: OrganizationBean): BottomOrganizationDialog {
            return BottomOrganizationDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ORG_INFO, bean)
                }
            }

        }
    }

    override fun setLayoutId(): Int {
        return R.layout.bottom_organization_dialog
    }

    override fun initView(rootView: View) {
        // If the argument is missing or is not an OrganizationBean, orgBean stays null and setData
        // adds no rows.
        orgBean = arguments?.getSerializable(ORG_INFO).run { this as? OrganizationBean }
        initRecyclerView()
        setData()
    }

    private fun initRecyclerView() {
        rcOrg.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mOrgAdapter
        }
    }

    private fun setData() {
        orgBean?.run {
            // Null fields become empty strings, so all six rows appear whenever the bean is
            // present.
            mOrgData.add(BottomOrgInfoBean("机构名称：", aaB004 ?: ""))
            mOrgData.add(BottomOrgInfoBean("机构介绍：", aaB092 ?: ""))
            mOrgData.add(BottomOrgInfoBean("联系人：", aaE004 ?: ""))
            mOrgData.add(BottomOrgInfoBean("联系电话：", aaE005 ?: ""))
            mOrgData.add(BottomOrgInfoBean("机构地址：", aaB301REMARK ?: ""))
            mOrgData.add(BottomOrgInfoBean("详细地址：", aaE006 ?: ""))
        }
    }


}
