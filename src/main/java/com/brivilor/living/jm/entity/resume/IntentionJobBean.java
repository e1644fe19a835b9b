/*
 * Pairs ACB215 with ACB215REMARK, the same two fields that ResumeBean and UserResumeExperienceBean
 * carry.
 */
package com.brivilor.living.jm.entity.resume;

public class IntentionJobBean {
  private String ACB215;
  private String ACB215REMARK;

  /**
   * Replaces Java's implicit no-argument constructor, so both values are given at creation; either
   * may be null.
   */
  public IntentionJobBean(String ACB215, String ACB215REMARK) {
    this.ACB215 = ACB215;
    this.ACB215REMARK = ACB215REMARK;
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
}
