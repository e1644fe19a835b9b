/*
 * The presenter is built lazily and createPresenter returns that same instance, so the base class
 * and onResume share one presenter. initView wires the two rows to open MessageListActivity with
 * the matching list type. onResume asks the presenter for the unread state, and the presenter
 * answers through setMessageReadStatus, which shows or hides each red dot.
 */
package com.brivilor.living.jm.mine.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.app.lib_common.base.BaseMvpActivity
import com.brivilor.living.jm.R
import com.brivilor.living.jm.mine.message.list.MessageListActivity

/**
 * desc：我的消息，评论回复和系统消息两个入口，各带未读红点
 */
class MyMessageActivity : BaseMvpActivity<MyMessagePresenter>(), IMyMessageView {
    private val mPresenter: MyMessagePresenter by lazy { MyMessagePresenter() }
    override fun createPresenter(): MyMessagePresenter = mPresenter

    override fun setLayoutId(): Int = R.layout.activity_my_message

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarAttr("我的消息")
        findViewById<View>(R.id.llCommentReply).setOnClickListener {
            MessageListActivity.start(this, MessageListActivity.comment_reply)
        }
        findViewById<View>(R.id.llSystemMessage).setOnClickListener {
            MessageListActivity.start(this, MessageListActivity.system_message)
        }
    }

    // Read again on every return, since reading a list changes its unread state.
    override fun onResume() {
        super.onResume()
        mPresenter.requestMessageReadStatus()
    }

    override fun setMessageReadStatus(commentReplyUnRead: Boolean, systemMessageUnRead: Boolean) {
        // GONE rather than INVISIBLE lets the dot give up its space when nothing is unread.
        findViewById<View>(R.id.viewCommentReplyRedPoint).visibility = if (commentReplyUnRead) View.VISIBLE else View.GONE
        findViewById<View>(R.id.viewSystemMessageRedPoint).visibility = if (systemMessageUnRead) View.VISIBLE else View.GONE
    }

    companion object {
        fun start(context: Context) {
            // No extras are passed, since the screen takes no arguments.
            context.startActivity(Intent(context, MyMessageActivity::class.java))
        }
    }
}
