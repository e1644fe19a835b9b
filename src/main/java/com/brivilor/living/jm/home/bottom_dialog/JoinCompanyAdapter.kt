/*
 * Binds a list of companies, each shown as a header row with a nested list of its jobs, and keeps
 * at most one row expanded through expandPosition. Tapping a row's job-count area changes
 * expandPosition. The setter then redraws every row, and convert shows or hides each nested list
 * and swaps its arrow icon. Expanding a row and clicking a job are reported through the two
 * callbacks given to setOnAllItemClickListener, each keyed by the parent row's position.
 */
package com.brivilor.living.jm.home.bottom_dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.job.CompanyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class JoinCompanyAdapter(data: List<CompanyBean>) :
    BaseQuickAdapter<CompanyBean, JoinCompanyAdapter.JobViewHolder>(R.layout.item_join_company_header, data) {

    /**
     * NO_POSITION means no row is expanded. Every assignment redraws all rows, so each row checks
     * again whether it is the expanded one.
     */
    var expandPosition = RecyclerView.NO_POSITION
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: JobViewHolder, item: CompanyBean) {
        helper.setText(R.id.tvJoinTitle, item.aaB004 ?: "")
            .setText(R.id.tvJobNum, "岗位" + (item.gwsl ?: "0"))
            .addOnClickListener(R.id.tvJoinTitle)
        // The click handlers below use this position from bind time, not a position read when the
        // click happens.
        val currentPosition = helper.bindingAdapterPosition
        val rcJob = helper.rcJob
        val ivOpenState = helper.getView<ImageView>(R.id.ivOpenState)

        // 二级列表
        rcJob.adapter = null
        // The adapter was cleared just above so that a recycled holder whose company has a null
        // jobList does not keep the previous company's jobs.
        item.jobList?.let { jobBeans ->
            val jobAdapter = JoinJobAdapter(jobBeans, false).apply {
                // Reports the parent row and the job index; nothing happens until a listener is
                // set.
                setOnItemClickListener { _, view, childPosition ->
                    onChildItemClickListener?.invoke(currentPosition, childPosition)
                }
            }
            rcJob.adapter = jobAdapter
        }
        if (expandPosition == currentPosition) {
            rcJob.visibility = View.VISIBLE
            ivOpenState.setImageResource(R.drawable.ic_gray_pack_up)
        } else {
            rcJob.visibility = View.GONE
            ivOpenState.setImageResource(R.drawable.ic_gray_expande)
        }
        helper.getView<LinearLayout>(R.id.llJobNum).setOnClickListener {

            // Tapping the expanded row collapses it, and the parent callback is not called.
            // Example: row 2 is expanded and row 5 is tapped, so row 2 is refreshed,
            // expandPosition becomes 5 and the callback receives 5.
            if (expandPosition == currentPosition) {
                expandPosition = RecyclerView.NO_POSITION
                notifyItemChanged(currentPosition)
            } else {
                if (expandPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(expandPosition)
                }
                expandPosition = currentPosition
                onParentItemClickListener?.invoke(expandPosition)
            }
        }
    }

    /**
     * Both stay null until setOnAllItemClickListener is called, and calls through ?. do nothing
     * while they are null.
     */
    private var onChildItemClickListener: ((parentPosition: Int, childPosition: Int) -> Unit)? = null
    private var onParentItemClickListener: ((parentPosition: Int) -> Unit)? = null

    fun setOnAllItemClickListener(
        onChildItemClickListener: (parentPosition: Int, childPosition: Int) -> Unit,
        onParentItemClickListener: (parentPosition: Int) -> Unit
    ) {
        this.onChildItemClickListener = onChildItemClickListener
        this.onParentItemClickListener = onParentItemClickListener
    }

    inner class JobViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val rcJob: RecyclerView = itemView.findViewById(R.id.rcJob)

        /**
         * The layout manager and focus settings are applied once per holder, so convert only has
         * to swap adapters.
         */
        init {
            rcJob.layoutManager = LinearLayoutManager(mContext)
            rcJob.isFocusable = false
            rcJob.isFocusableInTouchMode = false
        }
    }
}
