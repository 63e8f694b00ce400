/*
 * Plays one video from the "url" extra in a VideoView as soon as the activity opens, with standard
 * media controls; nothing else is handled.
 */
package com.base.baseapp.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.base.baseapp.R;

/**
 * Plain full-screen player for the video address in the "url" extra.
 */
public class ShowVideoActivity extends BaseActivity {
    @BindView(R.id.video_view)
    VideoView mVideoView;

    @Override
    public int getLayoutId() {
        return R.layout.act_show_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The MediaController gives play, pause and seek controls over the view.
        mVideoView.setMediaController(new MediaController(this));
        // The "url" extra is expected to be present. start is called right after setting the URI,
        // and VideoView begins playback once the video is prepared.
        mVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        mVideoView.start();
    }

    @Override
    public void initListener() {

    }
}
