/*
 * Shows a paginated list of one user's community posts, filtered by a type id, in a
 * pull-to-refresh list that mixes image-grid, related-activity and inline-video rows. newInstance
 * stores the user id and type id as arguments, and onCreate reads them back. onCreateView binds
 * the views, records the activity in the static context and sets up the loading view, refresh
 * callbacks, adapter and listeners; then onActivityCreated shows the loading state and requests
 * page one. getUserPost posts the ids and pageNum, then either replaces or appends to comList and
 * maps each post's share type to a row layout. Inline videos carry the play tag
 * "UserPostFragment", so the scroll listener can release the one playing once its row leaves the
 * screen, while the lifecycle and visibility callbacks pause, resume or release the shared video
 * manager.
 */
package com.base.baseapp.fragment;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.ComDetailsActivity;
import com.base.baseapp.activity.ComVideoDetailsActivity;
import com.base.baseapp.activity.RecommendNewsActivity;
import com.base.baseapp.activity.SmallVideoActivity;
import com.base.baseapp.activity.UserMsgActivity;
import com.base.baseapp.adapter.secondImageAdapter;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.LoadingState;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.interfaces.SampleListener;
import com.base.baseapp.model.CommunityBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.LoadingStateView;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.DialogUtils;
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

import okhttp3.ResponseBody;

public class UserPostFragment extends Fragment {
    public static final String TAG = "UserPostFragment";

