/*
 * Holds one record of plain string fields, each read and written through a matching getter and
 * setter that store and return the value without checks, conversion or defaults. Several base
 * fields have a separate REMARK companion, and some names carry suffixes (_GL, _CJ) that also
 * appear in OrganizationBean. All fields are independent, so setting one never touches another.
 * The class implements Serializable, so Java serialization can write and restore an instance while
 * the class shape stays compatible.
 */
package com.brivilor.living.jm.entity.user;

import java.io.Serializable;

/**
 * Every field is a String, so serializing a full instance needs nothing else to be Serializable.
 * No serialVersionUID is declared, so editing the class changes the computed value and breaks
 * reading older bytes. Equality is identity, because equals is not overridden.
 */
public class UserBean implements Serializable {

    private String ACC20V;
    /**
     * AAB301, AAB301_1 and their two REMARK fields are four separate strings; AAB301_1 is not
     * derived from AAB301, and each REMARK must be set alongside its base when both are wanted.
     */
    private String AAB301;
    private String AAB301_1;
    private String AAB301_1REMARK;
    /**
     * AAC001 also appears in CodeInviteBean and OrganizationBean; each class keeps its own copy,
     * and no link is maintained between them.
     */
    private String AAC001;
    private String AAC002;
    private String UPK002;
    private String UCE412;
    private String UCE412REMARK;
    private String AAC003;
    private String AAC004;
    private String AAC005;
    private String AAC006;
    private String AAC017;
    private String AAC024;
    private String AAC024REMARK;
    /**
     * Getters and setters appear in an order unrelated to the field declarations, so when editing,
     * search for a member by name rather than by position.
     */
    private String UCF040;
    private String UCE417;
    private String UCE418;
    private String UCE419;
    private String AAC046;
    private String AAC067;
    private String UCK012;
    private String UCK013;
    private String UCE309_CJ;
    private String UCE385_GL;
    private String AAB004_GL;
    /**
     * JTZZ and SFZZPLJ break the letters-plus-digits naming of the rest but follow the same
     * accessor pattern; their property names stay JTZZ and SFZZPLJ because their first two letters
     * are uppercase.
     */
    private String JTZZ;
    private String SFZZPLJ;
    private String AAC009;
    private String AAC010;
    /**
     * Not every base field has a REMARK partner: AAC010, AAC011, AAC183, AAC024, AAC004, AAB301,
     * AAB301_1 and UCE412 do, while AAC009, AAC180 and AAC181 do not.
     */
    private String AAC010REMARK;
    private String AAC011;
    private String AAC011REMARK;
    private String AAC180;
    private String AAC181;
    private String AAC183;
    private String AAC183REMARK;
    private String AAC186;
    private String AAE005;
    private String AAE007;
    private String UPK001;
    private String AAE159;
    private String AAE393;
    private String AAC004REMARK;
    private String AAB301REMARK;
    /**
     * AAC033, AAC034, AAC035 and AAC032 are declared last, and their accessors sit together; as
     * with every field, an unset value reads back as null, not as an empty string.
     */
    private String AAC033;
    private String AAC034;
    private String AAC035;
    private String AAC032;



    /**
     * Setters replace the stored value outright, with no merging, so passing null clears whatever
     * was held before.
     */
    public String getAAC001() {
        return AAC001;
    }

    public void setAAC001(String AAC001) {
        this.AAC001 = AAC001;
    }

    public String getUCE419() {
        return UCE419;
    }

    public void setUCE419(String UCE419) {
        this.UCE419 = UCE419;
    }

    public String getAAC002() {
        return AAC002;
    }

    public void setAAC002(String AAC002) {
        this.AAC002 = AAC002;
    }

    public String getUCE417() {
        return UCE417;
    }

    public void setUCE417(String UCE417) {
        this.UCE417 = UCE417;
    }

    public String getUCE418() {
        return UCE418;
    }

    public void setUCE418(String UCE418) {
        this.UCE418 = UCE418;
    }

    public String getAAC003() {
        return AAC003;
    }

    public void setAAC003(String AAC003) {
        this.AAC003 = AAC003;
    }

    public String getAAC186() {
        return AAC186;
    }

    public void setAAC186(String AAC186) {
        this.AAC186 = AAC186;
    }

    public String getAAC004() {
        return AAC004;
    }

    public void setAAC004(String AAC004) {
        this.AAC004 = AAC004;
    }

    public String getAAC005() {
        return AAC005;
    }

    public void setAAC005(String AAC005) {
        this.AAC005 = AAC005;
    }

    public String getAAC006() {
        return AAC006;
    }

    public void setAAC006(String AAC006) {
        this.AAC006 = AAC006;
    }

    public String getAAC010() {
        return AAC010;
    }

    public void setAAC010(String AAC010) {
        this.AAC010 = AAC010;
    }

    public String getAAB301() {
        return AAB301;
    }

    public void setAAB301(String AAB301) {
        this.AAB301 = AAB301;
    }

    public String getAAC009() {
        return AAC009;
    }

    public void setAAC009(String AAC009) {
        this.AAC009 = AAC009;
    }

    public String getAAC011() {
        return AAC011;
    }

    public void setAAC011(String AAC011) {
        this.AAC011 = AAC011;
    }

