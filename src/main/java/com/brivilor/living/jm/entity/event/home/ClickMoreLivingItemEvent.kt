package com.brivilor.living.jm.entity.event.home

import com.brivilor.living.jm.entity.living.LivingBean

/**
 * 点击更多直播事件
 */
class ClickMoreLivingItemEvent(val livingBean: LivingBean, val position: Int)
