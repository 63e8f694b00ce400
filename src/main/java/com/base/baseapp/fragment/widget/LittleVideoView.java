package com.base.baseapp.fragment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.base.baseapp.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * isPlay is static, so every player shares one toggle; a tap in one player flips it for all.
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
                // true means the tap resumes and hides the start button; false pauses and shows
                // it. Every tap flips the flag.
                if(isPlay){
                    GSYVideoManager.onResume();
                    mStartButton.setVisibility(View.GONE);
                    isPlay=!isPlay;
                }else{
                    GSYVideoManager.onPause();
                    mStartButton.setVisibility(View.VISIBLE);
                    mStartButton.setBackgroundResource(R.drawable.video_play_pressed);
                    isPlay=!isPlay;
                }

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
