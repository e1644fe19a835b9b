// Stands in for Aliyun number authentication's TokenResultListener (plain stand-in of the carrier's one-key sign-in
// service): receives the SDK's answers as TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