    public String getAAC180() {
        return AAC180;
    }

    public void setAAC180(String AAC180) {
        this.AAC180 = AAC180;
    }

    public String getAAC181() {
        return AAC181;
    }

    public void setAAC181(String AAC181) {
        this.AAC181 = AAC181;
    }

    public String getAAC183() {
        return AAC183;
    }

    public void setAAC183(String AAC183) {
        this.AAC183 = AAC183;
    }


    public String getAAC017() {
        return AAC017;
    }

    public void setAAC017(String AAC017) {
        this.AAC017 = AAC017;
    }

    public String getAAC024() {
        return AAC024;
    }

    public void setAAC024(String AAC024) {
        this.AAC024 = AAC024;
    }

    public String getAAC033() {
        return AAC033;
    }

    public void setAAC033(String AAC033) {
        this.AAC033 = AAC033;
    }

    public String getAAC034() {
        return AAC034;
    }

    public void setAAC034(String AAC034) {
        this.AAC034 = AAC034;
    }

    public String getAAC035() {
        return AAC035;
    }

    public void setAAC035(String AAC035) {
        this.AAC035 = AAC035;
    }

    public String getAAC032() {
        return AAC032;
    }

    public void setAAC032(String AAC032) {
        this.AAC032 = AAC032;
    }

    public String getAAC067() {
        return AAC067;
    }

    public void setAAC067(String AAC067) {
        this.AAC067 = AAC067;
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

    public String getAAE393() {
        return AAE393;
    }

    public void setAAE393(String AAE393) {
        this.AAE393 = AAE393;
    }

    public String getACC20V() {
        return ACC20V;
    }

    public void setACC20V(String ACC20V) {
        this.ACC20V = ACC20V;
    }

    public String getAAE007() {
        return AAE007;
    }

    public void setAAE007(String AAE007) {
        this.AAE007 = AAE007;
    }

    public String getJTZZ() {
        return JTZZ;
    }

    public void setJTZZ(String JTZZ) {
        this.JTZZ = JTZZ;
    }

    public String getAAC046() {
        return AAC046;
    }

    public void setAAC046(String AAC046) {
        this.AAC046 = AAC046;
    }

    public String getAAB301_1() {
        return AAB301_1;
    }

    public void setAAB301_1(String AAB301_1) {
        this.AAB301_1 = AAB301_1;
    }

    public String getSFZZPLJ() {
        return SFZZPLJ;
    }

    public void setSFZZPLJ(String SFZZPLJ) {
        this.SFZZPLJ = SFZZPLJ;
    }

    public String getUPK001() {
        return UPK001;
    }

    public void setUPK001(String UPK001) {
        this.UPK001 = UPK001;
    }

    public String getUPK002() {
        return UPK002;
    }

    public void setUPK002(String UPK002) {
        this.UPK002 = UPK002;
    }

    public String getAAC004REMARK() {
        return AAC004REMARK;
    }

    public void setAAC004REMARK(String AAC004REMARK) {
        this.AAC004REMARK = AAC004REMARK;
    }

    public String getUCE412() {
        return UCE412;
    }

    public void setUCE412(String UCE412) {
        this.UCE412 = UCE412;
    }

    public String getUCE412REMARK() {
        return UCE412REMARK;
    }

    public void setUCE412REMARK(String UCE412REMARK) {
        this.UCE412REMARK = UCE412REMARK;
    }

    public String getAAB301REMARK() {
        return AAB301REMARK;
    }

    public void setAAB301REMARK(String AAB301REMARK) {
        this.AAB301REMARK = AAB301REMARK;
    }

    public String getAAC011REMARK() {
        return AAC011REMARK;
    }

    public void setAAC011REMARK(String AAC011REMARK) {
        this.AAC011REMARK = AAC011REMARK;
    }

    public String getAAC183REMARK() {
        return AAC183REMARK;
    }

    public void setAAC183REMARK(String AAC183REMARK) {
        this.AAC183REMARK = AAC183REMARK;
    }


    public String getAAC024REMARK() {
        return AAC024REMARK;
    }

    public void setAAC024REMARK(String AAC024REMARK) {
        this.AAC024REMARK = AAC024REMARK;
    }

    /**
     * getAAB301_1REMARK maps to the property AAB301_1REMARK; the underscore and digit are kept
     * because decapitalizing looks only at the first two characters.
     */
    public String getAAB301_1REMARK() {
        return AAB301_1REMARK;
    }

    public void setAAB301_1REMARK(String AAB301_1REMARK) {
        this.AAB301_1REMARK = AAB301_1REMARK;
    }

    public String getAAC010REMARK() {
        return AAC010REMARK;
    }

    public void setAAC010REMARK(String AAC010REMARK) {
        this.AAC010REMARK = AAC010REMARK;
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
     * UCK012 also appears in CodeInviteBean, OrganizationBean and UserAccountStatusBean, each
     * holding its own value.
     */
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

    /**
     * UCF040's accessors come last although its field is declared among the UCE41x fields; where
     * accessors are placed has no effect on behaviour.
     */
    public String getUCF040() {
        return UCF040;
    }

    public void setUCF040(String UCF040) {
        this.UCF040 = UCF040;
    }

}
