/*
 * Shows a two-column grid of video cover images for one type, fetched page by page from the server
 * through a pull-to-refresh layout, with the latest first page cached in a file keyed by the type.
 * When the activity is created, the cached list is shown at once if there is one, and an automatic
 * refresh requests page 1. Load more appends later pages. Tapping an item with share type 4 opens
 * the player activity with the whole list and the tapped position. EventBus events either replace
 * the list with at most ten items or start a refresh, and the static back handler uses the shared
 * context to leave a fullscreen player window.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.SmallVideoNewActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.RecommendBean;
import com.base.baseapp.model.event.VideolistEvent;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallVideoFragment extends Fragment {
    /**
     * Used as the log tag for the request parameters in getListFromService.
     */
    public static final String TAG = "Home2Fragment";
    /**
     * Shared by every instance and by the static onBackPressed. It is set in onCreateView, so it
     * holds the activity of whichever instance most recently created its view, until that
     * instance is destroyed.
     */
    private static Context mContext; // 宿主Activity的上下文对象

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_recommend;
    private BaseRecyclerAdapter recommendAdapter;
    /**
     * Created once in initRecycler and handed to the adapter as its data, so every change to this
     * list plus notifyDataSetChanged updates the grid.
     */
    private List<RecommendBean> recommendlist;
    /**
     * One-based page number sent with the next request; initRecycler and each refresh set it to 1.
     */
    private int pageNum;
    /**
     * Read from the arguments; sent as typeid and appended to the cache file name, so each type
     * keeps its own cache.
     */
    private String mType;// 首页的类型

    /**
     * onCreateView reads the "Home2_TYPE" argument without a null check, so the fragment must be
     * created through this factory.
     */
    public static Fragment newInstance(String type) {
        SmallVideoFragment fragment = new SmallVideoFragment();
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_recommend, container, false);
        ButterKnife.bind(this, view);
        // Set before onViewCreated and onActivityCreated, both of which build views and read the
        // cache with this context.
        mContext = getActivity();
        mType = getArguments().getString("Home2_TYPE");//判断当前类型
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initListener, which attaches the click listener to recommendAdapter; the
        // adapter is null until initRecycler creates it.
        initRecycler();
        initListener();
    }

    private void initListener() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // isLoad false makes the response replace the list and rewrite the cache.
                getListFromService(false);
                // The indicator is closed right away instead of waiting for the response; the
                // response handlers close it again.
                refreshLayout.finishRefresh(true);
                // Clears a no-more-data state left by an earlier empty page, so load more works
                // again after a refresh.
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request. A network error lowers it again;
                // an empty page does not, and only a refresh sets it back to 1.
                pageNum++;
                getListFromService(true);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }
        });
        recommendAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击小视频，跳转到播放页面进行，视频播放
                if (((RecommendBean) recommendAdapter.getItem(position)).getShareType() == 4) {
                    Intent intent = new Intent();
                    // The list is the ArrayList built in initRecycler, so the cast to Serializable
                    // holds.
                    intent.putExtra("recommendlist", (Serializable) recommendlist);
                    intent.putExtra("currentPostion", position);
                    ActivityJumpHelper.goTo(mContext, SmallVideoNewActivity.class, intent);
                } else {
                    Toast.makeText(mContext, "小视频加载错误", Toast.LENGTH_LONG).show();
                }
            }
        });
        rv_recommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                rv_recommend.canScrollVertically(1);
            }
        });
    }

    //全屏幕按键处理
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }


    /**
     * 初始化小视频列表
     */
    private void initRecycler() {
        pageNum = 1;
        recommendlist = new ArrayList<>();
        // Each cell only loads the item's face image; no text is bound.
        recommendAdapter = new BaseRecyclerAdapter<RecommendBean>(mContext, recommendlist, R.layout.item_smallvideo) {
            @Override
            protected void convert(BaseViewHolder holder, RecommendBean bean) {
                GlideHelper.getInstance().loadVideoFaceImg(mContext, bean.getFaceurl(), ((ImageView) holder.getView(R.id.small_viedo_face)));
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_recommend.setLayoutManager(gridLayoutManager);
        rv_recommend.setAdapter(recommendAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same file name is written after a successful page-1 response, set to null on an
        // empty page 1 and overwritten by the video list event.
        List<RecommendBean> recommendList = (List<RecommendBean>) DataUtils.readFileToObject(mContext, "home_home2_class_" + mType);
        // A null or empty cache shows a loading view as the empty view; otherwise the cached items
        // appear at once. Both branches call autoRefresh, which runs onRefresh and requests page
        // 1.
        if (recommendList == null || (recommendList != null && recommendList.size() == 0)) {
            refreshLayout.autoRefresh();
            View emptyView = DialogUtils.getInstance().getLodingView(mContext);
            recommendAdapter.addEmptyView(emptyView);
        } else {
            refreshLayout.autoRefresh();
            recommendlist.addAll(recommendList);
            recommendAdapter.notifyDataSetChanged();
        }
    }

    private void getListFromService(final boolean isLoad) {
        Map<String, Object> params = new HashMap<>();
        params.put("typeid", mType);
        params.put("pager.pageNum", pageNum);
        Log.e(TAG, "getListFromService: " + params);

        NetHelper.getInstance().postData(mContext, NetC.URL_GET_HOME2, params, new ModelSubscriber<RecommendBean>(mContext, new OnRequestResultCallBack<RecommendBean>() {
            @Override
            public void analysisArrayData(List<RecommendBean> data) {
                // Any non-empty page closes both indicators and re-enables load more, whichever
                // kind of request it was.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                if (isLoad) {
                    recommendlist.addAll(data);
                    recommendAdapter.notifyDataSetChanged();
                } else {
                    if (recommendlist != null) {
                        recommendlist.clear();
                        recommendlist.addAll(data);
                        recommendAdapter.addFooterView(null);
                        // Only the first page is cached; for example, if a refresh returns 20
                        // items, the file holds those 20, and pages appended later are not
                        // written.
                        DataUtils.writeObjectToFile(mContext, "home_home2_class_" + mType, recommendlist);
                    }
                    recommendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void analysisObjectData(RecommendBean data) {

            }

            @Override
            public void dealEmptyData(String message) {
                // An empty first page writes null to the cache, so the next start shows the
                // loading view, then clears any shown items and replaces them with the no-content
                // view.
                if (!isLoad) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    DataUtils.writeObjectToFile(mContext, "home_home2_class_" + mType, null);
                    if (recommendlist != null && recommendlist.size() > 0) {
                        recommendlist.clear();
                        recommendAdapter.notifyDataSetChanged();
                    }
                    final View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                    recommendAdapter.addEmpty(true, emptyView);
                    recommendAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page keeps the shown items and marks the layout as having no
                    // more data until the next refresh.
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                // Both indicators are closed as failed, because the request could have come from
                // either a refresh or a load more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (isLoad) {
                    pageNum--;
                }
                super.onError(e);
            }
        });
    }

    /*************** 视频播放的处理 ***************/
    public static boolean onBackPressed() {
        if (mContext == null) {
            return false;
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(mContext)) {
            return true;
        }
        return false;
    }

    // 是否为横屏全屏
    boolean mFull = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideolistEvent videoEvent) {
        // Keeps at most the first ten items of the event's list; for example, 25 items leave
        // indices 0 to 9. The trimmed list is then cached for this type.
        List<RecommendBean> eventList = videoEvent.getRecommendlist();
        recommendlist.clear();
        for (int i = 0; i < eventList.size(); i++) {
            if (i < 10) {
                recommendlist.add(eventList.get(i));
            }
        }
        recommendAdapter.notifyDataSetChanged();
        DataUtils.writeObjectToFile(mContext, "home_home2_class_" + mType, recommendlist);
    }

    /**
     * EventBus 通知界面进行刷新
     *
     * @param ec 事件标识，为"SmallVideoFragment"时刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String ec) {
        // Only the string "SmallVideoFragment" starts a refresh; any other string event is
        // ignored.
        if (ec.equals("SmallVideoFragment")) {
            refreshLayout.autoRefresh();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player. The refresh indicator is closed as success and the load-more
        // indicator as failed, so neither stays visible.
        GSYVideoManager.onPause();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment is started again, so the check prevents a second
        // registration. Unregistering happens only in onDestroy, so events also arrive while the
        // fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {// 这里需要加一个订阅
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
        // The static context is cleared only if it still belongs to this instance's activity, so
        // another live instance keeps its context.
        if (mContext == getActivity()) {
            mContext = null;
        }
    }
}
