/*
 * Shows one category of followed users' posts as a pull-to-refresh, paged list. The category
 * string comes from the fragment's arguments and is used for three things: the request parameter,
 * the key of an on-disk cache, and the tag that marks which inline video belongs to this list. On
 * start the cached list is shown and a refresh is triggered at once. Each server page is mapped to
 * one of three row layouts and either replaces the list or is added to it, and the whole list is
 * then written back to the cache. Rows, scrolling and lifecycle callbacks all drive the shared
 * GSYVideoManager player, releasing it on navigation, when its row scrolls away, and when the
 * fragment is destroyed.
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
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.ComDetailsActivity;
import com.base.baseapp.activity.ComVideoDetailsActivity;
import com.base.baseapp.activity.NewUserMsgActivity;
import com.base.baseapp.activity.RecommendNewsActivity;
import com.base.baseapp.activity.SmallVideoActivity;
import com.base.baseapp.adapter.secondImageAdapter;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.interfaces.SampleListener;
import com.base.baseapp.model.RecommendBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.EudAdd.RecyclerViewNoBugLinearLayoutManager;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.video.SampleCoverVideo;
import com.github.library.BaseMultiItemAdapter;
import com.github.library.BaseRecyclerAdapter;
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

public class FollowFragment extends Fragment{
    /**
     * recyclerView 布局
     */
    @BindView(R.id.swipe_target)
    RecyclerView rv_recommend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * fragment 标签
     */
    public static final String TAG = "RecommendFragment";
    /**
     * 上下文
     */
    private static Context mContext;
    /**
     * 页数
     */
    private int pageNum;
    /**
     * recyclerView 适配器
     */
    private BaseRecyclerAdapter recommendAdapter;
    /**
     * 数据模型
     */
    private List<RecommendBean> recommendlist;
    /**
     * 类型
     */
    private String mType;

    /**
     * Kept as a field because the scroll listener reads the first and last visible positions from
     * it.
     */
    private RecyclerViewNoBugLinearLayoutManager linearLayoutManager;

    /**
     * True while the configuration is landscape. While it is set, the scroll listener does not
     * release a video that has left the screen.
     */
    boolean mFull;

    /**
     * 传递数据
     */
    public static Fragment newInstance(String parameter) {

        // The parameter is stored under "Home2_TYPE", the key that onCreateView reads back into
        // mType.
        Fragment fragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Home2_TYPE", parameter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_recommend, container, false);
        ButterKnife.bind(this,inflate);
        mContext = getActivity();
        // Depends on the arguments set by newInstance. A fragment created any other way has no
        // arguments bundle here.
        mType = getArguments().getString("Home2_TYPE");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRecycler must run first, because initListener attaches a click listener to the
        // adapter it creates.
        initRecycler();
        initListener();
    }

    private void initListener() {
        // Auto load-more asks for the next page when the list is scrolled to its end, without a
        // pull gesture.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always starts again from the first page. getListFromService(false)
                // then replaces the list instead of adding to it.
                pageNum = 1;
                getListFromService(false);
                // The header is closed straight away rather than when the reply arrives. The reply
                // handlers call finishRefresh again, which has no further effect on a header that
                // is already closed.
                refreshLayout.finishRefresh(true);

                // Clears a no-more-data state left by an earlier last page, so paging can start
                // again.
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. onError steps it back if the
                // request fails.
                pageNum++;
                getListFromService(true);
            }
        });
        recommendAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's items are the recommendlist entries, so the position maps straight
                // to the bean that was tapped.
                RecommendBean recommendBean = (RecommendBean) recommendAdapter.getItem(position);
                String shareid = String.valueOf(recommendBean.getShareid());
                // The share type picks the screen to open. Type 3 opens the video details, 5 opens
                // a paper by "paperId", 4 opens the small-video screen with the whole post passed
                // in extras, and any other type opens the general details. Each branch releases
                // all videos before it navigates.
                if (recommendBean.getShareType() == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("shareId", shareid);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);
                } else if (recommendBean.getShareType() == 5) {
                    Intent intent = new Intent();
                    intent.putExtra("paperId", shareid);
                    // The title extra is added only when the title is not the empty string. A null
                    // title still passes this check.
                    if (!"".equals(recommendBean.getTitle())) {
                        intent.putExtra("title", recommendBean.getTitle());
                    }
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, RecommendNewsActivity.class, intent);
                } else if (recommendBean.getShareType() == 4) {
                    // String.valueOf turns every field into text, so a null field arrives at the
                    // next screen as the string "null".
                    String headImg = String.valueOf(recommendBean.getHeadImg());
                    String commentcount = String.valueOf(recommendBean.getCommentcount());
                    String praisecount = String.valueOf(recommendBean.getPraisecount());
                    String userName = String.valueOf(recommendBean.getUserName());
                    String userid = String.valueOf(recommendBean.getUserid());
                    String videourl = String.valueOf(recommendBean.getVideourl());
                    String isConcern = String.valueOf(recommendBean.getIsConcern());
                    String isPraise = String.valueOf(recommendBean.getIsPraise());
                    String text = String.valueOf(recommendBean.getText());
                    Intent intent = new Intent();
                    intent.putExtra("shareId",shareid);
                    intent.putExtra("headImage",headImg);
                    intent.putExtra("commentcount",commentcount);
                    intent.putExtra("praisecount",praisecount);
                    intent.putExtra("userName",userName);
                    intent.putExtra("userid",userid);
                    intent.putExtra("videourl",videourl);
                    intent.putExtra("isConcern",isConcern);
                    intent.putExtra("isPraise",isPraise);
                    intent.putExtra("text",text);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext,SmallVideoActivity.class,intent);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("shareId",shareid);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);
                }
            }
        });

        // Stops the inline video once its row scrolls out of view.
        rv_recommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                rv_recommend.canScrollVertically(1);

                // Both positions are adapter positions, so they can be compared with the play
                // position that convert stored from holder.getAdapterPosition().
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(TAG+mType+GSYVideoManager.instance().getPlayPosition())
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // Example: the video at position 4 is playing and rows 6 to 12 are
                        // visible. Since 4 < 6 it is released, unless the screen is in landscape.
                        if (!mFull) {
                            //播放条目滑出屏幕时释放视频
                            GSYVideoPlayer.releaseAllVideos();
                            // Rebinding every row puts a fresh player with its cover image back
                            // into the released video's row.
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the row's player in window fullscreen over the host activity. onBackPressed uses
     * backFromWindowFull to leave it again.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);

    }

    /**
     * 初始化 recyclerView
     */
    private void initRecycler() {
        // Paging starts at 1, matching the value that onRefresh sets.
        pageNum = 1;
        //数据源
        recommendlist = new ArrayList<>();
        //适配器
        recommendAdapter = new BaseMultiItemAdapter<RecommendBean>(getContext(), recommendlist) {
            /**
             * 加载不同样式的布局，根据条目
             */
            @Override
            protected void addItemLayout() {
                // Item types 0, 1 and 2 select the picture-grid, plain and video layouts.
                // getListFromService assigns these types from each post's share type.
                addItemType(0, R.layout.item_follow_list);
                addItemType(1, R.layout.item_follow_other);
                addItemType(2, R.layout.item_follow_video);
            }

            /**
             * 设置数据源
             */
            @Override
            protected void convert(final BaseViewHolder holder, final RecommendBean item) {

                // Each view type binds its own layout. The name, date, title and avatar are bound
                // in every branch.
                if(holder.getItemViewType()==2){
                    holder.setText(R.id.tv_follow_user_name, item.getUserName());
                    holder.setText(R.id.tv_follow_time,item.getUploaddate());
                    holder.setText(R.id.tv_follow_text,item.getTitle());
                    GlideHelper.getInstance().loadHeadImg(mContext,item.getHeadImg(),
                            (ImageView) holder.getView(R.id.ci_follow_head));
                    holder.setOnClickListener(R.id.ll_enter_user, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String userid = String.valueOf(item.getUserid());
                            Intent intent = new Intent();
                            // The user screen receives the post author's id under "searchId".
                            intent.putExtra("searchId",userid);
                            GSYVideoPlayer.releaseAllVideos();
                            ActivityJumpHelper.goTo(mContext,NewUserMsgActivity.class,intent);
                        }
                    });
                    // A new thumbnail view is made on every bind, so a recycled row never shows
                    // the cover of the post it showed before.
                    final ImageView imageView = new ImageView(mContext);
                    GlideHelper.getInstance().loadNoCacheRectImg(mContext, item.getFaceurl(),imageView);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    final GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                    final SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo)holder.getView(R.id.video_item_player);
                    // The play tag and play position both come from the adapter position. These
                    // two values are what the scroll listener compares to decide whether the
                    // playing video belongs to this list and is off screen.
                    gsyVideoOption.setIsTouchWiget(false)
                            .setThumbImageView(imageView)
                            .setUrl(item.getVideourl())
                            .setVideoTitle(item.getTitle())
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(true)
                            .setLockLand(true)
                            .setPlayTag(TAG+mType+holder.getAdapterPosition())
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setPlayPosition(holder.getAdapterPosition())
                            .setStandardVideoAllCallBack(new SampleListener() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    // Sound is turned back on only for inline playback, not when
                                    // playback starts in fullscreen.
                                    if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                        GSYVideoManager.instance().setNeedMute(false);
                                        if (EducationC.isPlaying) {
                                            // If EducationC reports that something is playing, a
                                            // broadcast is sent to the service with the current
                                            // index and play type.
                                            BroadCastRequest.sendBroadcastToService(mContext, 292, EducationC.currentIndex, EducationC.PLAY_TYPE);
                                        }
                                    }
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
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

                    // The title and back button are hidden in the inline row.
                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                    // The player's own fullscreen button is replaced so fullscreen goes through
                    // resolveFullBtn.
                    gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resolveFullBtn(gsyVideoPlayer);
                        }
                    });
                }else if(holder.getItemViewType()==0){
                    holder.setText(R.id.tv_follow_user_name, item.getUserName());
                    holder.setText(R.id.tv_follow_time,item.getUploaddate());
                    holder.setText(R.id.tv_follow_text,item.getTitle());
                    GlideHelper.getInstance().loadHeadImg(mContext,item.getHeadImg(),
                            (ImageView) holder.getView(R.id.ci_follow_head));
                    // The nested grid of post images.
                    final RecyclerView recyclerView = (RecyclerView)holder.getView(R.id.rv_follow_pio);
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The nested grid receives touches over its area, so a finger lifted
                            // there opens the post with the same share-type routing as a row
                            // click.
                            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                                String shareid = String.valueOf(item.getShareid()); //通过shareId去获取详情

                                if (item.getShareType() == 3) {
                                    Intent intent = new Intent();
                                    intent.putExtra("shareId", shareid);
                                    GSYVideoPlayer.releaseAllVideos();
                                    ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);
                                } else if (item.getShareType() == 5) {
                                    Intent intent = new Intent();
                                    intent.putExtra("paperId", shareid);
                                    if (!"".equals(item.getTitle())) {
                                        intent.putExtra("title", item.getTitle());
                                    }
                                    GSYVideoPlayer.releaseAllVideos();
                                    ActivityJumpHelper.goTo(mContext, RecommendNewsActivity.class, intent);
                                } else if (item.getShareType() == 4) {
                                    String headImg = String.valueOf(item.getHeadImg());
                                    String commentcount = String.valueOf(item.getCommentcount());
                                    String praisecount = String.valueOf(item.getPraisecount());
                                    String userName = String.valueOf(item.getUserName());
                                    String userid = String.valueOf(item.getUserid());
                                    String videourl = String.valueOf(item.getVideourl());
                                    String isConcern = String.valueOf(item.getIsConcern());
                                    String isPraise = String.valueOf(item.getIsPraise());
                                    String text = String.valueOf(item.getText());
                                    Intent intent = new Intent();
                                    intent.putExtra("shareId",shareid);
                                    intent.putExtra("headImage",headImg);
                                    intent.putExtra("commentcount",commentcount);
                                    intent.putExtra("praisecount",praisecount);
                                    intent.putExtra("userName",userName);
                                    intent.putExtra("userid",userid);
                                    intent.putExtra("videourl",videourl);
                                    intent.putExtra("isConcern",isConcern);
                                    intent.putExtra("isPraise",isPraise);
                                    intent.putExtra("text",text);
                                    ActivityJumpHelper.goTo(mContext,SmallVideoActivity.class,intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("shareId", shareid);
                                    GSYVideoPlayer.releaseAllVideos();
                                    ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);
                                }
                            }
                            // Returning false leaves the event unconsumed, so the grid and its
                            // children still handle it.
                            return false;
                        }
                    });

                    if(item.getImgurl()!=null){
                        // An empty image list removes the adapter, so a recycled row does not keep
                        // showing the previous post's pictures.
                        if (item.getImgurl().size() > 0) {
                            secondImageAdapter secondImageAdapter = new secondImageAdapter(getContext(), item.getImgurl());
                            // Three columns. Vertical scrolling is turned off so the grid lays out
                            // at full height inside the scrolling outer list.
                            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            recyclerView.setAdapter(secondImageAdapter);
                        }else {
                            recyclerView.setAdapter(null);
                        }
                    }
                    recyclerView.setFocusable(false);
                    holder.setOnClickListener(R.id.ll_enter_user, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String userid = String.valueOf(item.getUserid());
                            Intent intent = new Intent();
                            intent.putExtra("searchId",userid);
                            GSYVideoPlayer.releaseAllVideos();
                            ActivityJumpHelper.goTo(mContext,NewUserMsgActivity.class,intent);
                        }
                    });
                }else if(holder.getItemViewType()==1){
                    holder.setText(R.id.tv_follow_user_name, item.getUserName());
                    holder.setText(R.id.tv_follow_time,item.getUploaddate());
                    holder.setText(R.id.tv_follow_text,item.getTitle());
                    GlideHelper.getInstance().loadHeadImg(mContext,item.getHeadImg(),
                            (ImageView) holder.getView(R.id.ci_follow_head));
                    final RecyclerView recyclerView = (RecyclerView)holder.getView(R.id.rv_follow_pio);
                }
            }
        };
        // Turns off the adapter's item load animation.
        recommendAdapter.openLoadAnimation(false);

        // The same manager instance must serve both as the list's layout and as the scroll
        // listener's source of positions.
        linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        rv_recommend.setLayoutManager(linearLayoutManager);
        rv_recommend.setAdapter(recommendAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cache file is keyed by category, so every category keeps its own saved list. A
        // missing or empty file counts as no cache.
        List<RecommendBean> cacheDatas = (List<RecommendBean>) DataUtils.readFileToObject(mContext, "home_home2_class_" + mType);
        if (cacheDatas == null || cacheDatas.size() == 0) {
            // With no cache, a loading view fills the list until the first reply arrives.
            refreshLayout.autoRefresh();
            View loadingView = DialogUtils.getInstance().getLodingView(mContext);
            recommendAdapter.addEmptyView(loadingView);
        } else {
            // Cached posts are shown at once, and the refresh that follows replaces them because a
            // non-load-more reply clears the list first.
            refreshLayout.autoRefresh();
            recommendlist.addAll(cacheDatas);
            recommendAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 获取数据
     * @param isLoadmore
     */
    private void getListFromService(final boolean isLoadmore) {
        /**
         *  typeid 类型
         *  pager.pageNum 页数
         */
        Map<String, Object> params = new HashMap<>();
        // The request carries the category and the page number.
        params.put("typeid", mType);
        params.put("pager.pageNum", pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_GET_HOME2, params, new ModelSubscriber<RecommendBean>(mContext,
                new OnRequestResultCallBack<RecommendBean>() {
                    @Override
                    public void analysisArrayData(List<RecommendBean> list) {
                        // Both indicators are closed and paging is enabled again before the reply
                        // is examined.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        // A page of 0 or 1 posts turns off load-more, so no further page is asked
                        // for until the next refresh.
                        if (list.size() <=1) {
                            refreshLayout.setEnableLoadMore(false);
                        }

                        // A first-page reply replaces the list, whether it holds cached or earlier
                        // posts.
                        if (!isLoadmore) {
                            if (recommendlist != null) {
                                recommendlist.clear();
                            }
                            recommendAdapter.addFooterView(null);
                        }

                        for (RecommendBean headLineBean : list) {
                            if(headLineBean.getShareType()!=null){
                                // Maps the share type to a layout. Types 2, 3 and 4 become 2, the
                                // video row. Types 0, 1 and 5 become 0, the picture-grid row. Any
                                // other value, or a null type, leaves itemType as it already is.
                                // For example, share type 3 gives item type 2, and the video
                                // layout is used.
                                switch (headLineBean.getShareType() ){
                                    case 0:
                                        if(headLineBean.getVideourl()!=null&&headLineBean.getVideourl().length()>5){
                                            headLineBean.itemType = 2;
                                            headLineBean.itemType = 0;
                                        }else{
                                            headLineBean.itemType = 0;
                                            headLineBean.itemType = 0;
                                        }
                                    break;
                                    case 1:
                                        headLineBean.itemType = 0;
                                    break;
                                    case 2:
                                        headLineBean.itemType = 2;
                                    break;
                                    case 3:
                                        headLineBean.itemType = 2;
                                    break;
                                    case 4:
                                        headLineBean.itemType = 2;
                                    break;
                                    case 5:
                                        headLineBean.itemType = 0;//试卷
                                    break;
                                default:
                                    break;
                            }
                        }
                            // Every post is added, including those whose share type is null.
                            recommendlist.add(headLineBean);
                        }
                        // The whole accumulated list is cached, not just this page, so the next
                        // start shows everything loaded so far.
                        DataUtils.writeObjectToFile(mContext, "home_home2_class_" + mType, recommendlist);
                        recommendAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void analysisObjectData(RecommendBean json) {}

                    @Override
                    public void dealEmptyData(String msg) {
                        // An empty first page empties the list, writes null to the cache, and
                        // shows the no-content view.
                        if (!isLoadmore) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            // Writing null makes the next readFileToObject give no cache, so the
                            // loading view is shown next time.
                            DataUtils.writeObjectToFile(mContext, "home_home2_class_" + mType, null);
                            if (recommendlist != null && recommendlist.size() > 0) {
                                recommendlist.clear();
                                recommendAdapter.notifyDataSetChanged();
                            }
                            View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                            recommendAdapter.addEmpty(true, emptyView);
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            // An empty load-more page only marks the end of the data and leaves
                            // the list as it is.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();//设置为没有更多数据
                        }
                    }

                }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                // Both indicators end as failed. A failed load-more steps pageNum back so the
                // same page is asked for again.
                super.onError(e);
                if (isLoadmore) {
                    pageNum--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });

    }

    /**
     * 返回
     */
    public static boolean onBackPressed() {
        // Returns true only when a window-fullscreen video was open and has been closed, so the
        // host should then consume the back press. It returns false when no context is stored.
        if (mContext == null){
            return false;
        }else{
            if (StandardGSYVideoPlayer.backFromWindowFull(mContext)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every orientation other than landscape clears mFull.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE){
            mFull = false;
        }else{
            mFull = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the shared player stops a playing video while the fragment is hidden.
        GSYVideoManager.onPause();
        refreshLayout.finishRefresh(true);
        // The refresh header closes as successful. A pending load-more closes as failed, so its
        // footer does not keep spinning.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All players are released, not only this fragment's.
        GSYVideoPlayer.releaseAllVideos();
        // The static context is cleared only if it still points to this fragment's activity, so it
        // is not wiped when another instance has since stored a different activity.
        if (mContext == getActivity()) {
            mContext = null;
        }
    }
}
