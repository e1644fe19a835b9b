/*
 * Paged result of resume history entries: a Total count kept as text, plus the Rows list.
 */
package com.brivilor.living.jm.mine.resume.detail;

import com.brivilor.living.jm.entity.resume.UserResumeExperienceBean;

import java.util.List;

/**
 * 简历信息里的历史相关信息
 */
public class ResumeExperienceListBean {

    /**
     * Kept as a String and never compared with the size of Rows.
     */
    private String Total;
    private List<UserResumeExperienceBean> Rows;

    public String getTotal() {
        return Total;
    }

    public void setTotal(String Total) {
        this.Total = Total;
    }

    public List<UserResumeExperienceBean> getRows() {
        return Rows;
    }

    public void setRows(List<UserResumeExperienceBean> Rows) {
        this.Rows = Rows;
    }


}
