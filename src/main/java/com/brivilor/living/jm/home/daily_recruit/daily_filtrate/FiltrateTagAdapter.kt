/*
 * Binds each dictionary entry as one tag chip, showing its remark text and styling it by
 * isLabelSelect, which the dialog toggles on tap.
 */
package com.brivilor.living.jm.home.daily_recruit.daily_filtrate

import androidx.core.content.ContextCompat
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.DicBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class FiltrateTagAdapter(data: List<DicBean>) :
        BaseQuickAdapter<DicBean, BaseViewHolder>(R.layout.item_filtrate_tag, data) {
    override fun convert(helper: BaseViewHolder, item: DicBean) {
        val tvFiltrateTag = helper.getView<ShapeTextView>(R.id.tvFiltrateTag)

        // A null remark shows as an empty tag.
        tvFiltrateTag.text = item.remark ?: ""
        // Selected chips get a white fill, an orange border one pixel-dimension wide and orange
        // text. Unselected chips get a grey fill and grey text.
        if (item.isLabelSelect) {
            tvFiltrateTag.setSolidColor(ContextCompat.getColor(mContext,R.color.white))
            tvFiltrateTag.setStrokeColor(ContextCompat.getColor(mContext,R.color.color_FFA01C))
            tvFiltrateTag.setStrokeWidth(mContext.resources.getDimensionPixelSize(R.dimen.qb_px_1))
            tvFiltrateTag.setTextColor(ContextCompat.getColor(mContext,R.color.color_FFA01C))

        } else {
            tvFiltrateTag.setSolidColor(ContextCompat.getColor(mContext,R.color.color_EEEEEE))
            tvFiltrateTag.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999))
        }

        tvFiltrateTag.into()
    }
}
