/*
 * Renders each group entry of the right column as a title above a two-column grid of its children,
 * and hides the title when the remark is null or empty. Each bind gives the grid a new
 * RightLabelSelectAdapter over that group's children. Child clicks are passed on as (group
 * position, child position) to the listener set through setOnLabelClickListener. Clicks made
 * before a listener is set are dropped.
 */
package com.brivilor.living.jm.common.select_major

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.widget.GridSpacingItemDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.DicBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MajorRightSelectAdapter(data: List<DicBean>) :
    BaseQuickAdapter<DicBean, MajorRightSelectAdapter.LabelViewHolder>(
        R.layout.item_major_select_right,
        data
    ) {

    private lateinit var onLabelClickListener: (Int, Int) -> Unit

    override fun convert(helper: LabelViewHolder, item: DicBean) {
        val tvMajorTitle = helper.getView<TextView>(R.id.tvMajorTitle)
        if (item.remark.isNullOrEmpty()) {
            tvMajorTitle.visibility = View.GONE
        } else {
            tvMajorTitle.visibility = View.VISIBLE
            tvMajorTitle.text = item.remark
        }
        val labelData: MutableList<DicBean> = item.children
        // A new adapter on every bind replaces whatever a recycled holder showed before.
        val adapter = RightLabelSelectAdapter(labelData)
        helper.rcLabel.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            if (this::onLabelClickListener.isInitialized) {
                // The group position is read when the click happens, not when the row was bound,
                // so it matches the holder's current place.
                onLabelClickListener.invoke(helper.absoluteAdapterPosition, position)
            }
        }
    }

    fun setOnLabelClickListener(onLabelClickListener: (Int, Int) -> Unit) {
        this.onLabelClickListener = onLabelClickListener
    }

    inner class LabelViewHolder(view: View) : BaseViewHolder(view) {

        val rcLabel: RecyclerView = view.findViewById(R.id.rcLabel)

        /**
         * Runs once per holder; adding the decoration inside convert would add another spacing
         * decoration on every rebind.
         */
        init {
            rcLabel.layoutManager = GridLayoutManager(mContext, 2)
            rcLabel.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    mContext.resources.getDimensionPixelSize(R.dimen.qb_px_10),
                    false
                )
            )
        }
    }
}
