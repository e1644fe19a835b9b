/*
 * Binds the rows of a resume detail list in two layouts. Type 1 rows hold a nested RecyclerView
 * fed by a ResumeExperienceAdapter built from the row's experience list. Type 2 rows fill a
 * summary block from resumeBean, showing either job-intention fields or self-evaluation text
 * depending on the row title. Every bind reads isPreview to hide the editing controls. Taps on the
 * add/edit icon go through the base adapter's child-click mechanism, while taps inside a row's
 * content are passed, with the outer row position and an inner position, to a listener that may be
 * absent.
 */
package com.brivilor.living.jm.mine.resume.detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ResumeDetailAdapter(data: List<ResumeDetailBean>) : BaseMultiItemQuickAdapter<ResumeDetailBean, BaseViewHolder>(data) {

    /**
     * 是否是简历预览页面
     */
    var isPreview = false
        set(value) {
            field = value
            // convert reads isPreview only while binding, so every row is rebound here; otherwise
            // rows already on screen would keep their edit icons and arrows.
            notifyDataSetChanged()
        }

    /**
     * Receives the outer row position and the position inside that row (always 0 for type 2 rows).
     * Each caller checks isInitialized, so taps before setOnInnerItemClickListener are dropped
     * instead of throwing.
     */
    private lateinit var onInnerItemClickListener: (position: Int, childPosition: Int) -> Unit

    fun setOnInnerItemClickListener(onInnerItemClickListener: (position: Int, childPosition: Int) -> Unit) {
        this.onInnerItemClickListener = onInnerItemClickListener
    }

    init {
        // These view types must match the type given to each ResumeDetailBean: the presenter uses
        // 1 for the three experience rows and 2 for the job-intention and self-evaluation rows.
        addItemType(1, R.layout.item_resume_detail_type1)
        addItemType(2, R.layout.item_resume_detail_type2)
    }

    override fun convert(helper: BaseViewHolder, item: ResumeDetailBean) {
        val ivTitle: ImageView = helper.getView(R.id.ivTitle)
        val tvTitle: TextView = helper.getView(R.id.tvTitle)
        val tvRequire: TextView = helper.getView(R.id.tvRequired)
        // Holders are recycled, so the "required" marker and the add/edit icon are reset on every
        // bind; only some branches below change them again.
        tvRequire.visibility = View.GONE
        val llTitle: LinearLayout = helper.getView(R.id.llTitle)
        ivTitle.setImageResource(item.titleImgSrc)
        tvTitle.text = item.title
        val ivAddOrEdit: ImageView = helper.getView(R.id.ivAddOrEdit)
        ivAddOrEdit.visibility = View.VISIBLE
        //添加或编辑按钮的点击
        helper.addOnClickListener(R.id.ivAddOrEdit)

        when (helper.itemViewType) {
            1 -> {
                val recyclerView: RecyclerView = helper.getView(R.id.rcResumeContent)
                recyclerView.layoutManager = LinearLayoutManager(mContext)
                if (item.userResumeExpList != null) {
                    // The row title picks the type string for the inner adapter, and any unknown
                    // title falls back to "work_exp"; for example "教育经验" gives "education_exp".
                    val experienceAdapter = when (item.title) {
                        "工作经验" -> {
                            ResumeExperienceAdapter(item.userResumeExpList!!, "work_exp",isPreview)
                        }
                        "项目经验" -> {
                            ResumeExperienceAdapter(item.userResumeExpList!!, "project_exp",isPreview)
                        }
                        "教育经验" -> {
                            ResumeExperienceAdapter(item.userResumeExpList!!, "education_exp",isPreview)
                        }
                        else -> {
                            ResumeExperienceAdapter(item.userResumeExpList!!, "work_exp",isPreview)
                        }
                    }
                    // The outer position is read at tap time from absoluteAdapterPosition. A tap
                    // on the second entry of the row at position 1 sends (1, 1).
                    experienceAdapter.setOnItemClickListener { _, _, position ->
                        if (::onInnerItemClickListener.isInitialized) {
                            onInnerItemClickListener.invoke(helper.absoluteAdapterPosition,position)
                        }
                    }
                    recyclerView.adapter = experienceAdapter
                } else {
                    // Clears any adapter left over from a previous row that reused this holder.
                    recyclerView.adapter = null
                }

                if(isPreview){
                    ivAddOrEdit.visibility = View.GONE
                }
            }

            2 -> {
                val llResumeInfo: LinearLayout = helper.getView(R.id.llResumeInfo)
                // All views in the block are made visible first, because the self-evaluation
                // branch hides several of them and the holder may be reused.
                llResumeInfo.visibility = View.VISIBLE
                val tvContentTitle: TextView = helper.getView(R.id.tvContentTitle)
                tvContentTitle.visibility = View.VISIBLE
                val tvSubtitle1: TextView = helper.getView(R.id.tvSubtitle1)
                tvSubtitle1.visibility = View.VISIBLE
                val tvSubtitle2: TextView = helper.getView(R.id.tvSubtitle2)
                tvSubtitle2.visibility = View.VISIBLE
                val tvContent: TextView = helper.getView(R.id.tvContent)
                tvContent.visibility = View.VISIBLE
                val ivArrow: ImageView = helper.getView(R.id.ivArrow)
                ivArrow.visibility = View.VISIBLE
                val resumeBean = item.resumeBean
                if (resumeBean != null) {
                    if (item.title == "求职意向") {
                        //显示"必填"标识
                        tvRequire.visibility = View.VISIBLE
                        ivAddOrEdit.visibility = View.GONE
                        tvContentTitle.text = item.resumeBean?.acB215REMARK ?: ""
                        tvSubtitle1.text = item.resumeBean?.acB21AREMARK ?: ""
                        tvSubtitle2.visibility = View.VISIBLE
                        //用" | "拼接副标题
                        val sb = StringBuilder()
                        val salary = item.resumeBean?.acB239REMARK
                        val nature = item.resumeBean?.aaB022REMARK
                        val job = item.resumeBean?.aaB301_YXREMARK
                        if (!salary.isNullOrEmpty()) {
                            sb.append(salary.toString())
                        }
                        if (!salary.isNullOrEmpty() && !nature.isNullOrEmpty()) {
                            sb.append(" | ")
                        }
                        if (!nature.isNullOrEmpty()) {
                            sb.append(nature.toString())
                        }
                        if (!job.isNullOrEmpty() && sb.isNotEmpty()) {
                            sb.append(" | ")
                        }

                        if (!job.isNullOrEmpty()) {
                            sb.append(job.toString())
                        }
                        tvSubtitle2.text = sb.toString()
                        tvSubtitle2.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                        //内容
                        val selfEvaluation = item.resumeBean?.ucE461REMARK
                        if (!selfEvaluation.isNullOrEmpty()) {
                            tvContent.visibility = View.VISIBLE
                            tvContent.text = selfEvaluation
                        } else {
                            tvContent.visibility = View.GONE
                        }
                    } else {
                        //自我评价
                        val content = item.resumeBean!!.acC20E
                        if (!content.isNullOrEmpty()) {
                            llResumeInfo.visibility = View.VISIBLE
                            tvContentTitle.visibility = View.GONE
                            tvSubtitle1.visibility = View.GONE
                            tvSubtitle2.visibility = View.GONE
                            ivArrow.visibility = View.GONE
                            tvContent.visibility = View.VISIBLE
                            tvContent.text = item.resumeBean?.acC20E ?: ""
                        } else {
                            llResumeInfo.visibility = View.GONE

                        }
                    }
                } else {
                    // Without a resumeBean, the block is hidden for both type 2 rows.
                    llResumeInfo.visibility = View.GONE
                }
                // A tap on the block is reported with inner position 0, because type 2 rows have a
                // single entry.
                llResumeInfo.setOnClickListener {
                    if (::onInnerItemClickListener.isInitialized) {
                        onInnerItemClickListener.invoke(helper.absoluteAdapterPosition,0)
                    }
                }

                // Runs after the branches above, so in preview it overrides whatever they made
                // visible.
                if(isPreview){
                    ivAddOrEdit.visibility = View.GONE
                    tvRequire.visibility = View.GONE
                    ivArrow.visibility = View.GONE
                }

            }
        }
    }

    /**
     * 嵌套的内层item的ViewHolder
     */
    inner class InnerHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Gives the nested list a vertical LinearLayoutManager when the holder is created.
         */
        val rcContent: RecyclerView = itemView.findViewById(R.id.rcResumeContent)

        init {
            rcContent.layoutManager = LinearLayoutManager(mContext)
        }
    }
}
