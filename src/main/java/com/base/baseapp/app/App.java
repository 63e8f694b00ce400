package com.base.baseapp.app;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.base.baseapp.util.UserMsgHelper;
import com.baidu.mapapi.SDKInitializer;
import com.wenming.library.LogReport;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

/**
 * Application: holds the audio-download state shared by the player, the download list and the
 * download service, and starts the SDKs the screens use.
 */
public class App extends Application {

    /**
     * Folder of the downloaded audio files, each named userId + articleId + ".mp3".
     */
    public static String audioDirs;
    /**
     * Folder of the downloaded cover images; a path containing it is read from disk.
     */
    public static String audioImgDirs;
    /**
     * Posts and cancels the player notification (id 69).
     */
    public static NotificationManager notificationManager;
    /**
     * Rows of the downloaded audio, one per user and article.
     */
    public static DBAdapter db;

    @Override
    public void onCreate() {
        super.onCreate();
        audioDirs = makeDir("audio");
        audioImgDirs = makeDir("audioImg");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        db = new DBAdapter(this);

        // Only setAlias is called elsewhere; the push SDK must be started first.
        JPushInterface.init(this);
        // BMapManager.getContext() (HomeSearchActivity) is only set once the map SDK is started.
        SDKInitializer.initialize(this);
        // MainActivity uploads the crash logs once permissions are granted.
        LogReport.getInstance().init(this);
    }

    /**
     * External files folder of that name, or the internal one when external storage is missing.
     */
    private String makeDir(String name) {
        File dir = getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Whether the current user has downloaded the audio of this article.
     */
    public static boolean isLocalExist(String articleId, Context context) {
        String userId = UserMsgHelper.getUserId(context);
        return new File(audioDirs, userId + articleId + ".mp3").exists();
    }
}
