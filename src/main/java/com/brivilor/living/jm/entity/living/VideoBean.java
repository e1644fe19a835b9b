/*
 * Holds one record as 24 String fields, a list of VideoOperationBean and a boolean flag, each
 * behind a plain getter and setter, on top of the state BaseSocialBean carries. Setters store what
 * they receive and getters return it. Nothing validates input, converts text or derives one field
 * from another, so the Strings and the list read null and the flag reads false until set. No call
 * order is required.
 */
package com.brivilor.living.jm.entity.living;

import com.brivilor.living.jm.entity.common.BaseSocialBean;
import com.brivilor.living.jm.home.video.view.VideoOperationBean;

import java.util.List;

/**
 * No equals, hashCode or toString is declared here, so identity, hashing and printing come from
 * BaseSocialBean or Object.
 */
public class VideoBean extends BaseSocialBean {
    private String VCE001;
    private String VCE002;
    /**
     * VCE002REMARK is separate from VCE002, and setting either leaves the other as it was.
     */
    private String VCE002REMARK;
    private String VCE003;
    private String VCE004;
    private String VCE006;
    private String VCE007;
    private String VCE008;
    private String VCE009;
    private String AAC001;
    private String AAC003;
    private String AAC186;
    private String UPK001;
    private String AAB001;
    /**
     * AAB004, AAB004_JG and AAB004_GL are three independent fields, as are UCE385 and UCE385_GL.
     * The suffixed fields are never filled from the plain ones.
     */
    private String AAB004;
    private String UCE385;
    private String AAB004_JG;
    private String VCE012;
    private String VCE013;
    private String VCE015;
    private String UCE385_GL;
    private String AAB004_GL;
    private String UCK012;

    /**
     * VCE014 is declared apart from the other VCE fields and its accessors come last, but it
     * behaves like every other String here.
     */
    private String VCE014;

    /**
     * Null until setOperationBeanList is called. The setter keeps the caller's list object, so
     * adding to or clearing that list afterwards changes what getOperationBeanList returns. A
     * caller that iterates the result must therefore handle null.
     */
    private List<VideoOperationBean> operationBeanList;

    /**
     * Defaults to false. The accessors isRequestOtherData/setRequestOtherData give it the
     * JavaBeans property name requestOtherData, while the field is named isRequestOtherData.
     */
    private boolean isRequestOtherData;

    public String getVCE001() {
        return VCE001;
    }

    public void setVCE001(String VCE001) {
        this.VCE001 = VCE001;
    }

    public String getVCE002() {
        return VCE002;
    }

    public void setVCE002(String VCE002) {
        this.VCE002 = VCE002;
    }

    public String getVCE002REMARK() {
        return VCE002REMARK;
    }

    public void setVCE002REMARK(String VCE002REMARK) {
        this.VCE002REMARK = VCE002REMARK;
    }

    public String getVCE003() {
        return VCE003;
    }

    public void setVCE003(String VCE003) {
        this.VCE003 = VCE003;
    }

    public String getVCE004() {
        return VCE004;
    }

    public void setVCE004(String VCE004) {
        this.VCE004 = VCE004;
    }

    public String getVCE006() {
        return VCE006;
    }

    public void setVCE006(String VCE006) {
        this.VCE006 = VCE006;
    }

    public String getVCE007() {
        return VCE007;
    }

    public void setVCE007(String VCE007) {
        this.VCE007 = VCE007;
    }

    public String getVCE008() {
        return VCE008;
    }

    public void setVCE008(String VCE008) {
        this.VCE008 = VCE008;
    }

    public String getVCE009() {
        return VCE009;
    }

    public void setVCE009(String VCE009) {
        this.VCE009 = VCE009;
    }

    public String getAAC001() {
        return AAC001;
    }

    public void setAAC001(String AAC001) {
        this.AAC001 = AAC001;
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

    public String getUPK001() {
        return UPK001;
    }

    public void setUPK001(String UPK001) {
        this.UPK001 = UPK001;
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

    public String getUCE385() {
        return UCE385;
    }

    public void setUCE385(String UCE385) {
        this.UCE385 = UCE385;
    }

    public String getAAB004_JG() {
        return AAB004_JG;
    }

    public void setAAB004_JG(String AAB004_JG) {
        this.AAB004_JG = AAB004_JG;
    }

    public String getVCE012() {
        return VCE012;
    }

    public void setVCE012(String VCE012) {
        this.VCE012 = VCE012;
    }

    public String getVCE013() {
        return VCE013;
    }

    public void setVCE013(String VCE013) {
        this.VCE013 = VCE013;
    }

    public String getVCE015() {
        return VCE015;
    }

    public void setVCE015(String VCE015) {
        this.VCE015 = VCE015;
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

    public List<VideoOperationBean> getOperationBeanList() {
        return operationBeanList;
    }

    /**
     * Accepts null or an empty list without complaint and keeps either as given, so callers can
     * still tell the two apart.
     */
    public void setOperationBeanList(List<VideoOperationBean> operationBeanList) {
        this.operationBeanList = operationBeanList;
    }

    public boolean isRequestOtherData() {
        return isRequestOtherData;
    }

    public void setRequestOtherData(boolean requestOtherData) {
        isRequestOtherData = requestOtherData;
    }

    public String getVCE014() {
        return VCE014;
    }

    public void setVCE014(String VCE014) {
        this.VCE014 = VCE014;
    }
}
