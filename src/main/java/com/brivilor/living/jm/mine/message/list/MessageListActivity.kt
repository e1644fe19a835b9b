/*
 * Shows one of two paged message lists, comment replies or system messages, chosen by the
 * MESSAGE_TYPE extra. The choice sets the title, the divider and which adapter becomes
 * requestAdapter. The first load, pull-to-refresh and load-more all go through request, which
 * hands that adapter to the presenter to fill. Tapping a comment reply parses its JSON content,
 * opens a detail screen for its type, then asks the presenter to mark it read and redraws that
 * row. initRecyclerView must run before initListener, because the listeners attach to
 * requestAdapter, which stays null until then.
 */
package com.brivilor.living.jm.mine.message.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.lib_common.base.BaseMvpActivity
import com.app.lib_common.widget.CustomDecoration
import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.social.MessageBean
import com.brivilor.living.jm.entity.social.MessageContentBean
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailActivity
import com.brivilor.living.jm.home.daily_recruit.company_detail.CompanyDetailIntentBean
import com.brivilor.living.jm.home.daily_recruit.job_detail.JobDetailActivity
import com.brivilor.living.jm.home.live.detail.LivingDetailActivity
import com.brivilor.living.jm.home.policy_info.policy_detail.PolicyDetailActivity
import com.brivilor.living.jm.home.recruit_fair.meet_detail.RecruitMeetDetailActivity
import com.brivilor.living.jm.utils.ParamsUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import kotlinx.android.synthetic.main.layout_common_recyclerview.*

/**
 * desc：消息列表
 */
class MessageListActivity : BaseMvpActivity<MessageListPresenter>(), IMessageListView {
    // createPresenter returns this same lazy instance, so the activity's direct calls and the base
    // class share one presenter and its page counter.
    private val mPresenter: MessageListPresenter by lazy { MessageListPresenter() }
    override fun createPresenter(): MessageListPresenter = mPresenter

    // 处理评价回复
    private val mCommentReplyList: ArrayList<MessageBean> by lazy { ArrayList<MessageBean>() }
    // The click handler indexes mCommentReplyList by adapter position, so it relies on this
    // adapter holding this same list, which the presenter fills through addData.
    private val mCommentReplyAdapter: CommentReplyAdapter by lazy { CommentReplyAdapter(mCommentReplyList) }

    // 系统消息
    private val mSystemMessageList: ArrayList<MessageBean> by lazy { ArrayList<MessageBean>() }
    private val mSystemMessageAdapter: SystemMessageAdapter by lazy { SystemMessageAdapter(mSystemMessageList) }

    // 请求列表
    var requestAdapter: BaseQuickAdapter<MessageBean, BaseViewHolder>? = null
    // Set in initView. Every branch compares it only with comment_reply, so any other value is
    // treated as system messages.
    private var messageType = ""

    override fun setLayoutId(): Int = R.layout.layout_common_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to the comment reply list.
        messageType = intent.getStringExtra(MESSAGE_TYPE) ?: comment_reply
        initRecyclerView()
        initListener()
        request(true)
    }

    private fun initRecyclerView() {
        rcCommon.layoutManager = LinearLayoutManager(this)
        // With no item animator, notifyItemChanged after a message is marked read redraws the row
        // without the default change animation.
        rcCommon.itemAnimator = null
        if (messageType == comment_reply) {
            setTitleBarAttr("评论回复")
            rcCommon.addItemDecoration(CustomDecoration(this, LinearLayout.VERTICAL, R.drawable.divider_vertical_1dp_interval, resources.getDimensionPixelSize(R.dimen.qb_px_15)))
            requestAdapter = mCommentReplyAdapter
        } else {
            setTitleBarAttr("系统消息")
            rcCommon.addItemDecoration(CustomDecoration(this, LinearLayout.VERTICAL, R.drawable.divider_vertical_10_interval, resources.getDimensionPixelSize(R.dimen.qb_px_15)))
            requestAdapter = mSystemMessageAdapter
        }
        // The empty view is set before the adapter is attached, so an empty first page shows it at
        // once.
        requestAdapter?.run {
            emptyView = inflateEmptyView(rcCommon)
            rcCommon.adapter = requestAdapter
        }
    }

    private fun initListener() {
        srfCommon.setOnRefreshListener { request(true) }
        // Load-more calls request(false), which fetches the presenter's current page rather than
        // page 1.
        requestAdapter?.setOnLoadMoreListener({ request(false) }, rcCommon)
        // Only the comment reply list reacts to taps. Taps on system messages do nothing.
        requestAdapter?.setOnItemClickListener { _, _, position ->
            if (requestAdapter is CommentReplyAdapter) {
                // ucF022 holds JSON for a MessageContentBean. If parsing yields null, the tap is
                // ignored and the message is not marked read.
                val jsonUCF022 = mCommentReplyList[position].ucF022
                // UCF043：回复的所属ID
                // UCF031：类型编码
                val messageContent = Gson().fromJson(jsonUCF022, MessageContentBean::class.java)
                        ?: return@setOnItemClickListener
                // A missing ucF043 is passed on as an empty string, not null.
                val UCF043 = messageContent.ucF043 ?: ""
                // Route keys with no matching branch open nothing, but the message is still marked
                // read below.
                when (ParamsUtils.getUCF031Type(messageContent.ucF031 ?: "")) {
                    "job_detail" -> JobDetailActivity.start(this, UCF043, "dailyJobDetail")
                    "HOTSPOT_NEWS" -> PolicyDetailActivity.start(this, "hotspot", UCF043)
                    "FAIR" -> RecruitMeetDetailActivity.start(this, UCF043)
                    "POLICY_NEWS" -> PolicyDetailActivity.start(this, "policy", UCF043)
                    "VIDEO" -> LivingDetailActivity.start(this, "video", UCF043)
                    "company" -> CompanyDetailActivity.start(this, CompanyDetailIntentBean(UCF043, "DAILY_FROM"))
                    "FAIR_JOB" -> JobDetailActivity.start(this, UCF043, "fairJobDetail")
                    "NOTICE_NEWS" -> PolicyDetailActivity.start(this, "notice", UCF043)
                }
                // Runs after any navigation. On success the presenter sets ucF006 to "1" on this
                // same bean, and the row at the position captured at tap time is redrawn.
                mPresenter.requestMessageRead(comment_reply, mCommentReplyList[position]) {
                    requestAdapter?.notifyItemChanged(position)
                }
            }
        }
    }

    // Does nothing while requestAdapter is null, that is, before initRecyclerView has run.
    private fun request(isRefresh: Boolean) {
        requestAdapter?.let {
            mPresenter.requestMessageList(messageType, isRefresh, it)
        }
    }

    // The presenter calls this only for refreshes. stopRefresh runs after every request, whether
    // it succeeds or fails.
    override fun startRefresh() = startRefresh(srfCommon)

    override fun stopRefresh() = stopRefresh(srfCommon)

    companion object {
        const val MESSAGE_TYPE = "MESSAGE_TYPE"

        // 评论回复
        const val comment_reply = "comment_reply"

        // 系统消息
        const val system_message = "system_message"
        // pageType should be comment_reply or system_message. Any other string opens the system
        // message list.
        fun start(context: Context, pageType: String) {
            context.startActivity(Intent(context, MessageListActivity::class.java).apply {
                putExtra(MESSAGE_TYPE, pageType)
            })
        }
    }
}
