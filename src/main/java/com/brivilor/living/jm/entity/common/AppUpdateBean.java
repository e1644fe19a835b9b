/*
 * Plain holder for update data, with one getter and setter per field. version is an int, so it
 * reads 0 until set, while the three strings stay null.
 */
package com.brivilor.living.jm.entity.common;

/**
 * 版本更新信息：version 版本号，url 安装包地址，versionname 版本名，desc 更新内容
 */
public class AppUpdateBean {
    private int version;
    private String url;
    private String versionname;
    private String desc;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
