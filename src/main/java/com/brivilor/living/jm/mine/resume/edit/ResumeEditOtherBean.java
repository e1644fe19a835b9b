/*
 * Holds the title, hint and current text for a single text-edit screen as plain serializable
 * strings. It is marked deprecated, and its only constructor fills all three values at once.
 */
package com.brivilor.living.jm.mine.resume.edit;

import java.io.Serializable;

@Deprecated
public class ResumeEditOtherBean implements Serializable {
    /**
     * 页面title
     */
    private String editTitle;
    /**
     * 编辑框hint
     */
    private String editHint;
    /**
     * 编辑框内容
     */
    private String editContent;

    public String getEditTitle() {
        return editTitle;
    }

    public void setEditTitle(String editTitle) {
        this.editTitle = editTitle;
    }

    public String getEditHint() {
        return editHint;
    }

    public void setEditHint(String editHint) {
        this.editHint = editHint;
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    /**
     * Every argument is stored as given, with no null or empty checks, so a null hint or content
     * reaches whoever reads it.
     */
    public ResumeEditOtherBean(String editTitle, String editHint, String editContent) {
        this.editTitle = editTitle;
        this.editHint = editHint;
        this.editContent = editContent;
    }
}
