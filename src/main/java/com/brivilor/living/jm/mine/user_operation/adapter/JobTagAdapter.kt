/*
 * Binds each string in the list to one item_job_tag row as a ShapeTextView, filled and coloured
 * with the two colour resources given at construction.
 */
package com.brivilor.living.jm.mine.user_operation.adapter

import androidx.core.content.ContextCompat
import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class JobTagAdapter(
    data: MutableList<String>,
    val bgColor: Int = R.color.color_1A5AC8FA,
    val textColor: Int = R.color.color_5AC8FA
) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_job_tag, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<ShapeTextView>(R.id.tvTag).run {
            text = item
            // bgColor and textColor hold resource IDs, not colour values, so each bind resolves
            // them against mContext before applying them.
            setSolidColor(ContextCompat.getColor(mContext, bgColor))
            setTextColor(ContextCompat.getColor(mContext, textColor))
            into()
        }
    }
}
