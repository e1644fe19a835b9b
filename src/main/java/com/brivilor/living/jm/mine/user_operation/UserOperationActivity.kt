/*
 * Tabbed list screen whose mode (like, browse or collect, taken from the OPERATION_TYPE extra)
 * sets the title and the tab labels. Each label gets one UserOperationListFragment inside the
 * ViewPager. The title bar's right text switches an edit mode, which is posted on EventBus as
 * UserOperationEditEvent. Selecting a tab always ends edit mode and stores the tab's position, and
 * the edit switch later checks that position's fragment for records.
 */
package com.brivilor.living.jm.mine.user_operation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.app.lib_common.adapter.CommonFragmentPagerAdapter
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.utils.MagicIndicatorManager
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.event.UserOperationEditEvent
import com.brivilor.living.jm.mine.user_operation.fragment.UserOperationListFragment
import kotlinx.android.synthetic.main.activity_user_operation.*
import org.greenrobot.eventbus.EventBus

class UserOperationActivity : BaseMvpActivity<UserOperationPresenter>(), IUserOperationView {
    companion object{
        const val user_like = "user_like"
        const val user_browse = "user_browse"
        const val user_collect = "user_collect"
        const val OPERATION_TYPE= "OPERATION_TYPE"
        fun start(context: Context, operationType:String){
            // run returns the result of putExtra, which is the same Intent, so the started
            // activity receives the extra.
            context.startActivity(Intent(context, UserOperationActivity::class.java).run {
                putExtra(OPERATION_TYPE,operationType)
            })
        }
    }
    override fun setLayoutId(): Int {
        return R.layout.activity_user_operation
    }
    /**
     * Default labels; they remain only when the page type matches none of the three modes.
     */
    private var title = arrayOf("直播","岗位","企业","招聘会","政策资讯","就业热点")
    private val mPresenter by lazy { UserOperationPresenter() }
    override fun createPresenter(): UserOperationPresenter {
        return mPresenter
    }
    private var pageType = ""
    private var isEdit = false
    private val fragments = arrayListOf<UserOperationListFragment>()
    /**
     * Stays 0 until the indicator reports a tab selection.
     */
    private var currentFragmentPosition = 0
    override fun initView(savedInstanceState: Bundle?) {

        // A missing extra falls back to user_like mode.
        pageType = intent.getStringExtra(OPERATION_TYPE)?: user_like
        titleBarView?.rightText = "编辑"
        titleBarView?.tvRight?.setTextColor(ContextCompat.getColor(this,R.color.color_333333))
        when(pageType){
            user_like->{
                setTitleBarAttr("我的点赞")
                title = arrayOf("直播","岗位","招聘会","政策资讯","就业热点")
            }
            user_browse->{
                setTitleBarAttr("我的浏览")
                title = arrayOf("直播","岗位","企业","招聘会")
            }
            user_collect->{
                setTitleBarAttr("我的收藏")
                title = arrayOf("直播","岗位","企业","招聘会","政策资讯","就业热点")
            }
        }
        initTab()
        initListener()


    }
     private fun initTab(){
         if (fragments.isNotEmpty()) fragments.clear()
         title.forEach {
             fragments.add(UserOperationListFragment.newInstance(pageType = pageType,it))
         }

         vpOperation.adapter = CommonFragmentPagerAdapter(supportFragmentManager,fragments)
         // Keeps the fragment of every page alive while off screen; browse mode, for example, has
         // 4 labels, so the limit is 4.
         vpOperation.offscreenPageLimit = fragments.size
         MagicIndicatorManager.initClipPagerIndicator(
             this,
             magicType,
             vpOperation,
             title,
             R.dimen.qb_px_16,
             tabSelectListener = {
                 changeEditStatus(false)
                 currentFragmentPosition = it
             }
         )
     }

    private fun initListener(){
        titleBarView?.tvRight?.setOnClickListener {
            val operationListFragment = fragments[currentFragmentPosition]
            // Edit mode changes only when the current tab's list holds at least one record; with
            // zero records the tap does nothing.
            if (operationListFragment.currentRecordSize > 0){
                changeEditStatus(!isEdit)
            }
        }
    }

    /**
     * Stores the flag, switches the label between 取消 and 编辑, and posts the new state to the
     * default EventBus for any subscriber.
     */
    fun changeEditStatus(isEdit:Boolean){
        this.isEdit = isEdit
        titleBarView?.tvRight?.text = if (isEdit) "取消" else "编辑"
        EventBus.getDefault().post(UserOperationEditEvent(isEdit))
    }

}
