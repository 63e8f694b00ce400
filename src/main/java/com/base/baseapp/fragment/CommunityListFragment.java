/*
 * Shows one interest type's community feed as a paged list inside a pull-to-refresh layout, with
 * three row kinds: image posts, forwarded activities and inline video players. When the activity
 * is created, the last cached list for the type is read from a file and shown, and a refresh
 * starts. getListFromService posts pageNum and mType, maps each returned bean to a row type,
 * replaces or extends comList, and writes the whole list back to the cache. pageNum is shared by
 * refresh (reset to 1), load-more (incremented, rolled back on error) and the request. Video rows
 * register a play tag and position with the global GSYVideoManager, which the scroll listener,
 * lifecycle callbacks and navigation use to pause or release playback.
 */
package com.base.baseapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.ComDetailsActivity;
import com.base.baseapp.activity.ComVideoDetailsActivity;
import com.base.baseapp.activity.NewUserMsgActivity;
import com.base.baseapp.adapter.ImageAdapter;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.interfaces.SampleListener;
import com.base.baseapp.model.CommunityBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.video.SampleCoverVideo;
import com.github.library.BaseMultiItemAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class CommunityListFragment extends Fragment {

    /**
     * Prefix of every row player's play tag (TAG + mType + adapter position), which lets the
     * scroll listener tell whether the playing video belongs to this list.
     */
    public static final String TAG = "CommunityListFragment";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_com;
    /**
     * Read from the arguments in onCreate; sent as the "type" request parameter and used in the
     * cache file name "home_com_" + mType and in play tags.
     */
    private String mType;
    private BaseMultiItemAdapter comAdapter;
    /**
     * Backing list given to the adapter; it is only mutated in place and followed by
     * notifyDataSetChanged, so the adapter keeps the same list instance.
     */
    private List<CommunityBean> comList;
    /**
     * 1-based page index sent as "pager.pageNum"; shared between refresh, load-more and the error
     * rollback.
     */
    private int pageNum;
    /**
     * Static, so every instance shares it and the last view created overwrites it; it is what the
     * static onBackPressed uses, and onDestroy clears it only under narrow conditions.
     */
    private static Context mContext;
    private LinearLayoutManager linearLayoutManager;
    // 当前是否处于横屏
    boolean mFull;

    /**
     * The type is stored under "INTEREST_TYPE" and read back in onCreate, so the fragment must be
     * created through this method for getArguments() to be non-null.
     */
    public static Fragment newInstance(String type) {
        CommunityListFragment communityListFragment = new CommunityListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("INTEREST_TYPE", type);
        communityListFragment.setArguments(bundle);
        return communityListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getString("INTEREST_TYPE");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_interest_1list, container, false);
        // Binding must happen here, before onViewCreated, because initRecycler and initListener
        // use rv_com and refreshLayout.
        ButterKnife.bind(this, view);
        // Set before onActivityCreated, which uses mContext to read the cache and build the empty
        // view.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRecycler must run first: initListener attaches the item click listener to
        // comAdapter, which initRecycler creates.
        initRecycler();
        initListener();
    }

    private void initListener() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so that it asks for the next page; onError in
                // getListFromService decrements it again if the load fails.
                pageNum++;
                getListFromService(true);
                // Closes the load-more footer after at most 8 * 1000 = 8000 ms even if no response
                // arrives; a response closes it earlier through finishLoadMore(true).
                refreshLayout.finishLoadMore(8 * 1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, and analysisArrayData then clears comList
                // because isLoad is false.
                pageNum = 1;
                // 获取最初的数据
                getListFromService(false);
                // The header is closed right after the request is sent, without waiting for the
                // response.
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }
        });
        comAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The row type was fixed when the page was loaded, but navigation here is decided
                // again from shareType.
                CommunityBean itemSq = (CommunityBean) comAdapter.getItem(position);
                Intent intent;
                //3代表社区视频
                if (itemSq.getShareType() != null && itemSq.getShareType() == 3) {
                    String id = String.valueOf(itemSq.getShareid());
                    intent = new Intent();
                    intent.putExtra("shareId", id);
                    // 浏览量+1
                    addLook(id);
                    // Stops any row player before navigating, so the list video does not keep
                    // playing behind the detail screen.
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);
                } else {
                    String shareId = String.valueOf(itemSq.getShareid());
                    intent = new Intent();
                    intent.putExtra("shareId", shareId);
                    // 浏览量+1
                    addLook(shareId);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);
                }
            }
        });
        rv_com.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept as listener fields and overwritten on every scroll event.
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rv_com.canScrollVertically(1);
                // The visible range is taken from the same LinearLayoutManager that initRecycler
                // installed on rv_com.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A negative play position means no video is registered as playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAg
                    if (GSYVideoManager.instance().getPlayTag().equals(TAG + mType + GSYVideoManager.instance().getPlayPosition())) {
                        if ((position < firstVisibleItem || position > lastVisibleItem)) {
                            //滑出屏幕且不是横屏时释放播放
                            if (!mFull) {
                                GSYVideoPlayer.releaseAllVideos();
                                // Rebinding all rows runs convert again, which rebuilds each row
                                // player after the release.
                                comAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The view count is posted without waiting: onError and onNext are empty, so a failure is
     * ignored and the local lookcount is not updated.
     */
    private void addLook(String relationId) {
        //浏览量+1
        Map<String, Object> params = new HashMap<>();
        params.put("relationId", relationId);
        params.put("relationType", "11");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK,
                params, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }
                });
    }

    /**
     * Opens the row player in window fullscreen; the static onBackPressed leaves it through
     * backFromWindowFull.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }

    private void initRecycler() {
        pageNum = 1;
        comList = new ArrayList<>();
        // The adapter chooses each row's layout from the bean's itemType, set in
        // getListFromService; addItemLayout maps types 0, 1 and 2 to their layouts.
        comAdapter = new BaseMultiItemAdapter<CommunityBean>(getContext(), comList) {
            @Override
            protected void convert(BaseViewHolder holder, CommunityBean item) {
                // Type 2 is a video row; its play tag and play position come from
                // holder.getAdapterPosition() at bind time.
                if (holder.getItemViewType() == 2) {
                    holder.setText(R.id.tv_com_user_name, item.getUserName());
                    holder.setText(R.id.tv_com_time, item.getUploaddate());
                    holder.setText(R.id.tv_com_text, item.getTitle());
                    holder.setText(R.id.tv_com_look, item.getLookcount() + " 浏览");
                    holder.setText(R.id.tv_com_comment, item.getCommentcount() + " 评论");
                    //跳转到个人中心
                    holder.setOnClickListener(R.id.ll_enter_user, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String id = String.valueOf(item.getUserid());
                            Intent intent = new Intent();
                            intent.putExtra("searchId", id);
                            GSYVideoPlayer.releaseAllVideos();
                            ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent);
                        }
                    });
                    GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadImg(), ((ImageView) holder.getView(R.id.ci_com_head)));
                    // A new cover ImageView is created on every bind and handed to the builder as
                    // the thumbnail.
                    ImageView imageView = new ImageView(mContext);
                    GlideHelper.getInstance().loadNoCacheRectImg(mContext, item.getFaceurl(), imageView);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    final GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                    final SampleCoverVideo gsyVideoPlayer = ((SampleCoverVideo) holder.getView(R.id.video_item_player));
                    // The builder is applied to the recycled player on each bind, so tag,
                    // position, URL and callbacks always match the current item.
                    gsyVideoOption.setIsTouchWiget(false)
                            .setThumbImageView(imageView)
                            .setUrl(item.getVideourl())
                            .setVideoTitle(item.getTitle())
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(true)
                            .setLockLand(true)
                            .setPlayTag(TAG + mType + holder.getAdapterPosition())
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setPlayPosition(holder.getAdapterPosition())
                            .setStandardVideoAllCallBack(new SampleListener() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    // Only for inline (non-fullscreen) playback: sound is unmuted
                                    // and, while EducationC.isPlaying is set, the broadcast is
                                    // sent.
                                    if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                        GSYVideoManager.instance().setNeedMute(false);
                                        if (EducationC.isPlaying) {
                                            //发送关闭伴音的广播
                                            BroadCastRequest.sendBroadcastToService(mContext, 292, EducationC.currentIndex, EducationC.PLAY_TYPE);
                                        }
                                    }
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                    // Entering and leaving fullscreen both unmute playback again.
                                    GSYVideoManager.instance().setNeedMute(false);
                                }

                                @Override
                                public void onAutoComplete(String url, Object... objects) {
                                    super.onAutoComplete(url, objects);
                                }

                                @Override
                                public void onEnterFullscreen(String url, Object... objects) {
                                    super.onEnterFullscreen(url, objects);
                                    GSYVideoManager.instance().setNeedMute(false);
                                }
                            }).build(gsyVideoPlayer);
                    // In a list row the title and back button are hidden, and the fullscreen
                    // button is routed to resolveFullBtn instead of the player's default handling.
                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                    gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resolveFullBtn(gsyVideoPlayer);//点击全屏的点击事件
                        }
                    });
                } else {
                    holder.setText(R.id.tv_com_user_name, item.getUserName());
                    holder.setText(R.id.tv_com_time, item.getUploaddate());
                    holder.setText(R.id.tv_com_text, item.getTitle());
                    holder.setText(R.id.tv_com_look, item.getLookcount() + " 浏览");
                    holder.setText(R.id.tv_com_comment, item.getCommentcount() + " 评论");
                    GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadImg(), ((ImageView) holder.getView(R.id.ci_com_head)));
                    // Type 0 is an image post; type 1 is a forwarded activity. Both share the text
                    // and head-image binding above.
                    if (holder.getItemViewType() == 0) {
                        RecyclerView com_pio = (RecyclerView) holder.getView(R.id.rv_com_pio);
                        // The inner grid receives touches on the images, so ACTION_UP opens the
                        // same detail screen as a row click. Returning false leaves the event
                        // unconsumed.
                        com_pio.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                int action = motionEvent.getActionMasked();
                                if (action == MotionEvent.ACTION_UP) {
                                    String shareId = String.valueOf(item.getShareid());
                                    Intent intent = new Intent();
                                    intent.putExtra("shareId", shareId);
                                    addLook(shareId);
                                    GSYVideoPlayer.releaseAllVideos();
                                    ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);
                                }
                                return false;
                            }
                        });
                        // A post without images clears the adapter, so a recycled holder does not
                        // show the previous post's pictures.
                        if (item.getImgurl() != null) {
                            ImageAdapter ia = new ImageAdapter(getContext(), item.getImgurl());
                            // Three columns, with vertical scrolling turned off so the grid lays
                            // out fully inside the outer list instead of scrolling on its own.
                            com_pio.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            com_pio.setAdapter(ia);
                        } else {
                            com_pio.setAdapter(null);
                        }
                        com_pio.setFocusable(false);
                        holder.setOnClickListener(R.id.ll_enter_user, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String id = String.valueOf(item.getUserid());
                                Intent intent = new Intent();
                                intent.putExtra("searchId", id);
                                GSYVideoPlayer.releaseAllVideos();
                                ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent);
                            }
                        });
                    } else if (holder.getItemViewType() == 1) {
                        holder.setText(R.id.tv_transfer_text, item.getRelatedTitle());
                        GlideHelper.getInstance().loadNoCacheRectImg(mContext, item.getRelatedImg(), ((ImageView) holder.getView(R.id.img_transfer_com)));
                        // The activity id is read once per bind and captured by the click
                        // listener.
                        final String actId = item.getRelatedId();
                        //跳转到活动详情
                        holder.setOnClickListener(R.id.ll_transfer, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("activityId", actId);
                                GSYVideoPlayer.releaseAllVideos();
                                ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);
                            }
                        });
                        //跳转到个人中心
                        holder.setOnClickListener(R.id.ll_enter_user, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String id = String.valueOf(item.getUserid());
                                Intent intent = new Intent();
                                intent.putExtra("searchId", id);
                                GSYVideoPlayer.releaseAllVideos();
                                ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent);
                            }
                        });
                    }
                }
            }

            @Override
            protected void addItemLayout() {
                addItemType(0, R.layout.item_com_list);
                addItemType(1, R.layout.item_transfer_com);
                addItemType(2, R.layout.item_com_video);
            }
        };
        // Load animation is turned off; the layout manager is kept in a field because the scroll
        // listener queries its visible range.
        comAdapter.openLoadAnimation(false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rv_com.setLayoutManager(linearLayoutManager);
        rv_com.setAdapter(comAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cache is keyed by type, so each interest list restores only its own last result; the
        // unchecked cast assumes writeObjectToFile stored a List<CommunityBean>.
        List<CommunityBean> sqList = (List<CommunityBean>) DataUtils.readFileToObject(mContext, "home_com_" + mType);
        // Both branches start a refresh. A non-empty cache is shown immediately while the refresh
        // runs; otherwise the empty view is attached.
        if (sqList != null && sqList.size() != 0) {
            refreshLayout.autoRefresh();
            comList.addAll(sqList);
            comAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.autoRefresh();
            View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
            comAdapter.addEmptyView(emptyView);
        }
    }

    private void getListFromService(final boolean isLoad) {
        Map<String, Object> params = new HashMap<>();
        // pageNum is read when the request is built, so callers must update it before calling this
        // method.
        params.put("pager.pageNum", pageNum);
        params.put("type", mType);
        NetHelper.getInstance().postData(getContext(), NetC.URL_GET_SQ_LIST, params,
                new ModelSubscriber<CommunityBean>(mContext, new OnRequestResultCallBack<CommunityBean>() {
                    @Override
                    public void analysisObjectData(CommunityBean object) {
                    }

                    @Override
                    public void analysisArrayData(List<CommunityBean> array) {
                        // Both indicators are finished whichever one started the request.
                        // Load-more is re-enabled and the no-more-data state is reset for the new
                        // page.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        // A page with 0 or 1 items is treated as the last page: 10 items keep
                        // load-more on, while 1 item turns it off.
                        if (array.size() <= 1) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // A refresh (isLoad false) replaces the list; a load-more appends to it.
                        if (!isLoad) {
                            if (comList != null) {
                                comList.clear();
                            }
                            comAdapter.addFooterView(null);
                        }
                        for (CommunityBean item : array) {
                            //shareType 3代表视频，operateType 1代表转发的活动
                            if (item.getShareType() != null && item.getShareType() == 3) {
                                item.itemType = 2;
                            } else if (item.getOperateType() != null) {
                                if (item.getOperateType() == 1) {
                                    item.itemType = 1;
                                }
                            } else {
                                item.itemType = 0;
                            }
                            comList.add(item);
                        }
                        // The whole accumulated list, including pages added by load-more, is
                        // written to the cache.
                        DataUtils.writeObjectToFile(mContext, "home_com_" + mType, comList);
                        comAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // An empty refresh clears the cache, the list and the rows and shows the
                        // empty view. An empty load-more only marks that there is no more data.
                        if (!isLoad) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            DataUtils.writeObjectToFile(mContext, "home_com_" + mType, null);
                            if (comList != null && comList.size() > 0) {
                                comList.clear();
                                comAdapter.notifyDataSetChanged();
                            }
                            View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                            comAdapter.addEmpty(true, emptyView);
                            comAdapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back the increment from onLoadMore so the next load-more asks for
                        // the same page again; a failed refresh leaves pageNum at 1.
                        if (isLoad) {
                            pageNum--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * Returns true when a window-fullscreen player was closed, so the caller can consume the back
     * press; it returns false when no context has been set yet.
     */
    public static boolean onBackPressed() {
        if (mContext == null) {
            return false;
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(mContext)) {
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets mFull and any other orientation clears it; only the scroll listener reads
        // it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mFull = true;
        } else {
            mFull = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the shared video manager together with the fragment.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Videos are released on every destroy. mContext is cleared only if it is this fragment's
        // activity and that activity is finishing or being recreated, so a context set by another
        // live instance is kept.
        GSYVideoPlayer.releaseAllVideos();
        if (mContext != null && mContext == getActivity()
                && (getActivity().isFinishing() || getActivity().isChangingConfigurations())) {
            mContext = null;
        }
    }
}
