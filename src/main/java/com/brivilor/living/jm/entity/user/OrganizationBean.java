/*
 * Carries one record of string values, with groups of fields that share a suffix such as _GL, _CJ,
 * _SH or REMARK, each held as its own field that no other field is derived from. Every field has a
 * matching getter and setter that store or return the reference unchanged, with no validation,
 * trimming or defaulting, so an unset field reads back as null. The class implements Serializable,
 * so Java serialization can write and restore a whole instance while the class shape stays
 * compatible.
 */
package com.brivilor.living.jm.entity.user;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Changing
 * fields or methods changes that value, and bytes written before the change then fail to
 * deserialize with InvalidClassException. Since equals and hashCode are not overridden, two
 * instances holding identical values are still unequal.
 */
public class OrganizationBean implements Serializable {

    /**
     * UCE385_GL and AAB004_GL also appear under the same names in CodeInviteDetail and UserBean;
     * each class stores its own copy, and nothing here keeps the copies in step.
     */
    private String UCE385_GL;
    private String AAB004_GL;
    private String AAB998;
    private String AAB003;
    private String AAB004;
    private String AAE045;
    private String UCE451;
    private String BAB004;
    private String AAB019;
    /**
     * Each REMARK field is a separate string from its base (AAB019, AAB301, UCE388). Setting the
     * base leaves the REMARK value as it was, so a caller that needs both must set both.
     */
    private String AAB019REMARK;
    private String AAB301;
    private String AAB301REMARK;
    private String AAB092;
    private String UCK007;
    private String UCE388;
    private String UCE388REMARK;
    private String AAE392;
    /**
     * The four _CJ fields form one group and the six _SH fields another; all are plain independent
     * strings, so filling one group never fills or clears the other.
     */
    private String AAB004_CJ;
    private String AAC003_CJ;
    private String UCE385_CJ;
    private String UCE309_CJ;
    private String AAC003_SH;
    private String UCE309_SH;
    private String AAB004_SH;
    private String UCE385_SH;
    private String UCE063_SH;
    private String UCE069_SH;
    /**
     * UCK012 and AAC001 also appear in CodeInviteBean and UserBean, but no code in these classes
     * copies values between them.
     */
    private String UCK012;
    private String UCK013;
    private String UCK022;
    private String UCK001;
    private String UCK002;
    private String AAC001;
    private String AAE006;
    private String AAE007;
    private String AAE004;
    private String AAE005;
    private String UCE385;
    private String AAE390;
    /**
     * iOS is the one field here whose accessors yield a different property name, IOS, so a mapper
     * that reads fields and one that reads accessors use different keys for it.
     */
    private String iOS;
    private String android;

    /**
     * When adding a field, add both accessors: accessor-based readers skip a property that has no
     * getter, and they cannot populate one that has no setter.
     */
    public String getAAC001() {
        return AAC001;
    }

    public void setAAC001(String AAC001) {
        this.AAC001 = AAC001;
    }

    public String getUCE385() {
        return UCE385;
    }

    public void setUCE385(String UCE385) {
        this.UCE385 = UCE385;
    }

    /**
     * Getters hand back the stored reference directly; String is immutable, so callers cannot
     * change the bean's state through a returned value.
     */
    public String getAAB998() {
        return AAB998;
    }

    /**
     * Setters store null and empty strings unchanged, so nothing here tells an unsupplied value
     * apart from one supplied as null.
     */
    public void setAAB998(String AAB998) {
        this.AAB998 = AAB998;
    }

    public String getAAB003() {
        return AAB003;
    }

    public void setAAB003(String AAB003) {
        this.AAB003 = AAB003;
    }

    public String getAAB004() {
        return AAB004;
    }

    public void setAAB004(String AAB004) {
        this.AAB004 = AAB004;
    }

    public String getAAE045() {
        return AAE045;
    }

    public void setAAE045(String AAE045) {
        this.AAE045 = AAE045;
    }

    public String getUCE451() {
        return UCE451;
    }

    public void setUCE451(String UCE451) {
        this.UCE451 = UCE451;
    }

    public String getBAB004() {
        return BAB004;
    }

    public void setBAB004(String BAB004) {
        this.BAB004 = BAB004;
    }

    public String getAAB019() {
        return AAB019;
    }

