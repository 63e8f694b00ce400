/*
 * Runs a keyword search screen and shows the results as a mixed list of posts, inline videos and
 * user cards. Submitting from the keyboard goes through checkAndRequest, which resets paging and
 * calls requestSearch. A fresh search sends a card request and a post request that both fill the
 * shared recommendlist. Pull-to-refresh and load-more reuse the stored keyWord and pageNum, and
 * load-more sends only the post request. Item taps open detail screens chosen by share type, and a
 * scroll listener stops the list's playing video once its row leaves the screen, unless the device
 * is in landscape (mFull).
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.base.baseapp.R;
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
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.ToastHelper;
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

/**
 * 首页搜索
 */

public class HomeSearchActivity extends BaseSecondActivity {
    /**
     * Also the prefix of every inline video's play tag, so the scroll listener can tell that the
     * video now playing belongs to this list and not to another screen.
     */
    public static final String TAG = "SearchClass";
    @BindView(R.id.swipe_target)
    RecyclerView rv_recommend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_search_main)
    LinearLayout ll_search_main;
    @BindView(R.id.tv_search)
    EditText et_search;
    /**
     * Backing list for searchAdapter. It is created in initRecycler, and both request callbacks
     * change it in place and then call notifyDataSetChanged, so cards and posts from separate
     * replies end up in one list.
     */
    private List<RecommendBean> recommendlist;
    private BaseRecyclerAdapter searchAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page number sent as pager.pageNum. A new search and a refresh set it to 1,
     * load-more raises it before asking, and a failed load-more lowers it again so the next
     * attempt asks for the same page (page 2 fails, back to 1, the next load-more asks for 2
     * again).
     */
    private int pageNum;
    /**
     * Last submitted trimmed query. Refresh and load-more send this value rather than the field's
     * current text, so paging stays on the same search even after the user edits the field.
     */
    private String keyWord;
    /**
     * Set from the orientation in onConfigurationChanged. While it is true, the scroll listener
     * leaves an off-screen video playing.
     */
    boolean mFull;

    @Override
    public int getLayoutId() {
        return R.layout.act_home_search;
    }

    @Override
    public void getDataInNet() {

    }

    @Override
    public void init() {
        SoftKeyUtils.setupUI(HomeSearchActivity.this.getWindow().getDecorView(), mContext, HomeSearchActivity.this);
        pageNum = 1;
        ll_search_main.setVisibility(View.VISIBLE);
        rv_recommend.setVisibility(View.VISIBLE);
        initRecycler();
        SoftKeyUtils.showSoftKey(HomeSearchActivity.this, et_search);
    }
    @OnClick({R.id.tv_cancel})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                SoftKeyUtils.hideSoftKey(mContext, HomeSearchActivity.this);
                finish();
                break;
            default:
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * Builds the multi-type adapter over recommendlist. The type numbers that requestSearch and
     * the card callback write into bean.itemType are the ones registered in addItemLayout.
     */
    private void initRecycler() {
        pageNum = 1;
        recommendlist = new ArrayList<>();

        searchAdapter = new BaseMultiItemAdapter<RecommendBean>(mContext, recommendlist) {
            @Override
            protected void convert(BaseViewHolder holder, RecommendBean bean) {

                // A new thumbnail ImageView is made on each bind and loaded from faceurl, so a
                // recycled row never keeps the previous row's cover.
                if (holder.getItemViewType() == 2) {
                    holder.setText(R.id.tv_recom_user_name, bean.getUserName());
                    holder.setText(R.id.tv_recom_text,bean.getTitle());
                    final ImageView view = new ImageView(mContext);
                    GlideHelper.getInstance().loadNoCacheRectImg(mContext,bean.getFaceurl(),view);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    final SampleCoverVideo gsyVideoPlayer = holder.getView(R.id.video_item_player);
                    // The play tag (TAG plus adapter position) and the play position are what the
                    // scroll listener in initListener compares against to find this row's video
                    // when it plays.
                    gsyVideoOptionBuilder
                            .setIsTouchWiget(false)
                            .setThumbImageView(view)
                            .setUrl(bean.getVideourl())
                            .setVideoTitle(bean.getTitle())
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(true)
                            .setLockLand(true)
                            .setPlayTag(TAG+holder.getAdapterPosition())
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setPlayPosition(holder.getAdapterPosition())
                            .setStandardVideoAllCallBack(new SampleListener() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                        GSYVideoManager.instance().setNeedMute(false);
                                        if (EducationC.isPlaying) {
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
                            })
                            .build(gsyVideoPlayer);
                    // The title and back controls are hidden inside the list cell because the
                    // row's own text views already show the title.
                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

                    //设置全屏按键功能
                    gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resolveFullBtn(gsyVideoPlayer);
                        }
                    });
                } else if (holder.getItemViewType() == 4) {
                    holder.setText(R.id.tv_card_name, bean.getPubname());
                    GlideHelper.getInstance().loadHeadImg(mContext,bean.getFaceurl(), (ImageView) holder.getView(R.id.ci_card_head));
                } else if (holder.getItemViewType() == 0) {
                    holder.setText(R.id.tv_recom_user_name, bean.getUserName());
                    holder.setText(R.id.tv_recom_text,bean.getTitle());

                    RecyclerView rv_com_pio = holder.getView(R.id.rv_com_pio);
                    // Taps landing on the nested image grid are routed here on ACTION_UP, using
                    // the same share-type routing as the item click listener. Returning false
                    // still lets the grid handle the event itself.
                    rv_com_pio.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getActionMasked();
                            if (action == MotionEvent.ACTION_UP) {
                                // A null shareType skips the 3, 5 and 4 checks and falls through
                                // to the general details screen.
                                String shareId = String.valueOf(bean.getShareid());
                                if (bean.getShareType() != null && bean.getShareType() == 3) {
                                    //视频
                                    Intent intent = new Intent();
                                    intent.putExtra("shareId", shareId);
                                    GSYVideoPlayer.releaseAllVideos();
                                    ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);
                                } else if (bean.getShareType() != null && bean.getShareType() == 5) {
                                    //文章
                                    Intent intent = new Intent();
                                    intent.putExtra("paperId", shareId);
                                    // Only an empty title is left out. A null title passes this
                                    // check and is put as a null extra.
                                    if (!"".equals(bean.getTitle())) {
                                        intent.putExtra("title", bean.getTitle());
                                    }
                                    GSYVideoPlayer.releaseAllVideos();
                                    ActivityJumpHelper.goTo(mContext, RecommendNewsActivity.class, intent);
                                } else if (bean.getShareType() != null && bean.getShareType() == 4) {
                                    // String.valueOf turns each value into text before it goes in
                                    // the intent. A getter that returns null gives the text "null"
                                    // instead of a missing extra.
                                    String headImage = String.valueOf(bean.getHeadImg());
                                    String commentCount = String.valueOf(bean.getCommentcount());
                                    String praiseCount = String.valueOf(bean.getPraisecount());
                                    String userName = String.valueOf(bean.getUserName());
                                    String userId = String.valueOf(bean.getUserid());
                                    String videoUrl = String.valueOf(bean.getVideourl());
                                    String isConcern = String.valueOf(bean.getIsConcern());
                                    String isPraise = String.valueOf(bean.getIsPraise());
                                    String text = String.valueOf(bean.getText());
                                    //小视频
                                    Intent intent = new Intent();
                                    intent.putExtra("shareId", shareId);
                                    intent.putExtra("headImage", headImage);
                                    intent.putExtra("commentcount", commentCount);
                                    intent.putExtra("praisecount", praiseCount);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("userid", userId);
                                    intent.putExtra("videourl", videoUrl);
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
                            }
                            return false;
                        }
                    });

                    // When there are no images, the adapter is set to null in both branches, so a
                    // recycled row does not keep showing the previous post's pictures.
                    if (bean.getImgurl() != null) {
                        if (bean.getImgurl().size() > 0) {
                            secondImageAdapter imgAdapter = new secondImageAdapter(BMapManager.getContext(), bean.getImgurl());
                            // Three columns with vertical scrolling turned off, so the grid grows
                            // to fit its rows inside the outer list (5 images give 2 rows).
                            rv_com_pio.setLayoutManager(new GridLayoutManager(BMapManager.getContext(), 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            rv_com_pio.setAdapter(imgAdapter);
                        } else {
                            rv_com_pio.setAdapter(null);
                        }
                    } else {
                        rv_com_pio.setAdapter(null);
                    }

                    rv_com_pio.setFocusable(false);
                } else if (holder.getItemViewType() == 1) {
                    holder.setText(R.id.tv_recom_user_name, bean.getUserName());
                    holder.setText(R.id.tv_recom_text, bean.getTitle());
                }
            }

            @Override
            protected void addItemLayout() {
                addItemType(0, R.layout.item_recommend_list);
                addItemType(1, R.layout.item_recommend_other);
                addItemType(2, R.layout.item_recommend_video);
                addItemType(4, R.layout.item_recommend_card);
            }
        };
        searchAdapter.openLoadAnimation(false);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_recommend.setLayoutManager(linearLayoutManager);
        rv_recommend.setAdapter(searchAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                requestSearch(keyWord, false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNum++;
                requestSearch(keyWord, true);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. Returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    checkAndRequest();
                }
                return false;
            }
        });
        searchAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                RecommendBean currentBean = (RecommendBean) searchAdapter.getItem(position);
                String shareId = String.valueOf(currentBean.getShareid());
                // User cards (itemType 4) open the user screen keyed by userid. Every other row is
                // routed by shareType exactly as in the image-grid touch handler.
                if(currentBean.itemType == 4){
                    //跳转到个人信息
                    Intent intent = new Intent();
                    intent.putExtra("searchId",currentBean.getUserid());
                    ActivityJumpHelper.goTo(mContext,NewUserMsgActivity.class,intent);
                }else{
                    if(currentBean.getShareType() != null && currentBean.getShareType() == 3){
                        //视频
                        Intent intent = new Intent();
                        intent.putExtra("shareId",shareId);
                        GSYVideoPlayer.releaseAllVideos();
                        ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);
                    }  else if (currentBean.getShareType() != null && currentBean.getShareType() == 5) {
                        //文章
                        Intent intent = new Intent();
                        intent.putExtra("paperId",shareId);
                        if(!"".equals(currentBean.getTitle())){
                            intent.putExtra("title",currentBean.getTitle());
                        }
                        GSYVideoPlayer.releaseAllVideos();
                        ActivityJumpHelper.goTo(mContext,RecommendNewsActivity.class,intent);
                    } else if (currentBean.getShareType() != null && currentBean.getShareType() == 4) {
                        String headImage = String.valueOf(currentBean.getHeadImg());
                        String commentCount = String.valueOf(currentBean.getCommentcount());
                        String praiseCount = String.valueOf(currentBean.getPraisecount());
                        String userName = String.valueOf(currentBean.getUserName());
                        String userId = String.valueOf(currentBean.getUserid());
                        String videoUrl = String.valueOf(currentBean.getVideourl());
                        String isConcern = String.valueOf(currentBean.getIsConcern());
                        String isPraise = String.valueOf(currentBean.getIsPraise());
                        String text = String.valueOf(currentBean.getText());
                        //小视频
                        Intent intent = new Intent();
                        intent.putExtra("shareId",shareId);
                        intent.putExtra("headImage",headImage);
                        intent.putExtra("commentcount",commentCount);
                        intent.putExtra("praisecount",praiseCount);
                        intent.putExtra("userName",userName);
                        intent.putExtra("userid",userId);
                        intent.putExtra("videourl",videoUrl);
                        intent.putExtra("isConcern",isConcern);
                        intent.putExtra("isPraise",isPraise);
                        intent.putExtra("text",text);
                        ActivityJumpHelper.goTo(mContext,SmallVideoActivity.class,intent);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("shareId",shareId);
                        GSYVideoPlayer.releaseAllVideos();
                        ActivityJumpHelper.goTo(mContext,ComDetailsActivity.class,intent);
                    }
                }
            }
        });
        rv_recommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem,lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rv_recommend.canScrollVertically(1);

                // The visible range is read again on every scroll event. A negative play position
                // is treated as nothing playing.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(TAG+GSYVideoManager.instance().getPlayPosition())
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        // Skipped while mFull is true, so a video watched in landscape keeps
                        // playing.
                        if (!mFull){
                            GSYVideoPlayer.releaseAllVideos();
                            searchAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }
    /**
     * An empty or all-space query only shows a toast and sends nothing, so the previous results
     * stay on screen. Otherwise the list and any end-of-list footer are cleared before page 1 is
     * requested.
     */
    private void checkAndRequest() {
        keyWord = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastHelper.showDefaultToast(mContext, "搜索内容不能为空");
            return;
        }
        if (recommendlist != null) {
            recommendlist.clear();
            searchAdapter.addFooterView(null);
        }
        pageNum = 1;
        requestSearch(keyWord, false);
    }
    /**
     * pageNum is read at call time, so callers set it first. Fresh searches (isLoad false) send
     * two requests, and load-more sends only the post request.
     */
    private void requestSearch(String searchText, final boolean isLoad) {
        Log.e(TAG, "requestSearch: 11111");
        Map<String, Object> params = new HashMap<>();
        params.put("pager.pageNum", pageNum);
        params.put("Searchstring", searchText);
        params.put("userid", UserMsgHelper.getUserId(mContext));

        //利用订阅获取数据
        if(!isLoad){
            // A fresh search starts from an empty list. The card and post replies can come back in
            // either order, so cards go in at the top and posts at the end.
            recommendlist.clear();
            searchAdapter.addFooterView(null);
            // Card results are not paged: they are asked for only on a fresh search and are placed
            // ahead of the posts.
            NetHelper.getInstance().postData(mContext, NetC.URL_SEARCH_CARD, params, new ModelSubscriber<RecommendBean>(mContext, new OnRequestResultCallBack<RecommendBean>() {
                @Override
                public void analysisObjectData(RecommendBean resultBean) {
                    Log.d("1","card");
                }
                @Override
                public void analysisArrayData(List<RecommendBean> listBean) {
                    // Beans with a pubname become user cards (type 4); the others keep their
                    // itemType. They go ahead of any posts already shown.
                    int index = 0;
                    for(RecommendBean bean : listBean){
                        if(bean.getPubname() != null){
                            bean.itemType = 4;
                        }
                        recommendlist.add(index++, bean);
                    }
                    searchAdapter.notifyDataSetChanged();
                    Log.d("1","+1");
                }

                @Override
                public void dealEmptyData(String s) {
                    Log.d("Home",s);
                }
            },"jsonArray") {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
        // Post results are appended on every call, after the cards for a fresh search and after
        // the existing rows for load-more.
        NetHelper.getInstance().postData(mContext, NetC.URL_SEARCH_HOME, params, new ModelSubscriber<RecommendBean>(mContext, new OnRequestResultCallBack<RecommendBean>() {
            @Override
            public void analysisObjectData(RecommendBean resultBean) {

            }

            @Override
            public void analysisArrayData(List<RecommendBean> data) {
                // A reply with data closes both indicators and clears any earlier no-more-data
                // state, so load-more keeps working.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // Share types map to layouts: 1, 5 and 0 become type 0 (case 0 ends at 0 in both
                // branches), and 2, 3 and 4 become the inline video type 2. A null or unknown
                // share type keeps the bean's existing itemType.
                for(RecommendBean bean : data){
                    if(bean.getShareType() != null)
                    switch (bean.getShareType()){
                        case 1:
                            bean.itemType = 0;
                            break;
                        case 0:
                            if(bean.getVideourl() != null && bean.getVideourl().length() > 5){
                                bean.itemType = 2;
                                bean.itemType = 0;
                            }else{
                                bean.itemType = 0;
                            bean.itemType = 0;
                            }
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
                        default:break;
                    }

                    recommendlist.add(bean);
                }
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void dealEmptyData(String msg) {
                if(!isLoad){
                    //首次加载
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    if (recommendlist != null && recommendlist.size() > 0) {
                        searchAdapter.notifyDataSetChanged();
                    } else {
                        View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                        searchAdapter.addEmpty(true,emptyView);
                        searchAdapter.notifyDataSetChanged();
                    }
                }else {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    View footerView = DialogUtils.getInstance().getFooterView(mContext);
                    searchAdapter.addFooterView(footerView);
                }

            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (isLoad) {
                    pageNum--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Opens the player in window fullscreen from its list cell. mFull then follows from
     * onConfigurationChanged when the orientation actually changes.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }

    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }
}