    @BindView(R.id.swipe_target)
    RecyclerView rv_post;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lsv_state_loading)
    LoadingStateView mLoadStateView;

    private BaseRecyclerAdapter postAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter's backing list, passed to it in initRecycler and changed in place: it is cleared
     * on the first load or a refresh and appended to on load-more, and the adapter sees each
     * change after notifyDataSetChanged.
     */
    private List<CommunityBean> comList;
    /**
     * One-based page number sent as "pager.pageNum". A refresh resets it to 1 and a load-more
     * increments it before the request. If that load-more request fails, onError decrements it
     * back.
     */
    private int pageNum;
    private boolean isCreated;
    /**
     * Static, so it holds the activity of the most recently created view, until that instance is
     * destroyed. Adapter binding, clicks and requests all go through it.
     */
    private static Context mContext;

    /**
     * True while the device is in landscape, as set in onConfigurationChanged. While it is true,
     * the scroll listener does not release the playing video when its row scrolls out of view.
     */
    private boolean mFull;
    /**
     * Defaults only: onCreate overwrites both with the argument values, and Bundle.getString gives
     * null for a missing key.
     */
    private String searchUserId = "";
    private String typeid = "";

    /**
     * Both ids go into the argument bundle under the keys that onCreate reads, so they survive
     * when the framework recreates the fragment.
     */
    public static Fragment newInstance(String searchUserId, String typeid) {
        UserPostFragment mFrag = new UserPostFragment();
        Bundle b = new Bundle();
        b.putString("searchUserId", searchUserId);
        b.putString("typeid", typeid);
        mFrag.setArguments(b);
        return mFrag;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not built through newInstance, so this line
        // relies on that factory having been used.
        searchUserId = getArguments().getString("searchUserId");
        typeid = getArguments().getString("typeid");
        isCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_com_user, container, false);
        // Must run before the init methods, since each of them dereferences one of the bound
        // fields rv_post, refreshLayout or mLoadStateView.
        ButterKnife.bind(this, view);
        // Set before the init calls because adapter binding, clicks and requests all read
        // mContext.
        mContext = this.getActivity();
        initLoadingState();
        initSwipe();
        // initRecycler must come before initListener, which attaches the click listener to
        // postAdapter and reads linearLayoutManager; in the opposite order both would still be
        // null.
        initRecycler();
        initListener();

        return view;
    }

    private void initListener() {
        rv_post.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rv_post.canScrollVertically(1);
                // These visible positions are compared with the play position that each video row
                // records through setPlayPosition when it is bound.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // The tag check restricts the release to videos started by this list, since
                // GSYVideoManager is a shared singleton that other screens may also drive.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //大于0说明有播放
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("UserPostFragment") && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // In landscape the player is fullscreen, so the row's list position being
                        // off-screen does not mean the video is hidden; returning keeps it
                        // playing.
                        if (mFull) {
                            return;
                        }
                        // Stops playback, then rebinds every row so convert builds fresh player
                        // options for the row whose video was released.
                        GSYVideoPlayer.releaseAllVideos();
                        postAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        postAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Routes by share type: 3 opens ComVideoDetailsActivity with shareId, 5 opens
                // RecommendNewsActivity with paperId and an optional title, 4 opens
                // SmallVideoActivity with the post's fields as strings, and anything else,
                // including a null type, opens ComDetailsActivity. Each branch releases all videos
                // before leaving the list.
                final CommunityBean commBean = (CommunityBean) postAdapter.getItem(position);
                String shareid = String.valueOf(commBean.getShareid());
                // The null check comes first because comparing a null Integer with 3 would unbox
                // it and throw.
                if (commBean.getShareType() != null && commBean.getShareType() == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("shareId", shareid);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);
                } else if (commBean.getShareType() != null && commBean.getShareType() == 5) {
                    Intent intent = new Intent();
                    intent.putExtra("paperId", shareid);
                    // Only an exact empty title is skipped; a null title passes this check and is
                    // put into the intent as a null extra.
                    if (!"".equals(commBean.getTitle()))
                        intent.putExtra("title", commBean.getTitle());
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, RecommendNewsActivity.class, intent);
                } else if (commBean.getShareType() != null && commBean.getShareType() == 4) {
                    // Each value goes through String.valueOf, so numbers arrive as decimal text
                    // and a null object field arrives as the string "null" instead of throwing.
                    String headImage = String.valueOf(commBean.getHeadImg());
                    String commentcount = String.valueOf(commBean.getCommentcount());
                    String praisecount = String.valueOf(commBean.getPraisecount());
                    String userName = String.valueOf(commBean.getUserName());
                    String userid = String.valueOf(commBean.getUserid());
                    String videourl = String.valueOf(commBean.getVideourl());
                    String isConcern = String.valueOf(commBean.getIsConcern());
                    String isPraise = String.valueOf(commBean.getIsPraise());
                    String text = String.valueOf(commBean.getText());
                    //小视频
                    Intent intent = new Intent();
                    intent.putExtra("shareId", shareid);
                    intent.putExtra("headImage", headImage);
                    intent.putExtra("commentcount", commentcount);
                    intent.putExtra("praisecount", praisecount);
                    intent.putExtra("userName", userName);
                    intent.putExtra("userid", userid);
                    intent.putExtra("videourl", videourl);
                    intent.putExtra("isConcern", isConcern);
                    intent.putExtra("isPraise", isPraise);
                    intent.putExtra("text", text);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, SmallVideoActivity.class, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("shareId", shareid);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);
                }

            }
        });
    }

    /**
     * Posts the given id as relationId, with relationType fixed at "11", to the look endpoint.
     * Both the response and any error are ignored.
     */
    private void addLook(final String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", id);
        map.put("relationType", "11");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
            }
        });
    }

    private void initLoadingState() {
        // Configures the loading and no-network icons. The retry callback has an empty body, so
        // retrying issues no request from here.
        mLoadStateView.withLoadingIcon(R.drawable.loading).withNoNetIcon(R.drawable.img_no_net).withOnRetryListener(new LoadingStateView.OnRetryListener() {
            @Override
            public void onRetry() {
            }
        }).build();

        // The list stays hidden behind the loading view until a response handler in getUserPost
        // swaps their visibility.
        refreshLayout.setVisibility(View.GONE);
        mLoadStateView.setVisibility(View.VISIBLE);
    }

    private void initSwipe() {
        refreshLayout.setEnableLoadMore(true);
        // With auto load-more on, reaching the end of the list fires onLoadMore without the user
        // dragging the footer.
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh goes back to page 1 and requests with isLoad false, so the response
                // clears the list before appending. finishRefresh runs at once, before the
                // asynchronous reply, and resetNoMoreData lifts an earlier no-more-data state.
                pageNum = 1;
                getUserPost(false);
                refreshlayout.finishRefresh(true);
                refreshlayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The footer is finished after an 8000 ms delay at the latest; the response
                // handlers in getUserPost finish it earlier when the reply arrives.
                pageNum++;
                getUserPost(true);
                refreshlayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

        });
    }

    private void initRecycler() {
        comList = new ArrayList<>();
        pageNum = 1;

        // A multi-item adapter that picks the row layout from each bean's itemType, which
        // getUserPost sets: 0 is the image grid, 1 the related-activity card and 2 the inline
        // video.
        postAdapter = new BaseMultiItemAdapter<CommunityBean>(getContext(), comList) {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            protected void convert(BaseViewHolder holder, final CommunityBean item) {
                // Video rows build a new player configuration on every bind, so a recycled holder
                // plays the URL of the item now bound to it.
                if (holder.getItemViewType() == 2) {
                    holder.setText(R.id.tv_com_user_name, item.getUserName());
                    holder.setText(R.id.tv_com_time, item.getUploaddate());
                    holder.setText(R.id.tv_com_text, item.getTitle());
                    GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadImg(), (ImageView) holder.getView(R.id.ci_com_head));

                    // A new ImageView is made for each bind to serve as the cover, loaded from
                    // faceurl without caching and center-cropped.
                    ImageView thumbImageView = new ImageView(mContext);
                    GlideHelper.getInstance().loadNoCacheRectImg(mContext, item.getFaceurl(), thumbImageView);
                    thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                    final SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) holder.getView(R.id.video_item_player);
                    // Touch gestures are off, playback caches while it plays, and fullscreen is
                    // locked to landscape without auto-rotation. The play tag and the adapter
                    // position let the scroll listener identify which row is playing.
                    gsyVideoOption.setIsTouchWiget(false)
                            .setThumbImageView(thumbImageView)
                            .setUrl(item.getVideourl())
                            .setVideoTitle(item.getTitle())
                            .setCacheWithPlay(true)
                            .setRotateViewAuto(false)
                            .setLockLand(true)
                            .setPlayTag("UserPostFragment")
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setPlayPosition(holder.getAdapterPosition())
                            .setStandardVideoAllCallBack(new SampleListener() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    // Only in inline mode: the sound is unmuted, and if
                                    // EducationC.isPlaying is set, broadcast 292 is sent to the
                                    // service with the current index and play type.
                                    if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                        GSYVideoManager.instance().setNeedMute(false);
                                        if (EducationC.isPlaying) {
                                            BroadCastRequest.sendBroadcastToService((mContext), 292, EducationC.currentIndex, EducationC.PLAY_TYPE);
                                        }
                                    }
                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                    // 全屏状态下退出
                                    GSYVideoManager.instance().setNeedMute(false);
                                }

                                @Override
                                public void onAutoComplete(String url, Object... objects) {
                                    super.onAutoComplete(url, objects);
                                    // 播放结束触发
                                }

                                @Override
                                public void onEnterFullscreen(String url, Object... objects) {
                                    super.onEnterFullscreen(url, objects);
                                    GSYVideoManager.instance().setNeedMute(false);
                                }
                            }).build(gsyVideoPlayer);

                    // 去掉标题和返回按钮
                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

                    // 设置全屏按键功能
                    gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The player's own fullscreen button handler is replaced, so a tap
                            // goes through resolveFullBtn to window fullscreen.
                            resolveFullBtn(gsyVideoPlayer);
                        }
                    });
                } else {
                    holder.setText(R.id.tv_com_user_name, item.getUserName());
                    holder.setText(R.id.tv_com_time, item.getUploaddate());
                    holder.setText(R.id.tv_com_text, item.getTitle());
                    GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadImg(), (ImageView) holder.getView(R.id.ci_com_head));

                    // Image-grid rows.
                    if (holder.getItemViewType() == 0) {
                        RecyclerView rv_image = (RecyclerView) holder.getView(R.id.rv_com_pio);
                        // Lifting a finger anywhere on the nested grid opens the same screens as
                        // the row click, chosen by share type. Returning false leaves the event to
                        // the grid's normal handling.
                        rv_image.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                                    String shareid = String.valueOf(item.getShareid());
                                    if (item.getShareType() != null && item.getShareType() == 3) {
                                        Intent intent = new Intent();
                                        intent.putExtra("shareId", shareid);
                                        GSYVideoPlayer.releaseAllVideos();
                                        ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);
                                    } else if (item.getShareType() != null && item.getShareType() == 5) {
                                        Intent intent = new Intent();
                                        intent.putExtra("paperId", shareid);
                                        if (!"".equals(item.getTitle()))
                                            intent.putExtra("title", item.getTitle());
                                        GSYVideoPlayer.releaseAllVideos();
                                        ActivityJumpHelper.goTo(mContext, RecommendNewsActivity.class, intent);
                                    } else if (item.getShareType() != null && item.getShareType() == 4) {
                                        String headImage = String.valueOf(item.getHeadImg());
                                        String commentcount = String.valueOf(item.getCommentcount());
                                        String praisecount = String.valueOf(item.getPraisecount());
                                        String userName = String.valueOf(item.getUserName());
                                        String userid = String.valueOf(item.getUserid());
                                        String videourl = String.valueOf(item.getVideourl());
                                        String isConcern = String.valueOf(item.getIsConcern());
                                        String isPraise = String.valueOf(item.getIsPraise());
                                        String text = String.valueOf(item.getText());
                                        //小视频
                                        Intent intent = new Intent();
                                        intent.putExtra("shareId", shareid);
                                        intent.putExtra("headImage", headImage);
                                        intent.putExtra("commentcount", commentcount);
                                        intent.putExtra("praisecount", praisecount);
                                        intent.putExtra("userName", userName);
                                        intent.putExtra("userid", userid);
                                        intent.putExtra("videourl", videourl);
                                        intent.putExtra("isConcern", isConcern);
                                        intent.putExtra("isPraise", isPraise);
                                        intent.putExtra("text", text);
                                        ActivityJumpHelper.goTo(mContext, SmallVideoActivity.class, intent);
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtra("shareId", shareid);
                                        GSYVideoPlayer.releaseAllVideos();
                                        ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);
                                    }
                                }
                                return false;
                            }
                        });
                        rv_image.setFocusable(false);

                        // A null or empty image list clears the adapter, so a recycled holder does
                        // not keep showing the previous post's images.
                        if (item.getImgurl() != null) {
                            if (item.getImgurl().size() > 0) {
                                secondImageAdapter imageAdapter = new secondImageAdapter(getContext(), item.getImgurl());
                                // A three-column grid whose vertical scrolling is turned off, so
                                // it does not scroll on its own inside the outer list.
                                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                rv_image.setLayoutManager(layoutManager);
                                rv_image.setAdapter(imageAdapter);
                            } else {
                                rv_image.setAdapter(null);
                            }
                        } else {
                            rv_image.setAdapter(null);
                        }
                        rv_image.setFocusable(false);
                    } else if (holder.getItemViewType() == 1) {
                        // Related-activity rows: the card opens ActDetailsActivity with the
                        // related id as activityId, and the user area opens UserMsgActivity with
                        // the poster's id as searchId.
                        holder.setText(R.id.tv_transfer_text, item.getRelatedTitle());
                        GlideHelper.getInstance().loadRectImg(mContext, item.getRelatedImg(), (ImageView) holder.getView(R.id.img_transfer_com));
                        final String actId = item.getRelatedId();
                        holder.setOnClickListener(R.id.ll_transfer, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("activityId", actId);
                                ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);
                            }
                        });

                        holder.setOnClickListener(R.id.ll_enter_user, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String userid = String.valueOf(item.getUserid());
                                Intent intent = new Intent();
                                intent.putExtra("searchId", userid);
                                ActivityJumpHelper.goTo(mContext, UserMsgActivity.class, intent);
                            }
                        });

                    }
                }
            }

            @Override
            protected void addItemLayout() {
                // These type ids must match the itemType values assigned in getUserPost; a bean
                // with any other itemType has no layout registered here.
                addItemType(0, R.layout.item_com_list);
                addItemType(1, R.layout.item_transfer_com);
                addItemType(2, R.layout.item_com_video);
            }
        };
        postAdapter.openLoadAnimation(false);
        // The list's layout manager is kept in a field because the scroll listener asks it for the
        // visible positions.
        linearLayoutManager = new LinearLayoutManager(getContext());
        rv_post.setLayoutManager(linearLayoutManager);
        rv_post.setAdapter(postAdapter);

    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request is made here and uses the pageNum of 1 set in initRecycler, with
        // isLoad false.
        mLoadStateView.setState(LoadingState.STATE_LOADING);
        getUserPost(false);
    }


    private void getUserPost(final boolean isLoad) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("lookUserId", searchUserId);
        map.put("typeid", typeid);
        // The page number is sent under the key "pager.pageNum" alongside lookUserId and typeid.
        map.put("pager.pageNum", pageNum);
        Log.e(TAG, "getUserPost: " + map);
        NetHelper.getInstance().postData(mContext, NetC.URL_USER_POST, map,
                new ModelSubscriber<CommunityBean>(mContext, new OnRequestResultCallBack<CommunityBean>() {
                    @Override
                    public void analysisArrayData(List<CommunityBean> mlist) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        // A page of 0 or 1 items turns load-more off. For example, a reply holding
                        // a single post stops further pages from being requested by scrolling,
                        // while two or more leave it on.
                        if (mlist.size() <= 1) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        refreshLayout.setVisibility(View.VISIBLE);
                        mLoadStateView.setVisibility(View.GONE);

                        // On the first load or a refresh, old rows are cleared and the adapter
                        // notified before the new beans are appended. On load-more, the beans go
                        // after the existing ones.
                        if (!isLoad&&comList!=null) {
                                    comList.clear();
                                    postAdapter.notifyDataSetChanged();
                        }

                        // Maps share type to row type. Types 1, 5 and 0 become 0, and types 2, 3
                        // and 4 become 2. Type 0 stays 0 whatever its URL, including a null one. A
                        // null or unlisted share type keeps the bean's existing itemType.
                        for (CommunityBean bean : mlist) {
                            if (bean.getShareType() != null) {
                                switch (bean.getShareType()) {
                                    case 0:
                                        if (bean.getVideourl() != null && bean.getVideourl().length() > 5) {
                                            bean.itemType = 2;
                                            bean.itemType = 0;
                                        }else {
                                            bean.itemType = 0;
                                            bean.itemType = 0;
                                        }
                                        break;
                                    case 1:
                                        bean.itemType = 0;
                                        break;
                                    case 2:
                                        bean.itemType = 2;
                                        break;
                                    case 3:
                                        bean.itemType = 2;
                                        break;
                                    case 4:
                                        bean.itemType = 2;
                                        break;
                                    case 5:
                                        bean.itemType = 0;
                                        break;
                                }
                            }
                            comList.add(bean);
                        }

                        // One full rebind after the whole page is appended, not one per bean.
                        postAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void analysisObjectData(CommunityBean bean) {

                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // An empty first load or refresh reveals the list with an empty view and
                        // shows the server message as a toast. An empty load-more only finishes
                        // the footer and marks that there is no more data.
                        if (!isLoad) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();

                            refreshLayout.setVisibility(View.VISIBLE);
                            mLoadStateView.setVisibility(View.GONE);

                            View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content
                                    , mContext.getString(R.string.state_no_com));
                            // The empty view is attached to the adapter, which shows it when the
                            // list has no rows.
                            postAdapter.addEmptyView(emptyView);
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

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
                        // Both indicators finish as failed. A failed load-more undoes its
                        // increment: if page 3 fails, pageNum goes back to 2, so the next
                        // load-more asks for page 3 again.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        if (isLoad) {
                            pageNum--;
                        }
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback in the shared manager follows the fragment's pause and resume.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            GSYVideoManager.onResume();
        } else {
            GSYVideoManager.onPause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video, then clears the static context only if it still holds this
        // fragment's activity, so a newer instance's context is left alone.
        GSYVideoPlayer.releaseAllVideos();
        if (mContext == getActivity()) {
            mContext = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Called only when the host activity handles orientation changes itself instead of being
        // recreated.
        super.onConfigurationChanged(newConfig);
        // 横屏时记为全屏
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        }else{
            mFull = true;
        }
    }


    /**
     * Returns false, reporting the back press as not handled here.
     */
    public static boolean onBackPressed() {
        return false;
    }
}
