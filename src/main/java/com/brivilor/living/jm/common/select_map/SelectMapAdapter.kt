/*
 * Shows one row per package name string, with a readable map app label in place of the raw package
 * name.
 */
package com.brivilor.living.jm.common.select_map

import com.brivilor.living.jm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectMapAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_map, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // Only these three exact package names get their own label, and any other string falls
        // back to the generic label.
        val mapName = when (item) {
            "com.tencent.map" -> {
                "腾讯地图"
            }
            "com.baidu.BaiduMap" -> {
                "百度地图"
            }
            "com.autonavi.minimap" -> {
                "高德地图"
            }
            else -> "其他"
        }
        helper.setText(R.id.tvMapName, mapName)
    }
}
