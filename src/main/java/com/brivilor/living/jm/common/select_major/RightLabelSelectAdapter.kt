/*
 * Binds each DicBean to a tappable label chip. The text is its remark, or empty when the remark is
 * null, and the colours come from a selected or unselected pair picked by isLabelSelect.
 */
package com.brivilor.living.jm.common.select_major

import androidx.core.content.ContextCompat
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.DicBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class RightLabelSelectAdapter(data: List<DicBean>) :
    BaseQuickAdapter<DicBean, BaseViewHolder>(R.layout.item_major_right, data) {

    override fun convert(helper: BaseViewHolder, item: DicBean) {
        val tvLabel = helper.getView<ShapeTextView>(R.id.tvLabel)
        tvLabel.text = item.remark ?: ""
        if (item.isLabelSelect) {
            tvLabel.setSolidColor(ContextCompat.getColor(mContext, R.color.color_1AFFA01C))
            tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFA01C))
        } else {
            tvLabel.setSolidColor(ContextCompat.getColor(mContext, R.color.color_F6F6F6))
            tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        }
        // Called only after both colours are set for this row, whichever branch ran.
        tvLabel.into()
        // Registers the chip for the adapter's child-click callback, so taps arrive there rather
        // than at the row's item click.
        helper.addOnClickListener(R.id.tvLabel)
    }
}
