/*
 * Two-string holder with a getter and setter for each; both fields are null until set.
 */
package com.brivilor.living.jm.entity.common;

/**
 * 图形验证码：pic 图片（地址或 base64），id 验证码标识
 */
public class GraphicAuthCodeBean {
    private String pic;
    private String id;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
