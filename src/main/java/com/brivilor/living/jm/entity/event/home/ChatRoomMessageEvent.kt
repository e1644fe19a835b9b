package com.brivilor.living.jm.entity.event.home

import io.rong.imlib.model.Message

/**
 * Rong接收消息事件
 */
class ChatRoomMessageEvent(val messageStatus: Int, val message: Message)
