/*
 * Carries a page type, an address text and two coordinate strings to a map screen as one
 * serializable object. The constructor sets all four values, and each one can be replaced later
 * through its setter.
 */
package com.brivilor.living.jm.mine.user_record.map;

import java.io.Serializable;

public class IntentMapParams implements Serializable {
    /**
     * 页面属性
     */
    private String pageType;
    /**
     * 地址文字
     */
    private String address;
    /**
     * 经纬度：纬度
     */
    private String UCK001;
    /**
     * 经纬度：经度
     */
    private String UCK002;

    /**
     * Coordinates are kept as raw strings and never parsed or range-checked here, so a malformed
     * or empty value is only caught by whichever code converts it.
     */
    public IntentMapParams(String pageType, String address, String UCK001, String UCK002) {
        this.pageType = pageType;
        this.address = address;
        this.UCK001 = UCK001;
        this.UCK002 = UCK002;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUCK001() {
        return UCK001;
    }

    public void setUCK001(String UCK001) {
        this.UCK001 = UCK001;
    }

    public String getUCK002() {
        return UCK002;
    }

    public void setUCK002(String UCK002) {
        this.UCK002 = UCK002;
    }
}
