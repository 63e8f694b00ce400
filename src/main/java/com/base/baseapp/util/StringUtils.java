package com.base.baseapp.util;

public class StringUtils {
    /**
     * district以“县”结尾时去掉最后一个字返回district，否则去掉最后一个字返回city
     * 例：city:南昌市 district:东湖区 返回 南昌；district:南昌县 返回 南昌
     * @param city
     * @param district
     * @return
     */
    public static String extractLocation(String city,String district){
        // Both arguments must be non-null, and the chosen one non-empty, because substring(0, -1)
        // throws. endsWith is used, so district is selected only when it ends with 县.
        String s = null;
        if (district.endsWith("县")){
             s =   district.substring(0, district.length()-1);
        }else {
            s = city.substring(0,city.length() -1);
        }
        return s;
    }
}
