package com.brivilor.living.jm.mine.resume.detail;

import com.brivilor.living.jm.entity.resume.ResumeBean;
import com.brivilor.living.jm.entity.resume.UserResumeExperienceBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 简历详情实体
 */
public class ResumeDetailBean implements Serializable, MultiItemEntity {
    /**
     * Each constructor fills one payload (itemType, resumeBean or userResumeExpList). The other
     * payloads stay null; the payload constructors set the item type that lays theirs out.
     */
    private int titleImgSrc;
    private String title;

    private int itemType;
    // 是否为预览简历:
    // true: 预览简历
    // false: 正常简历详情页面
    private boolean isPreview;

    private ResumeBean resumeBean;
    private List<UserResumeExperienceBean> userResumeExpList;

    public ResumeDetailBean(int titleImgSrc, String title, int itemType) {
        this.titleImgSrc = titleImgSrc;
        this.title = title;
        this.itemType = itemType;
    }

    /**
     * A resume row takes item type 2 and an experience-list row item type 1, as the adapter lays
     * them out.
     */
    public ResumeDetailBean(int titleImgSrc, String title, ResumeBean resumeBean) {
        this.titleImgSrc = titleImgSrc;
        this.title = title;
        this.itemType = 2;
        this.resumeBean = resumeBean;
    }

    public ResumeDetailBean(int titleImgSrc, String title, List<UserResumeExperienceBean> userResumeExpList) {
        this.titleImgSrc = titleImgSrc;
        this.title = title;
        this.itemType = 1;
        this.userResumeExpList = userResumeExpList;
    }

    public int getTitleImgSrc() {
        return titleImgSrc;
    }

    public void setTitleImgSrc(int titleImgSrc) {
        this.titleImgSrc = titleImgSrc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ResumeBean getResumeBean() {
        return resumeBean;
    }

    public void setResumeBean(ResumeBean resumeBean) {
        this.resumeBean = resumeBean;
    }

    public List<UserResumeExperienceBean> getUserResumeExpList() {
        return userResumeExpList;
    }

    public void setUserResumeExpList(List<UserResumeExperienceBean> userResumeExpList) {
        this.userResumeExpList = userResumeExpList;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    /**
     * The multi-item adapter uses this value to pick the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
