/*
 * Serializable base holding a like flag plus collectId and browserId strings, which subclasses
 * inherit with their accessors.
 */
package com.brivilor.living.jm.entity.common;

import java.io.Serializable;

/**
 * 实体类基类
 */

public class BaseSocialBean implements Serializable {
    /**
     * Starts false until setLike is called, while both ids start null; none of the setters check
     * consistency between the three values.
     */
    private boolean isLike;
    private String collectId;
    private String browserId;

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getBrowserId() {
        return browserId;
    }

    public void setBrowserId(String browserId) {
        this.browserId = browserId;
    }
}
