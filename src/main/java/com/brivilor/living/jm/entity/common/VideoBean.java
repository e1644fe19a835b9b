/*
 * Serializable video attachment record implementing MultiItemEntity. It carries seven strings for
 * ids, name, path, size and a linked image id, plus an item type that a multi-type list reads
 * through getItemType.
 */
package com.brivilor.living.jm.entity.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Like ImageBean, itemType defaults to 0, so a list mixing both needs setItemType to give them
 * distinct values if their layouts should differ.
 */
public class VideoBean implements Serializable, MultiItemEntity {
    private String UCM001; // 附件ID
    private String UCM002; // 文件名称
    private String UCM004; // 文件路径 可直接播放
    /**
     * The size is a string, so numeric use needs parsing and fails on null or non-numeric text.
     */
    private String UCM005; // 文件大小
    private String UCM006;
    /**
     * Only the linked image id is stored here; no image data is loaded or checked by this class.
     */
    private String UCM008; // 关联图片ID
    private String UCK012; // 视频 信息ID
    /**
     * Stays 0 until setItemType is called, so every new instance reports the same view type.
     */
    private int itemType = 0;

    public String getUCM001() {
        return UCM001;
    }

    public void setUCM001(String UCM001) {
        this.UCM001 = UCM001;
    }

    public String getUCM002() {
        return UCM002;
    }

    public void setUCM002(String UCM002) {
        this.UCM002 = UCM002;
    }

    public String getUCM004() {
        return UCM004;
    }

    public void setUCM004(String UCM004) {
        this.UCM004 = UCM004;
    }

    public String getUCM005() {
        return UCM005;
    }

    public void setUCM005(String UCM005) {
        this.UCM005 = UCM005;
    }

    public String getUCM006() {
        return UCM006;
    }

    public void setUCM006(String UCM006) {
        this.UCM006 = UCM006;
    }

    public String getUCM008() {
        return UCM008;
    }

    public void setUCM008(String UCM008) {
        this.UCM008 = UCM008;
    }

    public String getUCK012() {
        return UCK012;
    }

    public void setUCK012(String UCK012) {
        this.UCK012 = UCK012;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
