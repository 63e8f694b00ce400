/*
 * Holds one report entry with a name, category, icon and id, all Strings, plus two int fields,
 * hasData and hasNew. Only getters and setters exist, so an unset int reads 0 and an unset String
 * reads null.
 */
package com.base.baseapp.model;

public class ReportBean {

    private String reportName;
    private String category;
    /**
     * hasData and hasNew are plain ints with no range check, so any int value can be stored, not
     * just 0 or 1.
     */
    private int hasData;
    private int hasNew;
    private String reportIcon;
    private String reportId;

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getHasData() {
        return hasData;
    }

    public void setHasData(int hasData) {
        this.hasData = hasData;
    }

    public int getHasNew() {
        return hasNew;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }

    public String getReportIcon() {
        return reportIcon;
    }

    public void setReportIcon(String reportIcon) {
        this.reportIcon = reportIcon;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
