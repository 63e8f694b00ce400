package com.base.baseapp.model;

/**
 * A city of the city picker, filed under the index letter it is listed with.
 */
public class City {

    private String pinyin;//索引字母
    private String cityName;//城市名称

    public City(String pinyin, String cityName) {
        this.pinyin = pinyin;
        this.cityName = cityName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCityName() {
        return cityName;
    }
}
