/*
 * Fills one item_user_company row per SocialParamsBean with a company name, a tag line and a click
 * time. The name and tag line are read from the nested Ucf058Bean, while the time comes from
 * UCF035 on the item itself.
 */
package com.brivilor.living.jm.mine.user_operation.adapter

import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.social.SocialParamsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@Deprecated("合并入UserOperationAdapter")
class UserCompanyAdapter(data: List<SocialParamsBean>) :
    BaseQuickAdapter<SocialParamsBean, BaseViewHolder>(R.layout.item_user_company, data) {
    /**
     * 是否是编辑状态
     */
    var isEdit = false
        set(value) {
            // The setter notifies on every assignment, even when the value is unchanged, so all
            // rows are rebound.
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: SocialParamsBean) {
        // The tag line joins three fields with " | " and turns each null into an empty string, so
        // a missing Ucf058Bean shows " |  | ".
        helper.setText(
            R.id.tvCompanyName, item.getUcf058Bean()?.getAAB004() ?: ""
        )
            .setText(
                R.id.tvTagType, "${item.getUcf058Bean()?.getAAB299REMARK() ?: ""} | " +
                        "${item.getUcf058Bean()?.getAAB056() ?: ""} | ${item.getUcf058Bean()?.getAAB022REMARK() ?: ""}"
            )
            .setText(R.id.tvClickTime, MyTimeUtils.convertSimpleTimeFormat(item.getUCF035()))
    }
}
