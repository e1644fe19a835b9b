/*
 * Binds each recent-browse row: item 0 shows 频道1, and every row gets the same fixed browse time
 * string.
 */
package com.brivilor.living.jm.home.channel.select

import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RecentBrowseAdapter(data: List<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_channel_browse_history, data) {

    override fun convert(helper: BaseViewHolder, item: Int) {
        helper.setText(R.id.tvChannelName, "频道" + (item + 1))
            .setText(R.id.tvBrowseTime, "11-15 18:00")
    }
}
