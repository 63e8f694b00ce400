/*
 * Reads the User object stored under "UserMsg" and copies single fields from it into the main
 * SpUtils preferences, and reads them back from there. The write methods must run after the User
 * is stored, because the getters read only preferences and return "" until a value is written.
 */
package com.base.baseapp.util;

import android.content.Context;

import com.base.baseapp.model.User;

/**
 * 用户信息的帮助类
 */

public class UserMsgHelper {

    public static String userId = "";

    /**
     * Returns whatever DataUtils restores under "UserMsg", cast to User, or null when nothing is
     * stored.
     */
    public static User getUserMsg(Context context) {
        User readUser = null;
        readUser = (User) DataUtils.readPersonalFileToObject(context.getApplicationContext(), "UserMsg");
        if (readUser == null) {
            return null;
        } else {
            return readUser;
        }
    }

    /**
     * Concatenating with "" makes any value a String, so a null field is stored as the text
     * "null". When no User is stored, the key is set to "", which clears an earlier value. apply()
     * updates memory at once and writes to disk in the background.
     */
    public static void writeUserId(Context context) {
        User readUser = getUserMsg(context);
        if (readUser != null){
            SpUtils.getSharedPreferences(context).edit().putString(SpUtils.USEID, "" + readUser.getUserId()).apply();
        }else {
            SpUtils.getSharedPreferences(context).edit().putString(SpUtils.USEID, "").apply();
        }
    }

    public static void writeUserPwd(Context context) {
        User readUser = getUserMsg(context);
        if (readUser != null){
            SpUtils.getSharedPreferences(context).edit().putString(SpUtils.KET_PWD, "" + readUser.getPassword()).apply();
        }else {
            SpUtils.getSharedPreferences(context).edit().putString(SpUtils.KET_PWD, "").apply();
        }
    }

    public static void writePhone(Context context) {
        User readUser = getUserMsg(context);
        if (readUser != null){
            SpUtils.getSharedPreferences(context).edit().putString(SpUtils.KET_PHONE, "" + readUser.getPhone()).apply();
        }else {
            SpUtils.getSharedPreferences(context).edit().putString(SpUtils.KET_PHONE, "").apply();
        }
    }

    public static void writeAttest(Context context) {
        User readUser = getUserMsg(context);
        if (readUser != null){
            SpUtils.getSharedPreferences(context).edit().putString(SpUtils.ATTEST, "" + readUser.getAttest()).apply();
        }else {
            SpUtils.getSharedPreferences(context).edit().putString(SpUtils.ATTEST, "").apply();
        }
    }

    public static void writeAttestName(Context context) {
        User readUser = getUserMsg(context);
        if (readUser != null){
            SpUtils.getSharedPreferences(context).edit().putString(SpUtils.ATTESTNAME, "" + readUser.getAttestName()).apply();
        }else {
            SpUtils.getSharedPreferences(context).edit().putString(SpUtils.ATTESTNAME, "").apply();
        }
    }

    /**
     * Each getter returns "" when its key was never written.
     */
    public static String getAttestName(Context context) {
        return SpUtils.getSharedPreferences(context).getString(SpUtils.ATTESTNAME, "");
    }

    public static String getUserId(Context context) {
        return SpUtils.getSharedPreferences(context).getString(SpUtils.USEID, "");
    }

    public static String getUserPwd(Context context) {
        return SpUtils.getSharedPreferences(context).getString(SpUtils.KET_PWD, "");
    }

    public static String getPhone(Context context) {
        return SpUtils.getSharedPreferences(context).getString(SpUtils.KET_PHONE, "");
    }

    /**
     * Unlike the other write methods, this one leaves the existing token unchanged when no User is
     * stored.
     */
    public static void writeToken(Context context) {
        User readUser = getUserMsg(context);
        if (readUser != null){
            SpUtils.getSharedPreferences(context).edit().putString(SpUtils.MSG_TOKEN, "" + readUser.getTokenInfo()).apply();
        }
    }

    public static String getToken(Context context) {
        return SpUtils.getSharedPreferences(context).getString(SpUtils.MSG_TOKEN, "");
    }
}
