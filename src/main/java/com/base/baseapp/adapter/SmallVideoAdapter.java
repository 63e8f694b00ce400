/*
 * Feeds a list of short videos to the GSY video player. On each bind the row's SampleCoverVideo is
 * set up with the item's video URL, a cover image loaded from its face URL and looping. Its play
 * tag and play position come from the row's adapter position. The player callbacks keep sound on
 * in normal and fullscreen mode. When a video is prepared outside fullscreen while
 * EducationC.isPlaying is set, a broadcast goes to the service carrying EducationC.currentIndex
 * and PLAY_TYPE.
 */
package com.base.baseapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.baseapp.R;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.interfaces.SampleListener;
import com.base.baseapp.model.RecommendBean;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.video.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.List;

public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.VH> {
    private List<RecommendBean> mDatas;
    private Context mContext;
    /**
     * Passed to setLooping for every row's player.
     */
    private boolean isLoopPlay = true;
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(  VH holder, final int position) {
        // Each bind builds its own cover ImageView and hands it to the option builder as the
        // thumbnail, loaded with centre crop.
        ImageView imageView=new ImageView(mContext);
        GlideHelper.getInstance().loadNoCacheRectImg(mContext,mDatas.get(position).getFaceurl(),imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final SampleCoverVideo gsyVideoPlayer = holder.gsyVideoPlayer;
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The play tag and play position both come from getAdapterPosition at bind time, so each
        // row's player is identified by its list position. Touch gestures are off, and the clip is
        // not cached while playing.
        gsyVideoOption.setLooping(isLoopPlay)
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(mDatas.get(position).getVideourl())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(String.valueOf(holder.getAdapterPosition()))
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setPlayPosition(holder.getAdapterPosition())
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // This runs only in list mode. Fullscreen sound is handled in
                        // onEnterFullscreen and onQuitFullscreen.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            //不静音
                            GSYVideoManager.instance().setNeedMute(false);
                            // isPlaying and currentIndex are static fields of EducationC that
                            // other code also reads. They are forwarded unchanged in the
                            // broadcast.
                            if (EducationC.isPlaying) {
                                BroadCastRequest.sendBroadcastToService(mContext, 292, EducationC.currentIndex, EducationC.PLAY_TYPE);
                            }
                        }
                    }
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //全屏不静音
                        GSYVideoManager.instance().setNeedMute(false);
                    }
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //全屏不静音
                        GSYVideoManager.instance().setNeedMute(false);
                    }
                }).build(gsyVideoPlayer);
        // The back button is hidden in list rows. Any click handler already on the fullscreen
        // button is replaced by one that does nothing.
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public SmallVideoAdapter(List<RecommendBean> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final SampleCoverVideo gsyVideoPlayer;
        public VH(View v) {
            super(v);
            gsyVideoPlayer = (SampleCoverVideo) v.findViewById(R.id.video_item_player);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smallvideo_new_player, parent, false);
        return new VH(itemView);
    }

    //按钮点击事件需要的方法
    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }
    //按钮点击事件对应的接口
    private ButtonInterface buttonInterface;

    public interface ButtonInterface {
        public void onclick(View view, int position);
    }
}
