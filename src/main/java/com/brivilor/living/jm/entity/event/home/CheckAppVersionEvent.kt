package com.brivilor.living.jm.entity.event.home

/**
 * 检测app新版本事件
 */
class CheckAppVersionEvent
