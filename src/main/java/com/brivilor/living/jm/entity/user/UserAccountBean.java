/*
 * Groups three UserAccountStatusBean references under wechat, qq and local, each set and read on
 * its own; a slot that is never set stays null, so callers must check it before reading through
 * it.
 */
package com.brivilor.living.jm.entity.user;

public class UserAccountBean {

    private UserAccountStatusBean wechat;
    private UserAccountStatusBean qq;
    private UserAccountStatusBean local;

    public UserAccountStatusBean getWechat() {
        return wechat;
    }

    public void setWechat(UserAccountStatusBean wechat) {
        this.wechat = wechat;
    }

    public UserAccountStatusBean getQq() {
        return qq;
    }

    public void setQq(UserAccountStatusBean qq) {
        this.qq = qq;
    }

    public UserAccountStatusBean getLocal() {
        return local;
    }

    public void setLocal(UserAccountStatusBean local) {
        this.local = local;
    }
}
