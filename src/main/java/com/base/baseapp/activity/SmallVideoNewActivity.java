/*
 * Pages through small videos in a vertical RecyclerView that snaps to one item at a time. init
 * loads the list and scrolls to the start item. A posted call plays that item once it is laid out,
 * and the scroll listener plays whichever item fills the screen each time scrolling stops.
 * currentPosition is shared between these calls so one item is not started twice. GSYVideoManager
 * follows the activity's pause, resume and destroy.
 */
package com.base.baseapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.fragment.widget.LittleVideoAdapter;
import com.base.baseapp.fragment.widget.LittleVideoView;
import com.base.baseapp.model.RecommendBean;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Small videos one screen each, swiped vertically: the "recommendlist" extra starting at
 * "currentPostion". The video on screen plays; the others stop.
 */
public class SmallVideoNewActivity extends BaseActivity {
    @BindView(R.id.rv_small_video)
    RecyclerView rv_small_video;

    private LinearLayoutManager layoutManager;
    private List<RecommendBean> recommendlist;
    /**
     * Position of the item last started, or -1 before any, so the first play call always goes
     * ahead.
     */
    private int currentPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.act_small_video_new;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void init(Bundle savedInstanceState) {
        // The extra is cast without a check. A missing one gives an empty list, which shows
        // nothing and plays nothing.
        recommendlist = (List<RecommendBean>) getIntent().getSerializableExtra("recommendlist");
        if (recommendlist == null) {
            recommendlist = new ArrayList<>();
        }
        // The key spelled "currentPostion" must match what callers put. A missing key starts at 0.
        final int startPosition = getIntent().getIntExtra("currentPostion", 0);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_small_video.setLayoutManager(layoutManager);
        // PagerSnapHelper settles each fling on a single item, so the item that is completely
        // visible after scrolling is the one to play.
        new PagerSnapHelper().attachToRecyclerView(rv_small_video);
        LittleVideoAdapter adapter = new LittleVideoAdapter();
        rv_small_video.setAdapter(adapter);
        adapter.setNewData(recommendlist);
        rv_small_video.scrollToPosition(startPosition);
        // Item views exist only after layout, so play is posted. Called directly,
        // findViewByPosition would return null and nothing would play.
        rv_small_video.post(new Runnable() {
            @Override
            public void run() {
                play(startPosition);
            }
        });
    }

    @Override
    public void initListener() {
        rv_small_video.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This returns -1 (RecyclerView.NO_POSITION) when no item fills the screen,
                    // and play ignores that.
                    play(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
    }

    /**
     * Starts the video of the item at position, unless it is already the one playing.
     */
    private void play(int position) {
        // Example: currentPosition is 2 and the user swipes to 3. When scrolling settles, play(3)
        // starts item 3. A drag that settles back on 3 calls play(3) again and returns here.
        if (position < 0 || position == currentPosition) {
            return;
        }
        View itemView = layoutManager.findViewByPosition(position);
        // A position not yet laid out, such as a start beyond the list, leaves currentPosition
        // unchanged so a later call can retry.
        if (itemView == null) {
            return;
        }
        // Recorded before starting, so repeated idle events for the same item are ignored.
        currentPosition = position;
        LittleVideoView player = (LittleVideoView) itemView.findViewById(R.id.lv_video_player);
        // Each item view must contain a LittleVideoView with id lv_video_player. Its url comes
        // from the list at the same position.
        player.setUp(recommendlist.get(position).getVideourl(), true, "");
        player.startPlayLogic();
    }

    @OnClick(R.id.iv_finish)
    void onClick() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the shared GSY manager stops playback while the activity is hidden; onResume
        // resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All GSY players are released when the activity is destroyed.
        GSYVideoPlayer.releaseAllVideos();
    }
}
