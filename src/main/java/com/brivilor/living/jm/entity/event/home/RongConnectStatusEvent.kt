package com.brivilor.living.jm.entity.event.home

/**
 * Rong连接事件
 */
class RongConnectStatusEvent(val isSuccess: Boolean)
