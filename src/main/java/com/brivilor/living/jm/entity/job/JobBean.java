/*
 * Holds one job record as a list row. It supplies item type 1 so that an adapter also showing
 * CompanyBean rows, which are type 0, can pick a job layout. It is also the element type of
 * CompanyBean's jobList, so these objects are the children a company row exposes. Apart from
 * getItemType, every method is a plain getter or setter for its own field, with no validation or
 * derived values. Unset Strings read as null, the int ACB240 reads as 0 and isFairJob reads as
 * false.
 */
package com.brivilor.living.jm.entity.job;

import com.brivilor.living.jm.entity.common.BaseSocialBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Unlike CompanyBean, this class implements MultiItemEntity but not IExpandable, so it offers no
 * level, expansion state or children of its own.
 */
public class JobBean extends BaseSocialBean implements MultiItemEntity {

    /**
     * Several fields here share names and types with CompanyBean fields, among them UCB001,
     * AAB001, AAB004, ACB330, UCE385_GL and AAB004_GL. Nothing in either class copies values
     * between them, so a job and its company can hold different values under the same name.
     */
    private String UCB001;
    private String AAB001;
    private String AAB004;
    private String AAB022;
    private String AAB022REMARK;
    private String ACB200;
    private String ACB202;
    private String ACB216;
    private String ACB217;
    private String ACB221;
    private String ACB222;
    private String ACB244;
    /**
     * Each ...REMARK field is a separate String beside the field with the same prefix. Setting one
     * side never updates the other, so a reader has to handle either side being null.
     */
    private String ACB244REMARK;
    /**
     * ACB240 is a primitive int here, as in CompanyBean, so an unset value is 0 rather than null,
     * and the field alone cannot tell an unset value from a real 0.
     */
    private int ACB240;
    private String ACC2D6;
    private String ACC217;
    private String ACC217REMARK;
    private String AAC011;
    private String AAC011REMARK;
    private String AAC183;
    private String AAC183REMARK;
    private String AAC038;
    private String AAC038REMARK;
    private String AAC175;
    private String AAC175REMARK;
    private String AAB056;
    private String AAB056REMARK;

    private String ACB330;
    private String UCE385_GL;
    private String AAB004_GL;

    private String AAB299;
    private String AAB299REMARK;
    private String UCK007;

    private String ACB239;
    private String ACB239REMARK;
    private String AAB301;
    private String AAB301REMARK;
    /**
     * AAB301_2 and its remark form a second, separate pair next to AAB301 and its remark. Each of
     * the four has its own accessors, and setting one leaves the others unchanged.
     */
    private String AAB301_2;
    private String AAB301_2REMARK;
    private String ACB21A;
    private String ACB21AREMARK;

    private String UCE465;
    private String AAE004;
    private String AAE005;
    private String AAE006;
    private String AAE159;
    private String ACB215;
    private String ACB215REMARK;
    private String UCK001;
    private String UCK002;


    private String UCE466;
    private String UCE470;
    private String ACB370;

    private String UCE419;


    /**
     * AAC003_CJ, UCE309_CJ and isFairJob are held like the other fields. isFairJob starts false
     * and is changed only by setFairJob.
     */
    private String AAC003_CJ;
    private String UCE309_CJ;
    private boolean isFairJob;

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

    public String getACB217() {
        return ACB217;
    }

