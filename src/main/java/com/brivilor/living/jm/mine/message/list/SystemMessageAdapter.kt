/*
 * Binds system message rows. The title comes from the type code in the JSON stored in ucF022, the
 * time from ucK012 and the body from ucF021.
 */
package com.brivilor.living.jm.mine.message.list

import com.brivilor.living.jm.R
import com.brivilor.living.jm.entity.social.MessageBean
import com.brivilor.living.jm.entity.social.MessageContentBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson

class SystemMessageAdapter(data: List<MessageBean>) : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_system_message, data) {
    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        // A new Gson is made for each bind. A null parse result gives a null type, which falls to
        // the else title, as any unlisted code does.
        val messageType = Gson().fromJson(item.ucF022, MessageContentBean::class.java)?.type
        helper.setText(R.id.tvSystemTitle, when (messageType) {
            "10001" -> "封禁通知"
            "10002" -> "禁言通知"
            "10003" -> "解除禁言通知"
            "20011" -> "面试邀请"
            "20012" -> "面试即将开始"
            "30002" -> "回复消息"
            else -> "其他信息"
        })
                .setText(R.id.tvSystemTime, item.ucK012 ?: "")
                .setText(R.id.tvSystemContent, item.ucF021)
    }


}
