/*
 * Holds the key names used in the app's SharedPreferences, and two lazily created preference
 * stores. The main store holds user and location values. The second store keeps app status apart
 * from it. Both are opened once from the application context and then reused.
 */
package com.base.baseapp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description：SharedPreferences帮助类
 */

public class SpUtils {
    //账户密码
    public final static String KET_PWD = "userPwd";
    //用户注册手机号
    public final static String KET_PHONE = "phone";
    //用户id
    public final static String USEID = "userId";
    //判断app是否已经启动引导页
    public final static String IS_ENTER_START = "enterStart";
    //判断app是否已进入学校选择
    public final static String IS_ENTER_CHOOSE = "enterChoose";
    public final static String MSG_TOKEN = "msgToken";
    public final static String IS_HOME_DATA = "isHomeHasData";
    public final static String IS_INTEREST_DATA = "isInterestHasData";
    public final static String IS_MINE_DATA = "isMineHasData";
    public final static String IS_DISCUSS_DATA = "isDiscussHasData";
    public final static String MINE_DT = "mineDt";
    public final static String LOC_LAT = "locLat";
    public final static String LOC_LON = "locLon";
    public final static String LOC_CITY = "locCity";
    public final static String LOC_DISTRICT = "locDistrict";
    public final static String ATTEST = "attest";
    public final static String ATTESTNAME = "attestName";
    /**
     * CZ_GPS_NAME names the file behind getSharedPreferences, and APP_STATUS names the file behind
     * getInitAppPreferences.
     */
    private final static String CZ_GPS_NAME = "CzGpsTemp";
    private final static String APP_STATUS = "appStatue";
    /**
     * Each cached instance is set on the first call that passes a non-null context, and it is
     * never reset after that.
     */
    private static SharedPreferences sp;
    private static SharedPreferences appSp;

    /**
     * Synchronized, so that concurrent first calls create only one instance. The application
     * context is used so that no Activity is held. Before the first init, a null context returns
     * null, and after it the context argument is ignored.
     */
    public synchronized static SharedPreferences getSharedPreferences(Context context) {
        if (sp == null && context != null) {
            sp = context.getApplicationContext().getSharedPreferences(CZ_GPS_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * Same lazy pattern as getSharedPreferences, but backed by the separate app-status file.
     */
    public synchronized static SharedPreferences getInitAppPreferences(Context context) {
        if (appSp == null && context != null) {
            appSp = context.getApplicationContext().getSharedPreferences(APP_STATUS, Context.MODE_PRIVATE);
        }
        return appSp;
    }
}
