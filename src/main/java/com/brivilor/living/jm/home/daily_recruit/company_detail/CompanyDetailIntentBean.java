/*
 * Serializable holder for the company-detail screen's input: a company number, a page type, and
 * optionally two fair identifiers. Being Serializable lets it travel as a single Intent or Bundle
 * extra. Which constructor is used decides whether the fair fields carry values or stay null.
 */
package com.brivilor.living.jm.home.daily_recruit.company_detail;

import java.io.Serializable;

public class CompanyDetailIntentBean implements Serializable {
    // 公司编号
    private String UCB001_companyNum;

    /**
     * These two fair fields stay null when the two-argument constructor is used, so readers must
     * handle null.
     */
    private String ACB330_fairId;
    private String UCE470_fairCompanyId;
    // 页面类型
    private String pageType;

    /**
     * Use this for a plain company view, where no fair context exists.
     */
    public CompanyDetailIntentBean(String UCB001_companyNum, String pageType) {
        this.UCB001_companyNum = UCB001_companyNum;
        this.pageType = pageType;
    }

    /**
     * The first parameter fills UCB001_companyNum, so the field and parameter names differ only
     * here.
     */
    public CompanyDetailIntentBean(String companyNumber, String ACB330_fairId, String UCE470_fairCompanyId, String pageType) {
        this.UCB001_companyNum = companyNumber;
        this.ACB330_fairId = ACB330_fairId;
        this.UCE470_fairCompanyId = UCE470_fairCompanyId;
        this.pageType = pageType;
    }

    public String getUCB001_companyNum() {
        return UCB001_companyNum;
    }

    public void setUCB001_companyNum(String UCB001_companyNum) {
        this.UCB001_companyNum = UCB001_companyNum;
    }

    public String getACB330_fairId() {
        return ACB330_fairId;
    }

    public void setACB330_fairId(String ACB330_fairId) {
        this.ACB330_fairId = ACB330_fairId;
    }

    public String getUCE470_fairCompanyId() {
        return UCE470_fairCompanyId;
    }

    public void setUCE470_fairCompanyId(String UCE470_fairCompanyId) {
        this.UCE470_fairCompanyId = UCE470_fairCompanyId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
