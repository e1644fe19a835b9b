/*
 * Holds one record as a flat set of String fields named by code, each with exactly one getter and
 * one setter that store and return the reference as is. There is no constructor, validation or
 * derived value: a new instance reads null everywhere until set, and empty strings are kept
 * unchanged. Many fields share names and types with other beans in this package: AAC001 and ACC210
 * with both experience beans, ACB215 and ACB215REMARK with IntentionJobBean, and AAB301 and the
 * _CJ and _GL fields with PolicyNewsBean. No common supertype exists, so data moves between them
 * only by copying each field.
 */
package com.brivilor.living.jm.entity.resume;

import java.io.Serializable;

/**
 * Java serialization writes every field, as all are non-transient Strings; with no declared
 * serialVersionUID the JVM derives one from the class shape, so adding, removing or renaming a
 * field makes earlier serialized forms fail to read back. Neither equals nor hashCode is declared,
 * so two beans with identical values are still distinct as set members or map keys.
 */
public class ResumeBean implements Serializable {
  /**
   * All values are Strings, so nothing here parses or bounds them; sorting them with
   * String.compareTo is textual and places "10" before "9".
   */
  private String AAC001;
  private String ACC210;
  /**
   * ACC20CREMARK is its own field: setting ACC20C neither fills nor clears it, and the same holds
   * for every REMARK field below.
   */
  private String ACC20C;
  private String ACC20CREMARK;
  private String ACC21C;
  private String ACC21CREMARK;
  private String ACC216;
  private String AAC002;
  private String AAC003;
  private String AAC004;
  private String AAC004REMARK;
  private String AAC006;
  private String AAC034;
  private String AAC017;
  private String AAC017REMARK;
  private String AAC033;
  private String AAC033REMARK;
  private String AAC024;
  private String AAC024REMARK;
  private String AAC011;
  private String AAC011REMARK;
  private String AAC180;
  /**
   * This class has AAC183 but no AAC183REMARK, while UserResumeExperienceBean has both; copying
   * from that bean drops the REMARK value.
   */
  private String AAC183;
  private String AAB301;
  private String AAB301REMARK;
  private String AAC010;
  private String AAF016;
  private String AAF016REMARK;
  private String AAC046;
  private String AAC007;
  private String UCE458;
  private String UCE458REMARK;
  private String UCE459;
  private String UCE459REMARK;
  private String UCE460;
  private String ACC20E;
  private String UPK002;
  /**
   * ACB215REMARK is declared on the next line, but its accessors sit at the very end of the class;
   * to build an IntentionJobBean from this record, pass getACB215() and getACB215REMARK() to its
   * constructor.
   */
  private String ACB215;
  private String ACB215REMARK;
  private String ACB217;
  private String ACB21A;
  private String ACB21AREMARK;
  private String ACB241;
  private String ACB242;
  /**
   * AAB301_YX is a separate field from AAB301 above; setting one never changes the other.
   */
  private String AAB301_YX;
  private String AAB301_YXREMARK;
  private String AAB022;
  private String AAB022REMARK;
  private String ACB239;
  private String ACB239REMARK;
  private String UCE461;
  private String UCE461REMARK;
  private String AAC067;
  private String AAE393;
  private String ACC20V;
  private String AAE159;
  private String AAE007;
  private String UCC007;
  /**
   * UCK012 through UCE309_CJ mirror same-named fields of PolicyNewsBean; UserResumeExperienceBean
   * has none of them.
   */
  private String UCK012;
  private String UCK013;
  private String UCE385_CJ;
  private String AAB004_CJ;
  private String AAC003_CJ;
  private String UCE385_GL;
  private String AAB004_GL;
  private String UCE309_CJ;

  /**
   * Returns the stored reference or null; because String is immutable, a caller cannot change this
   * bean through the returned value.
   */
  public String getAAC001() {
    return AAC001;
  }

