/*
 * Extends BaseSocialBean with String fields named by code, each behind exactly one getter and one
 * setter with no logic between them. Setters store the given reference unchanged, so null and
 * empty strings pass through, and a field never set reads null. Several fields, among them AAB301,
 * UCK012, UCE385_CJ and AAB004_GL, also appear under the same names in ResumeBean. The two types
 * share no supertype here, so moving values between them means copying field by field through
 * these accessors.
 */
package com.brivilor.living.jm.entity.news;

import com.brivilor.living.jm.entity.common.BaseSocialBean;

public class PolicyNewsBean extends BaseSocialBean {

  /**
   * Fields are declared in alphabetical order but their accessors follow another order, so look a
   * member up by name rather than by position.
   */
  private String AAB004_CJ;
  private String AAB004_GL;
  private String AAB301;
  private String AAB301REMARK;
  private String AAC003_CJ;
  private String AAE004;
  private String AAE005;
  /**
   * ACE752REMARK is a separate field: setting ACE752 neither fills nor clears it, and the same
   * holds for AAB301REMARK and UCL009REMARK.
   */
  private String ACE752;
  private String ACE752REMARK;
  private String FILE;
  private String LX;
  private String UCE309_CJ;
  private String UCE385_CJ;
  private String UCE385_GL;
  private String UCE466;
  private String UCE467;
  private String UCE468;
  private String UCF031;
  private String UCK012;
  private String UCK013;
  private String UCL001;
  private String UCL002;
  private String UCL003;
  private String UCL004;
  private String UCL005;
  private String UCL008;
  private String UCL009;
  private String UCL009REMARK;
  private String UCL010;
  /**
   * In an expression such as URL.equals(x) inside this class, URL names this String field, because
   * Java prefers a variable over a type with the same simple name; a static member of java.net.URL
   * would need its full name here.
   */
  private String URL;

  /**
   * Returns the stored reference or null; since String is immutable, a caller cannot change this
   * bean through the returned value.
   */
  public String getUCL001() {
    return UCL001;
  }

  /**
   * Accepts any String, null included; no trimming or format check happens, so any validation is
   * left to the caller.
   */
  public void setUCL001(String UCL001) {
    this.UCL001 = UCL001;
  }

  public String getUCL004() {
    return UCL004;
  }

  public void setUCL004(String UCL004) {
    this.UCL004 = UCL004;
  }

  public String getUCL005() {
    return UCL005;
  }

  public void setUCL005(String UCL005) {
    this.UCL005 = UCL005;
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

  public String getUCL002() {
    return UCL002;
  }

  public void setUCL002(String UCL002) {
    this.UCL002 = UCL002;
  }

  public String getUCL008() {
    return UCL008;
  }

  public void setUCL008(String UCL008) {
    this.UCL008 = UCL008;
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

  public String getFILE() {
    return FILE;
  }

  public void setFILE(String FILE) {
    this.FILE = FILE;
  }

  /**
   * JavaBeans introspection does not lowercase a name whose first two letters are capitals, so
   * getURL yields property URL and getUCL001 yields UCL001, matching the field names; a getter
   * renamed to getUrl would turn the property into url.
   */
  public String getURL() {
    return URL;
  }

  public void setURL(String URL) {
    this.URL = URL;
  }

  public String getUCL010() {
    return UCL010;
  }

  public void setUCL010(String UCL010) {
    this.UCL010 = UCL010;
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

  public String getLX() {
    return LX;
  }

  public void setLX(String LX) {
    this.LX = LX;
  }

  public String getACE752() {
    return ACE752;
  }

  public void setACE752(String ACE752) {
    this.ACE752 = ACE752;
  }

  public String getACE752REMARK() {
    return ACE752REMARK;
  }

  public void setACE752REMARK(String ACE752REMARK) {
    this.ACE752REMARK = ACE752REMARK;
  }

  public String getUCE467() {
    return UCE467;
  }

  public void setUCE467(String UCE467) {
    this.UCE467 = UCE467;
  }

  public String getUCE468() {
    return UCE468;
  }

  public void setUCE468(String UCE468) {
    this.UCE468 = UCE468;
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

  public String getUCL003() {
    return UCL003;
  }

  public void setUCL003(String UCL003) {
    this.UCL003 = UCL003;
  }

  public String getUCF031() {
    return UCF031;
  }

  public void setUCF031(String UCF031) {
    this.UCF031 = UCF031;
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

  public String getUCE466() {
    return UCE466;
  }

  public void setUCE466(String UCE466) {
    this.UCE466 = UCE466;
  }
}
