/*
 * Shows one video page: newInstance packs the URL, title, cover URL and position into the
 * arguments, initView reads them back, and init sets up and starts the player. The first initData
 * call runs init straight away. After that, init runs again each time the page is reported
 * visible, which restarts playback. onDestroyView releases the orientation listener that init
 * registers.
 */
package com.base.baseapp.fragment.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baseapp.R;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoFragment extends BaseFragment {
    @BindView(R.id.video_item_player)
    StandardGSYVideoPlayer videoPlayer;

    @BindView(R.id.item_main_video_title)
    TextView video_title;

    /**
     * Replaced on each init run and released when the view is destroyed, so at most one listener
     * stays registered.
     */
    OrientationUtils orientationUtils;
    private String videoUrl;
    private String videoFaceurl;
    private String videotitle;
    private int mPosition;
    /**
     * Becomes true on the first initData call and is never reset, so it outlives onDestroyView.
     */
    private boolean isPrepared = false;
    /**
     * Each value goes in under its own ARG_PARAM key, and initView reads it back under the same
     * key.
     */
    public static VideoFragment newInstance(String url,String title,String faceurl,int position) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_PARAM1", url);
        args.putSerializable("ARG_PARAM2", title);
        args.putSerializable("ARG_PARAM3", faceurl);
        args.putSerializable("ARG_PARAM4", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_viewpage;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without arguments the strings become empty and the position becomes 0.
        videoUrl = getArguments() != null ? getArguments().getString("ARG_PARAM1") : "";
        videotitle = getArguments() != null ? getArguments().getString("ARG_PARAM2") : "";
        videoFaceurl = getArguments() != null ? getArguments().getString("ARG_PARAM3") : "";
        mPosition = getArguments() != null ? getArguments().getInt("ARG_PARAM4") : 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first view creation always calls init, whether or not the page is visible.
        if (!isPrepared) {
            isPrepared = true;
            init();
        } else {
            // On later view creations, such as when the pager rebuilds the page, init runs only if
            // the page is currently visible.
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isPrepared check matters because the pager may call this before the view and its
        // bound fields exist.
        if (isPrepared && isVisibleToUser) {
            init();
        }
    }
    private void init() {
        video_title.setText("<  "+videotitle);
        //普通选项的设置
        videoPlayer.setUp(videoUrl, true,"");
        //增加封面
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(videoFaceurl).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        // 隐藏topbar
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //隐藏全屏按钮
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

        //设置旋转
        if (orientationUtils != null) {
            // init can run many times, so the listener from the previous run is released before a
            // new one is made.
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(getActivity(), videoPlayer);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
      //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Playback starts on every init run, that is, on first creation and each time the page
        // becomes visible.
        videoPlayer.startPlayLogic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }
}
