/*
 * Wraps an AMap location client in a lazily created, process-wide singleton. startLocation stores
 * the caller's callback, creates the client on first use, applies the options and starts or
 * restarts a fix; results go from the client's listener to the stored callback. stopLocation
 * destroys the client and clears the callback, so the next start builds a new client. The default
 * options ask for one high-accuracy fix.
 */
package com.brivilor.living.jm.utils

import android.content.Context
import android.util.Log

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption

import kotlin.LazyThreadSafetyMode

class LocationManager {

    private val TAG: String = "LocationManager"

    /**
     * 定位客户端
     */
    private var mAMapLocationClient: AMapLocationClient? = null

    /**
     * 定位参数设置
     */
    private var mAMapLocationClientOption: AMapLocationClientOption? = null

    /**
     * 当前定位回调
     */
    private var mLocationListener: ((AMapLocation?) -> Unit)? = null

    /**
     * 获取当前的地理位置信息
     */
    fun startLocation(
        context: Context,
        option: AMapLocationClientOption = setDefaultLocationClientOption(),
        locationListener: (AMapLocation?) -> Unit
    ) {
        // Kept in a field instead of being captured, so a later call swaps the callback without
        // adding a new listener to the existing client.
        mLocationListener = locationListener
        if (mAMapLocationClient == null) {
            mAMapLocationClient =
                AMapLocationClient(context)
            //设置定位监听
            mAMapLocationClient?.setLocationListener { aMapLocation ->

                mLocationListener?.invoke(aMapLocation)

                // By this point the callback has already run, even for a null location; this block
                // only logs the result or the error code and text.
                if (aMapLocation != null) {
                    if (aMapLocation.errorCode == 0) {
                        //解析定位结果
                        Log.e(TAG, aMapLocation.toString())

                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        Log.e(
                            TAG, "errorcode:" + aMapLocation.errorCode.toString() +
                                    ",errorInfo:" + aMapLocation.errorInfo
                        )
                    }
                }
            }
        }
        mAMapLocationClient?.setLocationOption(option)
        // Stopping a running client first lets a repeated call restart with the option just set.
        if (mAMapLocationClient!!.isStarted) {
            //先停止定位
            mAMapLocationClient!!.stopLocation()
        }
        //启动定位
        mAMapLocationClient!!.startLocation()
    }

    /**
     * 停止定位并销毁定位客户端
     */
    fun stopLocation() {
        mAMapLocationClient?.apply {
            stopLocation()
            onDestroy()
        }
        mAMapLocationClient = null
        mLocationListener = null
    }

    /**
     * LocationManager单例
     */
    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses share one instance.
         */
        val getInstance: LocationManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LocationManager() }
    }

    /**
     * 设置定位参数
     */
    private fun setDefaultLocationClientOption(): AMapLocationClientOption {
        // Built once and cached, so every call using the default argument gets the same option
        // object.
        if (mAMapLocationClientOption == null) {
            mAMapLocationClientOption = AMapLocationClientOption()
            mAMapLocationClientOption!!.isOnceLocation = true
            mAMapLocationClientOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        }
        return mAMapLocationClientOption!!
    }
}
