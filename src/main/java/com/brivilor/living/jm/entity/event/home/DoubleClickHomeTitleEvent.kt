package com.brivilor.living.jm.entity.event.home

/**
 * 双击主页title事件
 */
class DoubleClickHomeTitleEvent(val position: Int)
