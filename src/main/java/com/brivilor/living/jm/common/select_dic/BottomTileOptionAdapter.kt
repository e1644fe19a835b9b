/*
 * Shows each string as a tile and gives only the tile at selectIndex the highlight colour; the
 * default -1 matches no position, so no tile starts highlighted.
 */
package com.brivilor.living.jm.common.select_dic

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BottomTileOptionAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_tile, data) {

    /**
     * Rebinding every item lets the previous tile lose its highlight and the new one gain it in
     * the same pass.
     */
    var selectIndex: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: String) {
        val tvTileContent = helper.getView<TextView>(R.id.tvTileContent)
        tvTileContent.text = item
        if (helper.absoluteAdapterPosition == selectIndex) {
            tvTileContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFA01C))
        } else {
            tvTileContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        }
    }
}
