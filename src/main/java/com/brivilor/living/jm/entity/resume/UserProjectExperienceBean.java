/*
 * Holds nine String fields, each with one getter and one setter that store and return references
 * unchanged, so every field reads null until set. Every field here also appears under the same
 * name in UserResumeExperienceBean, but the two types share no supertype, so converting between
 * them means copying each field.
 */
package com.brivilor.living.jm.entity.resume;

/**
 * Unlike UserResumeExperienceBean, this class does not implement Serializable, so Java
 * serialization of an object holding one fails with NotSerializableException.
 */
public class UserProjectExperienceBean {
  private String AAC001;
  private String ACC210;
  private String AAC0G0;
  private String AAC0G1;
  private String AAB004;
  private String AAE030;
  private String AAE031;
  private String AAC0G3;
  private String AAC0B4;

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

  public String getAAB004() {
    return AAB004;
  }

  public void setAAB004(String AAB004) {
    this.AAB004 = AAB004;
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

  public String getAAC0G3() {
    return AAC0G3;
  }

  public void setAAC0G3(String AAC0G3) {
    this.AAC0G3 = AAC0G3;
  }

  public String getAAC0B4() {
    return AAC0B4;
  }

  public void setAAC0B4(String AAC0B4) {
    this.AAC0B4 = AAC0B4;
  }
}
