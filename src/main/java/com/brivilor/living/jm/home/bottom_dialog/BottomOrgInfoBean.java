/*
 * Pairs a title with its content; both are set once in the constructor and only read afterwards.
 */
package com.brivilor.living.jm.home.bottom_dialog;

/**
 * One title/content row of the organisation sheet.
 */
public class BottomOrgInfoBean {
    private final String title;
    private final String content;

    public BottomOrgInfoBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
