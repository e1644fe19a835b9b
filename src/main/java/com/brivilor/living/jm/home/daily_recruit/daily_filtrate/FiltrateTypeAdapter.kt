/*
 * Binds each filter group as a row with its title, icon and a nested three-column tag grid. It
 * forwards tag taps to the one listener the dialog sets, as a pair of group position and tag
 * position.
 */
package com.brivilor.living.jm.home.daily_recruit.daily_filtrate

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.widget.GridSpacingItemDecoration
import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FiltrateTypeAdapter(data: List<DailyFiltrateBean>) :
        BaseQuickAdapter<DailyFiltrateBean, FiltrateTypeAdapter.FiltrateTypeViewHolder>(
                R.layout.item_filtrate_type,
                data
        ) {
    /**
     * Stays null until setOnTagClickListener is called; taps before then are dropped.
     */
    private var onTagClickListener: ((Int, Int) -> Unit)? = null

    override fun convert(helper: FiltrateTypeViewHolder, item: DailyFiltrateBean) {
        helper.setText(R.id.tvFiltrateTitle, item.typeTitle)
                .setImageResource(R.id.ivFiltrateTitleImg, item.typeImg)


        val tagList = item.tagList

        // A fresh tag adapter is made on every bind, so notifyItemChanged on a row redraws its
        // tags from the current flags.
        val adapter = FiltrateTagAdapter(tagList)
        helper.rcType.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            onTagClickListener?.invoke(helper.bindingAdapterPosition, position)
        }
    }

    fun setOnTagClickListener(onTagClickListener: (Int, Int) -> Unit) {
        this.onTagClickListener = onTagClickListener
    }

    inner class FiltrateTypeViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val rcType: RecyclerView = itemView.findViewById(R.id.rcFiltrateTag)

        /**
         * Layout and spacing are set once per holder. Adding the decoration in convert would stack
         * another one on every rebind.
         */
        init {
            rcType.layoutManager = GridLayoutManager(mContext, 3)
            rcType.addItemDecoration(GridSpacingItemDecoration(3,mContext.resources.getDimensionPixelSize(R.dimen.qb_px_10),false))
        }
    }
}
