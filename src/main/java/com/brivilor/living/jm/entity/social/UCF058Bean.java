/*
 * Stores one nested record as fifty fields, with plain getters and setters and no other behaviour.
 * Every field is a String except ACB240, which is an int, so after the implicit no-argument
 * constructor all fields read null except ACB240, which reads 0. Ten codes come paired with a
 * REMARK field, and each half of a pair is stored on its own.
 */
package com.brivilor.living.jm.entity.social;

/**
 * SocialParamsBean holds an instance of this class in its typed ucf058Bean field. UCF040, UCF041,
 * AAC186 and UPK001 also appear in SendCommentRequest and SocialParamsBean, but no method in these
 * classes copies values between them.
 */
public class UCF058Bean {

    private String ACB200;
    /**
     * AAC011 and AAC011REMARK follow the pattern also used for AAB056, AAB301, ACC217, UCL009,
     * ACB21A, ACB215, AAB022, AAB299 and ACB335. Calling setAAC011 leaves AAC011REMARK as it was,
     * so a changed code keeps an old remark until the remark's setter is also called.
     */
    private String AAC011;
    private String AAC011REMARK;
    private String ACB217;
    private String AAB056;
    private String AAB056REMARK;
    private String AAB301;
    private String AAB301REMARK;
    private String ACC217;
    private String ACC217REMARK;
    private String UCK007;
    private String UCL001;
    private String UCL002;
    private String LVE001;
    private String UCF040;
    private String LVE003;
    private String LVE007;
    private String LVE008;
    private String LVE017;
    private String UCL009;
    private String UCL009REMARK;
    private String AAB001;
    private String AAB004;
    private String ACB21A;
    private String ACB215;
    private String ACB21AREMARK;
    private String ACB215REMARK;
    /**
     * As a primitive int, ACB240 cannot hold null. An absent value and a real 0 look the same
     * through getACB240, so this field alone cannot tell them apart.
     */
    private int ACB240;
    private String AAC186;
    private String UPK001;
    private String AAB045;
    private String AAB022;
    private String AAB022REMARK;
    private String AAB299;
    private String AAB299REMARK;
    private String UCE001;
    private String UCE002;
    private String UCB001;
    private String ACB330;
    private String ACB331;
    private String ACB335;
    private String ACB335REMARK;
    private String UCL010;
    private String AAE004;
    private String AAE005;
    private String UCE385;
    private String AAE030;
    private String AAE031;
    private String UCF041;
    private String UCF046;

    /**
     * Accessors are listed in a different order from the fields, starting with UCB001 and AAB001.
     * A field's getter and setter must therefore be found by name, not by position.
     */
    public String getUCB001() {
        return UCB001;
    }

    public void setUCB001(String UCB001) {
        this.UCB001 = UCB001;
    }

    /**
     * Like every setter here, this stores the given reference with no check. Null or an empty
     * string is accepted and later returned as is by the getter.
     */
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

    public String getAAB056() {
        return AAB056;
    }

    public void setAAB056(String AAB056) {
        this.AAB056 = AAB056;
    }

    public String getAAB022() {
        return AAB022;
    }

    public void setAAB022(String AAB022) {
        this.AAB022 = AAB022;
    }

    public String getAAB022REMARK() {
        return AAB022REMARK;
    }

    public void setAAB022REMARK(String AAB022REMARK) {
        this.AAB022REMARK = AAB022REMARK;
    }

    public String getAAB299() {
        return AAB299;
    }

    public void setAAB299(String AAB299) {
        this.AAB299 = AAB299;
    }

    public String getAAB299REMARK() {
        return AAB299REMARK;
    }

    public void setAAB299REMARK(String AAB299REMARK) {
        this.AAB299REMARK = AAB299REMARK;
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

    /**
     * These are the only accessors that use int rather than String. A caller holding text must
     * convert it first, and Integer.parseInt throws NumberFormatException when the text is not a
     * whole number within int range.
     */
    public int getACB240() {
        return ACB240;
    }

    public void setACB240(int ACB240) {
        this.ACB240 = ACB240;
    }

    public String getAAC011() {
        return AAC011;
    }

    public void setAAC011(String AAC011) {
        this.AAC011 = AAC011;
    }

    public String getAAC011REMARK() {
        return AAC011REMARK;
    }

    public void setAAC011REMARK(String AAC011REMARK) {
        this.AAC011REMARK = AAC011REMARK;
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

    public String getUCK007() {
        return UCK007;
    }

    public void setUCK007(String UCK007) {
        this.UCK007 = UCK007;
    }

    public String getACB330() {
        return ACB330;
    }

    public void setACB330(String ACB330) {
        this.ACB330 = ACB330;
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

    public String getLVE003() {
        return LVE003;
    }

    public void setLVE003(String LVE003) {
        this.LVE003 = LVE003;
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

    public String getLVE017() {
        return LVE017;
    }

    public void setLVE017(String LVE017) {
        this.LVE017 = LVE017;
    }

    public String getUCL001() {
        return UCL001;
    }

    public void setUCL001(String UCL001) {
        this.UCL001 = UCL001;
    }

    public String getUCL002() {
        return UCL002;
    }

    public void setUCL002(String UCL002) {
        this.UCL002 = UCL002;
    }

    public String getUCL009() {
        return UCL009;
    }

    public void setUCL009(String UCL009) {
        this.UCL009 = UCL009;
    }

    public String getUCL009REMARK() {
        return UCL009REMARK;
    }

    public void setUCL009REMARK(String UCL009REMARK) {
        this.UCL009REMARK = UCL009REMARK;
    }

    public String getUCL010() {
        return UCL010;
    }

    public void setUCL010(String UCL010) {
        this.UCL010 = UCL010;
    }

    public String getAAB056REMARK() {
        return AAB056REMARK;
    }

    public void setAAB056REMARK(String AAB056REMARK) {
        this.AAB056REMARK = AAB056REMARK;
    }

    /**
     * UCF040 and UCF041 here are separate from the fields of the same names in SocialParamsBean
     * and SendCommentRequest. Changing a value on this nested object leaves those outer fields as
     * they were.
     */
    public String getUCF040() {
        return UCF040;
    }

    public void setUCF040(String UCF040) {
        this.UCF040 = UCF040;
    }

    public String getUCF041() {
        return UCF041;
    }

    public void setUCF041(String UCF041) {
        this.UCF041 = UCF041;
    }

    public String getUCF046() {
        return UCF046;
    }

    public void setUCF046(String UCF046) {
        this.UCF046 = UCF046;
    }

    /**
     * SocialParamsBean and SendCommentRequest name this field UCE385_Z, while this class uses
     * UCE385 with no suffix, so the two properties have different names.
     */
    public String getUCE385() {
        return UCE385;
    }

    public void setUCE385(String UCE385) {
        this.UCE385 = UCE385;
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

    /**
     * AAC186 and UPK001 likewise appear here only without the _Z suffix, while SocialParamsBean
     * and SendCommentRequest carry both the plain and the _Z forms as separate fields.
     */
    public String getAAC186() {
        return AAC186;
    }

    public void setAAC186(String AAC186) {
        this.AAC186 = AAC186;
    }

    public String getUPK001() {
        return UPK001;
    }

    public void setUPK001(String UPK001) {
        this.UPK001 = UPK001;
    }
}