  /**
   * Stores the argument unchanged, null and empty strings included; any trimming or format check
   * is left to the caller.
   */
  public void setAAC001(String AAC001) {
    this.AAC001 = AAC001;
  }

  public String getACC210() {
    return ACC210;
  }

  public void setACC210(String ACC210) {
    this.ACC210 = ACC210;
  }

  public String getACC20C() {
    return ACC20C;
  }

  public void setACC20C(String ACC20C) {
    this.ACC20C = ACC20C;
  }

  public String getACC20CREMARK() {
    return ACC20CREMARK;
  }

  public void setACC20CREMARK(String ACC20CREMARK) {
    this.ACC20CREMARK = ACC20CREMARK;
  }

  public String getACC21C() {
    return ACC21C;
  }

  public void setACC21C(String ACC21C) {
    this.ACC21C = ACC21C;
  }

  public String getACC21CREMARK() {
    return ACC21CREMARK;
  }

  public void setACC21CREMARK(String ACC21CREMARK) {
    this.ACC21CREMARK = ACC21CREMARK;
  }

  public String getACC216() {
    return ACC216;
  }

  public void setACC216(String ACC216) {
    this.ACC216 = ACC216;
  }

  public String getAAC002() {
    return AAC002;
  }

  public void setAAC002(String AAC002) {
    this.AAC002 = AAC002;
  }

  public String getAAC003() {
    return AAC003;
  }

  public void setAAC003(String AAC003) {
    this.AAC003 = AAC003;
  }

  public String getAAC004() {
    return AAC004;
  }

  public void setAAC004(String AAC004) {
    this.AAC004 = AAC004;
  }

  public String getAAC004REMARK() {
    return AAC004REMARK;
  }

  public void setAAC004REMARK(String AAC004REMARK) {
    this.AAC004REMARK = AAC004REMARK;
  }

  public String getAAC006() {
    return AAC006;
  }

  public void setAAC006(String AAC006) {
    this.AAC006 = AAC006;
  }

  public String getAAC034() {
    return AAC034;
  }

  public void setAAC034(String AAC034) {
    this.AAC034 = AAC034;
  }

  public String getAAC017() {
    return AAC017;
  }

  public void setAAC017(String AAC017) {
    this.AAC017 = AAC017;
  }

  public String getAAC017REMARK() {
    return AAC017REMARK;
  }

  public void setAAC017REMARK(String AAC017REMARK) {
    this.AAC017REMARK = AAC017REMARK;
  }

  public String getAAC033() {
    return AAC033;
  }

  public void setAAC033(String AAC033) {
    this.AAC033 = AAC033;
  }

  public String getAAC033REMARK() {
    return AAC033REMARK;
  }

  public void setAAC033REMARK(String AAC033REMARK) {
    this.AAC033REMARK = AAC033REMARK;
  }

  public String getAAC024() {
    return AAC024;
  }

  public void setAAC024(String AAC024) {
    this.AAC024 = AAC024;
  }

  public String getAAC024REMARK() {
    return AAC024REMARK;
  }

