/*
 * Describes a city by name, numeric id, full pinyin spelling and hot flag, with accessors that
 * store values unchanged. cityid is a primitive that defaults to 0, while ishot is an Integer that
 * stays null until set.
 */
package com.base.baseapp.model;

import java.io.Serializable;

public class CityBean implements Serializable{

    private String cityName;//城市名称

    private int cityid; //城市ID

    private String quanpin;//拼音全称

    private Integer ishot;//是否热门

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getQuanpin() {
        return quanpin;
    }

    public void setQuanpin(String quanpin) {
        this.quanpin = quanpin;
    }

    public Integer getIshot() {
        return ishot;
    }

    public void setIshot(Integer ishot) {
        this.ishot = ishot;
    }
}
