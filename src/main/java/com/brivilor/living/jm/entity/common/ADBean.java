/*
 * Plain data holder with eight string fields, each behind a getter and setter that pass the value
 * through unchanged. The accessors appear in a different order from the fields but match them
 * one-to-one by name.
 */
package com.brivilor.living.jm.entity.common;

/**
 * Every field defaults to null, and no accessor validates or converts, so an entry missing from
 * the source data reads back as null.
 */
public class ADBean {
    private String UCE340;
    private String UCE350; // 标题
    private String UCE351; // 具体链接
    private String UCE352; // 广告图片
    private String UCE353; // 广告图片链接
    private String UCE356;
    /**
     * UCK013 and UCK012 are independent strings; nothing here ties one to the other or checks them
     * together.
     */
    private String UCK013; // 类型
    private String UCK012; // 信息ID

    public String getUCE350() {
        return UCE350;
    }

    public void setUCE350(String UCE350) {
        this.UCE350 = UCE350;
    }

    public String getUCE351() {
        return UCE351;
    }

    public void setUCE351(String UCE351) {
        this.UCE351 = UCE351;
    }

    public String getUCE352() {
        return UCE352;
    }

    public void setUCE352(String UCE352) {
        this.UCE352 = UCE352;
    }

    public String getUCE353() {
        return UCE353;
    }

    public void setUCE353(String UCE353) {
        this.UCE353 = UCE353;
    }

    /**
     * UCE340 and UCE356 carry no inline note, and their accessors behave like all the others.
     */
    public String getUCE340() {
        return UCE340;
    }

    public void setUCE340(String UCE340) {
        this.UCE340 = UCE340;
    }

    public String getUCE356() {
        return UCE356;
    }

    public void setUCE356(String UCE356) {
        this.UCE356 = UCE356;
    }

    public String getUCK012() {
        return UCK012;
    }

    public void setUCK012(String UCK012) {
        this.UCK012 = UCK012;
    }

    public String getUCK013() {
        return UCK013;
    }

    public void setUCK013(String UCK013) {
        this.UCK013 = UCK013;
    }
}
