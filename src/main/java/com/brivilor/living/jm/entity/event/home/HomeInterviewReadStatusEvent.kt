package com.brivilor.living.jm.entity.event.home

/**
 * 首页直播面试已读未读状态
 */
class HomeInterviewReadStatusEvent(val isInterviewUnRead: Boolean)
