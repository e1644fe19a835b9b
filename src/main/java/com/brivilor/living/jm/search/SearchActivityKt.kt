/*
 * Tab titles for search results. SearchActivity picks subsets of these and passes each to
 * SearchAllTabFragment.newInstance.
 */
@file:JvmName("SearchActivityKt")

package com.brivilor.living.jm.search

/**
 * 全局搜索内容关键词
 */

//【全部】：直播，招聘会，企业，岗位，政策资讯，就业热点，公告公示
const val living = "直播"
const val fair = "招聘会"
const val company = "企业"
const val job = "岗位"
const val video = "短视频"
const val policy_news = "政策资讯"
const val hotspot_news = "就业热点"
const val notice_news = "公告公示"
