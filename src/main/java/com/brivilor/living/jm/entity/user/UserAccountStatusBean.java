/*
 * Carries the strings for one entry held in a slot of UserAccountBean. The same class fills the
 * wechat, qq and local slots, so it has fields for all of them, and in a given instance only the
 * fields its producer set are non-null.
 */
package com.brivilor.living.jm.entity.user;

public class UserAccountStatusBean {

    /**
     * Underscored names carry straight into property names: getWechat_num gives wechat_num once
     * the first letter is lowercased, and getQqt_num gives qqt_num.
     */
    private String wechat_num;
    private String wechat_icon;

    private String qqt_num;
    private String qq_icon;

    /**
     * nickname is a single field kept alongside every slot's data, rather than being split like
     * the wechat and qq fields.
     */
    private String nickname;

    private String ACB501;
    private String UCC005;
    /**
     * UCC005REMARK is its own field, so setting UCC005 does not change it.
     */
    private String UCC005REMARK;
    private String UCK012;
    private String UCC001;
    private String UCC003;

    /**
     * The class does not implement Serializable, so writing an instance with Java serialization
     * throws NotSerializableException.
     */
    public String getUCC001() {
        return UCC001;
    }

    public void setUCC001(String UCC001) {
        this.UCC001 = UCC001;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWechat_num() {
        return wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }

    public String getWechat_icon() {
        return wechat_icon;
    }

    public void setWechat_icon(String wechat_icon) {
        this.wechat_icon = wechat_icon;
    }

    public String getUCC005() {
        return UCC005;
    }

    public void setUCC005(String UCC005) {
        this.UCC005 = UCC005;
    }

    public String getUCC005REMARK() {
        return UCC005REMARK;
    }

    public void setUCC005REMARK(String UCC005REMARK) {
        this.UCC005REMARK = UCC005REMARK;
    }

    public String getUCK012() {
        return UCK012;
    }

    public void setUCK012(String UCK012) {
        this.UCK012 = UCK012;
    }

    public String getQqt_num() {
        return qqt_num;
    }

    public void setQqt_num(String qqt_num) {
        this.qqt_num = qqt_num;
    }

    public String getQq_icon() {
        return qq_icon;
    }

    public void setQq_icon(String qq_icon) {
        this.qq_icon = qq_icon;
    }

    public String getACB501() {
        return ACB501;
    }

    public void setACB501(String ACB501) {
        this.ACB501 = ACB501;
    }

    public String getUCC003() {
        return UCC003;
    }

    public void setUCC003(String UCC003) {
        this.UCC003 = UCC003;
    }

}
