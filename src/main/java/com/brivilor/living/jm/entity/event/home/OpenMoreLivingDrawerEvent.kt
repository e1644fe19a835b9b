package com.brivilor.living.jm.entity.event.home

/**
 * 打开更多直播抽屉
 */
class OpenMoreLivingDrawerEvent
