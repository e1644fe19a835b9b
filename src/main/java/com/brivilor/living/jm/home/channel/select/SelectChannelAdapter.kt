/*
 * Binds each selectable channel row with a one-based label, so item 0 shows 频道1 and item 9 shows
 * 频道10.
 */
package com.brivilor.living.jm.home.channel.select

import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectChannelAdapter(data: List<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_select_channel, data) {

    override fun convert(helper: BaseViewHolder, item: Int) {
        helper.setText(
            R.id.tvChannelName,
            "频道" + (item + 1)
        )
    }
}
