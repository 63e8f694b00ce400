package com.base.baseapp.model;

/**
 * Alarm settings of one target, as userAllObjective returns them.
 */
public class AlarmConfigData {

    private String objectiveId;//目标id
    private String objectiveText;//目标内容
    private String beginTime;//开始日期
    private String endTime;//结束日期
    private String warnTime;//提醒时间 HH:mm
    private String rule;//提醒的星期，如 "1;3;5"，"-1" 为不重复
    private String music;//提醒铃声

    public String getObjectiveId() {
        return objectiveId;
    }

    public String getObjectiveText() {
        return objectiveText;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getWarnTime() {
        return warnTime;
    }

    public String getRule() {
        return rule;
    }

    public String getMusic() {
        return music;
    }
}
