/*
 * Carries one record as a set of independently settable fields plus a selection flag, and supports
 * Java serialization so the whole object can be passed or stored in one piece. Every accessor
 * reads or writes only its own field, with no validation, defaults or links between fields.
 * Values, null included, come back exactly as they were set.
 */
package com.brivilor.living.jm.entity.job;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure, and changing
 * the field list makes instances serialized earlier fail to deserialize. Every field here,
 * isSelect included, is non-transient and is written out.
 */
public class InterviewBean implements Serializable {

    private String UCF001;
    private String ACC210;

    /**
     * The fields from UCB001 to UCK002 share names with fields in CompanyBean and JobBean. Nothing
     * here links an instance to those classes or fills these fields from them.
     */
    private String UCB001;
    private String AAB001;
    private String AAB004;
    private String ACB200;
    private String ACB217;
    private String ACB215;
    /**
     * Each ...REMARK field sits beside the field with the same prefix but is set through its own
     * accessor. Nothing keeps a pair in step, so one side can be null while the other holds a
     * value.
     */
    private String ACB215REMARK;
    private String AAB301;
    private String AAB301REMARK;
    private String ACB239;
    private String ACB239REMARK;
    private String UCE461;
    private String UCE461REMARK;
    private String ACB21A;
    private String ACB21AREMARK;
    private String ACB330;
    private String ACB331;
    private String UCF002;
    private String UCF003;
    /**
     * UCF004 is the only int among the record fields, so an unset value reads as 0 rather than
     * null. Its companion UCF004REMARK stays a nullable String.
     */
    private int UCF004;
    private String UCF004REMARK;
    private String AAE006;
    private String AAE004;
    private String AAE005;
    private String UCF005;
    private String UCF005REMARK;
    private String UCF006;
    private String UCK007;
    private String AAB299;
    private String UCK001;
    private String UCK002;

    /**
     * Selection flag held alongside the record fields. It starts false and changes only through
     * setSelect, and because it is not transient it is serialized with the rest of the object.
     */
    private boolean isSelect;

    public String getUCF001() {
        return UCF001;
    }

    public void setUCF001(String UCF001) {
        this.UCF001 = UCF001;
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

    public String getUCE461() {
        return UCE461;
    }

    public void setUCE461(String UCE461) {
        this.UCE461 = UCE461;
    }

    public String getUCE461REMARK() {
        return UCE461REMARK;
    }

    public void setUCE461REMARK(String UCE461REMARK) {
        this.UCE461REMARK = UCE461REMARK;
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

    public String getUCF002() {
        return UCF002;
    }

    public void setUCF002(String UCF002) {
        this.UCF002 = UCF002;
    }

    public String getUCF003() {
        return UCF003;
    }

    public void setUCF003(String UCF003) {
        this.UCF003 = UCF003;
    }

    public int getUCF004() {
        return UCF004;
    }

    public void setUCF004(int UCF004) {
        this.UCF004 = UCF004;
    }

    public String getUCF004REMARK() {
        return UCF004REMARK;
    }

    public void setUCF004REMARK(String UCF004REMARK) {
        this.UCF004REMARK = UCF004REMARK;
    }

    public String getAAE006() {
        return AAE006;
    }

    public void setAAE006(String AAE006) {
        this.AAE006 = AAE006;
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

    public String getUCF005() {
        return UCF005;
    }

    public void setUCF005(String UCF005) {
        this.UCF005 = UCF005;
    }

    public String getUCF005REMARK() {
        return UCF005REMARK;
    }

    public void setUCF005REMARK(String UCF005REMARK) {
        this.UCF005REMARK = UCF005REMARK;
    }

    public String getUCF006() {
        return UCF006;
    }

    public void setUCF006(String UCF006) {
        this.UCF006 = UCF006;
    }

    public String getUCK007() {
        return UCK007;
    }

    public void setUCK007(String UCK007) {
        this.UCK007 = UCK007;
    }

    /**
     * The accessors follow the JavaBeans boolean naming for a property called select: isSelect()
     * reads the field and setSelect(boolean) writes it.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAAB299() {
        return AAB299;
    }

    public void setAAB299(String AAB299) {
        this.AAB299 = AAB299;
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
