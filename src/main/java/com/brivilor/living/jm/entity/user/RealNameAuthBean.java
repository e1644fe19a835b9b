/*
 * Holds three independent string values behind plain accessors; unlike OrganizationBean and
 * UserBean, it is not Serializable.
 */
package com.brivilor.living.jm.entity.user;

public class RealNameAuthBean {

    private String UCE070;
    private String UCE074;
    /**
     * UCE074REMARK is stored apart from UCE074, so updating one leaves the other unchanged.
     */
    private String UCE074REMARK;

    public String getUCE070() {
        return UCE070;
    }

    public void setUCE070(String UCE070) {
        this.UCE070 = UCE070;
    }

    public String getUCE074() {
        return UCE074;
    }

    public void setUCE074(String UCE074) {
        this.UCE074 = UCE074;
    }

    public String getUCE074REMARK() {
        return UCE074REMARK;
    }

    public void setUCE074REMARK(String UCE074REMARK) {
        this.UCE074REMARK = UCE074REMARK;
    }
}
