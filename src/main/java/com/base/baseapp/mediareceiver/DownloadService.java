package com.base.baseapp.mediareceiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.base.baseapp.app.App;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.model.Article;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.UserMsgHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the audio of the articles queued in EducationC.downQueue, one at a time, for the
 * signed-in user: the audio to App.audioDirs/<userId><articleId>.mp3, the player picture to
 * App.audioImgDirs, and a row in App.db that the download centre lists. The queue arrives by
 * broadcast (BroadCastRequest, control 307 start / 310 add). Progress goes out as control 309 with
 * int "progress" (percent) and the end of each download as control 308, on the actions of the
 * screens that show downloads.
 */
public class DownloadService extends Service {
    /**
     * Receivers of the progress (309) and finished (308) broadcasts: MoreFreeActivity,
     * ListenListFragment and MediaPlayActivity. The download centre, which reloads its list on
     * every broadcast, gets only the finished one.
     */
    private static final String[] DOWN_ACTIONS = {"com.czgps.mid.MORE_FREE", "com.czgps.mid.PLAY_ACTION",
            "com.base.baseapp.MUSICBOX_ACTION"};
    private static final String DOWN_CENTER_ACTION = "com.czgps.mid.DOWN_CENTER_ACTION";

    private DownloadReceiver receiver;
    private ExecutorService executor;
    private Handler mainHandler;
    /**
     * Ids handed to the worker and not finished yet, so a resent queue is not downloaded twice.
     */
    private final Set<String> pendingIds = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
        receiver = new DownloadReceiver();
        registerReceiver(receiver, new IntentFilter(BroadCastRequest.DOWNLOAD_SERVICE_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        executor.shutdownNow();
        EducationC.isDowning = false;
    }

    class DownloadReceiver extends BroadcastReceiver {
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            int control = intent.getIntExtra("control", -1);
            if (control != 307 && control != 310) {
                return;
            }
            ArrayList<Article> queue = (ArrayList<Article>) intent.getSerializableExtra(BroadCastRequest.EXTRA_DOWN_QUEUE);
            if (queue == null) {
                return;
            }
            String userId = UserMsgHelper.getUserId(context);
            for (final Article article : queue) {
                if (!pendingIds.add(article.getArticleId())) {
                    continue;
                }
                final String user = userId;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        download(article, user);
                    }
                });
            }
        }
    }

    /**
     * Runs on the worker thread. The audio is written to a temporary file and renamed when
     * complete, so App.isLocalExist never sees a partial file. A failed download leaves no file and
     * no row.
     */
    private void download(Article article, String userId) {
        final String articleId = article.getArticleId();
        EducationC.isDowning = true;
        EducationC.downId = articleId;
        File audioFile = new File(App.audioDirs, userId + articleId + ".mp3");
        File tempFile = new File(App.audioDirs, userId + articleId + ".tmp");
        boolean done = false;
        try {
            fetch(article.getAudioUrl(), tempFile, true);
            done = tempFile.renameTo(audioFile);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            tempFile.delete();
        }
        if (done) {
            String playerPic = article.getPlayerPic();
            if (!TextUtils.isEmpty(playerPic)) {
                File picFile = new File(App.audioImgDirs, userId + articleId + ".jpg");
                try {
                    fetch(playerPic, picFile, false);
                    playerPic = picFile.getAbsolutePath();
                } catch (IOException e) {
                    // The remote address stays, and the player loads it from there.
                    picFile.delete();
                    e.printStackTrace();
                }
            }
            App.db.open();
            App.db.insertContact(articleId, userId, article.getTitle(), article.getAudioUrl(),
                    article.getAudioTime(), article.getAudioSize(), article.getAddTime(), playerPic);
            App.db.close();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pendingIds.remove(articleId);
                for (int i = EducationC.downQueue.size() - 1; i >= 0; i--) {
                    if (articleId.equals(EducationC.downQueue.get(i).getArticleId())) {
                        EducationC.downQueue.remove(i);
                    }
                }
                if (pendingIds.isEmpty()) {
                    EducationC.isDowning = false;
                }
                sendDownBroadcast(308, 100);
            }
        });
    }

    /**
     * Copies the address's content into the file; with reportProgress, broadcasts each new whole
     * percent (only when the length is known).
     */
    private void fetch(String address, File file, boolean reportProgress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            int length = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long total = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
                if (reportProgress && length > 0) {
                    int percent = (int) (total * 100 / length);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        sendDownBroadcast(309, percent);
                    }
                }
            }
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            connection.disconnect();
        }
    }

    private void sendDownBroadcast(int control, int progress) {
        for (String action : DOWN_ACTIONS) {
            Intent intent = new Intent(action);
            intent.putExtra("control", control);
            intent.putExtra("progress", progress);
            sendBroadcast(intent);
        }
        if (control == 308) {
            Intent intent = new Intent(DOWN_CENTER_ACTION);
            intent.putExtra("control", control);
            sendBroadcast(intent);
        }
    }
}
