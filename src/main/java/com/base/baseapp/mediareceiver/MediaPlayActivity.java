/*
 * Shows a playback screen for the article audio list held in EducationC, driving the player owned
 * by MusicService through broadcasts and reading its state back. onCreate restores the shared
 * index and list, binds views and listeners, then init fills the title, cover, duration and
 * download state for the chosen item, starts a 10 ms timer and registers MusicBoxReceiver. Each
 * timer tick posts GET_TIMER to the handler, which copies the MediaPlayer position into the
 * SeekBar unless a drag is in progress. Button taps send integer control codes to the service, and
 * the receiver applies its replies (download progress, download completion, load states) to the
 * views. onDestroy unregisters the receiver and cancels the timer.
 */
package com.base.baseapp.mediareceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.adapter.BVAdapter;
import com.base.baseapp.app.App;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.fragment.ListenListFragment;
import com.base.baseapp.ui.BottomView;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayActivity extends Activity implements View.OnClickListener {

	// 播放器相关
	private static final int GET_TIMER = 1; // 定时器标示
	/**
	 * The handler answers this code by switching the download button to its downloaded look and
	 * setting ListenListFragment.isChange.
	 */
	private static final int FINISH_DOWN = 11;// 下载完成
	private MusicBoxReceiver mReceiver;
	// 界面View相关
	private TextView media_title, media_play_time, media_total_time, download_txt;
	private ImageView media_img, down_img;
	private ImageView mDownload, mList;
	private ImageView mPreviousIm, mNextIm, mPlayOrPauseIm;
	private LinearLayout download_ll, list_ll, ll_finish;
	private SeekBar mProgress;
	private Timer mTimer;
	private TimerTask mTimerTask;
	/**
	 * Set true in onStartTrackingTouch and false after seekTo in onStopTrackingTouch, so timer
	 * ticks skip the SeekBar while the thumb is held.
	 */
	public static boolean isChanging; // 互斥变量，防止定时器与SeekBar拖动时进度冲突
	private Context mContext;

	private BottomView bv;
	private BVAdapter bvAdapter;
	private ListView play_list_lv;
	private String currentArtId;

	/**
	 * True from onCreate until the first 304 load state for an article with a picture; that
	 * message returns early, before the title, cover, download state and duration updates further
	 * down that branch.
	 */
	private boolean isActExist = false;

	/**
	 * Created while the activity is constructed on the main thread, so messages from the timer
	 * thread are handled where views may be touched.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_TIMER:
				if (!isChanging) {
					// Reads the service's static MediaPlayer directly; the values are in
					// milliseconds.
					int position = MusicService.mediaPlayer.getCurrentPosition();
					int duration = MusicService.mediaPlayer.getDuration();

					// The max is reset to the duration on every tick, so progress and the later
					// seekTo share millisecond units; for example, a position of 83500 shows
					// "01:23".
					mProgress.setMax(duration);
					mProgress.setProgress(position);

					media_play_time.setText(changeSecToMin(position / 1000));
				}
				break;
			case FINISH_DOWN:
				mDownload.setBackgroundResource(R.drawable.have_downloaded_icon);
				download_txt.setText("已下载");
				download_txt.setTextColor(ContextCompat.getColor(mContext,
						R.color.gray));
				download_ll.setClickable(false);
				ListenListFragment.isChange = true;
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_media_play);
		mContext = this;

		isActExist = true;
		// A saved state restores the index and appends the saved list to whatever
		// EducationC.articles already holds.
		if (savedInstanceState != null) {
			EducationC.currentIndex = savedInstanceState.getInt("currentId",
					EducationC.currentIndex);
			ArrayList articles = (ArrayList) savedInstanceState
					.getSerializable("articles");
			if (articles != null) {
				EducationC.articles.addAll(articles);
			}
		}
		// Order matters: listeners and init both use the fields that findViews assigns.
		findViews();
		setViewsListener();
		init();
	}

	private void findViews() {
		media_title = (TextView) findViewById(R.id.media_title);
		media_play_time = (TextView) findViewById(R.id.media_play_time);
		media_total_time = (TextView) findViewById(R.id.media_total_time);
		media_img = (ImageView) findViewById(R.id.media_img);
		download_ll = (LinearLayout) findViewById(R.id.download_ll);
		mDownload = (ImageView) findViewById(R.id.download_img);
		download_txt = (TextView) findViewById(R.id.download_txt);
		list_ll = (LinearLayout) findViewById(R.id.list_ll);
		mList = (ImageView) findViewById(R.id.list_img);
		mPreviousIm = (ImageView) findViewById(R.id.previous);
		mNextIm = (ImageView) findViewById(R.id.next);
		mPlayOrPauseIm = (ImageView) findViewById(R.id.play_pause);
		mProgress = (SeekBar) findViewById(R.id.progress_play);
		down_img = (ImageView) findViewById(R.id.down_img);
		ll_finish = (LinearLayout) findViewById(R.id.ll_finish);
	}

	private void init() {
		// The "position" extra wins over the shared index, but the download tap and the receiver
		// use EducationC.currentIndex instead.
		int currentId = getIntent().getIntExtra("position",
				EducationC.currentIndex);

		// With no list, the timer and receiver are never created; the null checks in onDestroy
		// cover that case.
		if (EducationC.articles == null) {
			return;
		}
		media_title.setText(EducationC.articles.get(currentId).getTitle());
		if (EducationC.articles.get(currentId).getPlayerPic() != null) {
			// A path containing App.audioImgDirs is decoded from disk; any other path is handed to
			// Glide.
			if (EducationC.articles.get(currentId).getPlayerPic()
					.contains(App.audioImgDirs)) {
				media_img.setImageBitmap(getDiskBitmap(EducationC.articles
						.get(currentId).getPlayerPic()));
			} else {
				GlideHelper.getInstance().loadSquareImg(mContext,
						EducationC.articles.get(currentId).getPlayerPic(),
						media_img);
			}
		}

		media_total_time.setText(EducationC.articles.get(currentId)
				.getAudioTime());
		// The download control stays clickable only when no local copy of this article exists.
		if (App.isLocalExist(EducationC.articles.get(currentId)
				.getArticleId(), mContext)) {
			mDownload.setBackgroundResource(R.drawable.have_downloaded_icon);
			download_txt.setText("已下载");
			download_txt.setTextColor(ContextCompat.getColor(mContext,
					R.color.gray));
			download_ll.setClickable(false);
		} else {
			mDownload.setBackgroundResource(R.drawable.download_icon);
			download_txt.setText("下载");
			download_txt.setTextColor(ContextCompat.getColor(mContext,
					R.color.gray));
			download_ll.setClickable(true);
		}

		if (EducationC.isPlaying) {
			mPlayOrPauseIm.setBackgroundResource(R.drawable.media_play_icon);
		} else {
			mPlayOrPauseIm.setBackgroundResource(R.drawable.home_play_icon);
		}

		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.what = GET_TIMER;
				handler.sendMessage(msg);
			}
		};
		// The task runs on the Timer's own thread every 10 ms with no initial delay, so it only
		// posts a message rather than touching views.
		mTimer.schedule(mTimerTask, 0, 10);
		mReceiver = new MusicBoxReceiver();
		IntentFilter filter = new IntentFilter();
		// Replies from the service arrive on this action; other actions never reach the receiver.
		filter.addAction("com.base.baseapp.MUSICBOX_ACTION");
		registerReceiver(mReceiver, filter);
	}

	private void setViewsListener() {
		mPlayOrPauseIm.setOnClickListener(this);
		mPreviousIm.setOnClickListener(this);
		mNextIm.setOnClickListener(this);
		download_ll.setOnClickListener(this);
		list_ll.setOnClickListener(this);
		ll_finish.setOnClickListener(this);
		mProgress.setOnSeekBarChangeListener(sChangeListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.previous:
			// The service matches plain integer codes: previous sends 294 and next sends 295.
			sendBroadcastToService(294);
			break;

		case R.id.next:
			sendBroadcastToService(295);
			break;
		case R.id.play_pause:
			// The icon changes at once; later broadcasts with "notice" reset it from
			// EducationC.isPlaying.
			if (!EducationC.isPlaying) {
				sendBroadcastToService(291);
				mPlayOrPauseIm
						.setBackgroundResource(R.drawable.media_play_icon);
			} else {
				sendBroadcastToService(292);
				mPlayOrPauseIm.setBackgroundResource(R.drawable.home_play_icon);
			}
			break;
		case R.id.download_ll:
			// Disabled before the check so repeated taps cannot enqueue twice; only the 297 and
			// 304 load states set it clickable again.
			download_ll.setClickable(false);
			// The article is queued only when judgeIsDownQueue returns false for its id; the whole
			// downQueue is then sent with code 307.
			if (EducationC.articles != null
					&& !EducationC
						.judgeIsDownQueue(EducationC.articles.get(
								EducationC.currentIndex).getArticleId())) {
				ToastHelper.showDefaultToast(mContext, "已加入下载队列");
				EducationC.downQueue
						.add(EducationC.articles.get(EducationC.currentIndex));
				BroadCastRequest.sendBroadcastToService(mContext,
						307, EducationC.downQueue);
			} else {
				ToastHelper.showDefaultToast(mContext, "正在准备下载");
			}
			break;
		case R.id.list_ll:
			initBottomView();
			break;
		case R.id.ll_finish:
			finish();
			break;
		// The cancel controls in the bottom sheet reach this method because initBottomView
		// registers this activity as their listener.
		case R.id.cancel_view:
			bv.dismissBottomView();
			break;
		case R.id.cancel_ll:
			bv.dismissBottomView();
			break;
		}

	}

	/**
	 * A new sheet and adapter are built on each tap of the list button, both backed by the shared
	 * article list.
	 */
	private void initBottomView() {
		bv = new BottomView(mContext, R.style.BottomViewTheme_Defalut,
				R.layout.bottom_view);
		bv.setAnimation(R.style.BottomToTopAnim);
		play_list_lv = (ListView) bv.getView().findViewById(R.id.lv_list);
		bvAdapter = new BVAdapter(mContext, EducationC.articles);
		play_list_lv.setAdapter(bvAdapter);
		bvAdapter.getData(EducationC.articles);
		bv.showBottomView(true);
		ImageView view = (ImageView) bv.getView().findViewById(R.id.cancel_view);
		LinearLayout ll = (LinearLayout) bv.getView().findViewById(R.id.cancel_ll);
		view.setOnClickListener(this);
		ll.setOnClickListener(this);
		play_list_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Sends code 306 with the tapped position and the "media_list_play" tag; the new
				// item's details come back later as load-state broadcasts.
				BroadCastRequest.sendBroadcastToService(mContext,
						306, position,
						"media_list_play");
				bvAdapter.notifyDataSetChanged();
				bv.dismissBottomView();
			}
		});
	}

	protected void sendBroadcastToService(int control) {
		Intent intent = new Intent();
		intent.setAction("com.base.baseapp.MUSICSERVICE_ACTION");
		intent.putExtra("control", control);
		sendBroadcast(intent);
	}

	/**
	 * Same as the single-argument form, plus a "currentPosition" extra carrying the second value.
	 */
	protected void sendBroadcastToService(int control, int small) {
		Intent intent = new Intent();
		intent.setAction("com.base.baseapp.MUSICSERVICE_ACTION");
		intent.putExtra("control", control);
		intent.putExtra("currentPosition", small);
		sendBroadcast(intent);
	}

	/**
	 * Minutes are not capped at 59: 125 gives "02:05" and 3725 gives "62:05".
	 */
	private String changeSecToMin(int sec) {
		int min = sec / 60;
		int mod = sec % 60;
		String minstr = min < 10 ? "0" + min : min + "";
		String modstr = mod < 10 ? "0" + mod : mod + "";
		String res = minstr + ":" + modstr;
		return res;
	}

	class MusicBoxReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing code reads as -1 and falls through to the load-state handling below.
			int controlType = intent.getIntExtra("control", -1);
			// Code 309 carries a download percentage, shown only while the article being
			// downloaded is the one on screen.
			if (controlType == 309) {
				// 下载进度
				int currentProgress = intent.getIntExtra("progress", 0);
				if (EducationC.downId.equals(EducationC.articles.get(EducationC.currentIndex).getArticleId())) {
					download_txt.setText(currentProgress+"%");
					download_ll.setClickable(false);
				}
				return;
			} else if(controlType == 308) {
				// 下载完成
				if (App.isLocalExist(EducationC.articles.get(EducationC.currentIndex).getArticleId(),
						mContext)) {
					// Code 308 reports a finished download; the button changes only if the current
					// article now exists on disk.
					mDownload.setBackgroundResource(R.drawable.have_downloaded_icon);
					download_txt.setText("已下载");
					download_txt.setTextColor(ContextCompat.getColor(mContext,
							R.color.gray));
					download_ll.setClickable(false);
				}
				return;
			}
			// The "current" index is used directly as a list index in the 297 and 304 branches, so
			// those messages must include it.
			int current = intent.getIntExtra("current", -1);
			boolean pic_notice = intent.getBooleanExtra(
					"notice", true);
			// Without a "notice" extra the default is true, so the play icon follows
			// EducationC.isPlaying.
			if (pic_notice) {
				if (EducationC.isPlaying) {
					mPlayOrPauseIm
							.setBackgroundResource(R.drawable.home_pause_icon);
				} else {
					mPlayOrPauseIm
							.setBackgroundResource(R.drawable.home_play_icon);
				}
			}
			int mLoadState = intent.getIntExtra("loadstate",
					-1);
			// Load state 297 records the article id, shows the spinning down_img, and refreshes
			// the duration and download state for that index.
			if (mLoadState == 297) {
				currentArtId = EducationC.articles.get(current).getArticleId();
				mPlayOrPauseIm.setBackgroundResource(R.drawable.home_play_icon);
				media_total_time.setText(EducationC.articles.get(current)
						.getAudioTime());
				down_img.setVisibility(View.VISIBLE);
				down_img.setBackgroundResource(R.drawable.down_load_img);
				Animation anim = AnimationUtils.loadAnimation(mContext,
						R.anim.down_rotating);
				anim.setInterpolator(new LinearInterpolator());
				down_img.startAnimation(anim);
				if (App.isLocalExist(EducationC.articles.get(current)
						.getArticleId(), mContext)) {
					mDownload.setBackgroundResource(R.drawable.have_downloaded_icon);
					download_txt.setText("已下载");
					download_txt.setTextColor(ContextCompat.getColor(mContext,
							R.color.gray));
					download_ll.setClickable(false);
				} else {
					mDownload.setBackgroundResource(R.drawable.download_icon);
					download_txt.setText("下载");
					download_txt.setTextColor(ContextCompat.getColor(mContext,
							R.color.gray));
					download_ll.setClickable(true);
				}
			} else if (mLoadState == 304) {
				// Load state 304 adopts the service's index as the shared current index and stops
				// the spinner.
				EducationC.currentIndex = current;
				down_img.setVisibility(View.INVISIBLE);
				down_img.clearAnimation();
				media_title.setText(EducationC.articles.get(current).getTitle());
				if (EducationC.articles.get(current).getPlayerPic() != null) {
					// init already drew this article's title and cover, so the first 304 after
					// creation does not reload them.
					if (isActExist) {
						isActExist = false;
						return;
					} else {
						media_title.setText(EducationC.articles.get(current)
								.getTitle());
						if (EducationC.articles.get(current).getPlayerPic()
								.contains(App.audioImgDirs)) {
							media_img.setImageBitmap(getDiskBitmap(EducationC.articles
									.get(current).getPlayerPic()));
						} else {
							GlideHelper.getInstance().loadSquareImg(
									mContext,
									EducationC.articles.get(current)
											.getPlayerPic(), media_img);
						}
					}
				}
				currentArtId = EducationC.articles.get(current).getArticleId();
				if (App.isLocalExist(EducationC.articles.get(current)
						.getArticleId(), mContext)) {
					mDownload.setBackgroundResource(R.drawable.have_downloaded_icon);
					download_txt.setText("已下载");
					download_txt.setTextColor(ContextCompat.getColor(mContext,
							R.color.gray));
					download_ll.setClickable(false);
				} else {
					mDownload.setBackgroundResource(R.drawable.download_icon);
					download_txt.setText("下载");
					download_txt.setTextColor(ContextCompat.getColor(mContext,
							R.color.gray));
					download_ll.setClickable(true);
				}
				mPlayOrPauseIm.setBackgroundResource(R.drawable.media_play_icon);
				media_total_time.setText(EducationC.articles.get(current)
						.getAudioTime());
				// Overrides the icon set a few lines above, so the final icon always follows
				// EducationC.isPlaying.
				mPlayOrPauseIm
						.setBackgroundResource(!EducationC.isPlaying ? R.drawable.home_play_icon
								: R.drawable.media_play_icon);
			}
		}
	}

	SeekBar.OnSeekBarChangeListener sChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The progress is in milliseconds because the timer sets the max to the player's
			// duration.
			MusicService.mediaPlayer.seekTo(seekBar.getProgress());
			isChanging = false;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			isChanging = true;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

		}
	};

	/**
	 * Posts on the main-thread handler, so it can be called from any thread.
	 */
	private void sendMsg(int messageType) {
		Message msg = new Message();
		msg.what = messageType;
		handler.sendMessage(msg);
	}

	/**
	 * Returns null when the file is missing or decoding throws; setImageBitmap(null) then leaves
	 * the cover empty.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here keeps the receiver from outliving the activity's views.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		// Cancelling both the task and the Timer stops new GET_TIMER messages once the views are
		// gone.
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}
}
