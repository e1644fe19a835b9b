// Stands in for RongCloud IMKit's RongIM (plain stand-in of the RongCloud IM cloud service): init, disconnect and logout.
package io.rong.imkit;

import android.app.Application;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static void init(Application application, String appKey, boolean enablePush) {
        RongIMClient.init(application, appKey, enablePush);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
