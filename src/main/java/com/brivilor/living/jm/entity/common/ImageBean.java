/*
 * Serializable image record that also implements MultiItemEntity, so a multi-type adapter from the
 * same library can pick a row layout from getItemType. The remaining fields are plain strings with
 * pass-through accessors.
 */
package com.brivilor.living.jm.entity.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ImageBean implements Serializable, MultiItemEntity {
    private String UCP001; // 主键
    private String UCP002; // 文件名
    private String UCP004; // 服务器文件名
    /**
     * The size is kept as a string, so numeric use needs parsing first.
     */
    private String UCP006; // 真实头像大小
    private String UCK012; // 类别 信息ID
    /**
     * Defaults to 0, so every image reports view type 0 unless setItemType changes it; a
     * multi-type adapter needs a layout registered for whatever value ends up here.
     */
    private int itemType = 0;

    public String getUCP001() {
        return UCP001;
    }

    public void setUCP001(String UCP001) {
        this.UCP001 = UCP001;
    }

    public String getUCP002() {
        return UCP002;
    }

    public void setUCP002(String UCP002) {
        this.UCP002 = UCP002;
    }

    public String getUCP004() {
        return UCP004;
    }

    public void setUCP004(String UCP004) {
        this.UCP004 = UCP004;
    }

    public String getUCP006() {
        return UCP006;
    }

    public void setUCP006(String UCP006) {
        this.UCP006 = UCP006;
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
