/*
 * Paging parameters: the constructor fixes PAGE and LINAGE, while PXZD and PXFS start null and are
 * filled only through their setters.
 */
package com.brivilor.living.jm.entity;

public class PageRequest {
    private int PAGE;
    private int LINAGE;
    private String PXZD;
    private String PXFS;

    /**
     * No range check is done, so zero or negative page and linage values are stored as given.
     */
    public PageRequest(int page, int linage) {
        this.PAGE = page;
        this.LINAGE = linage;
    }

    public int getPAGE() {
        return PAGE;
    }

    public void setPAGE(int PAGE) {
        this.PAGE = PAGE;
    }

    public int getLINAGE() {
        return LINAGE;
    }

    public void setLINAGE(int LINAGE) {
        this.LINAGE = LINAGE;
    }

    public String getPXZD() {
        return PXZD;
    }

    public void setPXZD(String PXZD) {
        this.PXZD = PXZD;
    }

    public String getPXFS() {
        return PXFS;
    }

    public void setPXFS(String PXFS) {
        this.PXFS = PXFS;
    }
}
