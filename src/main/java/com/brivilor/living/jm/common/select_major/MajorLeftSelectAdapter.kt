/*
 * Renders the left column of major selection, with one row per entry showing its remark, or empty
 * text when remark is null. When isLabelSelect is true, the row shows the selection marker and
 * uses the highlight colour. Otherwise the marker is hidden and a different colour is used. The
 * selected look is read from each entry, so changing it only shows after a rebind.
 */
package com.brivilor.living.jm.common.select_major

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.DicBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MajorLeftSelectAdapter(data: List<DicBean>) :
    BaseQuickAdapter<DicBean, BaseViewHolder>(R.layout.item_major_left, data) {

    override fun convert(helper: BaseViewHolder, item: DicBean) {
        val labelSelect = item.isLabelSelect
        helper.setVisible(R.id.viewSelectTag, labelSelect)
        val tvMajorName = helper.getView<TextView>(R.id.tvMajorName)
        tvMajorName.text = item.remark ?: ""
        if (labelSelect) {
            tvMajorName.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFA01C))
        } else {
            tvMajorName.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
        }
    }
}
