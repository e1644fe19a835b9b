/*
 * Holds one record as 32 String fields, each behind a plain getter and setter, on top of whatever
 * state BaseSocialBean carries. No method computes or checks anything: a setter stores the
 * reference it receives and the matching getter returns it. Every field therefore reads null until
 * it is set, and null or empty text is accepted everywhere. No call order is required.
 */
package com.brivilor.living.jm.entity.job;

import com.brivilor.living.jm.entity.common.BaseSocialBean;

/**
 * 招聘会
 */

public class JobFairBean extends BaseSocialBean {


    /**
     * Every value here is held as text, so a caller that wants a number or a date must parse it.
     * That caller must also handle null and malformed strings, since no getter converts or
     * defaults anything.
     */
    private String ACB330;
    private String ACB33A;
    /**
     * Each REMARK field sits beside the field with the same stem (ACB33A, ACB335, AAB301, LVE002),
     * but the two are stored independently. Setting one never updates the other, so they can hold
     * unrelated values unless both are set.
     */
    private String ACB33AREMARK;
    private String ACB335;
    private String ACB335REMARK;
    private String ACB332;
    private String ACB331;
    private String AAB045;
    private String UCE468;
    private String ACB338;
    private String AAE030;
    private String AAE031;
    private String AAB301;
    private String AAB301REMARK;
    private String ACB336;
    private String AAE004;
    private String AAE005;
    private String AAE159;
    private String UCK022;
    private String UCE001;
    private String UCE002;
    private String LVE001;
    private String LVE002;
    private String LVE002REMARK;
    private String LVE003;
    private String QYSL;
    private String GWSL;
    private String CHQY;
    private String CHGW;
    /**
     * The underscore suffix is kept in the accessor names, such as getUCE385_GL, so field and
     * accessor names match exactly.
     */
    private String UCE385_GL;
    private String AAB004_GL;
    private String ACB337;

    /**
     * Because the field names start with two capitals, JavaBeans introspection keeps the property
     * name as ACB330 rather than lowercasing it. Renaming a field without renaming its accessors,
     * or the reverse, breaks that pairing for any tool that relies on it.
     */
    public String getACB330() {
        return ACB330;
    }

    /**
     * Stores the argument reference as given, with no trimming or validation; passing null clears
     * the field.
     */
    public void setACB330(String ACB330) {
        this.ACB330 = ACB330;
    }

    public String getACB33A() {
        return ACB33A;
    }

    public void setACB33A(String ACB33A) {
        this.ACB33A = ACB33A;
    }

    public String getACB33AREMARK() {
        return ACB33AREMARK;
    }

    public void setACB33AREMARK(String ACB33AREMARK) {
        this.ACB33AREMARK = ACB33AREMARK;
    }

    public String getACB335() {
        return ACB335;
    }

    public void setACB335(String ACB335) {
        this.ACB335 = ACB335;
    }

    public String getACB335REMARK() {
        return ACB335REMARK;
    }

    public void setACB335REMARK(String ACB335REMARK) {
        this.ACB335REMARK = ACB335REMARK;
    }

    public String getACB332() {
        return ACB332;
    }

    public void setACB332(String ACB332) {
        this.ACB332 = ACB332;
    }

    public String getACB331() {
        return ACB331;
    }

    public void setACB331(String ACB331) {
        this.ACB331 = ACB331;
    }

    public String getAAB045() {
        return AAB045;
    }

    public void setAAB045(String AAB045) {
        this.AAB045 = AAB045;
    }

    public String getUCE468() {
        return UCE468;
    }

    public void setUCE468(String UCE468) {
        this.UCE468 = UCE468;
    }

    public String getACB338() {
        return ACB338;
    }

    public void setACB338(String ACB338) {
        this.ACB338 = ACB338;
    }

    public String getAAE030() {
        return AAE030;
    }

    public void setAAE030(String AAE030) {
        this.AAE030 = AAE030;
    }

    public String getAAE031() {
        return AAE031;
    }

    public void setAAE031(String AAE031) {
        this.AAE031 = AAE031;
    }

    public String getAAB301() {
        return AAB301;
    }

    public void setAAB301(String AAB301) {
        this.AAB301 = AAB301;
    }

    public String getAAB301REMARK() {
        return AAB301REMARK;
    }

    public void setAAB301REMARK(String AAB301REMARK) {
        this.AAB301REMARK = AAB301REMARK;
    }

    public String getACB336() {
        return ACB336;
    }

    public void setACB336(String ACB336) {
        this.ACB336 = ACB336;
    }

    public String getAAE004() {
        return AAE004;
    }

    public void setAAE004(String AAE004) {
        this.AAE004 = AAE004;
    }

    public String getAAE005() {
        return AAE005;
    }

    public void setAAE005(String AAE005) {
        this.AAE005 = AAE005;
    }

    public String getAAE159() {
        return AAE159;
    }

    public void setAAE159(String AAE159) {
        this.AAE159 = AAE159;
    }

    public String getUCK022() {
        return UCK022;
    }

    public void setUCK022(String UCK022) {
        this.UCK022 = UCK022;
    }

    public String getUCE001() {
        return UCE001;
    }

    public void setUCE001(String UCE001) {
        this.UCE001 = UCE001;
    }

    public String getUCE002() {
        return UCE002;
    }

    public void setUCE002(String UCE002) {
        this.UCE002 = UCE002;
    }

    public String getLVE001() {
        return LVE001;
    }

    public void setLVE001(String LVE001) {
        this.LVE001 = LVE001;
    }

    public String getLVE002() {
        return LVE002;
    }

    public void setLVE002(String LVE002) {
        this.LVE002 = LVE002;
    }

    public String getLVE002REMARK() {
        return LVE002REMARK;
    }

    public void setLVE002REMARK(String LVE002REMARK) {
        this.LVE002REMARK = LVE002REMARK;
    }

    public String getLVE003() {
        return LVE003;
    }

    public void setLVE003(String LVE003) {
        this.LVE003 = LVE003;
    }

    /**
     * QYSL, GWSL, CHQY and CHGW are plain text like the rest, and no getter derives one of them
     * from another.
     */
    public String getQYSL() {
        return QYSL;
    }

    public void setQYSL(String QYSL) {
        this.QYSL = QYSL;
    }

    public String getGWSL() {
        return GWSL;
    }

    public void setGWSL(String GWSL) {
        this.GWSL = GWSL;
    }

    public String getCHQY() {
        return CHQY;
    }

    public void setCHQY(String CHQY) {
        this.CHQY = CHQY;
    }

    public String getCHGW() {
        return CHGW;
    }

    public void setCHGW(String CHGW) {
        this.CHGW = CHGW;
    }

    public String getUCE385_GL() {
        return UCE385_GL;
    }

    public void setUCE385_GL(String UCE385_GL) {
        this.UCE385_GL = UCE385_GL;
    }

    public String getAAB004_GL() {
        return AAB004_GL;
    }

    public void setAAB004_GL(String AAB004_GL) {
        this.AAB004_GL = AAB004_GL;
    }

    /**
     * The class declares no equals, hashCode or toString of its own. Comparison, hashing and
     * printing therefore fall back to what BaseSocialBean or Object supply.
     */
    public String getACB337() {
        return ACB337;
    }

    public void setACB337(String ACB337) {
        this.ACB337 = ACB337;
    }
}