    public void setACB217(String ACB217) {
        this.ACB217 = ACB217;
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

    public String getACB244() {
        return ACB244;
    }

    public void setACB244(String ACB244) {
        this.ACB244 = ACB244;
    }

    public String getACB244REMARK() {
        return ACB244REMARK;
    }

    public void setACB244REMARK(String ACB244REMARK) {
        this.ACB244REMARK = ACB244REMARK;
    }

    public int getACB240() {
        return ACB240;
    }

    public void setACB240(int ACB240) {
        this.ACB240 = ACB240;
    }

    public String getACB202() {
        return ACB202;
    }

    public void setACB202(String ACB202) {
        this.ACB202 = ACB202;
    }

    public String getACC2D6() {
        return ACC2D6;
    }

    public void setACC2D6(String ACC2D6) {
        this.ACC2D6 = ACC2D6;
    }

    public String getACB216() {
        return ACB216;
    }

    public void setACB216(String ACB216) {
        this.ACB216 = ACB216;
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

    public String getAAC183() {
        return AAC183;
    }

    public void setAAC183(String AAC183) {
        this.AAC183 = AAC183;
    }

    public String getAAC183REMARK() {
        return AAC183REMARK;
    }

    public void setAAC183REMARK(String AAC183REMARK) {
        this.AAC183REMARK = AAC183REMARK;
    }

    public String getACB221() {
        return ACB221;
    }

    public void setACB221(String ACB221) {
        this.ACB221 = ACB221;
    }

    public String getACB222() {
        return ACB222;
    }

    public void setACB222(String ACB222) {
        this.ACB222 = ACB222;
    }

    public String getAAC038() {
        return AAC038;
    }

    public void setAAC038(String AAC038) {
        this.AAC038 = AAC038;
    }

    public String getAAC038REMARK() {
        return AAC038REMARK;
    }

    public void setAAC038REMARK(String AAC038REMARK) {
        this.AAC038REMARK = AAC038REMARK;
    }

    public String getAAC175() {
        return AAC175;
    }

    public void setAAC175(String AAC175) {
        this.AAC175 = AAC175;
    }

    public String getAAC175REMARK() {
        return AAC175REMARK;
    }

    public void setAAC175REMARK(String AAC175REMARK) {
        this.AAC175REMARK = AAC175REMARK;
    }

    public String getAAB301_2() {
        return AAB301_2;
    }

    public void setAAB301_2(String AAB301_2) {
        this.AAB301_2 = AAB301_2;
    }

    public String getAAB301_2REMARK() {
        return AAB301_2REMARK;
    }

    public void setAAB301_2REMARK(String AAB301_2REMARK) {
        this.AAB301_2REMARK = AAB301_2REMARK;
    }

    public String getUCE465() {
        return UCE465;
    }

    public void setUCE465(String UCE465) {
        this.UCE465 = UCE465;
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

    public String getUCE466() {
        return UCE466;
    }

    public void setUCE466(String UCE466) {
        this.UCE466 = UCE466;
    }

    public String getUCE470() {
        return UCE470;
    }

    public void setUCE470(String UCE470) {
        this.UCE470 = UCE470;
    }

    public String getACB370() {
        return ACB370;
    }

    public void setACB370(String ACB370) {
        this.ACB370 = ACB370;
    }

    public String getUCE419() {
        return UCE419;
    }

    public void setUCE419(String UCE419) {
        this.UCE419 = UCE419;
    }

    public String getAAB056() {
        return AAB056;
    }

    public void setAAB056(String AAB056) {
        this.AAB056 = AAB056;
    }

    public String getAAB056REMARK() {
        return AAB056REMARK;
    }

    public void setAAB056REMARK(String AAB056REMARK) {
        this.AAB056REMARK = AAB056REMARK;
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

    public String getAAE006() {
        return AAE006;
    }

    public void setAAE006(String AAE006) {
        this.AAE006 = AAE006;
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

    /**
     * The accessors follow the JavaBeans boolean naming for a property called fairJob: isFairJob()
     * reads the field and setFairJob(boolean) writes it.
     */
    public boolean isFairJob() {
        return isFairJob;
    }

    public void setFairJob(boolean fairJob) {
        isFairJob = fairJob;
    }

    public String getACB330() {
        return ACB330;
    }

    public void setACB330(String ACB330) {
        this.ACB330 = ACB330;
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
     * Fixed at 1 for every job, whatever its fields hold. CompanyBean returns 0, and keeping the
     * two values distinct is what lets a mixed list tell job rows from company rows.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
