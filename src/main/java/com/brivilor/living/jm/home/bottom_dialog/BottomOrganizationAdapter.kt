/*
 * Shows each BottomOrgInfoBean as one item_org_info row, putting its title and content into two
 * text views, and sets no click handling.
 */
package com.brivilor.living.jm.home.bottom_dialog

import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BottomOrganizationAdapter(
    data: List<BottomOrgInfoBean>
) : BaseQuickAdapter<BottomOrgInfoBean, BaseViewHolder>(
    R.layout.item_org_info,
    data
) {
    override fun convert(helper: BaseViewHolder, item: BottomOrgInfoBean) {
        helper.setText(R.id.tvTitle, item.getTitle())
            .setText(R.id.tvContent, item.getContent())
    }
}
