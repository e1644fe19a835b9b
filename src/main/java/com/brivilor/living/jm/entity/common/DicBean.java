/*
 * Serializable tree node: each node holds ID, KEY and REMARK strings, a parent id in P_ID, and
 * child nodes in CHILDREN, so levels can nest to any depth.
 */
package com.brivilor.living.jm.entity.common;

import java.io.Serializable;
import java.util.List;

public class DicBean implements Serializable {
    private String ID;
    private String KEY;
    private String REMARK;
    private String P_ID;
    /**
     * Children nest DicBean recursively, and null means none were supplied; serializing a node
     * writes every descendant too.
     */
    private List<DicBean> CHILDREN;
    /**
     * A local selection flag that is separate from the data fields and defaults to false.
     */
    private boolean isLabelSelect;

    /**
     * The accessor names use camel case while the fields are upper case, so anything mapping by
     * field name sees ID, KEY and the rest.
     */
    public String getId() {
        return ID;
    }

    public void setId(String id) {
        this.ID = id;
    }

    public String getKey() {
        return KEY;
    }

    public void setKey(String key) {
        this.KEY = key;
    }

    public String getRemark() {
        return REMARK;
    }

    public void setRemark(String remark) {
        this.REMARK = remark;
    }

    public String getP_id() {
        return P_ID;
    }

    public void setP_id(String p_id) {
        this.P_ID = p_id;
    }

    public List<DicBean> getChildren() {
        return CHILDREN;
    }

    public void setChildren(List<DicBean> children) {
        this.CHILDREN = children;
    }

    public boolean isLabelSelect() {
        return isLabelSelect;
    }

    public void setLabelSelect(boolean labelSelect) {
        isLabelSelect = labelSelect;
    }
}
