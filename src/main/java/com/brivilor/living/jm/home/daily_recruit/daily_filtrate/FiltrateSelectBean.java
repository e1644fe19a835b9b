/*
 * Serializable set of job-filter choices, holding at most one DicBean per category: education,
 * salary, work experience, job nature and company size. A category left unset stays null, which
 * callers should read as no choice for that category. The isSelect flag is stored separately and
 * is never derived from the five choices.
 */
package com.brivilor.living.jm.home.daily_recruit.daily_filtrate;

import com.brivilor.living.jm.entity.common.DicBean;

import java.io.Serializable;

/**
 * 筛选条件选择
 */
public class FiltrateSelectBean implements Serializable {
    /**
     * 学历
     */
    private DicBean educationFiltrate;
    /**
     * 待遇
     */
    private DicBean salaryFiltrate;
    /**
     * 工作经验
     */
    private DicBean workExperienceFiltrate;
    /**
     * 职位性质
     */
    private DicBean workNatureFiltrate;
    /**
     * 公司规模
     */
    private DicBean companySizeFiltrate;

    /**
     * Independent of the filter fields: setting or clearing any choice does not change this flag,
     * and it defaults to false.
     */
    private boolean isSelect;

    public DicBean getEducationFiltrate() {
        return educationFiltrate;
    }

    public void setEducationFiltrate(DicBean educationFiltrate) {
        this.educationFiltrate = educationFiltrate;
    }

    public DicBean getSalaryFiltrate() {
        return salaryFiltrate;
    }

    public void setSalaryFiltrate(DicBean salaryFiltrate) {
        this.salaryFiltrate = salaryFiltrate;
    }

    public DicBean getWorkExperienceFiltrate() {
        return workExperienceFiltrate;
    }

    public void setWorkExperienceFiltrate(DicBean workExperienceFiltrate) {
        this.workExperienceFiltrate = workExperienceFiltrate;
    }

    public DicBean getWorkNatureFiltrate() {
        return workNatureFiltrate;
    }

    public void setWorkNatureFiltrate(DicBean workNatureFiltrate) {
        this.workNatureFiltrate = workNatureFiltrate;
    }

    public DicBean getCompanySizeFiltrate() {
        return companySizeFiltrate;
    }

    public void setCompanySizeFiltrate(DicBean companySizeFiltrate) {
        this.companySizeFiltrate = companySizeFiltrate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The field is named isSelect, but its accessors are isSelect and setSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