    public void setAAB019(String AAB019) {
        this.AAB019 = AAB019;
    }

    public String getAAB301() {
        return AAB301;
    }

    public void setAAB301(String AAB301) {
        this.AAB301 = AAB301;
    }

    public String getAAB092() {
        return AAB092;
    }

    public void setAAB092(String AAB092) {
        this.AAB092 = AAB092;
    }

    public String getUCK007() {
        return UCK007;
    }

    public void setUCK007(String UCK007) {
        this.UCK007 = UCK007;
    }

    public String getUCE388() {
        return UCE388;
    }

    public void setUCE388(String UCE388) {
        this.UCE388 = UCE388;
    }

    public String getAAE392() {
        return AAE392;
    }

    public void setAAE392(String AAE392) {
        this.AAE392 = AAE392;
    }

    public String getAAE006() {
        return AAE006;
    }

    public void setAAE006(String AAE006) {
        this.AAE006 = AAE006;
    }

    public String getAAE007() {
        return AAE007;
    }

    public void setAAE007(String AAE007) {
        this.AAE007 = AAE007;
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

    public String getUCK022() {
        return UCK022;
    }

    public void setUCK022(String UCK022) {
        this.UCK022 = UCK022;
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

    public String getUCE309_CJ() {
        return UCE309_CJ;
    }

    public void setUCE309_CJ(String UCE309_CJ) {
        this.UCE309_CJ = UCE309_CJ;
    }

    public String getAAC003_CJ() {
        return AAC003_CJ;
    }

    public void setAAC003_CJ(String AAC003_CJ) {
        this.AAC003_CJ = AAC003_CJ;
    }

    public String getUCE385_CJ() {
        return UCE385_CJ;
    }

    public void setUCE385_CJ(String UCE385_CJ) {
        this.UCE385_CJ = UCE385_CJ;
    }

    public String getAAB004_CJ() {
        return AAB004_CJ;
    }

    public void setAAB004_CJ(String AAB004_CJ) {
        this.AAB004_CJ = AAB004_CJ;
    }

    public String getAAB019REMARK() {
        return AAB019REMARK;
    }

    public void setAAB019REMARK(String AAB019REMARK) {
        this.AAB019REMARK = AAB019REMARK;
    }

    public String getAAB301REMARK() {
        return AAB301REMARK;
    }

    public void setAAB301REMARK(String AAB301REMARK) {
        this.AAB301REMARK = AAB301REMARK;
    }

    public String getUCE388REMARK() {
        return UCE388REMARK;
    }

    public void setUCE388REMARK(String UCE388REMARK) {
        this.UCE388REMARK = UCE388REMARK;
    }


    public String getUCE309_SH() {
        return UCE309_SH;
    }

    public void setUCE309_SH(String UCE309_SH) {
        this.UCE309_SH = UCE309_SH;
    }

    public String getAAC003_SH() {
        return AAC003_SH;
    }

    public void setAAC003_SH(String AAC003_SH) {
        this.AAC003_SH = AAC003_SH;
    }


    public String getUCE063_SH() {
        return UCE063_SH;
    }

    public void setUCE063_SH(String UCE063_SH) {
        this.UCE063_SH = UCE063_SH;
    }

    public String getUCE385_SH() {
        return UCE385_SH;
    }

    public void setUCE385_SH(String UCE385_SH) {
        this.UCE385_SH = UCE385_SH;
    }

    public String getAAB004_SH() {
        return AAB004_SH;
    }

    public void setAAB004_SH(String AAB004_SH) {
        this.AAB004_SH = AAB004_SH;
    }

    public String getUCE069_SH() {
        return UCE069_SH;
    }

    public void setUCE069_SH(String UCE069_SH) {
        this.UCE069_SH = UCE069_SH;
    }

    public String getAAE390() {
        return AAE390;
    }

    public void setAAE390(String AAE390) {
        this.AAE390 = AAE390;
    }

    /**
     * getAndroid maps to the property android, which matches its field, unlike getIOS below.
     */
    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    /**
     * The derived property is IOS, not iOS: Introspector keeps a name unchanged when its first two
     * letters are uppercase, so IOS stays IOS.
     */
    public String getIOS() {
        return iOS;
    }

    public void setIOS(String iOS) {
        this.iOS = iOS;
    }
}
