/*
 * Holds one record as 34 String fields, an int id, an int likeCount and two boolean flags, each
 * behind a plain getter and setter, on top of the state BaseSocialBean carries. The only logic
 * runs at construction, where id is seeded from hashCode(). After that, every setter just stores
 * its argument and every getter returns it. No field is derived from another, and no call order is
 * required.
 */
package com.brivilor.living.jm.entity.living;

import com.brivilor.living.jm.entity.common.BaseSocialBean;

/**
 * No equals, hashCode or toString is declared here, so hashCode() resolves to BaseSocialBean's or
 * Object's version. That applies both to the id seed below and to any hash-based collection that
 * holds these beans.
 */
public class LivingBean extends BaseSocialBean {


    /**
     * LX and LXREMARK are independent fields, as are LVE002 and LVE002REMARK; setting one never
     * changes its partner.
     */
    private String LX;
    private String LVE001;
    private String LVE002;
    private String LVE002REMARK;
    private String LVE003;
    private String LVE004;
    /**
     * LVE006, LVE006_2, LVE006_3 and LVE006_HF share a stem but are four separate fields, and none
     * is computed from another.
     */
    private String LVE006;
    private String LVE007;
    private String LVE008;
    private String LVE009;
    private String LVE010;
    private String ACB330;
    private String ACB331;
    private String ACB332;
    private String AAB045;
    private String LVE012;
    private String LVE013;
    private String LVE014;
    private String LVE015;
    private String LVE016;
    private String LVE017;
    private String LVE018;
    private String LVE050;
    private String LVE051;
    private String LVE052;
    private String UCE385_GL;
    private String AAB004_GL;
    private String AAA104;
    private String UCK012;
    /**
     * PV is held as text like the other Strings, so a caller that wants a number must parse it and
     * handle null.
     */
    private String PV;
    private String LXREMARK;
    private String LVE006_2;
    private String LVE006_3;
    private String LVE006_HF;
    /**
     * Instance initializers run after the superclass constructor, so hashCode() is called once on
     * a partly built object whose own String fields are still null. The result is captured, not
     * tracked: later setter calls never refresh it, and only setId changes it. For example, if
     * hashCode() returns 12345 at construction, getId() returns 12345 until setId(7) is called,
     * and 7 afterwards.
     */
    private int id = hashCode();
    /**
     * Starts at 0 and changes only through setLikeCount; nothing here increments it or keeps it
     * non-negative.
     */
    private int likeCount;
    /**
     * Both flags default to false. Their accessors are isCollect/setCollect and
     * isLoading/setLoading, so introspection names the properties collect and loading, while the
     * fields are named isCollect and isLoading.
     */
    private boolean isCollect;
    private boolean isLoading;

    public String getLX() {
        return LX;
    }

    public void setLX(String LX) {
        this.LX = LX;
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

    public String getLVE004() {
        return LVE004;
    }

    public void setLVE004(String LVE004) {
        this.LVE004 = LVE004;
    }

    public String getLVE006() {
        return LVE006;
    }

    public void setLVE006(String LVE006) {
        this.LVE006 = LVE006;
    }

    public String getLVE007() {
        return LVE007;
    }

    public void setLVE007(String LVE007) {
        this.LVE007 = LVE007;
    }

    public String getLVE008() {
        return LVE008;
    }

    public void setLVE008(String LVE008) {
        this.LVE008 = LVE008;
    }

    public String getLVE009() {
        return LVE009;
    }

    public void setLVE009(String LVE009) {
        this.LVE009 = LVE009;
    }

    public String getLVE010() {
        return LVE010;
    }

    public void setLVE010(String LVE010) {
        this.LVE010 = LVE010;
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

    public String getACB332() {
        return ACB332;
    }

    public void setACB332(String ACB332) {
        this.ACB332 = ACB332;
    }

    public String getAAB045() {
        return AAB045;
    }

    public void setAAB045(String AAB045) {
        this.AAB045 = AAB045;
    }

    public String getLVE012() {
        return LVE012;
    }

    public void setLVE012(String LVE012) {
        this.LVE012 = LVE012;
    }

    public String getLVE013() {
        return LVE013;
    }

    public void setLVE013(String LVE013) {
        this.LVE013 = LVE013;
    }

    public String getLVE014() {
        return LVE014;
    }

    public void setLVE014(String LVE014) {
        this.LVE014 = LVE014;
    }

    public String getLVE015() {
        return LVE015;
    }

    public void setLVE015(String LVE015) {
        this.LVE015 = LVE015;
    }

    public String getLVE016() {
        return LVE016;
    }

    public void setLVE016(String LVE016) {
        this.LVE016 = LVE016;
    }

    public String getLVE017() {
        return LVE017;
    }

    public void setLVE017(String LVE017) {
        this.LVE017 = LVE017;
    }

    public String getLVE018() {
        return LVE018;
    }

    public void setLVE018(String LVE018) {
        this.LVE018 = LVE018;
    }

    public String getLVE050() {
        return LVE050;
    }

    public void setLVE050(String LVE050) {
        this.LVE050 = LVE050;
    }

    public String getLVE051() {
        return LVE051;
    }

    public void setLVE051(String LVE051) {
        this.LVE051 = LVE051;
    }

    public String getLVE052() {
        return LVE052;
    }

    public void setLVE052(String LVE052) {
        this.LVE052 = LVE052;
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

    public String getAAA104() {
        return AAA104;
    }

    public void setAAA104(String AAA104) {
        this.AAA104 = AAA104;
    }

    public String getUCK012() {
        return UCK012;
    }

    public void setUCK012(String UCK012) {
        this.UCK012 = UCK012;
    }

    public String getPV() {
        return PV;
    }

    public void setPV(String PV) {
        this.PV = PV;
    }

    public String getLXREMARK() {
        return LXREMARK;
    }

    public void setLXREMARK(String LXREMARK) {
        this.LXREMARK = LXREMARK;
    }

    /**
     * Returns the captured value, not a fresh hashCode() call. The two can differ if hashCode()
     * depends on state that changes after construction.
     */
    public int getId() {
        return id;
    }

    /**
     * Overwrites the value seeded at construction. Nothing compares it with other instances, so
     * two beans can end up sharing an id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Accepts any int, including negatives, with no check.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Sets the flag only; the setter itself starts or stops nothing.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public String getLVE006_2() {
        return LVE006_2;
    }

    public void setLVE006_2(String LVE006_2) {
        this.LVE006_2 = LVE006_2;
    }

    public String getLVE006_3() {
        return LVE006_3;
    }

    public void setLVE006_3(String LVE006_3) {
        this.LVE006_3 = LVE006_3;
    }

    public String getLVE006_HF() {
        return LVE006_HF;
    }

    public void setLVE006_HF(String LVE006_HF) {
        this.LVE006_HF = LVE006_HF;
    }
}
