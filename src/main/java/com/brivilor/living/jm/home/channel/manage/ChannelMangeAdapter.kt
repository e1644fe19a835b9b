/*
 * Binds each channel row and switches it between a swipe mode and an edit mode. In edit mode the
 * left frame shows, the spacer hides and swiping is off. Tapping the left frame then opens the
 * row's right menu instead.
 */
package com.brivilor.living.jm.home.channel.manage

import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import com.brivilor.living.jm.R
import com.brivilor.living.jm.widget.swipelayout.SwipeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChannelMangeAdapter(data: List<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_channel_manage, data) {

    var isEdit: Boolean = false
        set(value) {
            field = value
            // Rebinds every row so visible items pick up the new mode at once.
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: Int) {
        helper.setText(
            R.id.tvChannelName,
            "频道频道频道频道频道频道频道频道频道频道频道频道频道频道频道" + item
        )
            .addOnClickListener(R.id.tvRightDelete)
        val llManager = helper.getView<SwipeLayout>(R.id.llManager)
        val flLeft = helper.getView<FrameLayout>(R.id.flLeft)
        val space = helper.getView<Space>(R.id.space)
        if (isEdit) {
            flLeft.visibility = View.VISIBLE
            space.visibility = View.GONE
            llManager.setSwipeEnable(false)
        } else {
            flLeft.visibility = View.GONE
            space.visibility = View.VISIBLE
            llManager.setSwipeEnable(true)
        }
        // Set on each bind, replacing the listener left on a recycled view.
        flLeft.setOnClickListener {
            llManager.openRightMenu(true)
        }
    }
}
