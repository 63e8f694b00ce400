/*
 * Shows a paged, pull-to-refresh feed of recommendation rows for one feed type, passed in as an
 * argument, in a RecyclerView whose rows are text, image grids, inline videos or pinned top items.
 * On first show it renders the list cached on disk for that type and then triggers a refresh. Each
 * refresh goes back to page 1, and each load-more asks for the next page. For type "0" a refresh
 * also fetches top items, which infoSyView puts ahead of the page rows that infoContView appends,
 * and both replies are written back to the cache. Taps open a detail screen chosen by share type,
 * while scroll, lifecycle and back-key hooks keep the shared video player in step.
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
import com.base.baseapp.util.UserMsgHelper;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends Fragment {


    /**
     * Prefix of each inline video's play tag. It is joined with mType and the adapter position, so
     * the scroll listener can tell whether the video now playing belongs to this fragment's list.
     */
    public static final String TAG = "Home2Fragment";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Static so the static onBackPressed can reach it. It holds the activity of whichever instance
     * created its view last, until that instance is destroyed.
     */
    private static Context mContext;

    @BindView(R.id.swipe_target)
    RecyclerView rv_recommend;
    /**
     * Kept as a field so the scroll listener can read the first and last visible positions from
     * it.
     */
    private RecyclerViewNoBugLinearLayoutManager linearLayoutManager;
    /**
     * Sent as "pager.pageNum". It is reset to 1 on refresh, raised before each load-more, and
     * lowered again if that load fails.
     */
    private int pageNum;
    /**
     * recommendlist is the adapter's backing list, so each change to it is followed by a notify
     * call. noToplist holds only the rows of the latest page reply, and that is what gets cached.
     */
    private List<RecommendBean> recommendlist, noToplist;
    private BaseRecyclerAdapter recommendAdapter;
    /**
     * Rows from the top-items request, each tagged item type 3 and inserted at the head of
     * recommendlist on a refresh.
     */
    private List<RecommendBean> toplist;


    /**
     * Feed type read from the arguments. It is sent as typeid, names both cache files, and the
     * value "0" turns on the top-items request.
     */
    private String mType = "0";
    private int Page = 1;

    /**
     * Stores the type under "Home2_TYPE", which onCreateView reads back into mType.
     */
    public static Fragment newInstance(String type) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Home2_TYPE", type);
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
        View view = inflater.inflate(R.layout.frag_recommend, container, false);
        ButterKnife.bind(this, view);
        // Set before onViewCreated runs initRecycler, which hands this context to the adapter and
        // the video players.
        mContext = getActivity();
        mType = getArguments().getString("Home2_TYPE");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initRecycler has to run first, because initListener attaches the click listener to the
        // adapter that initRecycler creates.
        initRecycler();

        initListener();

    }



    /**
     * Wires the refresh and load-more callbacks to getListFromService, routes row taps to detail
     * screens, and releases an inline video once it scrolls out of view.
     */
    private void initListener() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is reset before the request, so a later load-more continues from page
                // 2.
                pageNum = 1;
                getListFromService(false);
                if(mType.equals("0")){//顶部列表停顿8秒
                    // For type "0" the header may stay open for up to 8000 ms instead of closing
                    // at once. The page reply also calls finishRefresh when it arrives.
                    refreshLayout.finishRefresh(8000);
                }else{
                    refreshLayout.finishRefresh(true);
                }
                // Clears a no-more-data state left by an earlier short or empty page, so load-more
                // works again after a refresh.
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; onError lowers it again on failure, so the next
                // attempt asks for the same page.
                pageNum++;
                getListFromService(true);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }
        });

        // Share type 3 opens ComVideoDetailsActivity with "shareId". Type 5 opens
        // RecommendNewsActivity with "paperId", plus "title" when the title is not empty. Type 4
        // opens SmallVideoActivity with the author, counts, video url and flags. Any other type
        // opens ComDetailsActivity. Each branch releases all players first, so no video keeps
        // playing behind the new screen.
        recommendAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final RecommendBean itemBean = (RecommendBean) recommendAdapter.getItem(position);
                final String shareId = String.valueOf(itemBean.getShareid());

                if (itemBean.getShareType() == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("shareId", shareId);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);

                } else if (itemBean.getShareType() == 5) {
                    Intent intent = new Intent();
                    intent.putExtra("paperId", shareId);
                    if (!"".equals(itemBean.getTitle())) {
                        intent.putExtra("title", itemBean.getTitle());
                    }

                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, RecommendNewsActivity.class, intent);
                } else if (itemBean.getShareType() == 4) {
                    // String.valueOf turns each field into text, so a null reference becomes the
                    // string "null" and each extra is always a String.
                    final String headImg = String.valueOf(itemBean.getHeadImg());
                    final String commentcount = String.valueOf(itemBean.getCommentcount());
                    final String praisecount = String.valueOf(itemBean.getPraisecount());
                    final String userName = String.valueOf(itemBean.getUserName());
                    final String userid = String.valueOf(itemBean.getUserid());
                    final String videourl = String.valueOf(itemBean.getVideourl());
                    final String isConcern = String.valueOf(itemBean.getIsConcern());
                    final String isPraise = String.valueOf(itemBean.getIsPraise());
                    final String text = String.valueOf(itemBean.getText());

                    Intent intent = new Intent();
                    intent.putExtra("shareId", shareId);
                    intent.putExtra("headImage", headImg);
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
                    intent.putExtra("shareId", shareId);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);

                }
            }
        });
        // Releases the inline video that belongs to this list once its row leaves the visible
        // range.
        rv_recommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rv_recommend.canScrollVertically(1);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Acts only when the manager reports a play position of 0 or more.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {

                    int position = GSYVideoManager.instance().getPlayPosition();

                    // The tag must match the one set in convert. Another instance with a different
                    // mType builds a different tag, so its video is left alone. For example, type
                    // "1" playing at position 4 gives "Home2Fragment14".
                    if (GSYVideoManager.instance().getPlayTag().equals(TAG + mType + GSYVideoManager.instance().getPlayPosition())) {
                        // Example: with rows 3 to 7 visible and the video at 9, it is released
                        // while in portrait. notifyDataSetChanged then rebinds every row with a
                        // fresh player. While mFull is true (landscape) the video is kept.
                        if ((position < firstVisibleItem || position > lastVisibleItem) && !mFull) {
                            GSYVideoPlayer.releaseAllVideos();
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }
    /**
     * True while the configuration is landscape, as set in onConfigurationChanged. The scroll
     * listener uses it to spare a video from release while scrolling.
     */
    boolean mFull;
    /**
     * Opens the row's player as a window-level fullscreen over mContext's activity. onBackPressed
     * leaves it again through backFromWindowFull.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }

    /**
     * Creates the three lists and the multi-type adapter over recommendlist, then attaches the
     * adapter to the RecyclerView with a linear layout manager.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecycler() {
        pageNum = 1;
        recommendlist = new ArrayList<>();
        toplist = new ArrayList<>();
        noToplist = new ArrayList<>();
        // The adapter picks each row's layout from the bean's item type, as mapped in
        // addItemLayout, and convert binds by that view type.
        recommendAdapter = new BaseMultiItemAdapter<RecommendBean>(mContext, recommendlist) {
            @Override
            protected void convert(BaseViewHolder holder, final RecommendBean item) {
                // Video row. Each bind builds a new thumbnail ImageView and a new option set, so a
                // recycled holder plays the current item's url.
                if (holder.getItemViewType() == 2) {
                    holder.setText(R.id.tv_recom_user_name, item.getUserName());
                    holder.setText(R.id.tv_recom_text, item.getTitle());

                    // The cover image is loaded through GlideHelper into a fresh view, which
                    // becomes the player's thumbnail, cropped to fill.
                    ImageView imgView = new ImageView(mContext);
                    GlideHelper.getInstance().loadNoCacheRectImg(mContext, item.getFaceurl(), imgView);
                    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                    final SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) holder.getView(R.id.video_item_player);
                    gsyVideoOption
                            .setIsTouchWiget(false)
                            .setThumbImageView(imgView)
                            .setUrl(item.getVideourl())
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
                                    // Applies only while the player is not fullscreen. It unmutes
                                    // the shared manager and, when EducationC says album playback
                                    // is running, sends the service a broadcast with the current
                                    // index and play type.
                                    if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                        GSYVideoManager.instance().setNeedMute(false);
                                        if (EducationC.isPlaying) { //停掉专辑的播放
                                            BroadCastRequest.sendBroadcastToService(mContext, 292, EducationC.currentIndex, EducationC.PLAY_TYPE);
                                        }
                                    }

                                }

                                @Override
                                public void onQuitFullscreen(String url, Object... objects) {
                                    super.onQuitFullscreen(url, objects);
                                    // Entering or leaving fullscreen turns mute off on the shared
                                    // manager.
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
                            })
                            .build(gsyVideoPlayer);
                    // The back button is hidden inside the list row; the fullscreen button is
                    // routed to resolveFullBtn.
                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                    //设置全屏按键功能
                    gsyVideoPlayer.getFullscreenButton()
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    resolveFullBtn(gsyVideoPlayer);
                                }
                            });

                } else if (holder.getItemViewType() == 3) {
                    holder.setText(R.id.tv_recom_user_name, item.getUserName());
                    holder.setText(R.id.tv_recom_text, item.getTitle());

                } else if (holder.getItemViewType() == 1) {
                    holder.setText(R.id.tv_recom_user_name, item.getUserName());
                    holder.setText(R.id.tv_recom_text, item.getTitle());
                } else if (holder.getItemViewType() == 0) {
                    holder.setText(R.id.tv_recom_user_name, item.getUserName());
                    holder.setText(R.id.tv_recom_text, item.getTitle());
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_com_pio);
                    // The nested grid sits over part of the row, so a finger-up on it opens the
                    // same screen the row tap would. Returning false leaves the event to the grid
                    // as well.
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            int action = motionEvent.getActionMasked();
                            switch (action) {
                                // 手指抬起事件
                                case MotionEvent.ACTION_UP:
                                    final String shareId = String.valueOf(item.getShareid());

                                    if (item.getShareType() == 3) {
                                        Intent intent = new Intent();
                                        intent.putExtra("shareId", shareId);
                                        GSYVideoPlayer.releaseAllVideos();
                                        ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);

                                    } else if (item.getShareType() == 5) {
                                        Intent intent = new Intent();
                                        intent.putExtra("paperId", shareId);
                                        if (!"".equals(item.getTitle())) {
                                            intent.putExtra("title", item.getTitle());
                                        }

                                        GSYVideoPlayer.releaseAllVideos();
                                        ActivityJumpHelper.goTo(mContext, RecommendNewsActivity.class, intent);
                                    } else if (item.getShareType() == 4) {
                                        final String headImg = String.valueOf(item.getHeadImg());
                                        final String commentcount = String.valueOf(item.getCommentcount());
                                        final String praisecount = String.valueOf(item.getPraisecount());
                                        final String userName = String.valueOf(item.getUserName());
                                        final String userid = String.valueOf(item.getUserid());
                                        final String videourl = String.valueOf(item.getVideourl());
                                        final String isConcern = String.valueOf(item.getIsConcern());
                                        final String isPraise = String.valueOf(item.getIsPraise());
                                        final String text = String.valueOf(item.getText());
                                        Intent intent = new Intent();
                                        intent.putExtra("shareId", shareId);
                                        intent.putExtra("headImage", headImg);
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
                                        intent.putExtra("shareId", shareId);
                                        GSYVideoPlayer.releaseAllVideos();
                                        ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);

                                    }
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    // A non-empty image list gets a three-column grid that cannot scroll
                    // vertically, so it sits inside the outer list. A null or empty list sets the
                    // adapter to null, so a recycled holder shows no images from an earlier row.
                    if (item.getImgurl() != null) {
                        if (item.getImgurl().size() > 0) {
                            secondImageAdapter imgpiccAdapter = new secondImageAdapter(RecommendFragment.this.getContext(), item.getImgurl());
                            recyclerView.setLayoutManager(new GridLayoutManager(RecommendFragment.this.getContext(), 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            recyclerView.setAdapter(imgpiccAdapter);

                        } else {
                            recyclerView.setAdapter(null);
                        }
                    } else {
                        recyclerView.setAdapter(null);
                    }
                    // Keeps the nested grid from taking focus when it is bound.
                    recyclerView.setFocusable(false);

                }
            }

            // Item type 0 uses the list layout, 1 the other layout, 2 the video layout, and 3 the
            // top-list layout.
            @Override
            protected void addItemLayout() {
                addItemType(0, R.layout.item_recommend_list);
                addItemType(1, R.layout.item_recommend_other);
                addItemType(2, R.layout.item_recommend_video);
                addItemType(3, R.layout.item_recommend_top_list);
            }

        };
        recommendAdapter.openLoadAnimation(false);
        linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        rv_recommend.setLayoutManager(linearLayoutManager);

        rv_recommend.setAdapter(recommendAdapter);

    }

    /**
     * Shows the cached page for this type at once, with the cached top items ahead of it, and
     * triggers a refresh in both branches so server data replaces the cache.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        @SuppressWarnings("unchecked")
        List<RecommendBean> list_recommend = (List<RecommendBean>) DataUtils.readFileToObject(mContext, "home_home2_class_" + mType);
        @SuppressWarnings("unchecked")
        List<RecommendBean> toplist = (List<RecommendBean>) DataUtils.readFileToObject(mContext, "home_home2_tj_" + mType);
        // With nothing cached, a loading view is shown as the adapter's empty view until the
        // refresh answers.
        if (list_recommend == null || list_recommend.size() == 0) {
            refreshLayout.autoRefresh();
            View view = DialogUtils.getInstance().getLodingView(mContext);
            recommendAdapter.addEmptyView(view);
        } else {
            refreshLayout.autoRefresh();
            // This toplist is the local copy read from the cache; infoSyView copies it into the
            // field and puts it at the head of recommendlist.
            if(toplist!=null){
                infoSyView(toplist,false);
            }

            // The same share-type mapping as in infoContView: share types 1 and 5 use layout 0,
            // and types 2, 3 and 4 use layout 2. A null or other share type keeps the bean's
            // current item type.
            for (RecommendBean recommendBean : list_recommend) {
                if (recommendBean.getShareType() != null) {
                    switch (recommendBean.getShareType()) {
                        case 0:
                            if (recommendBean.getVideourl() != null && recommendBean.getVideourl().length() > 5) {
                                recommendBean.itemType = 2;
                                recommendBean.itemType = 0;
                            } else {
                                recommendBean.itemType = 0;
                                recommendBean.itemType = 0;
                            }
                            break;
                        case 1:
                            recommendBean.itemType = 0;
                            break;
                        case 2:
                            recommendBean.itemType = 2;
                            break;
                        case 3:
                            recommendBean.itemType = 2;
                            break;
                        case 4:
                            recommendBean.itemType = 2;
                            break;
                        case 5:
                            recommendBean.itemType = 0;
                            break;
                        default:
                            break;
                    }
                }
                recommendlist.add(recommendBean);
            }
            recommendAdapter.notifyDataSetChanged();
        }


    }

    /**
     * 获取主页推荐数据
     *
     * @param isLoad false表示刷新、true表示加载
     */
    private void getListFromService(final boolean isLoad) {
        // Only a type "0" refresh asks for top items; load-more and every other type request just
        // the page.
        if ("0".equals(mType) && !isLoad) {
            // The two replies can come back in either order, so the list is emptied here and each
            // reply adds its rows: the top items ahead, the paged items behind.
            recommendlist.clear();
            recommendAdapter.notifyDataSetChanged();
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserMsgHelper.getUserId(mContext));
            NetHelper.getInstance().postData(mContext, NetC.URL_GET_HOME_TOP, params,
                    new ModelSubscriber<RecommendBean>(mContext,
                            new OnRequestResultCallBack<RecommendBean>() {
                                @Override
                                public void analysisObjectData(RecommendBean bean) {
                                }

                                @Override
                                public void analysisArrayData(List<RecommendBean> dataList) {

                                    // The reply is cached under the top-items key before it is
                                    // shown, so the next launch can show it at once.
                                    DataUtils.writeObjectToFile(mContext, "home_home2_tj_" + mType, dataList);
                                    // On a refresh the top items go in ahead of the paged items.
                                    infoSyView(dataList,isLoad);

                                }

                                @Override
                                public void dealEmptyData(String emptyRecord) {
                                    // An empty top reply clears toplist.
                                    toplist.clear();
                                }
                            }, "jsonArray") {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }


        // The page request carries the feed type, the page number and the user id.
        Map<String, Object> params = new HashMap<>();
        params.put("typeid", mType);
        params.put("pager.pageNum", pageNum);
        params.put("userId", UserMsgHelper.getUserId(mContext));

        NetHelper.getInstance().postData(mContext, NetC.URL_GET_HOME2, params,
                new ModelSubscriber<RecommendBean>(mContext,
                        new OnRequestResultCallBack<RecommendBean>() {
                            @Override
                            public void analysisObjectData(RecommendBean bean) {
                            }
                            @Override
                            public void analysisArrayData(List<RecommendBean> dataList) {
                                // Any non-empty reply closes both indicators and re-enables
                                // load-more.
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.resetNoMoreData();

                                // A page of one row or fewer turns load-more off. For example,
                                // page 3 returning a single row stops paging until the next
                                // refresh re-enables it.
                                if(dataList.size()<=1){
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                infoContView(dataList,isLoad);
                            }

                            @Override
                            public void dealEmptyData(String emptyRecord) {
                                // An empty reply on a refresh writes null to the page cache,
                                // empties the list and shows the no-content view. An empty reply
                                // on load-more only marks that there is no more data, so the
                                // loaded rows stay.
                                if (!isLoad) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    DataUtils.writeObjectToFile(mContext, "home_home2_class_" + mType, null);
                                    if (recommendlist != null && recommendlist.size() > 0) {
                                        recommendlist.clear();
                                        recommendAdapter.notifyDataSetChanged();
                                    }
                                    View view = DialogUtils.getInstance()
                                            .getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                                    recommendAdapter.addEmpty(true, view);
                                    recommendAdapter.notifyDataSetChanged();
                                } else {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }, "jsonArray") {
                    // Both indicators close as failed. A failed load-more lowers pageNum, so if
                    // page 3 fails it goes back to 2 and the next pull asks for 3 again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        if (isLoad) {
                            pageNum--;
                        }
                    }
                });
    }


    /**
     * Maps each row's share type to an item type and appends the page to recommendlist. On a
     * refresh, types other than "0" replace the list first.
     */
    private void infoContView(List<RecommendBean> dataList,boolean isLoad) {
        if (!isLoad) {
            if (noToplist != null) {
                noToplist.clear();
            }
            // For type "0" the list is not cleared here; it was cleared when the refresh was sent.
            if (!"0".equals(mType)) {
                recommendlist.clear();
            }
            recommendAdapter.addFooterView(null);
        }
        // Cleared on every call, so noToplist and the cache written below hold only this reply's
        // rows, not every loaded page.
        noToplist.clear();
        for (RecommendBean recommendBean : dataList) {
            if (recommendBean.getShareType() != null) {
                switch (recommendBean.getShareType()) {
                    case 0:
                        if (recommendBean.getVideourl() != null && recommendBean.getVideourl().length() > 5) {
                            recommendBean.itemType = 2;
                            recommendBean.itemType = 0;
                        } else {
                            recommendBean.itemType = 0;
                            recommendBean.itemType = 0;
                        }
                        break;
                    case 1:
                        recommendBean.itemType = 0;
                        break;
                    case 2:
                        recommendBean.itemType = 2;
                        break;
                    case 3:
                        recommendBean.itemType = 2;
                        break;
                    case 4:
                        recommendBean.itemType = 2;
                        break;
                    case 5:
                        recommendBean.itemType = 0;
                        break;
                    default:
                        break;
                }
            }
            noToplist.add(recommendBean);
        }
        recommendlist.addAll(noToplist);

        DataUtils.writeObjectToFile(mContext, "home_home2_class_" + mType, noToplist);
        recommendAdapter.notifyDataSetChanged();
    }
    /**
     * Acts only on a refresh. It tags each top row as item type 3 and inserts the rows at index 0,
     * so they lead even if the page reply came first. For example, 10 page rows plus 2 top rows
     * give the top items at 0 and 1 and the page at 2 to 11.
     */
    private void infoSyView(List<RecommendBean> dataList,boolean isLoad){
        if (!isLoad) {
            if (toplist != null) {
                toplist.clear();
                for (RecommendBean recommendBean : dataList) {
                    recommendBean.itemType = 3;
                    toplist.add(recommendBean);
                }
                recommendlist.addAll(0, toplist);
                recommendAdapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * 处理fragment“返回键”按键
     */
    public static boolean onBackPressed() {
        // Static, so the host activity can call it without an instance. It returns false while no
        // view has set mContext, and true when a window fullscreen video was closed, meaning the
        // back press is consumed.
        if (mContext == null) return false;
        if (StandardGSYVideoPlayer.backFromWindowFull(mContext)) {
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets mFull and any other orientation clears it.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }
    @Override
    public void onPause() {
        // Pauses the shared player and closes any open refresh, with the load-more indicator
        // closed as failed.
        super.onPause();
        GSYVideoManager.onPause();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String msg) {
        if(msg.equals("RecommendFragment3")){
            refreshLayout.autoRefresh();
        }

    }
    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times before onDestroy, and EventBus throws when an
        // already-registered subscriber registers again, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoPlayer.releaseAllVideos();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the static context only if it still points at this instance's activity, so
        // destroying an older instance does not wipe the context a newer one set.
        if (mContext == getActivity()) {
            mContext = null;
        }

    }


}
