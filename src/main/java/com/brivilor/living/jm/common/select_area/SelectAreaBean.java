/*
 * Serializable holder for a three-level region choice, with each level kept as a DicBean; the
 * three fields are set independently, so nothing here ensures the city belongs to the province or
 * the area to the city.
 */
package com.brivilor.living.jm.common.select_area;

import com.brivilor.living.jm.entity.common.DicBean;

import java.io.Serializable;

/**
 * Any level can be null while unset, and serialization also writes every referenced DicBean along
 * with its children.
 */
public class SelectAreaBean implements Serializable {
    private DicBean provinceBean;
    private DicBean cityBean;
    private DicBean areaBean;

    public DicBean getProvinceBean() {
        return provinceBean;
    }

    public void setProvinceBean(DicBean provinceBean) {
        this.provinceBean = provinceBean;
    }

    public DicBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(DicBean cityBean) {
        this.cityBean = cityBean;
    }

    public DicBean getAreaBean() {
        return areaBean;
    }

    public void setAreaBean(DicBean areaBean) {
        this.areaBean = areaBean;
    }
}
