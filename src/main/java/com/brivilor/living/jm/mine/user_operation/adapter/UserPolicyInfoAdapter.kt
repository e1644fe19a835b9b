/*
 * Binds each SocialParamsBean into the policy-info row with its title, the organization name
 * stored for the current user and a formatted time; the else branch of
 * UserOperationAdapter.convert repeats this binding and adds images.
 */
package com.brivilor.living.jm.mine.user_operation.adapter

import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.social.SocialParamsBean
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@Deprecated("合并入UserOperationAdapter")
class UserPolicyInfoAdapter(data: List<SocialParamsBean>): BaseQuickAdapter<SocialParamsBean, BaseViewHolder>(
    R.layout.item_user_policy_info,data) {

    override fun convert(helper: BaseViewHolder, item: SocialParamsBean) {
        helper.setText(R.id.tvInfoTitle, item.ucf058Bean?.ucL002?:"").setText(R.id.tvInfoOrganizationName, UserSPUtils.getUserOrgName()).setText(
            R.id.tvClickTime, MyTimeUtils.convertSimpleTimeFormat(item.ucF035)
        )
    }

}
