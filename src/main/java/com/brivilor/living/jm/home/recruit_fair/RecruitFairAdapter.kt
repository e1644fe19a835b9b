/*
 * Binds one job fair per row with its title, a start-to-end date range, two count tags, a logo and
 * a coloured status tag. When the list is filtered to one status, the tag comes straight from
 * fairStatus. Otherwise it is computed for each row by comparing the fair's dates with a time read
 * once when the adapter is built.
 */
package com.brivilor.living.jm.home.recruit_fair

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.adapter.TagInnerHolder
import com.brivilor.living.jm.entity.job.JobFairBean
import com.brivilor.living.jm.mine.user_operation.adapter.JobTagAdapter
import com.brivilor.living.jm.utils.ImagePathUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.view.ShapeTextView

class RecruitFairAdapter(data: List<JobFairBean>, val fairStatus: String) :
    BaseQuickAdapter<JobFairBean, TagInnerHolder>(R.layout.item_recruit_fair, data) {

    private val TAG: String = "RecruitFairAdapter"

    /**
     * This is captured at construction, so every row this adapter binds is judged against the same
     * instant, even if the list stays on screen for a long time.
     */
    private val nowMills: Long = TimeUtils.getNowMills()

    override fun convert(helper: TagInnerHolder, item: JobFairBean) {
        val mTvTag: ShapeTextView = helper.getView(R.id.tvFairImgTag)
        val mIvLogo: ImageView = helper.getView(R.id.ivFairLogo)

        helper.getView<TextView>(R.id.tvFairTitle).text = item.acB331
        helper.setText(
            R.id.tvFairTime,
            "${MyTimeUtils.convertSimpleTimeFormat(item.aaE030)} 至 ${MyTimeUtils.convertSimpleTimeFormat(
                item.aaE031
            )}"
        )

        val mRcTag: RecyclerView = helper.rcTag
        val tags: MutableList<String> = mutableListOf()
        // Missing counts show as zero; for example, qysl 12 and gwsl null give the tags "12企业" and
        // "0岗位".
        tags.add("${item.qysl ?: "0"}企业")
        tags.add("${item.gwsl ?: "0"}岗位")
        mRcTag.adapter = JobTagAdapter(tags)

        GlideUtils.loadImage(
            mContext, ImagePathUtils.getFullImageUrl(item.ucE002), mIvLogo,
            R.drawable.img_fair_placeholder
        )

        // Codes "1", "2" and "3" match the tabs set up in RecruitFairActivity; any other value,
        // including the "0" used by the all tab, falls through to the date check.
        when (fairStatus) {
            "1" -> {
                mTvTag.text = "即将召开"
                mTvTag.setSolidColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_5AC8FA
                    )
                )
            }
            "2" -> {
                mTvTag.text = "正在召开"
                mTvTag.setSolidColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_FFA01C
                    )
                )
            }
            "3" -> {
                mTvTag.text = "已经结束"
                mTvTag.setSolidColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_999999
                    )
                )
            }
            else -> {
                // Both dates are parsed with a day-only pattern, so each comparison point is the
                // start of the given day.
                val startTime: Long = TimeUtils.string2Millis(item.aaE030 ?: "", "yyyy-MM-dd")
                val endTime: Long = TimeUtils.string2Millis(item.aaE031 ?: "", "yyyy-MM-dd")

                val isStartDiff: Long = startTime - nowMills
                val isEndDiff: Long = endTime - nowMills
                // For example, a start two days ahead and an end five days ahead give two positive
                // gaps, so the row is upcoming. A start yesterday with an end tomorrow gives in
                // progress. Any other mix, including a gap of exactly zero, counts as ended.
                when {
                    isStartDiff > 0 && isEndDiff > 0 -> {
                        mTvTag.text = "即将召开"
                        mTvTag.setSolidColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_5AC8FA
                            )
                        )
                    }
                    isStartDiff < 0 && isEndDiff > 0 -> {
                        mTvTag.text = "正在召开"
                        mTvTag.setSolidColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_FFA01C
                            )
                        )
                    }
                    else -> {
                        mTvTag.text = "已经结束"
                        mTvTag.setSolidColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_999999
                            )
                        )
                    }
                }
            }
        }
        // This is called after the text and colour are chosen, so the tag is updated with both.
        mTvTag.into()
    }
}
