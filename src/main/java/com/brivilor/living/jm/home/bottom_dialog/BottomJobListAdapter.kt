/*
 * Binds a mixed RecyclerView list of company rows and job rows, registering one layout per view
 * type in init. convert picks a branch from the holder's view type and also checks the item's
 * class, so an item whose type code and class disagree is left unbound. Three setters store click
 * callbacks, and each click handler checks isInitialized first, so a tap before a setter runs does
 * nothing. A job row also reads the next entry in mData to decide whether it closes a run of jobs.
 */
package com.brivilor.living.jm.home.bottom_dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.lib_common.utils.GlideUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.adapter.TagInnerHolder
import com.brivilor.living.jm.entity.job.CompanyBean
import com.brivilor.living.jm.entity.job.JobBean
import com.brivilor.living.jm.mine.user_operation.adapter.JobTagAdapter
import com.brivilor.living.jm.utils.ImagePathUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.shape.layout.ShapeLinearLayout

class BottomJobListAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, TagInnerHolder>(data) {
    init {
        // Items must report itemType 0 or 1, the codes defined in BottomJobListAdapterKt, or they
        // get no layout from this adapter.
        addItemType(item_type_company, R.layout.item_live_all_job)
        addItemType(item_type_job, R.layout.item_join_company_content)
    }

    /**
     * Stays unset until its setter runs; the isInitialized checks in convert stop an early tap
     * from throwing UninitializedPropertyAccessException.
     */
    private lateinit var onClickCompanyItemListener: (CompanyBean) -> Unit

    private lateinit var onClickJobItemListener: (JobBean) -> Unit

    private lateinit var onClickSendResumeListener: (JobBean) -> Unit

    fun setOnClickCompanyItemListener(onClickCompanyItemListener: (CompanyBean) -> Unit) {
        this.onClickCompanyItemListener = onClickCompanyItemListener
    }

    fun setOnClickJobItemListener(onClickJobItemListener: (JobBean) -> Unit) {
        this.onClickJobItemListener = onClickJobItemListener
    }

    fun setOnClickSendResumeListener(onClickSendResumeListener: (JobBean) -> Unit) {
        this.onClickSendResumeListener = onClickSendResumeListener
    }

    override fun convert(helper: TagInnerHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            item_type_company -> if (item is CompanyBean) {
                val bean = item
                // Null name or count fields are shown as empty text.
                helper.setText(R.id.tvCompanyName, bean.getAAB004() ?: "")
                    .setText(R.id.tvJobNum, bean.getAAE006() ?: "")

                val ivCompanyLogo = helper.getView<ImageView>(R.id.ivCompanyLogo)
                // The full URL is built from the bean's image field, and ic_company_placeholder is
                // passed as the placeholder image.
                GlideUtils.loadImage(
                    mContext, ImagePathUtils.getFullImageUrl(bean.getUCK007()),
                    ivCompanyLogo, R.drawable.ic_company_placeholder
                )
                // Holders are recycled, so the listener is set on every bind; this makes a tap
                // report the bean bound now, not an earlier one.
                helper.itemView.setOnClickListener {
                    if (::onClickCompanyItemListener.isInitialized) {
                        onClickCompanyItemListener.invoke(bean)
                    }
                }
            }
            item_type_job -> if (item is JobBean) {
                val bean = item
                helper.setText(R.id.tvStationName, bean.getACB217())
                    .setText(R.id.tvJobInfo, bean.getACB21AREMARK())

                val rcTag = helper.rcTag
                // The tag list is rebuilt on each bind in a fixed order: count, then AAC011REMARK,
                // then ACC217REMARK. For example, ACB240 = 5 with both remarks empty gives the
                // single tag "招5人", and a count of 0 adds no count tag.
                val tagList = mutableListOf<String>()
                if ((bean.getACB240() != 0)) {
                    tagList.add("招${bean.getACB240()}人")
                }
                if (!bean.getAAC011REMARK().isNullOrEmpty()) {
                    tagList.add(bean.getAAC011REMARK() ?: "")
                }
                if (!bean.getACC217REMARK().isNullOrEmpty()) {
                    tagList.add(bean.getACC217REMARK() ?: "")
                }

                // A new JobTagAdapter on each bind replaces any tags left from the job this holder
                // showed before.
                rcTag.adapter = JobTagAdapter(tagList)

                //筛选圆角
                val llJoinCompany = helper.getView<ShapeLinearLayout>(R.id.llJoinCompany)
                val viewBottom = helper.getView<View>(R.id.viewBottomLine)
                // This pixel size is used both as the horizontal padding and as the bottom corner
                // radius in the else branch.
                val defaultPadding = mContext.resources.getDimensionPixelSize(R.dimen.qb_px_10)
                // Padding is reset on every bind, with zero top and bottom padding.
                llJoinCompany.setPadding(
                    defaultPadding,
                    0,
                    defaultPadding,
                    0
                )
                // If the next row is also a job, this job sits mid-group and gets square
                // bottom corners plus a divider. Otherwise it ends the group or the list, and gets
                // rounded corners with the padding size and no divider. The size check keeps the
                // lookup inside mData.
                if (helper.layoutPosition + 1 < mData.size && mData[helper.layoutPosition + 1].itemType == item_type_job) {
//            有下一条，不是结尾
                    llJoinCompany.setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                    // Both branches set the color, both corners and the divider, so a recycled
                    // holder keeps nothing from the other case.
                    llJoinCompany.setBottomLeftRadius(0)
                    llJoinCompany.setBottomRightRadius(0)
                    viewBottom.visibility = View.VISIBLE
                } else {
//            无下一条，是结尾
                    llJoinCompany.setSolidColor(ContextCompat.getColor(mContext, R.color.white))
                    llJoinCompany.setBottomLeftRadius(defaultPadding)
                    llJoinCompany.setBottomRightRadius(defaultPadding)
                    viewBottom.visibility = View.GONE
                }
                // Called after all the shape setters so that the new color and corners are applied
                // together.
                llJoinCompany.into()

                // The job tap is bound to llJoinCompany, not itemView, so the tvSend button below
                // can have its own handler.
                llJoinCompany.setOnClickListener {
                    if (::onClickJobItemListener.isInitialized) {
                        onClickJobItemListener.invoke(bean)
                    }
                }
                helper.getView<TextView>(R.id.tvSend).setOnClickListener {
                    if (::onClickSendResumeListener.isInitialized) {
                        onClickSendResumeListener.invoke(bean)
                    }
                }
            }
        }
    }
}
