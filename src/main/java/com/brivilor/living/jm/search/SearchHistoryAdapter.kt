/*
 * Binds each history keyword to its row and registers the delete icon as a child click, so a tap
 * on it goes to the item-child click listener rather than the row click.
 */
package com.brivilor.living.jm.search

import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 搜索历史适配器：每行一个关键词，右侧删除按钮由SearchActivity的子控件点击处理
 */
class SearchHistoryAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvHistoryContent, item)
            .addOnClickListener(R.id.ivHistoryDelete)
    }
}
