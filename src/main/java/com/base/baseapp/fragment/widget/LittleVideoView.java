package com.base.baseapp.fragment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.base.baseapp.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A tap follows the player's own state; isPlay mirrors the last tapped player's state.
 */
public class LittleVideoView extends StandardGSYVideoPlayer {

    //是否播放的标志
    public static boolean isPlay = true;
    public LittleVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init();
    }

    public LittleVideoView(Context context) {
        super(context);
        init();
    }

    public LittleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init() {
        mTextureViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A paused player resumes and hides the start button; otherwise the tap pauses and
                // shows it.
                if(mCurrentState == CURRENT_STATE_PAUSE){
                    GSYVideoManager.onResume();
                    mStartButton.setVisibility(View.GONE);
                }else{
                    GSYVideoManager.onPause();
                    mStartButton.setVisibility(View.VISIBLE);
                    mStartButton.setBackgroundResource(R.drawable.video_play_pressed);
                }
                isPlay=mCurrentState == CURRENT_STATE_PAUSE;

            }
        });
    }
    //加载视屏布局
    @Override
    public int getLayoutId() {
        // Replaces the player's default control layout.
        return R.layout.empty_control_video1;
    }

    //覆写取消原来的加载框提示
    @Override
    protected void changeUiToPlayingShow() {
    }
    //覆写取消原来的缓冲提示
    @Override
    protected void changeUiToNormal() {
    }
}
