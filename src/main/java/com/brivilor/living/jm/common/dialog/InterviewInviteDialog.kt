/*
 * Fills an interview invitation dialog from a message bean. It loads the company image, sets the
 * job and company names, and builds a short list of label and value rows shown in a RecyclerView.
 * The layout and click wiring come from the setLayoutResId and initData overrides. setDetail must
 * be called to fill the content. The close icon dismisses the dialog, while the detail view only
 * runs its callback and leaves the dialog open. Back and outside taps do not cancel it.
 */
package com.brivilor.living.jm.common.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.rong.RongSystemMessageBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

class InterviewInviteDialog(context: Context) : BaseDialog(context) {
    private var onDetailClickListener: (() -> Unit)? = null
    override fun setLayoutResId(): Int {
        return R.layout.dialog_interview_invite
    }

    override fun initData() {
        setCancelable(false)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<ShapeTextView>(R.id.tvCheckDetail).setOnClickListener {
            onDetailClickListener?.invoke()
        }
    }

    /**
     * Each call sets a new layout manager and a new adapter, replacing any earlier list.
     */
    private fun initRecyclerView(data: MutableList<InterviewInfoBean>) {
        findViewById<RecyclerView>(R.id.rcInfo).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = InterviewInviteAdapter(data)
        }
    }

    /**
     * A later call replaces the earlier callback. If none is set, the detail tap does nothing.
     */
    fun setOnDetailClickListener(onDetailClickListener: () -> Unit) {
        this.onDetailClickListener = onDetailClickListener
    }

    fun setDetail(data: RongSystemMessageBean) {
        GlideUtils.loadImage(
            context,
            ImagePathUtils.getFullImageUrl(data.ucK007),
            findViewById<ImageFilterView>(R.id.ivCompanyImg),
            R.drawable.ic_company_placeholder
        )
        // Null fields are shown as empty text.
        findViewById<TextView>(R.id.tvJobName).text = data.acB217 ?: ""
        findViewById<TextView>(R.id.tvCompanyName).text = data.aaB004 ?: ""
        val listData = mutableListOf<InterviewInfoBean>()
        // The salary and time rows are always added. textColor holds a color resource id that
        // convert resolves with ContextCompat.getColor.
        listData.add(InterviewInfoBean("薪资待遇：", data.acB21AREMARK ?: "", textColor = R.color.color_FF3B30))
        listData.add(InterviewInfoBean("面试时间：", data.ucF003 ?: "", textColor = R.color.color_FFA01C))
        // ucF004 = 1 adds two contact rows, and 2 adds one address row. Any other value, or null,
        // leaves only the first two rows, so ucF004 = 2 gives three rows in total.
        when (data.ucF004) {
            1 -> {
                listData.add(InterviewInfoBean("联系人：", data.aaE004 ?: ""))
                listData.add(InterviewInfoBean("联系方式：", data.aaE005 ?: ""))
            }
            2 -> {
                listData.add(InterviewInfoBean("面试地址：", data.aaE006 ?: ""))
            }
        }
        initRecyclerView(listData)
    }

    inner class InterviewInviteAdapter(data: MutableList<InterviewInfoBean>) :
        BaseQuickAdapter<InterviewInfoBean, BaseViewHolder>(R.layout.item_interview_invite_dialog_info, data) {
        override fun convert(helper: BaseViewHolder, item: InterviewInfoBean) {
            helper.setText(io.rong.callkit.R.id.tvTitle, item.title ?: "")
                .setText(R.id.tvContent, item.content ?: "")
                .setTextColor(R.id.tvContent, ContextCompat.getColor(mContext, item.textColor))
        }

    }

    /**
     * textColor is a color resource id, not a color value, and defaults to color_333333. A null
     * title or content shows as empty text.
     */
    data class InterviewInfoBean(val title: String?, val content: String?, val textColor: Int = R.color.color_333333)
}
