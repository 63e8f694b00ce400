/*
 * Plays a list of audio articles held in the shared EducationC.articles through one static
 * MediaPlayer, driven by broadcasts that carry a "control" code. onCreate registers
 * MusicServiceReceiver, which maps each code to a track switch, play, pause, stop, previous or
 * next; most of these end in prepareAndPlay. That method wraps the index around the list and picks
 * either a downloaded file or the remote URL. It then prepares the track asynchronously, and its
 * listeners start playback and advance to the next track on completion. Progress is broadcast as a
 * load state plus index, and sendPlayingSignal tells the screen chosen by EducationC.PLAY_TYPE to
 * refresh.
 */
package com.base.baseapp.mediareceiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.base.baseapp.R;
import com.base.baseapp.app.App;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.util.UserMsgHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MusicService extends Service {
	/** 空闲状态 */
	private static final int IDLE = 0x122;
	/** 开始播放 */
	static final int PLAY = 0x123;
	/** 暂停播放 */
	static final int PAUSE = 0x124;
	/** 停止播放 */
	static final int STOP = 0x125;
	/** 上一首 */
	private static final int PREVIOUS = 0x126;
	/** 下一首 */
	private static final int NEXT = 0x127;
	/** 广播常量：播放控制 */
	public static final String BROADCAST_MUSICSERVICE_CONTROL = "com.base.baseapp.MUSICSERVICE_ACTION";
	/** 加载状态：缓冲中 */
	private static final int PREPARING = 0x129;
	/** 加载状态：播放中 */
	private static final int PLAYING = 0x130;
	/** 播放内容切换 */
	private static final int SWITCH = 0x132;
	private MusicServiceReceiver receiver;
	public static MediaPlayer mediaPlayer; // 定义一个多媒体对象
	/**
	 * Set false when loading starts and true in onPrepared, so the completion listener advances
	 * only after the track has actually started.
	 */
	private boolean isComplete;
	private App appContext;
	private boolean isUpdate;
	/**
	 * Index of the track in EducationC.articles; after PREVIOUS or NEXT it can briefly be -1 or
	 * the list size until prepareAndPlay wraps it.
	 */
	int current = 0; // 记录当前正在播放的音乐
	/**
	 * Holds only IDLE, PLAY, PAUSE or STOP, and stays IDLE while a track is buffering.
	 */
	int state = IDLE; // 记录当前的状态，默认为空闲状态
	/**
	 * The last "flag" extra seen by SWITCH; a SWITCH carrying a different flag always reloads,
	 * even for the index already playing.
	 */
	private String flag = "flag";

	public static Notification notification;

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new MusicServiceReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(BROADCAST_MUSICSERVICE_CONTROL);
		registerReceiver(receiver, filter);
		mediaPlayer = new MediaPlayer();
		appContext = (App) getApplicationContext();
	}

	/**
	 * Shared by initNotificationBar and both refreshNotify methods, so initNotificationBar must
	 * run before either refreshNotify, or remoteViews is null.
	 */
	RemoteViews remoteViews;
	private void initNotificationBar() {
		// 创建通知
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
		// 初始化自定义的Notification布局
		remoteViews = new RemoteViews(getPackageName(), R.layout.layout_media_notification);
		// API levels 20 through 22 get the dedicated notification icon; every other level uses the
		// launcher icon.
		if (Build.VERSION.SDK_INT >= 20 && Build.VERSION.SDK_INT < 23) {
			builder.setSmallIcon(R.drawable.notification_icon);
		} else {
			builder.setSmallIcon(R.mipmap.ic_launcher);
		}
		builder.setContent(remoteViews);
		// 注册按钮事件
		Intent playOrPause = new Intent("play_or_pause");
		// All four buttons use request code 0, but their actions differ, so each gets its own
		// PendingIntent; none of these actions is in the filter MusicServiceReceiver is registered
		// with.
		PendingIntent play_or_pause = PendingIntent.getBroadcast(this, 0, playOrPause, 0);
		remoteViews.setOnClickPendingIntent(R.id.play_btn, play_or_pause);

		Intent nextInt = new Intent("next");
		PendingIntent next = PendingIntent.getBroadcast(this, 0, nextInt, 0);
		remoteViews.setOnClickPendingIntent(R.id.next_btn, next);

		Intent preInt = new Intent("previous");
		PendingIntent pre = PendingIntent.getBroadcast(this, 0, preInt, 0);
		remoteViews.setOnClickPendingIntent(R.id.previous_btn, pre);

		Intent cancelNotification = new Intent("cancel");
		PendingIntent cancel = PendingIntent.getBroadcast(this, 0, cancelNotification, 0);
		remoteViews.setOnClickPendingIntent(R.id.cancel_ll, cancel);

		notification = builder.build();
		// Plain assignment replaces whatever flags the builder set, leaving only the ongoing flag,
		// so the notification cannot be swiped away.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// onDestroy nulls the static player, so a start command that arrives after it needs a
		// fresh instance.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Loads and starts track cur, wrapping out-of-range values: with three articles, cur 3 plays
	 * index 0 and cur -1 plays index 2, and current is updated to match. An empty or null list
	 * only clears isPlaying and leaves the player untouched.
	 */
	protected void prepareAndPlay(int cur) {
		// 重新设置要播放的音频资源，越界时循环到列表另一端
		if (EducationC.articles == null || EducationC.articles.isEmpty()) {
			EducationC.isPlaying = false;
			return;
		}
		int currentIndex = cur;
		if (currentIndex >= EducationC.articles.size()) {
			currentIndex = 0;
			current = 0;
		}
		if (currentIndex < 0) {
			currentIndex = EducationC.articles.size() - 1;
			current = currentIndex;
		}
		EducationC.currentIndex = currentIndex;
		try {
			// reset returns the player to idle, so setDataSource is legal whatever state the
			// previous track left it in.
			mediaPlayer.reset(); // 把各项参数恢复到初始状态
			state = IDLE;
			if (EducationC.articles != null) {
				String userId = UserMsgHelper.getUserId(getApplicationContext());
				// The downloaded copy is named userId followed by the article id and ".mp3" inside
				// App.audioDirs. It is used only when App.isLocalExist reports it; otherwise the
				// audio URL is streamed.
				File file = new File(App.audioDirs, userId + EducationC.articles.get(current).getArticleId() + ".mp3");
				if (App.isLocalExist(EducationC.articles.get(current).getArticleId(), getApplicationContext())) {
					mediaPlayer.setDataSource(file.getAbsolutePath());
					EducationC.currentArticleId = EducationC.articles.get(current).getArticleId();
				} else {
					mediaPlayer.setDataSource(EducationC.articles.get(current).getAudioUrl());
					EducationC.currentArticleId = EducationC.articles.get(current).getArticleId();
				}
			} else {
				this.stopSelf();
			}
			// prepareAsync returns at once and playback starts in the onPrepared listener below;
			// meanwhile the PREPARING broadcast lets the UI show buffering.
			mediaPlayer.prepareAsync(); // 进行缓冲
			Intent sendIntent = new Intent();
			sendIntent.putExtra("current", currentIndex);
			sendIntent.putExtra("loadstate", PREPARING);
			sendIntent.setAction("com.base.baseapp.MUSICBOX_ACTION");
			sendBroadcast(sendIntent);
			isComplete = false;

			// The listeners are registered again on every load and capture this wrapped index, so
			// the PLAYING broadcast reports the index that was actually prepared.
			final int playIndex = currentIndex;
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {// 注册一个监听器
				@Override
				public void onPrepared(MediaPlayer mp) {
					mediaPlayer.start(); // 开始播放
					EducationC.isPlaying = true;

					Intent sendIntent = new Intent();
					sendIntent.putExtra("current", playIndex);
					sendIntent.putExtra("loadstate", PLAYING);
					sendIntent.setAction("com.base.baseapp.MUSICBOX_ACTION");
					sendBroadcast(sendIntent);
					EducationC.articles.get(playIndex).getPlayerPic();
					EducationC.articles.get(playIndex).getTitle();
					isComplete = true;
					state = PLAY;
					sendPlayingSignal();
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { // 注册音频完成事件处理监听器
				@Override
				public void onCompletion(MediaPlayer mp) {// 播放完成触发事件
					// Advancing through prepareAndPlay makes the last track roll over to index 0,
					// so the list loops until stopped.
					if (isComplete) {
						current++;
						prepareAndPlay(current);
						EducationC.currentIndex = MusicService.this.current;
						EducationC.currentArticleId = EducationC.articles.get(current).getArticleId();
						sendPlayingSignal();
					}
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			EducationC.isPlaying = false;
			sendPlayingSignal();
		}
	}

	/**
	 * Returns null when the file is missing or decoding throws.
	 */
	private Bitmap getDiskBitmap(String pathString) {
		Bitmap bitmap = null;
		try {
			File file = new File(pathString);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(pathString);
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	/**
	 * Paths inside App.audioImgDirs are decoded from disk on the calling thread. Anything else is
	 * opened as a URL on a new thread, and the notification is reposted only after the image
	 * arrives, so on failure nothing is reposted.
	 */
	private void refreshNotify(String imgPath, String title) {
		remoteViews.setTextViewText(R.id.audio_title, title);
		remoteViews.setImageViewResource(R.id.play_btn, R.drawable.home_pause_icon);
		if (imgPath.contains(App.audioImgDirs)) {
			remoteViews.setImageViewBitmap(R.id.audio_img, getDiskBitmap(imgPath));
			App.notificationManager.notify(69, notification);
		} else {
			final String url = imgPath;
			Thread loadThread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// 加载图片
						InputStream is = new URL(url).openStream();
						Bitmap bitmap = BitmapFactory.decodeStream(is);
						remoteViews.setImageViewBitmap(R.id.audio_img, bitmap);
						App.notificationManager.notify(69, notification);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			loadThread.start();
		}
	}

	/**
	 * Syncs only the play button icon with EducationC.isPlaying, then reposts the notification.
	 */
	private void refreshNotify() {
		if (EducationC.isPlaying) {
			remoteViews.setImageViewResource(R.id.play_btn, R.drawable.home_pause_icon);
			App.notificationManager.notify(69, notification);
		} else {
			remoteViews.setImageViewResource(R.id.play_btn, R.drawable.home_play_icon);
			App.notificationManager.notify(69, notification);
		}
	}

	class MusicServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing "control" extra yields -1, which matches no case, so the broadcast is
			// ignored.
			int opera = intent.getIntExtra("control", -1);
			// Only the PAUSE branch reads this, and it cancels the notification when the value is
			// true.
			boolean isNotification = intent.getBooleanExtra("notice", false);
			switch (opera) {
			case SWITCH:
				int pSwitch = intent.getIntExtra("currentPosition", -1);
				// Positions outside the list, including the -1 default, are dropped without
				// notifying the UI.
				if (EducationC.articles == null || pSwitch < 0 || pSwitch >= EducationC.articles.size()) {
					break;
				}
				String flagStr = intent.getStringExtra("flag");
				// A new flag or a new position reloads the player; the same flag at the same
				// position only marks the item as playing and leaves the player alone.
				if (!flag.equals(flagStr)) {
					MusicService.this.current = pSwitch;
					EducationC.currentIndex = pSwitch;
					flag = flagStr;
					prepareAndPlay(current);
					EducationC.currentArticleId = EducationC.articles.get(current).getArticleId();
				} else {
					if (current != pSwitch) {
						MusicService.this.current = pSwitch;
						prepareAndPlay(current);
						EducationC.currentIndex = pSwitch;
						EducationC.currentArticleId = EducationC.articles.get(current).getArticleId();
					} else {
						EducationC.currentIsPlaying = true;
						MusicService.this.current = pSwitch;
						EducationC.currentIndex = pSwitch;
						EducationC.currentArticleId = EducationC.articles.get(current).getArticleId();
					}
				}
				sendPlayingSignal();
				break;
			case PLAY:
				// Resumes from PAUSE and reloads the track from IDLE or STOP, while PLAY is
				// ignored. A PLAY that arrives during buffering finds IDLE and restarts the load.
				if (state == PAUSE) { // 当前暂停的时候继续播放
					mediaPlayer.start();
					EducationC.isPlaying = true;
					state = PLAY;
					sendPlayingSignal();
				} else if (state != PLAY) {
					prepareAndPlay(current); // 重新加载并播放音乐
				}
				// After a reload, onPrepared sets PLAY once buffering ends.
				break;

			case PREVIOUS:
				// There is no bounds check here; prepareAndPlay wraps -1 to the last track.
				current--; // 跳到上一首
				prepareAndPlay(current);
				break;
			case PAUSE:
				// Ignored unless the state is PLAY, so a pause while buffering does nothing.
				if (state == PLAY) { // 当前为播放时才能暂停
					mediaPlayer.pause(); // 暂停音乐
					EducationC.isPlaying = false;
					state = PAUSE; // 播放状态为暂停
					sendPlayingSignal();
					if (isNotification) {
						App.notificationManager.cancel(69);
					}
				}
				break;
			case STOP:
				// After stop the player must be prepared again, which the PLAY branch does because
				// state becomes STOP.
				if (state == PLAY || state == PAUSE) { // 当前为播放或暂停时能停止
					mediaPlayer.stop(); // 停止音乐
					EducationC.isPlaying = false;
					state = STOP; // 播放状态为停止
				}
				break;
			case NEXT:
				current++; // 跳到下一首
				prepareAndPlay(current); // 重新加载并播放音乐
				break;

			}
		}
	}

	/**
	 * Picks the refresh action from EducationC.PLAY_TYPE. Three types must match exactly, the
	 * listen-list type only needs to contain its key, and any other type sends nothing.
	 */
	public void sendPlayingSignal() {

		Intent intent = new Intent();
		if (EducationC.PLAY_TYPE.equals("home_free_play")) {
			intent.setAction("com.czgps.mid.HOME_FREE");
			sendBroadcast(intent);

		} else if (EducationC.PLAY_TYPE.equals("more_free_play")) {
			intent.setAction("com.czgps.mid.MORE_FREE");
			sendBroadcast(intent);
		} else if (EducationC.PLAY_TYPE.contains("listen_list_play")) {

			intent.setAction("com.czgps.mid.PLAY_ACTION");
			sendBroadcast(intent);
		} else if (EducationC.PLAY_TYPE.equals("down_center_play")) {
			intent.setAction("com.czgps.mid.DOWN_CENTER_ACTION");
			sendBroadcast(intent);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver); // 取消注册的BroadcastReceiver
		if (mediaPlayer != null) {
			EducationC.isPlaying = false;
			mediaPlayer.stop(); // 停止音乐
			mediaPlayer.release(); // 释放多媒体资源
			// Nulling the static field lets onStartCommand create a new player on the next start.
			mediaPlayer = null;
		}

		App.notificationManager.cancel(69);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
