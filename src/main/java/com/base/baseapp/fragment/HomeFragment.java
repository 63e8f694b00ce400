/*
 * Drives the app's home screen inside a support Fragment: a carousel, a scrolling news marquee, a
 * 5-column shortcut grid, a free-audio list with a play/pause button, and a paged 2-column grid of
 * activities. Cached home and activity data are read from files when the Activity is created,
 * shown at once, and a refresh is always started; sendRequest then fetches the home data and page
 * 1 of activities, while load-more fetches later pages through the shared pageNum. Audio control
 * goes out as broadcasts to a service, and PlayListReceiver brings the play icon and list
 * highlight back in line with the shared EducationC state. Scrolling fades the toolbar in and
 * switches the search bar between a compact and an expanded form.
 */
package com.base.baseapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.MillionFansActivity;
import com.base.baseapp.activity.MoreFreeActivity;
import com.base.baseapp.activity.MsgActivity;
import com.base.baseapp.activity.SearchActivity;
import com.base.baseapp.adapter.YMAdsAdapter;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.LoadingState;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ActivityBean;
import com.base.baseapp.model.Article;
import com.base.baseapp.model.Carousel;
import com.base.baseapp.model.HomeBean;
import com.base.baseapp.model.HomeClassBean;
import com.base.baseapp.model.Master;
import com.base.baseapp.model.NewsBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.LoadingStateView;
import com.base.baseapp.ui.SlideShowView;
import com.base.baseapp.ui.YMAdsView;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.GetJsonDataUtil;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.RecyclerViewSpacesItemDecoration;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment {

    private Context mContext;
    private List<Carousel> carouselsList;
    private List<Article> articleList;
    private List<ActivityBean> activityList;
    private BaseRecyclerAdapter classAdapter;
    private BaseRecyclerAdapter audioAdapter;
    private BaseRecyclerAdapter actAdapter;
    /**
     * Registered in initReceiver on the Activity context and unregistered in onDestroy, so the two
     * calls must stay paired.
     */
    private PlayListReceiver mReceiver;
    /**
     * Activity page to request next; reset to 1 on refresh, raised before each load-more and
     * lowered again when that page fails or arrives while hidden.
     */
    private int pageNum;
    /**
     * Replaced by a new 300 ms AutoTransition on every expand or reduce.
     */
    private TransitionSet mSet;
    private boolean isRecyclerViewIdle;
    /**
     * Tracks whether the search bar is currently in its expanded form; it flips only inside the
     * scroll listener, which gives the bar a hysteresis band.
     */
    boolean isExpand = false;
    /**
     * Makes the isHomeHasData preference write happen at most once per fragment instance.
     */
    private boolean isWriteRequest = false;
    /**
     * Mirrors onHiddenChanged so that network callbacks arriving while the fragment is hidden skip
     * carousel rebuilds and drop load-more pages.
     */
    private boolean isHidden = false;

    @BindView(R.id.home_vp)
    SlideShowView home_vp;

    @BindView(R.id.ym_discuss)
    YMAdsView ym_discuss;

    @BindView(R.id.view_topview)
    View mTopView;

    @BindView(R.id.icon_msg)
    ImageView icon_msg;

    @BindView(R.id.icon_search)
    ImageView icon_search;

    @BindView(R.id.top_title)
    LinearLayout top_toolbar;

    @BindView(R.id.swipe_target)
    NestedScrollView mScrollView;

    @BindView(R.id.audio_list)
    RecyclerView audio_list;

    @BindView(R.id.up_fab)
    FloatingActionButton up_fab;

    @BindView(R.id.home_class_rv)
    RecyclerView home_class_rv;

    @BindView(R.id.icon_have_msg)
    ImageView icon_have_msg;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.lsv_state_loading)
    LoadingStateView mLoadStateView;

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    @BindView(R.id.rv_home_act)
    RecyclerView rv_home_act;

    @BindView(R.id.ll_search)
    LinearLayout mSearchLayout;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.play_icon)
    ImageView mPlay;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext is the host Activity; every helper below relies on it, so it must be set before
        // initReceiver, initRecycler and initListener run.
        View rootView = inflater.inflate(R.layout.frag_home, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, rootView);
        // On KitKat and later the top spacer view is sized and coloured for the status bar; older
        // versions just make it transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(getActivity(), mTopView, R.color.text_gray);
        } else {
            mTopView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
        up_fab.setVisibility(View.GONE);
        // initRecycler must run before initListener, because initListener attaches click listeners
        // to the three adapters that initRecycler creates.
        initReceiver();
        initRecycler();
        initListener();
        return rootView;
    }

    private void initReceiver() {
        // pageNum starts at 1 here, before any activity request can be sent.
        pageNum = 1;
        // The loading view's retry re-sends the full home request only when a network is
        // available; otherwise it stays on the no-network state.
        mLoadStateView.withLoadingIcon(R.drawable.loading).withNoNetIcon(R.drawable.img_no_net).withOnRetryListener(
                new LoadingStateView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        if (NetWorkUtil.isNetworkAvailable(mContext)) {
                            sendRequest();
                        } else {
                            mLoadStateView.setState(LoadingState.STATE_NO_NET);
                        }
                    }
                }).build();
        mReceiver = new PlayListReceiver();
        IntentFilter filter = new IntentFilter();
        // The receiver listens only for this one action string; any matching broadcast resyncs the
        // play icon and list.
        filter.addAction("com.czgps.mid.HOME_FREE");
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * RecyclerView及其它各种点击事件监听，刷新监听
     */
    private void initListener() {

        // Auto load-more lets the next activity page be requested when the user scrolls to the
        // bottom, without a pull gesture.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts paging from page 1, broadcasts code 100, and re-sends
                // both the home and activity requests.
                pageNum = 1;
                BroadCastRequest.sendLocationBroadcast(mContext, 100);
                sendRequest();
                // The refresh header is closed right away instead of waiting for the responses,
                // and the no-more-data flag is cleared so paging can resume after a previous empty
                // page.
                refreshlayout.finishRefresh(true);
                refreshlayout.resetNoMoreData();

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is raised before the request; getActList lowers it again on
                // error, or when the page arrives while the fragment is hidden.
                pageNum++;
                getActList(true);
                // Closes the load-more footer after 8000 ms at the latest, unless a response
                // callback closes it sooner.
                refreshlayout.finishLoadMore(8000);
            }
        });


        // Toolbar and status spacer start fully transparent; changeToolbarAlpha fades them in as
        // the user scrolls. mutate keeps the alpha change off any other view that shares the same
        // drawable.
        top_toolbar.getBackground().mutate().setAlpha(0);
        mTopView.getBackground().mutate().setAlpha(0);
        ViewTreeObserver viewTreeObserver = home_vp.getViewTreeObserver();
        ViewGroup.LayoutParams layoutParams = home_vp.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
        // Makes the carousel 15:8 using integer division, so the width is truncated first: a width
        // of 1080 gives 1080 / 15 * 8 = 576.
        layoutParams.height = ScreenUtils.getScreenWidth(mContext) / 15 * 8;
        home_vp.setLayoutParams(layoutParams);

        //回到顶部
        up_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the outer NestedScrollView straight back to the top, with no animation.
                mScrollView.scrollTo(0, 0);
            }
        });

        // The scroll listener is installed only after the first global layout, because it needs
        // top_toolbar's measured height and the carousel height.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on API 16+ so that it runs only once there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    top_toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Same 15:8 carousel height as above; expand, fab visibility and the alpha fade
                // are all measured from it.
                height = ScreenUtils.getScreenWidth(mContext) / 15 * 8;

                mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // The fade is recomputed on every scroll change, before the expand and
                        // reduce checks.
                        changeToolbarAlpha();

                        // Expands once the carousel has scrolled under the toolbar, and reduces
                        // only when back at the very top. For example, with height 576 and a
                        // toolbar 144 px tall, the bar expands at scrollY 432 and stays expanded
                        // until scrollY reaches 0.
                        if (scrollY >= height - top_toolbar.getHeight() && !isExpand) {
                            expand();
                            isExpand = true;
                        } else if (scrollY <= 0 && isExpand) {
                            reduce();
                            isExpand = false;
                        }

                        // The back-to-top button appears only after scrolling 250 dp past the
                        // bottom of the carousel.
                        if (scrollY >= height + DensityUtil.dip2px(mContext, 250)) {
                            up_fab.setVisibility(View.VISIBLE);
                        } else {
                            up_fab.setVisibility(View.GONE);
                        }

                        int vh = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
                    }
                });
            }
        });

        classAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeClassBean bean = (HomeClassBean) classAdapter.getItem(position);
                // The grid item's jumpTag is turned into a class name in the activity package and
                // loaded by reflection. If no such class exists, the stack trace is printed and no
                // screen opens.
                String sourceClassName = "com.base.baseapp.activity." + bean.getJumpTag();
                try {
                    Class sourceClass = Class.forName(sourceClassName);
                    ActivityJumpHelper.goTo(mContext, sourceClass);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        actAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityBean bean = (ActivityBean) actAdapter.getItem(position);
                Intent intent = new Intent();
                // The activity id is passed as a String extra named activityId, even though it is
                // converted from the bean value.
                intent.putExtra("activityId",String.valueOf(bean.getActivityId()));
                ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class,intent);
            }
        });


        audioAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a network the tap only shows a toast and leaves the player state
                // unchanged.
                if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                    ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
                    return;
                }
                // Gives the player the current list by reference, so later in-place refills of
                // articleList are visible through EducationC.articles too.
                EducationC.articles = articleList;
                // The branches read PLAY_TYPE before it is overwritten at the end, so they choose
                // according to the source that was last playing.
                if (EducationC.PLAY_TYPE.equals("home_free_play")) {
                    // Tapping the current home item while it plays sends code 292 and shows the
                    // play icon. Tapping it while it is not playing sends 291, shows the pause
                    // icon and redraws the rows.
                    if (position == EducationC.currentIndex && EducationC.isPlaying) {
                        BroadCastRequest.sendBroadcastToService(mContext, 292);
                        mPlay.setBackgroundResource(R.drawable.icon_home_play);
                    } else if (position == EducationC.currentIndex) {
                        BroadCastRequest.sendBroadcastToService(mContext, 291);
                        mPlay.setBackgroundResource(R.drawable.icon_home_pause);
                        audioAdapter.notifyDataSetChanged();
                    } else {
                        // A different item, or the first tap after another source was playing,
                        // sends 306 with the tapped position and the home_free_play tag.
                        BroadCastRequest.sendBroadcastToService(mContext, 306, position, "home_free_play");
                        mPlay.setBackgroundResource(R.drawable.icon_home_pause);
                    }
                } else {
                    BroadCastRequest.sendBroadcastToService(mContext, 306, position, "home_free_play");
                    mPlay.setBackgroundResource(R.drawable.icon_home_pause);
                }
                // Set last, after the branch choice, so the next tap and the row highlight in
                // convert see the home source.
                EducationC.PLAY_TYPE = "home_free_play";

            }
        });
    }

    private void initRecycler() {
        // Every list is created before the adapters are built, so later clear and addAll calls
        // never meet a null list.
        mDatas = new ArrayList<>();
        carouselsList = new ArrayList<>();
        activityList = new ArrayList<>();
        homeClassList =  new ArrayList<>();

        try {
            // If reading or parsing the JSON file throws, homeClassList keeps the empty list
            // created above and the grid is built empty.
            homeClassList = GsonTransform.jsonToArrayList(GetJsonDataUtil.getJson(mContext, "homeclass.json"), HomeClassBean.class);
            // Leaves the method before any adapter is built when the static image-id list and the
            // parsed list differ in size.
            if (HomeClassBean.imgId.size() != homeClassList.size()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        classAdapter = new BaseRecyclerAdapter<HomeClassBean>(mContext, homeClassList, R.layout.item_home_class) {
            @Override
            protected void convert(BaseViewHolder holder, HomeClassBean bean) {
                holder.setText(R.id.name_home_class, bean.getName());
                holder.setImageResource(R.id.icon_home_class, bean.getImgSourceId());
            }
        };

        // A 5-column grid with vertical scrolling turned off, so the outer NestedScrollView
        // handles all scrolling. The same pattern is used for the audio and activity lists.
        home_class_rv.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Adds 10 dp of bottom spacing to each grid item through the decoration's
        // bottom_decoration key.
        HashMap<String, Integer> hashmap = new HashMap<>();
        hashmap.put("bottom_decoration", DensityUtil.dip2px(mContext, 10));
        home_class_rv.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashmap));
        home_class_rv.setAdapter(classAdapter);
        home_class_rv.setFocusable(false);

        //音频
        articleList = new ArrayList<>();
        audioAdapter = new BaseRecyclerAdapter<Article>(mContext, articleList, R.layout.item_audio) {
            @Override
            protected void convert(BaseViewHolder holder, Article bean) {

                String articleId = bean.getArticleId();
                // A row is highlighted only when its id matches the shared currentArticleId and
                // the active source is home_free_play; any other source leaves every row in the
                // normal colour.
                if (EducationC.currentArticleId.equals(articleId) && EducationC.PLAY_TYPE.equals("home_free_play")) {
                    holder.setTextColor(R.id.audio_title, ContextCompat.getColor(mContext, R.color.indicator_color));
                } else {
                    holder.setTextColor(R.id.audio_title, ContextCompat.getColor(mContext, R.color.item_title_color));
                }
                holder.setText(R.id.audio_title, bean.getTitle());
            }
        };
        audioAdapter.openLoadAnimation(false);
        audio_list.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        audio_list.setAdapter(audioAdapter);
        audio_list.setFocusable(false);

        actAdapter = new BaseRecyclerAdapter<ActivityBean>(mContext, activityList, R.layout.item_home_act) {
            @Override
            protected void convert(BaseViewHolder holder, ActivityBean bean) {
                holder.setText(R.id.name_home_act,bean.getActivityName());
                holder.setText(R.id.start_time_home_act,"开始时间： "+bean.getBeginTime());
                holder.setText(R.id.far_home_act,bean.getDistance());
                // BigDecimal.compareTo ignores scale, so values such as 0 and 0.00 both get the
                // free label, and any other amount is shown with a currency sign.
                if (new BigDecimal(bean.getActivitymoney()).compareTo(new BigDecimal("0"))==0){
                    holder.setText(R.id.price_home_act,"免费");
                }else {
                    holder.setText(R.id.price_home_act,"¥"+ bean.getActivitymoney());
                }
                // Splits the screen width into two columns after removing 45 dp of spacing and a
                // 0.9 dp adjustment. For example, at width 1080 with 135 px and 3 px, this gives
                // (1080 - 135) / 2 - 3 = 469.
                int width =
                        (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 45)) / 2
                                - DensityUtil.dip2px(mContext, 0.9f);
                // Same truncated 15:8 ratio as the carousel: 469 / 15 * 8 = 31 * 8 = 248.
                int height = width / 15 * 8;
                ImageView img = (ImageView) holder.getView(R.id.img_home_act);
                ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                img.setLayoutParams(layoutParams);

                // Only the first 20 positions use the cached image loader; position 20 and above
                // use the no-cache variant.
                if (holder.getAdapterPosition()>=20){
                    GlideHelper.getInstance().loadNoCacheRectImg(mContext, bean.getActivitybigPic(), img);
                }else {
                    GlideHelper.getInstance().loadRectImg(mContext, bean.getActivitybigPic(), img);
                }

            }
        };
        actAdapter.openLoadAnimation(false);
        rv_home_act.setLayoutManager(new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_home_act.setAdapter(actAdapter);
        rv_home_act.setFocusable(false);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both caches are written after successful requests, home_bean in sendRequest and home_act
        // in getActList on a refresh.
        HomeBean bean = (HomeBean) DataUtils.readFileToObject(mContext, "home_bean");
        List<ActivityBean> beans = (List<ActivityBean>) DataUtils.readFileToObject(mContext, "home_act");
        // If either cache is missing, the main content stays hidden behind the no-network state
        // until sendRequest's success shows it; a refresh is started in both branches.
        if (bean == null || beans == null) {
            refreshLayout.autoRefresh();
            rl_main.setVisibility(View.GONE);
            mLoadStateView.setVisibility(View.VISIBLE);
            mLoadStateView.setState(LoadingState.STATE_NO_NET);
        } else {
            // With both caches present, the cached content is shown at once while the automatic
            // refresh replaces it.
            refreshLayout.autoRefresh();
            rl_main.setVisibility(View.VISIBLE);
            mLoadStateView.setVisibility(View.GONE);
            loadHomeBean(bean);
            // An empty cached activity list leaves the grid as it is.
            if (beans.size()>0){
                activityList.addAll(beans);
                actAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.icon_msg, R.id.icon_search, R.id.iv_million,R.id.ll_search,R.id.more_news,R.id.play_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_million:
                viewApplyStatus();
                break;
            case R.id.icon_msg:
                ActivityJumpHelper.goTo(mContext, MsgActivity.class);
                break;
            case R.id.icon_search:
                ActivityJumpHelper.goTo(mContext, SearchActivity.class);
                break;
            case R.id.ll_search:
                // The search bar opens search only in its expanded form; in compact form the tap
                // does nothing.
                if (isExpand) {
                    ActivityJumpHelper.goTo(mContext, SearchActivity.class);
                }
                break;
            case R.id.more_news:
                ActivityJumpHelper.goTo(mContext, MoreFreeActivity.class);
                break;

            case R.id.play_icon://播放暂停
                // Without a network, or with no articles loaded, the button does nothing and gives
                // no feedback.
                if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                    return;
                }
                if (articleList == null || articleList.size() == 0) return;
                EducationC.articles = articleList;
                // If home is already the source, the button sends 291 when nothing is playing and
                // 292 while playing. Otherwise it starts the home list at position 0 with code
                // 306.
                if (EducationC.PLAY_TYPE.equals("home_free_play")) {
                    if(!EducationC.isPlaying){
                        BroadCastRequest.sendBroadcastToService(mContext, 291);
                    }else {
                        BroadCastRequest.sendBroadcastToService(mContext, 292);
                    }
                } else {
                    BroadCastRequest.sendBroadcastToService(mContext, 306, 0, "home_free_play");
                }
                // Set after the branch for the same reason as in the list click; the redraw then
                // applies the home highlight.
                EducationC.PLAY_TYPE = "home_free_play";
                audioAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Filled from homeclass.json in initRecycler and used as the shortcut grid's data.
     */
    private List<HomeClassBean> homeClassList;

    private void viewApplyStatus() {
        Map<String, Object> mMap = new HashMap<String, Object>();
        // Posts an empty body and opens the fans screen either way: with the returned Master as
        // the master extra, or with no extra when the data is empty.
        NetHelper.getInstance().postData(mContext, NetC.URL_MILLION_APPLY_STATE, mMap,
                new ModelSubscriber<Master>(mContext,
                        new OnRequestResultCallBack<Master>() {
                            @Override
                            public void analysisObjectData(Master data) {
                                Intent intent = new Intent();
                                intent.putExtra("master",data);
                                ActivityJumpHelper.goTo(mContext,MillionFansActivity.class,intent);
                            }

                            @Override
                            public void analysisArrayData(List<Master> list) {

                            }

                            @Override
                            public void dealEmptyData(String msg) {
                                ActivityJumpHelper.goTo(mContext,MillionFansActivity.class);
                            }
                        }, "jsonObject") {
                    // Keeps the base error handling and adds a no-network toast only when the
                    // network is actually down.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                            ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
                        }
                    }
                });
    }

    private void sendRequest() {
        Map<String, Object> mMap = new HashMap<String, Object>();
        // Fetches the home data as one JSON object; it runs alongside getActList(false) below and
        // does not wait for it.
        NetHelper.getInstance().postData(mContext, NetC.URL_GET_HOME, mMap,
                new ModelSubscriber<HomeBean>(mContext,
                        new OnRequestResultCallBack<HomeBean>() {
                            @Override
                            public void analysisObjectData(HomeBean data) {
                                rl_main.setVisibility(View.VISIBLE);
                                mLoadStateView.setVisibility(View.GONE);
                                loadHomeBean(data);
                                // The isHomeHasData preference is written only on the first
                                // success in this instance, while the file cache is overwritten on
                                // every success.
                                if (!isWriteRequest) {
                                    SpUtils.getSharedPreferences(mContext).edit().putBoolean("isHomeHasData", true).apply();
                                    isWriteRequest = true;
                                }
                                DataUtils.writeObjectToFile(mContext, "home_bean", data);
                            }

                            @Override
                            public void analysisArrayData(List<HomeBean> list) {

                            }

                            @Override
                            public void dealEmptyData(String msg) {
                            }
                        }, "jsonObject") {
                    // The error override does nothing, so a failed home request leaves whatever is
                    // already displayed.
                    @Override
                    public void onError(Throwable e) {
                    }
                });

        // Always requests page 1 of activities as a refresh, independent of the home request's
        // outcome.
        getActList(false);
    }

    private void loadHomeBean(HomeBean data) {
        // The article list is refilled in place rather than replaced, so EducationC.articles and
        // the adapter keep working with the same object.
        if (articleList != null) {
            articleList.clear();
            articleList.addAll(data.getArticleList());
        }
        audioAdapter.notifyDataSetChanged();

        // An empty or missing news list leaves the current marquee running unchanged.
        if (data.getNewsList() != null && data.getNewsList().size() > 0) {
            // The marquee is stopped before its old items are cleared, then restarted with a new
            // adapter over the refilled list.
            if (mDatas != null && mDatas.size() > 0) {
                mDatas.clear();
                ym_discuss.stop();
            }
            mDatas.addAll(data.getNewsList());
            YMAdsAdapter ymAdsAdapter = new YMAdsAdapter(mContext, mDatas);
            ym_discuss.setAdapter(ymAdsAdapter);
            ym_discuss.start();

        }

        // The carousel list is always refilled, but the slideshow is rebuilt only while the
        // fragment is visible; a hidden fragment keeps its old slides until the next load.
        if (data.getCarouselList() != null && data.getCarouselList().size() > 0) {
            if (carouselsList != null) {
                carouselsList.clear();
            }

            carouselsList.addAll(data.getCarouselList());

            if(!isHidden) {
                home_vp.initUI(mContext, carouselsList, this);
            }
        }

        // The unread badge shows only for a message count above zero.
        if (data.getMessageCount() > 0) {
            icon_have_msg.setVisibility(View.VISIBLE);
        } else {
            icon_have_msg.setVisibility(View.GONE);
        }
    }

    private void getActList(final boolean isLoadMore){
        Map<String, Object> mMap = new HashMap<String, Object>();
        // Location comes from the locLat and locLon preferences, with an empty string sent when
        // nothing is stored.
        String lat = SpUtils.getSharedPreferences(mContext).getString("locLat", "");
        mMap.put("f_lon",SpUtils.getSharedPreferences(mContext).getString("locLon", ""));
        mMap.put("f_lat", lat);
        // The server is asked for the page held in pageNum, which onRefresh or onLoadMore set
        // before this call.
        mMap.put("pager.pageNum", pageNum);

        NetHelper.getInstance().postData(mContext, NetC.URL_GET_HOME_ACT, mMap,
                new ModelSubscriber<ActivityBean>(mContext,
                        new OnRequestResultCallBack<ActivityBean>() {
                            @Override
                            public void analysisObjectData(ActivityBean data) {
                            }

                            @Override
                            public void analysisArrayData(List<ActivityBean> list) {
                                // Any list response closes both refresh and load-more and clears
                                // the no-more-data flag so paging can continue.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.resetNoMoreData();
                                // A load-more page is appended without touching the file cache. If
                                // it arrives while the fragment is hidden, it is discarded and
                                // pageNum is stepped back so the same page is fetched again later.
                                if (isLoadMore) {
                                    if (isHidden) { pageNum--; return; }
                                    activityList.addAll(list);
                                    actAdapter.notifyDataSetChanged();
                                    return;
                                }

                                // A refresh response replaces the whole list, calls addFooterView
                                // with null, and caches only this first page as home_act.
                                if (activityList != null) {
                                    activityList.clear();
                                    activityList.addAll(list);
                                    actAdapter.addFooterView(null);
                                    DataUtils.writeObjectToFile(mContext, "home_act", list);
                                }
                                actAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void dealEmptyData(String msg) {
                                // An empty page marks no more data, which stops further load-more
                                // until a refresh calls resetNoMoreData. pageNum is not stepped
                                // back here.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                // The end-of-list footer is added only when the empty result came
                                // from load-more.
                                if (isLoadMore) {
                                    View footerView = DialogUtils.getInstance().getFooterView(mContext);
                                    actAdapter.addFooterView(footerView);
                                }
                            }
                        }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // On a failed load-more, pageNum is stepped back so the retry asks for the
                        // same page. For example, a failure on page 3 returns pageNum to 2, and
                        // the next load-more requests 3 again.
                        if (isLoadMore) pageNum--;
                    }
                });
    }

    private void changeToolbarAlpha() {
        int y = mScrollView.getScrollY();
        // A negative scroll resets only the toolbar background and returns before the status
        // spacer's alpha is touched.
        if (y < 0) {
            top_toolbar.getBackground().mutate().setAlpha(0);
            return;
        }
        // Alpha rises linearly until the carousel is under the toolbar. With height 576 and a 144
        // px toolbar, scrollY 216 gives 216 / 432 = 0.5, so alpha is 127; from 432 onward it stays
        // at 255.
        float percent = Math.min(1.0f, y / (height - top_toolbar.getHeight() * 1.0f));
        Drawable drawable = top_toolbar.getBackground().mutate();
        drawable.setAlpha((int) (percent * 255));
        mTopView.getBackground().mutate().setAlpha((int) (percent * 255));
    }

    /**
     * Carousel height in pixels; it is set only in the first global layout callback, so it stays 0
     * until then.
     */
    private int height;

    /**
     * 展开
     */
    private void expand() {
        // Expanded form: a full-width bar with hint text, 10/5/40/5 dp margins, the expanded icons
        // and a background. The transition then animates the change.
        tvSearch.setText("搜索感兴趣的活动");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSearchLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(dip2px(10), dip2px(5), dip2px(40), dip2px(5));
        mSearchLayout.setLayoutParams(layoutParams);

        icon_msg.setImageResource(R.drawable.icon_msg_expand);
        icon_search.setImageResource(R.drawable.icon_search_expand);
        mSearchLayout.setBackgroundResource(R.drawable.home_search_bg);
        mSearchLayout.setGravity(Gravity.CENTER);

        beginDelayedTransition(mSearchLayout);
    }

    /**
     * 缩减
     */
    private void reduce() {
        tvSearch.setText("");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSearchLayout.getLayoutParams();
        // Compact form: 50 dp wide, no horizontal margins, no background, start gravity and no
        // hint text.
        layoutParams.width = DensityUtil.dip2px(mContext, 50);
        layoutParams.setMargins(dip2px(0), dip2px(5), dip2px(0), dip2px(5));
        mSearchLayout.setLayoutParams(layoutParams);

        icon_msg.setImageResource(R.drawable.icon_msg);
        icon_search.setImageResource(R.drawable.icon_search);
        // setBackground exists only from API 16, so older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSearchLayout.setBackground(null);
        } else {
            mSearchLayout.setBackgroundDrawable(null);
        }
        mSearchLayout.setGravity(Gravity.START);

        beginDelayedTransition(mSearchLayout);
    }

    /**
     * 伸缩动画
     * @param viewGroup
     */
    void beginDelayedTransition(ViewGroup viewGroup) {
        // Each call builds a new AutoTransition that animates mSearchLayout's pending layout
        // changes over 300 ms.
        mSet = new AutoTransition();
        mSet.setDuration(300);
        TransitionManager.beginDelayedTransition(viewGroup, mSet);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Backs the news marquee; created in initRecycler and refilled in place by loadHomeBean.
     */
    private List<NewsBean> mDatas;

    @Override
    public void onStart() {
        super.onStart();
        // When returning while a different, non-blank source is active, the button shows the play
        // icon and the rows are redrawn so the home highlight disappears.
        if ((!TextUtils.isEmpty(EducationC.PLAY_TYPE.trim()) && !EducationC.PLAY_TYPE.equals("home_free_play"))) {
            mPlay.setBackgroundResource(R.drawable.icon_home_play);
            audioAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Stores the hidden state for the network callbacks and pauses or resumes the carousel's
        // automatic playback.
        if (hidden) {
            isHidden = true;
            home_vp.stopPlay();
        } else {
            isHidden = false;
            home_vp.startPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initReceiver.
        getContext().unregisterReceiver(mReceiver);
    }

    /**
     * Handles the HOME_FREE broadcast by syncing the play button and list highlight with the
     * shared player state.
     */
    public class PlayListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isStop = intent.getBooleanExtra("notice", false);
            String controlState = intent.getStringExtra("controlState");

            // The icon is chosen only from EducationC.isPlaying, then the rows are redrawn so the
            // highlight follows the current article.
            if (EducationC.isPlaying) {
                mPlay.setBackgroundResource(R.drawable.icon_home_pause);
            } else {
                mPlay.setBackgroundResource(R.drawable.icon_home_play);
            }
            audioAdapter.notifyDataSetChanged();
        }
    }
}
