/*
 * One footprint entry whose date is given both whole and split into separate day and year-month
 * strings.
 */
package com.base.baseapp.model;

import java.io.Serializable;

public class FootBean implements Serializable {

    private int footmarkId;//足迹id
    private String markText;//内容
    /**
     * Several addresses joined by ';': split(";") on "a.jpg;b.jpg" gives two entries, while an
     * empty string gives one empty entry.
     */
    private String footpic;//图片，以 ; 分隔
    private String listPic;//列表图片
    private String biginTime;//时间
    private String theDay;//日
    private String yearMonth;//年月

    public int getFootmarkId() {
        return footmarkId;
    }

    public String getMarkText() {
        return markText;
    }

    public String getFootpic() {
        return footpic;
    }

    public String getListPic() {
        return listPic;
    }

    public String getBiginTime() {
        return biginTime;
    }

    public String getTheDay() {
        return theDay;
    }

    public String getYearMonth() {
        return yearMonth;
    }
}
