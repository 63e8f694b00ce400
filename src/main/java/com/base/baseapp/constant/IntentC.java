/*
 * Holds the string keys and int codes shared between screens, so the side that writes a value and
 * the side that reads it use the same spelling. The strings and ints are compile-time constants,
 * so they are copied into the code that uses them.
 */
package com.base.baseapp.constant;

public class IntentC {

    public static final String INTENT_TARGET_ID="targetid";
    public static final String INTENT_TARGTYPE_ID="typeid";
    public static final String INTENT_TARGET_START="targetstart";
    public static final String INTENT_TARGET_END="targetend";
    public static final String INTENT_TARGDAY_STRING="targday";
    public static final String INTENT_TARGTYPE_STRING="targtype";
    public static final String INTENT_TARGSOUND_STRING="targsound";
    /**
     * Together with REPORT_LIST, INTENT_CITY and INTENT_FOOT below, these codes take the distinct
     * values 0 to 5, so a single result handler can tell them all apart.
     */
    public static final int INTENT_TARGET_SOUND=1;
    public static final int INTENT_TARGDAY=2;
    public static final int INTENT_TARGTYPE=3;

    public static final String JOIN="join";
    public static final String PUBLIC="public";
    public static final String TRANSFER="transfer";
    public static final String REPLY="reply";
    public static final String COLLECT="collect";
    public static final String LOOK="look";
    public static final String RELATEDID="relatedId";
    public static final String OPERATETYPE="operateType";


    public static final String CATEGORYID="categoryId";
    public static final String  RELATIONID="relationid";

    public static final String ACTIVITYID="activityId";
    public static final String ACTIVITYNAME="activityName";
    public static final String ACTIVITYPIC="activityPic";
    public static final String ACTIVITYMONEY="activityMoney";
    public static final String RELATIONTYPE="relationtype";

    public static final String PAGENUM="pager.pageNum";
    public static final String USER_ID="userid";
    public static final String CONCERN_TYPE="concernType";


    /**
     * These reuse the values 1 to 3 from the codes above, so a number means something only
     * together with the key it was read from.
     */
    public static final int CONCERN_ORG=1;
    public static final int CONCERN_USER=2;
    public static final int FANS_USER=3;

    public static final String TITLE="title";




    public static final String Target_id="objectid";
    public static final String Target_time="time";
    public static final String Target_content="content";
    public static final String Target_music="music";
    public static final String Target_repeat="repeat";
    /**
     * Unlike its neighbours, this holds a path ending in .do; NetC.Target_alarm holds the same
     * path with appCall/ in front.
     */
    public static final String Target_alarm="userAllObjective.do";
    /**
     * This is the same string as INTENT_TARGTYPE_ID, so both names read and write one entry.
     */
    public static final String Target_typeid="typeid";
    public static final String Target_starttime="starttime";
    public static final String Target_endtime="endtime";
    public static final int REPORT_LIST=0;
    public static final int INTENT_CITY=4;
    public static final int INTENT_FOOT=5;

}
