package com.brivilor.living.jm.entity.event.home

import io.rong.imlib.model.Message

/**
 * AllMessage Rong接收消息事件(包含聊天室消息)
 */
class RongAllMessageEvent(val messageStatus: Int, val message: Message)
