package com.brivilor.living.jm.entity.event.home

import com.brivilor.living.jm.entity.living.LivingBean

/**
 * 点击首页右侧滑动条目事件
 */
class ClickRightLivingItemEvent(val position: Int, val livingList: List<LivingBean>)
