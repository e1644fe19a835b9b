package com.brivilor.living.jm.entity.event.home

/**
 * 首页当前位置记录
 */
class CurrentPagerPositionEvent(val position: Int)
