// Stands in for UMeng share's UMShareAPI: a plain stand-in of the WeChat/QQ sign-in services (other apps and
// cloud services, not rebuilt). getPlatformInfo signs the phone's account in and answers its profile:
// openid = "<qq|weixin>-" + System property jm.social.user (default "user1"), accessToken = "oauth:" + openid,
// name = System property jm.social.name (default the openid). deleteOauth reports the authorisation removed.
// UMeng common's UMConfigure.init looks for a field isZyb declared here to tell a current share SDK from an old one.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private static boolean isZyb;
    private UMShareConfig config = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String openid = platform.name().toLowerCase() + "-" + System.getProperty("jm.social.user", "user1");
        Map<String, String> data = new HashMap<>();
        data.put("uid", openid);
        data.put("openid", openid);
        data.put("accessToken", "oauth:" + openid);
        data.put("name", System.getProperty("jm.social.name", openid));
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, data));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
