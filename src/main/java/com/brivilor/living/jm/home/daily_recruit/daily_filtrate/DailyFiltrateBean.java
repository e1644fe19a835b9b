/*
 * Serializable model for one filter group: an int image value, a title and the selectable DicBean
 * tags shown under it.
 */
package com.brivilor.living.jm.home.daily_recruit.daily_filtrate;

import com.brivilor.living.jm.entity.common.DicBean;

import java.io.Serializable;
import java.util.List;

public class DailyFiltrateBean implements Serializable {
    /**
     * Stored as given; this class never checks or resolves it.
     */
    private int typeImg;
    private String typeTitle;
    /**
     * The list is kept by reference, not copied, so later changes made by the caller show through
     * getTagList.
     */
    private List<DicBean> tagList;

    public DailyFiltrateBean(int typeImg, String typeTitle, List<DicBean> tagList) {
        this.typeImg = typeImg;
        this.typeTitle = typeTitle;
        this.tagList = tagList;
    }

    public int getTypeImg() {
        return typeImg;
    }

    public void setTypeImg(int typeImg) {
        this.typeImg = typeImg;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public List<DicBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<DicBean> tagList) {
        this.tagList = tagList;
    }
}
