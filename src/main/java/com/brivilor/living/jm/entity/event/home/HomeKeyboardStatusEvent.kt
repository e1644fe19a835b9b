package com.brivilor.living.jm.entity.event.home

/**
 * 首页键盘弹出事件
 */
class HomeKeyboardStatusEvent(val isPopup: Boolean, val keyboardHeight: Int)
