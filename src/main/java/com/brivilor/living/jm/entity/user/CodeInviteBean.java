/*
 * Holds three string values and two nested CodeInviteDetail records, com and org, each set and
 * read on its own through plain accessors with no checks or derived values.
 */
package com.brivilor.living.jm.entity.user;

public class CodeInviteBean {

    private String UCE309;
    private String AAC001;
    private String UCK012;
    /**
     * com and org share one type but are separate references; either stays null until set, and
     * setting one leaves the other unchanged.
     */
    private CodeInviteDetail com;
    private CodeInviteDetail org;

    public String getUCE309() {
        return UCE309;
    }

    public void setUCE309(String UCE309) {
        this.UCE309 = UCE309;
    }

    public String getAAC001() {
        return AAC001;
    }

    public void setAAC001(String AAC001) {
        this.AAC001 = AAC001;
    }

    public String getUCK012() {
        return UCK012;
    }

    public void setUCK012(String UCK012) {
        this.UCK012 = UCK012;
    }

    public CodeInviteDetail getCom() {
        return com;
    }

    public void setCom(CodeInviteDetail com) {
        this.com = com;
    }

    public CodeInviteDetail getOrg() {
        return org;
    }

    public void setOrg(CodeInviteDetail org) {
        this.org = org;
    }
}