  public void setAAC024REMARK(String AAC024REMARK) {
    this.AAC024REMARK = AAC024REMARK;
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

  /**
   * AAC180, AAC183, AAC011, AAB022, ACB215, ACB217 and ACB21A, with their REMARK fields where
   * present, also appear in UserResumeExperienceBean, so a resume and an experience entry can be
   * filled from each other by paired getter and setter calls.
   */
  public String getAAC180() {
    return AAC180;
  }

  public void setAAC180(String AAC180) {
    this.AAC180 = AAC180;
  }

  public String getAAC183() {
    return AAC183;
  }

  public void setAAC183(String AAC183) {
    this.AAC183 = AAC183;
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

  public String getAAC010() {
    return AAC010;
  }

  public void setAAC010(String AAC010) {
    this.AAC010 = AAC010;
  }

  public String getAAF016() {
    return AAF016;
  }

  public void setAAF016(String AAF016) {
    this.AAF016 = AAF016;
  }

  public String getAAF016REMARK() {
    return AAF016REMARK;
  }

  public void setAAF016REMARK(String AAF016REMARK) {
    this.AAF016REMARK = AAF016REMARK;
  }

  public String getAAC046() {
    return AAC046;
  }

  public void setAAC046(String AAC046) {
    this.AAC046 = AAC046;
  }

  public String getAAC007() {
    return AAC007;
  }

  public void setAAC007(String AAC007) {
    this.AAC007 = AAC007;
  }

  public String getUCE458() {
    return UCE458;
  }

  public void setUCE458(String UCE458) {
    this.UCE458 = UCE458;
  }

  public String getUCE458REMARK() {
    return UCE458REMARK;
  }

  public void setUCE458REMARK(String UCE458REMARK) {
    this.UCE458REMARK = UCE458REMARK;
  }

  public String getUCE459() {
    return UCE459;
  }

  public void setUCE459(String UCE459) {
    this.UCE459 = UCE459;
  }

  public String getUCE459REMARK() {
    return UCE459REMARK;
  }

  public void setUCE459REMARK(String UCE459REMARK) {
    this.UCE459REMARK = UCE459REMARK;
  }

  public String getUCE460() {
    return UCE460;
  }

  public void setUCE460(String UCE460) {
    this.UCE460 = UCE460;
  }

  public String getACC20E() {
    return ACC20E;
  }

  public void setACC20E(String ACC20E) {
    this.ACC20E = ACC20E;
  }

  public String getUPK002() {
    return UPK002;
  }

  public void setUPK002(String UPK002) {
    this.UPK002 = UPK002;
  }

  public String getACB215() {
    return ACB215;
  }

  public void setACB215(String ACB215) {
    this.ACB215 = ACB215;
  }

  public String getACB217() {
    return ACB217;
  }

  public void setACB217(String ACB217) {
    this.ACB217 = ACB217;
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

  public String getACB241() {
    return ACB241;
  }

  public void setACB241(String ACB241) {
    this.ACB241 = ACB241;
  }

  public String getACB242() {
    return ACB242;
  }

  public void setACB242(String ACB242) {
    this.ACB242 = ACB242;
  }

  /**
   * JavaBeans introspection keeps a name that starts with two capitals as it is, so this getter
   * maps to property AAB301_YX, the field's exact name.
   */
  public String getAAB301_YX() {
    return AAB301_YX;
  }

  public void setAAB301_YX(String AAB301_YX) {
    this.AAB301_YX = AAB301_YX;
  }

  public String getAAB301_YXREMARK() {
    return AAB301_YXREMARK;
  }

  public void setAAB301_YXREMARK(String AAB301_YXREMARK) {
    this.AAB301_YXREMARK = AAB301_YXREMARK;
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

  public String getAAC067() {
    return AAC067;
  }

  public void setAAC067(String AAC067) {
    this.AAC067 = AAC067;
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

  public String getAAE159() {
    return AAE159;
  }

  public void setAAE159(String AAE159) {
    this.AAE159 = AAE159;
  }

  public String getAAE007() {
    return AAE007;
  }

  public void setAAE007(String AAE007) {
    this.AAE007 = AAE007;
  }

  public String getUCC007() {
    return UCC007;
  }

  public void setUCC007(String UCC007) {
    this.UCC007 = UCC007;
  }

  /**
   * From here to the end, the accessors run in a different order from the fields, with the
   * ACB215REMARK pair coming last; match members by name when adding or removing one.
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

  public String getACB215REMARK() {
    return ACB215REMARK;
  }

  /**
   * Changes only ACB215REMARK; an ACB215 value set earlier stays as it was, so updating both takes
   * two calls.
   */
  public void setACB215REMARK(String ACB215REMARK) {
    this.ACB215REMARK = ACB215REMARK;
  }
}
