/*
 * Binds each LeftDrawerItemBean to a row of the home left-drawer list, setting its name text and
 * icon resource, while BaseQuickAdapter inflates the row layout and manages view holders.
 */
package unnamed

import com.brivilor.living.jm.R
import com.brivilor.living.jm.home.LeftDrawerItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LeftDrawerItemAdapter(data: List<LeftDrawerItemBean>) :
    BaseQuickAdapter<LeftDrawerItemBean, BaseViewHolder>(
        R.layout.item_home_left_selection,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: LeftDrawerItemBean) {
        helper.setText(R.id.tvItemName, item.itemName)
            .setImageResource(R.id.ivIcon, item.iconRes)
    }
}
