/*
 * Renders each chat room message as one styled line. A welcome message shows the sender's name and
 * a fixed joined text. A text message shows the name, a colon and its text, and may add a role
 * icon read from the message's JSON extra. SpanUtils builds the spans and writes them into the
 * row's TextView when create() is called.
 */
package com.brivilor.living.jm.home.live

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.rong.RongExtraUserInfoBean
import com.brivilor.living.jm.home.live.message.ChatRoomWelcome
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson

import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

class ChatMessageAdapter(data: List<MessageContent>) :
    BaseQuickAdapter<MessageContent, BaseViewHolder>(R.layout.item_chat_message, data) {

    override fun convert(helper: BaseViewHolder, item: MessageContent) {
        val textView = helper.getView<TextView>(R.id.tvMessage)
        var userName = ""
        var content = ""
        var userBean: RongExtraUserInfoBean? = null
        // Any other message type leaves the name and content empty, so its row shows blank text.
        if (item is ChatRoomWelcome) {
            userName = item.userInfo?.name ?: "未知用户"
            content = "加入了直播间"
        } else if (item is TextMessage) {
            val textMessage: TextMessage = item
            userName = ("${textMessage.userInfo?.name ?: "未知用户"}：")
            content = ("${textMessage.content ?: ""}")
            try {
                // A parse failure is caught and printed. It leaves userBean null, so the row is
                // drawn without any role icon.
                userBean = Gson().fromJson(textMessage.extra, RongExtraUserInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        SpanUtils.with(textView).let {
            if (userBean != null) {
                // Only roles 4 and 41 add a centered icon and a 10-unit space before the name. Any
                // other role adds nothing.
                when (userBean.role) {
                    4, 41 -> {
                        //管理员
                        it.appendImage(R.drawable.ic_living_administrator, SpanUtils.ALIGN_CENTER)
                            .appendSpace(10)
                    }
                }
            }
            // Each setForegroundColor call applies to the span just appended, so the name and the
            // content get separate colors.
            it.append(userName)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_FFA01C))
                .append(content)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.white))
        }.create()
    }
}
