// Stands in for Aliyun number authentication's PnsReporter (plain stand-in of the carrier's one-key sign-in service): its log switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable = true;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
