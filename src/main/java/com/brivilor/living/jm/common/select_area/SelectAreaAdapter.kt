/*
 * A list adapter that shows each area entry's remark text and colors it orange when the entry is
 * marked selected, otherwise grey.
 */
package com.brivilor.living.jm.common.select_area

import androidx.core.content.ContextCompat
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.DicBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectAreaAdapter(data: List<DicBean>) :
    BaseQuickAdapter<DicBean, BaseViewHolder>(R.layout.item_select_area, data) {

    override fun convert(helper: BaseViewHolder, item: DicBean) {
        // A null remark shows as empty text. Setting the color on every bind keeps recycled rows
        // from keeping a previous item's color.
        helper.setText(R.id.tvArea, item.remark ?: "").setTextColor(
            R.id.tvArea,
            if (item.isLabelSelect)
                ContextCompat.getColor(mContext, R.color.color_FFA01C)
            else ContextCompat.getColor(mContext, R.color.color_666666)
        )
    }
}
