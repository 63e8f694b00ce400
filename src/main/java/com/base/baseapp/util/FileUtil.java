/*
 * Builds File paths for app storage and saves a Bitmap as an image file. getDisCacheDir and
 * getDisDir look under the app's external cache and external files areas when storage allows it,
 * and getPersonalDir looks under internal storage. Each one joins the base path and a name into a
 * File without creating anything on disk. saveBitToSD writes into a tempImage folder under the
 * external cache and returns the path, or an empty string when it cannot.
 */
package com.base.baseapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * Fixed name strings for callers; nothing in this class reads them.
     */
    public static final String USER_MSG = "UserMsg";

    public static final String HISTORY = "history";
    public static final String CITY = "city";

    //home/class
    public static final String HOME_BEAN = "home_bean";
    public static final String HOME_ACT = "home_act";
    public static final String HOME_INTEREST = "home_interest";
    public static final String HOME_INTEREST_CLASS = "home_interest_class";

    public static final String HOME_COM = "home_com";
    public static final String HOME_COM_CLASS = "home_com_class";



    /****        家 二级首页   ****/
    public static final String HOME_HOME2_TJ = "home_home2_tj";
    public static final String HOME_HOME2_ClASS = "home_home2_class";


    public static final String HISTORY_COM = "history_com";
    public static final String HISTORY_TRAVEL = "history_travel";
    public static final String HISTORY_MILLION = "history_million";


    public static final String MILLION_ClASS = "million_class";
    public static final String SEARCH_CLASS = "search_class";



    /**
     * 获取存储cache文件
     *
     * @param context
     * @return
     */
    public static File getDisCacheDir(Context context, String uniqueName) {
        String cachePath;
        // The external path is tried when external storage is mounted or built in, that is, not
        // removable; the app cache dir can still be null, and that is checked next.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File file = context.getApplicationContext().getExternalCacheDir();
            if (file == null) {
                cachePath = null;
            } else {
                cachePath = context.getApplicationContext().getExternalCacheDir().getPath();
            }
        } else {
            cachePath = null;
        }
        // The path is only joined, not created; for example a cache dir ".../cache" and uniqueName
        // "history" give ".../cache/history", and the caller must create it if needed.
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     *
     * @param context
     * @param uniqueName
     * @return
     */
    public static File getDisDir(Context context, String uniqueName) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            // Same rule as getDisCacheDir, but the base is the "localUser" subfolder of the app's
            // external files area, which is kept until the app is removed, not cleaned like a
            // cache.
            File file = context.getApplicationContext().getExternalFilesDir("localUser");
            if (file == null) {
                cachePath = null;
            } else {
                cachePath = context.getApplicationContext().getExternalFilesDir("localUser").getPath();
            }
        } else {
            cachePath = null;
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 存储数据文件
     * @param context
     * @param uniqueName
     * @return
     */
    public static File getPersonalDir(Context context, String uniqueName) {
        String cachePath;
        // Internal files dir, so no storage-state check is made; the result is always under the
        // app's private storage when available.
        File file = context.getApplicationContext().getFilesDir();
        if(file==null){
            cachePath = null;
        }else{
            cachePath = context.getApplicationContext().getFilesDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }



    /**
     * 生成 图片文件
     *
     * @param bitmap
     * @param fileName
     * @param context
     * @return
     */
    public static String saveBitToSD(Bitmap bitmap, String fileName, Context context) {
        String picPath = "";
        // An empty string, not null, is returned when there is no external cache dir or the bitmap
        // is null or recycled, so callers should test with isEmpty().
        File cacheDir = context.getApplicationContext().getExternalCacheDir();
        if (cacheDir == null) {
            return picPath;
        }
        String catchPath = cacheDir.getPath();
        catchPath = catchPath + "/tempImage";
        if (bitmap == null || bitmap.isRecycled()) {
            return picPath;
        } else {
            File fileDir = new File(catchPath);
            // The tempImage folder is created on first use.
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(fileDir, fileName);
            // An existing file with the same name is returned as is and not rewritten, so reusing
            // a fileName for a new bitmap gives back the old image.
            if (file.exists()) {
                return file.getAbsolutePath();
            }
            String filePath = file.getAbsolutePath();
            ImageUtils.Bitmap2File(bitmap, filePath);
            picPath = file.getAbsolutePath();
        }
        return picPath;
    }
}
