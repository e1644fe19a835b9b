/*
 * Helps hand navigation off to an installed map app. isAvilibleList reports which of the two known
 * package names are installed, so a caller can offer only those. bdToGaoDe converts a coordinate
 * pair from one app's system to the other's. Each goTo method builds that app's deep-link URI and
 * starts the app directly by package.
 */
package com.app.lib_common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图工具：已安装的地图应用、百度坐标转高德坐标、调起高德/百度导航
 */
public class MapUtil {
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    /**
     * 已安装的地图应用包名（高德、百度）
     */
    public static List<String> isAvilibleList(Context context) {
        List<String> list = new ArrayList<>();
        // Checked in a fixed order, so the result lists PN_GAODE_MAP before PN_BAIDU_MAP and is
        // empty when neither is installed.
        for (String packageName : new String[]{PN_GAODE_MAP, PN_BAIDU_MAP}) {
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                list.add(packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return list;
    }

    /**
     * 百度坐标（BD-09）转高德坐标（GCJ-02）
     *
     * @return [纬度, 经度]
     */
    public static double[] bdToGaoDe(double bdLon, double bdLat) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // The result is latitude first although the arguments take longitude first, so callers
        // must swap the order when reading it back.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /**
     * 调起高德地图导航
     */
    public static void goToGaodeNaviActivity(Context context, String appName, String lat, String lon,
                                             String address, String dev, String style) {
        // Only address is URI-encoded; the other strings are inserted as given and must already be
        // URI-safe.
        String uri = "androidamap://navi?sourceApplication=" + appName + "&poiname=" + Uri.encode(address)
                + "&lat=" + lat + "&lon=" + lon + "&dev=" + dev + "&style=" + style;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // With the package fixed, startActivity throws ActivityNotFoundException when that app is
        // absent, so check isAvilibleList first; NEW_TASK lets a non-Activity context start it.
        intent.setPackage(PN_GAODE_MAP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 调起百度地图导航
     */
    public static void goToBaiduNaviActivity(Context context, String address, double lat, double lng,
                                             String coordType, String mode, String appName) {
        // lat and lng use Java's default double formatting, e.g. 30.5 and 114.3 give
        // latlng:30.5,114.3.
        String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + Uri.encode(address)
                + "&coord_type=" + coordType + "&mode=" + mode + "&src=" + appName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(PN_BAIDU_MAP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
