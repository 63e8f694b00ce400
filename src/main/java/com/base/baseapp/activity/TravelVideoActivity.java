/*
 * Shows one travel entry as a video page with a title, brief text and a player. On init it creates
 * a disabled OrientationUtils for the player. It then reads the "travel" extra, fills the text
 * views and configures the player with a cover image and the video URL. The player callback turns
 * rotation on once playback is prepared and records that, and onConfigurationChanged forwards
 * changes only while isPlay is set and isPause is not. The lifecycle callbacks pause, resume and
 * release whichever player is current: the full-window one if it exists, otherwise the inline one.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.interfaces.SampleListener;
import com.base.baseapp.model.TravelAll;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.video.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class TravelVideoActivity extends BaseActivity {

    private Context mContext;
    @BindView(R.id.top_view)
    View mTopView;

    @BindView(R.id.scv_video)
    SampleCoverVideo mVideo;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.tv_intro)
    TextView tv_intro;

    /**
     * Created in init before initView, so the callbacks that use it find it set.
     */
    private OrientationUtils orientationUtils;

    /**
     * Set by onPause and cleared by onResume; together with isPlay it gates
     * onConfigurationChanged.
     */
    private boolean isPause;
    /**
     * Becomes true in onPrepared and is not reset anywhere in this class.
     */
    private boolean isPlay;

    @Override
    public int getLayoutId() {
        return R.layout.act_travel_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mContext = this;
        orientationUtils = new OrientationUtils(this, mVideo);
        // Rotation stays off until onPrepared enables it, so the screen cannot turn before the
        // video is ready.
        orientationUtils.setEnable(false);
        initView();
    }

    @Override
    public void initListener() {

    }

    private void initView() {
        SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        TravelAll travel = (TravelAll) getIntent().getSerializableExtra("travel");
        // Without the extra the texts stay as laid out and createVideo is never called, so the
        // player gets no URL.
        if (travel != null) {
            tv_video_title.setText(travel.getWorldname());
            tv_intro.setText(travel.getBrief());
            createVideo(travel.getFaceurl(), travel.getVideourl());
        }
    }

    private void createVideo(String faceurl, String videourl) {
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        resolveNormalVideoUI();
        // The cover is a fresh ImageView filled through GlideHelper and handed to the player as
        // its thumbnail.
        ImageView imageView = new ImageView(mContext);
        GlideHelper.getInstance().loadRectImg(mContext, faceurl, imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //内置封面可参考SampleCoverVideo
        gsyVideoOption.setThumbImageView(imageView)
                .setUrl(videourl)
                .setCacheWithPlay(false)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setSeekRatio(1)
                .setNeedLockFull(true)
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        // 后台音频正在播放时，通知播放服务
                        if (EducationC.isPlaying) {
                            // Forwards EducationC's current index and play type along with the
                            // request code to the service.
                            BroadCastRequest.sendBroadcastToService(mContext, 292, EducationC.currentIndex, EducationC.PLAY_TYPE);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving full screen restores the inline controls, with the title hidden
                        // and the back button shown.
                        resolveNormalVideoUI();
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).build(mVideo);

        //设置返回按键功能
        mVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button clears the player's default cache with the application context
                // before closing the activity.
                GSYVideoManager.clearAllDefaultCache(mContext.getApplicationContext());
                finish();
            }
        });
    }

    @OnClick({R.id.iv_finish, R.id.iv_share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_share:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        //先返回正常状态
        if (orientationUtils != null) {
            // Portrait is restored first; if the player was in full window, backFromWindowFull
            // consumes the press and the activity stays open.
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        // Only a press from the inline state reaches here; the current player is released before
        // the default back handling finishes the activity.
        getCurPlay().release();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Acts on the full-window player when one exists, otherwise on the inline view.
        getCurPlay().onVideoPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCurPlay().onVideoResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        getCurPlay().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    //如果只有需要旋转屏幕的时候需要，不需要旋转屏幕不用调用
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: after onPrepared (isPlay true) and with the activity resumed (isPause false), a
        // rotation is passed to the player; before preparation or while paused it is ignored.
        if (isPlay && !isPause) {
            mVideo.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * Called before the options are built and again on leaving full screen.
     */
    private void resolveNormalVideoUI() {
        mVideo.getTitleTextView().setVisibility(View.GONE);
        mVideo.getBackButton().setVisibility(View.VISIBLE);
    }

    /**
     * Prefers the full-window player when getFullWindowPlayer returns one, and falls back to the
     * inline mVideo.
     */
    private GSYVideoPlayer getCurPlay() {
        if (mVideo.getFullWindowPlayer() != null) {
            return mVideo.getFullWindowPlayer();
        }
        return mVideo;
    }
}
