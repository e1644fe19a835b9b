// Stands in for RongCloud Push's RongPushClient (plain stand-in of the vendor push services, which need
// the vendors' phone services): keeps the push config; there is no HMS Core here to update.
package io.rong.push;

import android.app.Activity;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static void resolveHMSCoreUpdate(Activity activity) {
    }
}
