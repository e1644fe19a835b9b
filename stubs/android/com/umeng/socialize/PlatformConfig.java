// Stands in for UMeng share's PlatformConfig (plain stand-in of the WeChat/QQ apps and their sign-in services):
// the platform keys; nothing here checks them.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId, qqId, wxFileProvider, qqFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        qqId = appId;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}
