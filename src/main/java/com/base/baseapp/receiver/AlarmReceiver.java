package com.base.baseapp.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.base.baseapp.R;
import com.base.baseapp.activity.TargetSoundActivity;

import java.util.Arrays;

/**
 * Rings a target's reminder. NewTargetActivity and TargetInfoActivity set the alarms, which
 * broadcast action com.base.baseapp.alarm with the Bundle "datas": "musName" is the ring chosen in
 * TargetSoundActivity, "text" the target's text, "endTime" the objective's end (its last day at the
 * reminder time). The text is shown as a notification and the ring is played once; a weekly
 * alarm that goes off after the end shows and plays nothing.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle datas = intent.getBundleExtra("datas");
        if (System.currentTimeMillis() > datas.getLong("endTime", Long.MAX_VALUE)) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("目标提醒")
                .setContentText(datas.getString("text"))
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // each reminder its own notification, so two targets due at once both show
        manager.notify((int) System.currentTimeMillis(), builder.build());

        // the name at index i plays raw resource s(i+1), as in TargetSoundActivity
        int ring = Arrays.asList(TargetSoundActivity.names).indexOf(datas.getString("musName"));
        if (ring >= 0) {
            MediaPlayer player = MediaPlayer.create(context, Uri.parse("android.resource://" + context.getPackageName() + "/raw/s" + (ring + 1)));
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                player.start();
            }
        }
    }
}
