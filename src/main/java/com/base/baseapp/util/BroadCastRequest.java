package com.base.baseapp.util;

import android.content.Context;
import android.content.Intent;

import com.base.baseapp.model.Article;

import java.util.ArrayList;

/**
 * Broadcasts to the music service, the download service and MainActivity's location receiver.
 */
public class BroadCastRequest {

    /**
     * Read by MusicService: int "control" (291 play, 292 pause, 306 switch, ...), int
     * "currentPosition", String "flag".
     */
    public static final String MUSIC_SERVICE_ACTION = "com.base.baseapp.MUSICSERVICE_ACTION";
    /**
     * Read by DownloadService: int "control" (307 start, 310 add to the running queue) and the
     * queue as a Serializable ArrayList<Article> under "downQueue".
     */
    public static final String DOWNLOAD_SERVICE_ACTION = "com.base.baseapp.DOWNLOADSERVICE_ACTION";
    public static final String EXTRA_DOWN_QUEUE = "downQueue";
    /**
     * Read by MainActivity: int "code" (100 start locating, 200 stop).
     */
    public static final String LOCATION_ACTION = "com.base.baseapp.LOCATION_ACTION";

    public static void sendBroadcastToService(Context context, int control) {
        Intent intent = new Intent(MUSIC_SERVICE_ACTION);
        intent.putExtra("control", control);
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastToService(Context context, int control, int position, String flag) {
        Intent intent = new Intent(MUSIC_SERVICE_ACTION);
        intent.putExtra("control", control);
        intent.putExtra("currentPosition", position);
        intent.putExtra("flag", flag);
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastToService(Context context, int control, ArrayList<Article> downQueue) {
        Intent intent = new Intent(DOWNLOAD_SERVICE_ACTION);
        intent.putExtra("control", control);
        intent.putExtra(EXTRA_DOWN_QUEUE, downQueue);
        context.sendBroadcast(intent);
    }

    public static void sendLocationBroadcast(Context context, int code) {
        Intent intent = new Intent(LOCATION_ACTION);
        intent.putExtra("code", code);
        context.sendBroadcast(intent);
    }
}
