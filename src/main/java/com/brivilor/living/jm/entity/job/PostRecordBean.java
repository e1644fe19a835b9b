/*
 * Holds one record as 27 String fields and a boolean selection flag, each with a plain getter and
 * setter. It extends nothing but Object and does not implement Serializable. Setters store what
 * they receive and getters return it; nothing validates, converts or links fields, so every String
 * reads null and the flag reads false until set. No call order is required.
 */
package com.brivilor.living.jm.entity.job;

/**
 * No equals or hashCode is declared, so two instances with identical field values remain distinct
 * keys in hash-based collections.
 */
public class PostRecordBean {

    /**
     * UCD001 and ACC210 are set apart from the other fields by a blank line, but they are stored
     * and exposed exactly like them.
     */
    private String UCD001;
    private String ACC210;

    private String UCB001;
    private String AAB001;
    private String AAB004;
    private String UCK007;
    private String ACB200;
    private String ACB217;
    private String ACB215;
    /**
     * The REMARK fields for ACB215, AAB301, ACB239, ACB21A, UCF006, ACC217 and AAC011_1 are
     * separate from their stems. Setting a stem leaves its REMARK untouched, so the two can
     * disagree unless both are set.
     */
    private String ACB215REMARK;
    private String AAB301;
    private String AAB301REMARK;
    private String ACB239;
    private String ACB239REMARK;
    private String ACB21A;
    private String ACB21AREMARK;
    private String UCD002;
    private String ACB330;
    private String ACB331;
    private String UCF006;
    private String UCF006REMARK;
    private String UCH002;
    private String ACB240;
    private String ACC217;
    private String ACC217REMARK;
    private String AAC011_1;
    private String AAC011_1REMARK;

    /**
     * Defaults to false. Its accessors are isSelect() and setSelect(), so JavaBeans introspection
     * sees a property named select, while the field itself is named isSelect. A mapper that works
     * from field names and one that works from accessors will therefore use different keys.
     */
    private boolean isSelect;

    /**
     * The field names start with two capitals, so introspection keeps property names such as
     * UCD001 unchanged.
     */
    public String getUCD001() {
        return UCD001;
    }

    public void setUCD001(String UCD001) {
        this.UCD001 = UCD001;
    }

    public String getACC210() {
        return ACC210;
    }

    public void setACC210(String ACC210) {
        this.ACC210 = ACC210;
    }

    public String getUCB001() {
        return UCB001;
    }

    public void setUCB001(String UCB001) {
        this.UCB001 = UCB001;
    }

    public String getAAB001() {
        return AAB001;
    }

    public void setAAB001(String AAB001) {
        this.AAB001 = AAB001;
    }

    public String getAAB004() {
        return AAB004;
    }

    public void setAAB004(String AAB004) {
        this.AAB004 = AAB004;
    }

    public String getUCK007() {
        return UCK007;
    }

    public void setUCK007(String UCK007) {
        this.UCK007 = UCK007;
    }

    public String getACB200() {
        return ACB200;
    }

    public void setACB200(String ACB200) {
        this.ACB200 = ACB200;
    }

    public String getACB217() {
        return ACB217;
    }

    public void setACB217(String ACB217) {
        this.ACB217 = ACB217;
    }

    public String getACB215() {
        return ACB215;
    }

    public void setACB215(String ACB215) {
        this.ACB215 = ACB215;
    }

    public String getACB215REMARK() {
        return ACB215REMARK;
    }

    public void setACB215REMARK(String ACB215REMARK) {
        this.ACB215REMARK = ACB215REMARK;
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

    public String getACB239() {
        return ACB239;
    }

    public void setACB239(String ACB239) {
        this.ACB239 = ACB239;
    }

    public String getACB239REMARK() {
        return ACB239REMARK;
    }

    public void setACB239REMARK(String ACB239REMARK) {
        this.ACB239REMARK = ACB239REMARK;
    }

    public String getACB21A() {
        return ACB21A;
    }

    public void setACB21A(String ACB21A) {
        this.ACB21A = ACB21A;
    }

    public String getACB21AREMARK() {
        return ACB21AREMARK;
    }

    public void setACB21AREMARK(String ACB21AREMARK) {
        this.ACB21AREMARK = ACB21AREMARK;
    }

    public String getUCD002() {
        return UCD002;
    }

    public void setUCD002(String UCD002) {
        this.UCD002 = UCD002;
    }

    public String getACB330() {
        return ACB330;
    }

    public void setACB330(String ACB330) {
        this.ACB330 = ACB330;
    }

    public String getACB331() {
        return ACB331;
    }

    public void setACB331(String ACB331) {
        this.ACB331 = ACB331;
    }

    public String getUCF006() {
        return UCF006;
    }

    public void setUCF006(String UCF006) {
        this.UCF006 = UCF006;
    }

    public String getUCF006REMARK() {
        return UCF006REMARK;
    }

    public void setUCF006REMARK(String UCF006REMARK) {
        this.UCF006REMARK = UCF006REMARK;
    }

    public String getUCH002() {
        return UCH002;
    }

    public void setUCH002(String UCH002) {
        this.UCH002 = UCH002;
    }

    public String getACB240() {
        return ACB240;
    }

    public void setACB240(String ACB240) {
        this.ACB240 = ACB240;
    }

    public String getACC217() {
        return ACC217;
    }

    public void setACC217(String ACC217) {
        this.ACC217 = ACC217;
    }

    public String getACC217REMARK() {
        return ACC217REMARK;
    }

    public void setACC217REMARK(String ACC217REMARK) {
        this.ACC217REMARK = ACC217REMARK;
    }

    public String getAAC011_1() {
        return AAC011_1;
    }

    public void setAAC011_1(String AAC011_1) {
        this.AAC011_1 = AAC011_1;
    }

    /**
     * Reads the flag with no side effect; the flag has no tie to any String field, so toggling it
     * never alters the record's data.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * These accessors appear after the flag's rather than in field order, which has no effect on
     * behaviour.
     */
    public String getAAC011_1REMARK() {
        return AAC011_1REMARK;
    }

    public void setAAC011_1REMARK(String AAC011_1REMARK) {
        this.AAC011_1REMARK = AAC011_1REMARK;
    }
}
