package com.brivilor.living.jm.entity.event.home

/**
 * 重新连接自定义聊天室事件
 */
class NeedReconnectChatRoomEvent
