/*
 * Shows delivery records as full-screen-width rows with an edit-mode checkbox, job and company
 * text, a logo, viewed and delivered times, and a small horizontal list of tags. Setting isEdit
 * rebinds every row so the checkboxes appear or hide together. Each bind builds a fresh tag list
 * from the item and gives it to the holder's rcTag through a new JobTagAdapter.
 */
package com.brivilor.living.jm.mine.user_record

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.adapter.TagInnerHolder
import com.brivilor.living.jm.entity.job.PostRecordBean
import com.brivilor.living.jm.mine.user_operation.adapter.JobTagAdapter
import com.brivilor.living.jm.utils.ImagePathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class PostRecordAdapter(data: List<PostRecordBean>) : BaseQuickAdapter<PostRecordBean, TagInnerHolder>(R.layout.item_user_job, data) {

    var isEdit = false
        /**
         * 设置编辑模式
         */
        set(edit) {
            field = edit
            // Rebinds all rows so the checkbox visibility follows the new mode.
            notifyDataSetChanged()
        }

    override fun convert(helper: TagInnerHolder, item: PostRecordBean) {
        val cbSelect = helper.getView<CheckBox>(R.id.cbSelect)
        cbSelect.isChecked = item.isSelect
        cbSelect.visibility = if (isEdit) View.VISIBLE else View.GONE
        val llItemView = helper.getView<ConstraintLayout>(R.id.clItemView)
        setFullWidth(llItemView)
        helper
                .setText(R.id.tvViewJob, item.acB217 ?: "")
                .setText(R.id.tvSalary, item.acB21AREMARK ?: "")
                .setText(R.id.tvViewCompany, item.aaB004 ?: "")
                .setText(R.id.tvViewPlace, item.aaB301REMARK ?: "")
        val ivLogo = helper.getView<ImageView>(R.id.ivViewLogo)
        GlideUtils.loadImage(mContext, ImagePathUtils.getUserAvatar(item.ucK007), ivLogo, R.drawable.ic_company_circle_placeholder)
        val tvCheckTime = helper.getView<TextView>(R.id.tvCheckTime)
        val tvClickTime = helper.getView<TextView>(R.id.tvClickTime)
        // Set visible on every bind, so the time group is always shown no matter what the layout
        // starts with.
        helper.getView<Group>(R.id.groupTime).visibility = View.VISIBLE
        // Only ucF006 equal to "2" shows the ucH002 time followed by the viewed suffix, in the
        // lighter color. Any other value, null included, shows the fixed not-viewed text in the
        // darker color.
        if (item.ucF006 == "2") {
            tvCheckTime.text = MyTimeUtils.convertSimpleTimeFormat(item.ucH002) + "已查看"
            tvCheckTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
        } else {
            tvCheckTime.text = "未查看"
            tvCheckTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        }
        tvClickTime.text = MyTimeUtils.convertSimpleTimeFormat(item.ucD002)
        //标签
        val recyclerView = helper.rcTag
        // Holds up to three tags, in this order. Each source that is null or empty is skipped, so
        // an item with none gives an empty tag list.
        val labels: MutableList<String> = ArrayList()
        if (!TextUtils.isEmpty(item.acB240)) {
            // The count is wrapped in fixed text on both sides, so acB240 "5" becomes "招5人".
            labels.add("招" + item.acB240 + "人")
        }
        if (!TextUtils.isEmpty(item.aaC011_1REMARK)) {
            labels.add(item.aaC011_1REMARK)
        }
        if (!TextUtils.isEmpty(item.acC217REMARK)) {
            labels.add(item.acC217REMARK)
        }
        // A new adapter on every bind replaces whatever tags the recycled row showed before.
        val adapter = JobTagAdapter(labels)
        recyclerView.adapter = adapter
    }

    /**
     * Sets the screen width from ScreenUtils on the row's existing layout params, changing them in
     * place.
     */
    private fun setFullWidth(viewGroup: ViewGroup) {
        val params = viewGroup.layoutParams
        params.width = ScreenUtils.getScreenWidth()
    }

}
