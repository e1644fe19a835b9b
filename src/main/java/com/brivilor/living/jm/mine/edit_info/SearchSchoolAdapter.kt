/*
 * Lists schools by their remark text and colours every occurrence of the current search keyword in
 * each name. Setting keyword redraws all rows, and convert rebuilds each row's styled text through
 * putstr.
 */
package com.brivilor.living.jm.mine.edit_info

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.common.DicBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 高亮显示
 */
class SearchSchoolAdapter(data: List<DicBean>) :
    BaseQuickAdapter<DicBean, BaseViewHolder>(R.layout.item_serach_school, data) {

    //关键字
    var keyword: String = ""
        set(value) {
            field = value
            // Every row's highlighting depends on keyword, so the whole list is refreshed rather
            // than single items.
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: DicBean) {
        val tvSchoolName = helper.getView<TextView>(R.id.tvSchoolName)
        tvSchoolName.text = putstr(keyword, item.remark)

    }

    /**
     * Finds non-overlapping matches from left to right. For example, keyword "ab" in "xabyab"
     * colours 1..3, then searches the rest "yab" from index 3, finds offset 1 and so colours 4..6;
     * the empty rest gives -1 and the loop ends. "aa" in "aaa" colours only 0..2, and an empty
     * keyword returns the text unstyled.
     */
    private fun putstr(keyword: String, strtext: String): SpannableStringBuilder {
        if (keyword.isEmpty()) {
            return SpannableStringBuilder(strtext)
        }

        var startindex = strtext.indexOf(keyword)
        val spannableString = SpannableStringBuilder(strtext)


        val colorStateList = ContextCompat.getColor(mContext, R.color.color_FFA01C)

        val keyhighColor = ForegroundColorSpan(colorStateList)
        val othercColor = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_666666))

        while (startindex != -1) {

            // A fresh span object is created for each match, because setting the same span object
            // again would move it instead of adding a second range.
            spannableString.setSpan(
                ForegroundColorSpan(colorStateList),
                startindex,
                startindex + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val strindex = startindex + keyword.length
            val substring = strtext.substring(strindex, strtext.length)
            val indexof = substring.indexOf(keyword)
            if (indexof != -1) {
                startindex = indexof.plus(strindex)

            } else {
                startindex = indexof
            }
        }
        return spannableString
    }

}
