/*
 * Holds one experience entry as String fields, each behind one getter and one setter that store
 * and return the reference as given, so a new instance reads null everywhere until filled. It is a
 * superset of UserProjectExperienceBean: all nine of that class's fields appear here under the
 * same names, alongside AAC0D0, AAC0B0, several REMARK fields and the ACB215, ACB217 and ACB21A
 * group. No logic ties any field to another, and that includes each REMARK field and the field it
 * is named after.
 */
package com.brivilor.living.jm.entity.resume;

import java.io.Serializable;

/**
 * Serializable with only String fields and no declared serialVersionUID, so the JVM computes one
 * from the class shape, and changing the field set makes previously serialized entries unreadable.
 * Equality is by identity, since equals and hashCode are not overridden.
 */
public class UserResumeExperienceBean implements Serializable {
  private String AAC001;
  private String ACC210;
  private String AAC0D0;
  private String AAC180;
  private String AAC183;
  /**
   * AAC183REMARK has no counterpart in ResumeBean, which holds AAC183 alone, so a copy into
   * ResumeBean loses this value.
   */
  private String AAC183REMARK;
  private String AAC011;
  private String AAC011REMARK;
  private String AAE030;
  private String AAE031;
  private String UCE462;
  private String UCE462REMARK;
  private String AAC0B4;
  private String AAB004;
  private String AAC0G0;
  private String AAC0G1;
  private String AAC0G3;
  private String AAC0B0;
  /**
   * AAB019 and AAB056, with their REMARK fields, appear in none of ResumeBean, IntentionJobBean or
   * UserProjectExperienceBean, so those types offer no target for them.
   */
  private String AAB019;
  private String AAB019REMARK;
  private String AAB056;
  private String AAB056REMARK;
  private String AAB022;
  private String AAB022REMARK;
  /**
   * ACB215 and ACB215REMARK can seed an IntentionJobBean through its two-argument constructor, as
   * new IntentionJobBean(getACB215(), getACB215REMARK()).
   */
  private String ACB215;
  private String ACB215REMARK;
  private String ACB217;
  private String ACB21A;
  private String ACB21AREMARK;

  public String getAAC001() {
    return AAC001;
  }

  public void setAAC001(String AAC001) {
    this.AAC001 = AAC001;
  }

  public String getACC210() {
    return ACC210;
  }

  public void setACC210(String ACC210) {
    this.ACC210 = ACC210;
  }

  /**
   * Because the name starts with two capitals, JavaBeans introspection keeps it unchanged:
   * getAAC0D0 maps to property AAC0D0, matching the field.
   */
  public String getAAC0D0() {
    return AAC0D0;
  }

  public void setAAC0D0(String AAC0D0) {
    this.AAC0D0 = AAC0D0;
  }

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

  public String getAAC183REMARK() {
    return AAC183REMARK;
  }

  public void setAAC183REMARK(String AAC183REMARK) {
    this.AAC183REMARK = AAC183REMARK;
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
   * AAE030 and AAE031 are independent Strings; nothing here orders or compares them, so any
   * relation between the two is left to the caller.
   */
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

  public String getUCE462() {
    return UCE462;
  }

  public void setUCE462(String UCE462) {
    this.UCE462 = UCE462;
  }

  public String getUCE462REMARK() {
    return UCE462REMARK;
  }

  public void setUCE462REMARK(String UCE462REMARK) {
    this.UCE462REMARK = UCE462REMARK;
  }

  public String getAAC0B4() {
    return AAC0B4;
  }

  public void setAAC0B4(String AAC0B4) {
    this.AAC0B4 = AAC0B4;
  }

  public String getAAB004() {
    return AAB004;
  }

  public void setAAB004(String AAB004) {
    this.AAB004 = AAB004;
  }

  public String getAAC0G0() {
    return AAC0G0;
  }

  public void setAAC0G0(String AAC0G0) {
    this.AAC0G0 = AAC0G0;
  }

  public String getAAC0G1() {
    return AAC0G1;
  }

  public void setAAC0G1(String AAC0G1) {
    this.AAC0G1 = AAC0G1;
  }

  public String getAAC0G3() {
    return AAC0G3;
  }

  public void setAAC0G3(String AAC0G3) {
    this.AAC0G3 = AAC0G3;
  }

  public String getAAC0B0() {
    return AAC0B0;
  }

  public void setAAC0B0(String AAC0B0) {
    this.AAC0B0 = AAC0B0;
  }

  public String getAAB019() {
    return AAB019;
  }

  public void setAAB019(String AAB019) {
    this.AAB019 = AAB019;
  }

  public String getAAB019REMARK() {
    return AAB019REMARK;
  }

  public void setAAB019REMARK(String AAB019REMARK) {
    this.AAB019REMARK = AAB019REMARK;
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

  public String getACB21A() {
    return ACB21A;
  }

  public void setACB21A(String ACB21A) {
    this.ACB21A = ACB21A;
  }

  public String getACB21AREMARK() {
    return ACB21AREMARK;
  }

  /**
   * Sets only ACB21AREMARK; ACB21A keeps whatever it held, so changing both takes two calls.
   */
  public void setACB21AREMARK(String ACB21AREMARK) {
    this.ACB21AREMARK = ACB21AREMARK;
  }
}
