/*
 * Bundles the parameters for a resume-editing screen: a page type string, a resume id, an
 * edit-or-create flag and, depending on the constructor, either a whole resume or a single
 * experience entry with a total count. It is Serializable, so each referenced bean must also be
 * serializable for the whole object to serialize. Any field a constructor does not set stays null,
 * false or 0 until its setter is called.
 */
package com.brivilor.living.jm.mine.resume.edit;

import com.brivilor.living.jm.entity.resume.ResumeBean;
import com.brivilor.living.jm.entity.resume.UserResumeExperienceBean;

import java.io.Serializable;

public class EditIntentBean implements Serializable {
    /**
     * 简历id
     */
    private String resumeId;
    /**
     * 页面属性
     */
    private String pageType;

    /**
     * 简历bean
     */
    private ResumeBean resumeBean;

    /**
     * 工作经验bean
     */
    private UserResumeExperienceBean experienceBean;

    /**
     * 是否编辑状态 true是编辑状态 false是创建状态
     */
    private boolean isEdit;

    /**
     * 工作经验 总数
     */
    private int expTotalCount;

    /**
     * Minimal form: resumeBean and experienceBean stay null and expTotalCount stays 0, so readers
     * must null-check the beans.
     */
    public EditIntentBean(String pageType, String resumeId, boolean isEdit) {
        this.pageType = pageType;
        this.resumeId = resumeId;
        this.isEdit = isEdit;
    }

    /**
     * Carries a whole resume; experienceBean stays null and expTotalCount stays 0.
     */
    public EditIntentBean(String pageType, String resumeId, boolean isEdit, ResumeBean resumeBean) {
        this.pageType = pageType;
        this.resumeId = resumeId;
        this.isEdit = isEdit;
        this.resumeBean = resumeBean;
    }

    /**
     * Carries one experience entry plus a count supplied by the caller; resumeBean stays null. The
     * count is stored as given and is not checked against any list.
     */
    public EditIntentBean(String pageType, String resumeId, boolean isEdit, UserResumeExperienceBean experienceBean, int expTotalCount) {
        this.pageType = pageType;
        this.resumeId = resumeId;
        this.isEdit = isEdit;
        this.experienceBean = experienceBean;
        this.expTotalCount = expTotalCount;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public ResumeBean getResumeBean() {
        return resumeBean;
    }

    public void setResumeBean(ResumeBean resumeBean) {
        this.resumeBean = resumeBean;
    }

    public UserResumeExperienceBean getExperienceBean() {
        return experienceBean;
    }

    public void setExperienceBean(UserResumeExperienceBean experienceBean) {
        this.experienceBean = experienceBean;
    }

    /**
     * Getter and setter follow the JavaBean boolean pattern, so the property is read as isEdit()
     * and written through setEdit(boolean).
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public int getExpTotalCount() {
        return expTotalCount;
    }

    public void setExpTotalCount(int expTotalCount) {
        this.expTotalCount = expTotalCount;
    }
}
