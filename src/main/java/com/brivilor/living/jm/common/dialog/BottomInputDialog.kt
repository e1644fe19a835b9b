package com.brivilor.living.jm.common.dialog

/**
 * String keys for contact field kinds; each value equals its constant's name.
 */
const val QQ = "QQ"
const val Wechat = "Wechat"
const val phone = "phone"
const val Email = "Email"
const val now_address = "now_address"
const val other = "other"
