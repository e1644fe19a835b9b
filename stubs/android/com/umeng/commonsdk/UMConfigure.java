// Stands in for UMeng common's UMConfigure (plain stand-in of the UMeng analytics cloud service). The served
// com.umeng.umsdk:common class cannot load on the JVM (its class file has no stack map frames: VerifyError),
// so this one takes its place: init records the app key and channel; nothing is reported anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static String channel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }
}
