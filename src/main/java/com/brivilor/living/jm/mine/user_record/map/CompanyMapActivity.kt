/*
 * Shows one address on an AMap map. The launching screen packs an IntentMapParams into the intent,
 * initView reads it back, and setMapData fills the title, address text and navigation button from
 * it. The marker and the camera move wait for the map's loaded callback, which converts the two
 * stored coordinates before placing them. The navigation tap opens MapTipDialog with the same
 * params, but only when both coordinates are present. Each lifecycle callback is forwarded to the
 * MapView, which the map SDK needs in order to run.
 */
package com.brivilor.living.jm.mine.user_record.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.app.lib_common.base.BaseActivity
import com.app.lib_common.utils.MapUtil
import com.brivilor.living.jm.R
import com.brivilor.living.jm.common.select_map.MapTipDialog

/**
 * 公司地址/面试地点地图定位页面
 */
class CompanyMapActivity : BaseActivity() {

    private lateinit var aMap: AMap
    /**
     * Zoom level used when the camera centres on the marker; a higher value zooms further in.
     */
    private val mapZoomNum = 14F

    /**
     * Set in initView from the intent extra; setMapData and the map-loaded callback read it
     * afterwards.
     */
    private var mIntentMapParams: IntentMapParams? = null


    companion object {
        //公司地址
        const val map_company_address = "map_company_address"

        //面试地点
        const val map_interview_address = "map_interview_address"

        /**
         * Build this screen's intent through start so that MAP_DATA holds the Serializable
         * IntentMapParams that initView casts back.
         */
        fun start(context: Context, params: IntentMapParams) {
            val intent = Intent(context, CompanyMapActivity::class.java)
            intent.putExtra(MAP_DATA, params)

            context.startActivity(intent)
        }

        const val MAP_DATA = "MAP_DATA"
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The non-null cast expects MAP_DATA to be present, and start always puts it.
        mIntentMapParams =
            intent.getSerializableExtra(MAP_DATA) as IntentMapParams
        setTitleBarAttr("")

        setMapData()
    }


    private fun setMapData() {
        aMap = findViewById<MapView>(R.id.mapInterview).map
        aMap.uiSettings.isRotateGesturesEnabled = false//旋转手势关闭
        aMap.uiSettings.isTiltGesturesEnabled = true//倾斜手势打开
        // The marker is added only once the map reports it has loaded, so the camera animation
        // runs against a ready map.
        aMap.setOnMapLoadedListener {
            addMarkerInMap()
        }

        mIntentMapParams?.apply {
            // A missing coordinate only shows a warning here; the page still fills its text, and
            // the navigation tap checks the coordinates again.
            if(ucK001 == null || ucK002 == null){
                showToast("未获取到经纬度信息")
            }

            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            // pageType picks the heading; any value other than the two constants leaves it blank.
            when(pageType) {
                map_company_address -> {
                    tvTitle.text = "公司地址"
                }
                map_interview_address -> {
                    tvTitle.text = "面试地点"
                }
                else -> {
                    tvTitle.text = ""
                }
            }

            findViewById<TextView>(R.id.tvCompanyAddress).text = address

            findViewById<TextView>(R.id.tvNavigation).setOnClickListener {
                if(ucK001 != null && ucK002 != null){
                    // Inside apply, this is the IntentMapParams, so the dialog gets the same
                    // coordinates and address shown on the page.
                    val chooseMapDialog = MapTipDialog(this@CompanyMapActivity, this)
                    chooseMapDialog.show()
                }else{
                    showToast("未获取到经纬度信息")
                }
            }

        }

    }

    private fun addMarkerInMap() {
        // The local copy lets the code use the params without repeated null checks; nothing is
        // drawn when they are missing.
        val mIntentMapParams = mIntentMapParams ?: return
        //将百度坐标转为高德坐标再添加到地图
        val ds = MapUtil.bdToGaoDe(mIntentMapParams.ucK001?.toDouble() ?: 0.0, mIntentMapParams.ucK002?.toDouble() ?: 0.0)
        // A missing coordinate becomes 0.0 before conversion. ds[0] is used as latitude and ds[1]
        // as longitude, matching the argument order of LatLng.
        val mapCenter = LatLng(ds[0], ds[1])

        val markerOption = MarkerOptions()
        markerOption.draggable(false)
        markerOption.position(mapCenter)
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker))//设置Marker图标
        aMap.addMarker(markerOption)
        // Moves the camera to the marker at zoom 14 with an animation rather than a jump.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mapCenter, mapZoomNum))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The MapView must get onCreate with the saved bundle before it can draw. The overrides
        // below forward save, resume, pause and destroy in the same way.
        findViewById<MapView>(R.id.mapInterview).onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.mapInterview).onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mapInterview).onResume()

    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mapInterview).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.mapInterview).onDestroy()
    }

    override fun setLayoutId() = R.layout.activity_interview_map
}
