// Stands in for Aliyun number authentication's PhoneNumberAuthHelper: a plain stand-in of the carrier's one-key
// sign-in service (it needs a SIM and the carrier's network). The SIM's number is the System property jm.sim.phone.
// Without it, checkEnvAvailable and getLoginToken fail with 600007 (no SIM card), as on a phone without one;
// with it, checkEnvAvailable answers 600024 and getLoginToken answers 600000 with the token "onekey:" + number,
// which the backend's one-key login exchanges for that number. No sign-in page is shown. Without the SDK secret
// (setAuthSDKInfo) both fail with 600017. Answers reach the current listener on the main looper.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    private static PhoneNumberAuthHelper instance;
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private String secret;
    private AuthUIConfig uiConfig;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
        this.secret = secret;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int serviceType) {
        answer("600024", "终端支持认证", false);
    }

    public void getLoginToken(Context context, int timeout) {
        answer("600000", "获取token成功", true);
    }

    private void answer(String okCode, String okMsg, boolean withToken) {
        String phone = System.getProperty("jm.sim.phone", "");
        String[] ret = secret == null || secret.isEmpty() ? new String[]{"600017", "AppID、Appkey解析失败"}
                : phone.isEmpty() ? new String[]{"600007", "未检测到sim卡"} : new String[]{okCode, okMsg};
        boolean success = ret[0].equals(okCode);
        String json;
        try {
            json = new JSONObject().put("code", ret[0]).put("msg", ret[1])
                    .putOpt("token", success && withToken ? "onekey:" + phone : null).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (success) l.onTokenSuccess(json);
            else l.onTokenFailed(json);
        });
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }
}
