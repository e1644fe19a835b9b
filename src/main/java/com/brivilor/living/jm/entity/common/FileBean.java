/*
 * Holder for three attachment strings, an id and two file paths, each behind a plain getter and
 * setter and defaulting to null.
 */
package com.brivilor.living.jm.entity.common;

/**
 * Not Serializable, unlike ImageBean and VideoBean.
 */
public class FileBean {
    private String UCF050; // 附件ID
    private String UCF059; // 根据文件类型获取文件
    private String UCF054; // 文件缩略路径

    public String getUCF050() {
        return UCF050;
    }

    public void setUCF050(String UCF050) {
        this.UCF050 = UCF050;
    }

    public String getUCF059() {
        return UCF059;
    }

    public void setUCF059(String UCF059) {
        this.UCF059 = UCF059;
    }

    public String getUCF054() {
        return UCF054;
    }

    public void setUCF054(String UCF054) {
        this.UCF054 = UCF054;
    }
}
