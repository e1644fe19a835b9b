package com.app.lib_common.net

/**
 * description: 重新登录事件
 */
class ReloginEvent
