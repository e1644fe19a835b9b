/*
 * Binds a list of SocialParamsBean records into one of several row layouts. Both the layout and
 * the binding branch are chosen by the businessType string passed at construction. The constructor
 * picks the layout, onCreateDefViewHolder supplies a TagInnerHolder for "岗位", and convert fills
 * each row's text, images and tags according to the same string. Every row is stretched to the
 * screen width read when the adapter is built. Setting isEdit rebinds every row, so the selection
 * checkboxes appear or hide together.
 */
package com.brivilor.living.jm.mine.user_operation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.app.lib_common.utils.GlideUtils
import com.app.lib_common.utils.MyTimeUtils
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.adapter.TagInnerHolder
import com.brivilor.living.jm.entity.social.SocialParamsBean
import com.brivilor.living.jm.utils.ImagePathUtils
import com.brivilor.living.jm.utils.sp.UserSPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Any businessType not listed falls to the policy-info layout, which matches the else branch of
 * convert; "直播" and "视频" share one layout.
 */
class UserOperationAdapter(data: List<SocialParamsBean>,
val businessType: String): BaseQuickAdapter<SocialParamsBean, BaseViewHolder>(
when(businessType){
    "企业"-> R.layout.item_user_company
    "岗位"-> R.layout.item_user_job
    "直播","视频"-> R.layout.item_user_living
    "招聘会"-> R.layout.item_user_job_fair
    else-> R.layout.item_user_policy_info
},data) {

    /**
     * 是否编辑状态
     */
    var isEdit = false
        set(value) {
            // The field is stored before notifying, so the rebind triggered by
            // notifyDataSetChanged already reads the new value in convert.
            field = value
            notifyDataSetChanged()
        }

    /**
     * 获取屏幕宽度
     */
    private var screenWidth = ScreenUtils.getScreenWidth()

    /**
     * 创建ViewHolder
     * 岗位: TagInnerHolder
     * 其余: BaseViewHolder
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Must stay in step with the constructor's layout choice, because the "岗位" branch of
        // convert casts the holder to TagInnerHolder to reach its tag list.
        return if(businessType == "岗位"){
            TagInnerHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_user_job, parent, false)
            )
        }else{
            // The base adapter inflates the layout chosen in the constructor.
            super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * 设置Item内容
     * 在不同businessType状态判断
     * 岗位、直播、视频: ConstraintLayout
     * 企业、招聘会: LinearLayout
     * 其余: LinearLayout
     */
    override fun convert(helper: BaseViewHolder, item: SocialParamsBean) {
        // Every layout is expected to contain cbSelect; its checked state comes from item.isSelect
        // and its visibility only from isEdit.
        val cbSelect = helper.getView<CheckBox>(R.id.cbSelect)
        cbSelect.isChecked = item.isSelect
        cbSelect.visibility = if(isEdit) View.VISIBLE else View.GONE
        // Each branch looks up view ids from the layout chosen for the same businessType, so a new
        // type needs both a matching layout and a matching branch.
        when(businessType){
            "企业"-> {
                val loParent = helper.getView<LinearLayout>(R.id.llItemView)
                setFullWidth(loParent)
                // Null fields become empty strings but the separators stay, so with only the first
                // and third values present the info line reads "A |  | C".
                helper.setText(R.id.tvCompanyName, item.ucf058Bean?.aaB004?:"")
                    .setText(R.id.tvCompanyInfo, "${item.ucf058Bean?.aaB299REMARK?:""} | " +
                            "${item.ucf058Bean?.aaB056REMARK?:""} | " +
                            "${item.ucf058Bean?.aaB022REMARK?:""}")
                    .setText(R.id.tvClickTime, MyTimeUtils.convertSimpleTimeFormat(item.ucF035))
                val ivCompanyImg = helper.getView<ImageView>(R.id.ivCompanyImg)
                GlideUtils.loadImage(mContext, ImagePathUtils.getFullImageUrl(item.ucF034), ivCompanyImg, R.drawable.ic_company_placeholder)
            }

            "岗位"-> {
                val loParent = helper.getView<ConstraintLayout>(R.id.clItemView)
                setFullWidth(loParent)
                val holder = (helper as TagInnerHolder)
                helper.setText(R.id.tvJobName, item.ucf058Bean?.acB217?:"")
                    .setText(R.id.tvSalary, item.ucf058Bean?.acB21AREMARK?:"")
                    .setText(R.id.tvCompanyName, item.ucf058Bean?.aaB004?:"")
                    .setText(R.id.tvEdu, item.ucf058Bean?.aaB301REMARK?:"")
                    .setText(R.id.tvClickTime, MyTimeUtils.convertSimpleTimeFormat(item.ucF035))
                val ivCompanyImg = helper.getView<ImageView>(R.id.ivCompanyImg)
                GlideUtils.loadImage(mContext, ImagePathUtils.getUserAvatar(item.ucf058Bean?.ucK007), ivCompanyImg, R.drawable.ic_company_circle_placeholder)
                val rcTag = holder.rcTag
                // Collects up to three tag labels in a fixed order; a count of 5 in acB240 yields
                // "招5人", while a null or zero count and null or empty remarks add nothing, so the
                // list can be empty.
                val jobTag = mutableListOf<String>()
                if((item.ucf058Bean?.acB240 ?: 0) != 0){
                    item.ucf058Bean?.acB240.run {
                        jobTag.add("招${item.ucf058Bean?.acB240}人")
                    }
                }
                if(!item.ucf058Bean?.aaC011REMARK.isNullOrEmpty()){
                    item.ucf058Bean?.aaC011REMARK.run {
                        jobTag.add(item.ucf058Bean?.aaC011REMARK?:"")
                    }
                }
                if(!item.ucf058Bean?.acC217REMARK.isNullOrEmpty()){
                    item.ucf058Bean?.acC217REMARK.run {
                        jobTag.add(item.ucf058Bean?.acC217REMARK?:"")
                    }
                }
                // A new JobTagAdapter is built on every bind, so the tags match the current item
                // even when the holder is recycled.
                val adapter = JobTagAdapter(jobTag)
                rcTag.adapter = adapter
            }

            "直播" -> {
                val loParent = helper.getView<ConstraintLayout>(R.id.clItemView)
                setFullWidth(loParent)
                // When ucF031 equals "51" the first bracketed label is shown; any other value,
                // including null, shows the second.
                helper.setText(R.id.tvContentType, if (item.ucF031 == "51") "[${"资讯"}]" else "[${"招聘"}]" )
                    .setText(R.id.tvTitle, item.ucF049?:"")
                    .setText(R.id.tvOrganizationName, item.aaB004_JG_Z?:"")
                    .setText(R.id.tvLivingTime, MyTimeUtils.convertSimpleTimeFormat(item.ucF035))
                val ivLivingCover = helper.getView<ImageView>(R.id.ivLivingCover)
                val ivLivingOrganizationImg = helper.getView<ImageView>(R.id.ivLivingOrganizationImg)
                // The organization avatar comes from the current user's stored image, not from the
                // item, so every row shows the same one.
                GlideUtils.loadImage(mContext, ImagePathUtils.getUserAvatar(UserSPUtils.getUserOrgImg()), ivLivingOrganizationImg,R.drawable.ic_company_circle_placeholder)
                GlideUtils.loadImage(mContext, ImagePathUtils.getLivingCover(item.getUcf058Bean()?.lvE017), ivLivingCover)
            }

            "视频" -> {
                val loParent = helper.getView<ConstraintLayout>(R.id.clItemView)
                setFullWidth(loParent)
                // An empty string is written so that the shared living layout shows no
                // content-type label for this type.
                helper.setText(R.id.tvContentType, "")
                    .setText(R.id.tvTitle, item.ucF049?:"")
                    .setText(R.id.tvOrganizationName, item.ucf058Bean?.aaC186?:"")
                    .setText(R.id.tvLivingTime, MyTimeUtils.convertSimpleTimeFormat(item.ucF035))
                val ivLivingCover = helper.getView<ImageView>(R.id.ivLivingCover)
                val ivLivingOrganizationImg = helper.getView<ImageView>(R.id.ivLivingOrganizationImg)
                GlideUtils.loadImage(mContext, ImagePathUtils.getUserAvatar(item.ucf058Bean?.upK001), ivLivingOrganizationImg,R.drawable.ic_company_circle_placeholder)
                GlideUtils.loadImage(mContext, ImagePathUtils.getLivingCover(item.ucF034), ivLivingCover)
            }

            "招聘会" -> {
                val loParent = helper.getView<LinearLayout>(R.id.llItemView)
                setFullWidth(loParent)
                helper.setText(R.id.tvJobFairName, item.ucf058Bean?.acB331?:"")
                    .setText(R.id.tvJobFairSponsor, item.aaB004_JG_Z?:"")
                    .setText(R.id.tvJobFairTime, "${MyTimeUtils.convertSimpleTimeFormat(item.ucf058Bean?.aaE030)} 至 ${MyTimeUtils.convertSimpleTimeFormat(item.ucf058Bean?.aaE031)}")
                    .setText(R.id.tvClickTime, MyTimeUtils.convertSimpleTimeFormat(item.ucF035))
                val ivFairCover = helper.getView<ImageView>(R.id.ivFairCover)
                GlideUtils.loadImage(mContext, ImagePathUtils.getFairCover(item.getUcf058Bean()?.ucE002), ivFairCover, R.drawable.img_fair_placeholder)
            }

            else-> {
                val loParent = helper.getView<LinearLayout>(R.id.llItemView)
                setFullWidth(loParent)
                helper.setText(R.id.tvInfoTitle, item.ucf058Bean?.ucL002?:"").setText(
                    R.id.tvInfoOrganizationName, UserSPUtils.getUserOrgName()
                ).setText(R.id.tvClickTime, MyTimeUtils.convertSimpleTimeFormat(item.ucF035))
                val ivInfoCover = helper.getView<ImageView>(R.id.ivInfoCover)
                // Both branches set visibility because a recycled holder keeps the visibility left
                // by the item previously bound to it.
                if(item.ucF034 != null){
                    ivInfoCover.visibility = View.VISIBLE
                    GlideUtils.loadImage(mContext, ImagePathUtils.getFullImageUrl(item.ucF034), ivInfoCover)
                }else{
                    ivInfoCover.visibility = View.GONE
                }
                val ivInfoOrganizationImg = helper.getView<ImageView>(R.id.ivInfoOrganizationImg)
                // Like the organization name above, this image comes from stored user data, so it
                // is the same on every row.
                GlideUtils.loadImage(mContext, ImagePathUtils.getFullImageUrl(UserSPUtils.getUserOrgImg()), ivInfoOrganizationImg,R.drawable.ic_company_circle_placeholder)
            }
        }
    }

    // Overwrites only the width of the view's existing layout parameters, leaving height and
    // margins as the layout defined them.
    private fun setFullWidth(view: ViewGroup){
        view.layoutParams.apply {
            width = screenWidth
        }
    }
}
