package com.brivilor.living.jm.entity.event.home

/**
 * 首页消息已读未读状态
 */
class HomeMessageReadStatusEvent(val isMessageUnRead: Boolean)
