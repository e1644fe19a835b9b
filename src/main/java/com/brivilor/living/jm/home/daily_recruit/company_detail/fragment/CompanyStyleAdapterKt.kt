/*
 * Item type keys under which CompanyStyleAdapter registers its image and video rows.
 */
package com.brivilor.living.jm.home.daily_recruit.company_detail.fragment

//图片、视频
const val item_type_image = 0
const val item_type_video = 1
