/*
 * Shows one user's posts of a given type as a two-column grid of video covers, paged from
 * NetC.URL_USER_POST with pull-to-refresh and load-more. onCreateView reads the arguments set by
 * newInstance. onViewCreated builds the adapter, attaches the listeners and requests page 1, and
 * onActivityCreated requests page 1 again. getListFromService is the only fetch path: first loads
 * and refreshes replace recommendlist, load-more appends, and pageNum is the shared cursor.
 * Tapping a cover opens SmallVideoNewActivity with the whole list, while the lifecycle methods
 * pause, resume and release the GSY players.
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
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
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

public class UserPostSmallVideoFragment extends Fragment {

    public static final String TAG = "UserPostSmallVideoFragment";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_recommend;

    /**
     * pageNum is set to 1 in initRecycler and onRefresh, raised by onLoadMore, and lowered again
     * when a load-more request fails.
     */
    private int pageNum ;
    private BaseRecyclerAdapter recommendAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<RecommendBean> recommendlist;
    /**
     * This field is static so the static onBackPressed can reach it. Every instance overwrites it
     * in onCreateView.
     */
    private static Context mContext;
    /**
     * Both values are replaced from the arguments; if an argument is missing, getString yields
     * null and null is sent in the request.
     */
    private String searchUserId="",typeid="";


    /**
     * The filters go into the arguments bundle, which the system restores when it recreates the
     * fragment.
     */
    public static Fragment newInstance(String searchUserId, String typeid) {
        UserPostSmallVideoFragment fragment = new UserPostSmallVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchUserId", searchUserId);
        bundle.putString("typeid", typeid);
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
        View rooView = inflater.inflate(R.layout.frag_recommend, container, false);
        ButterKnife.bind(this, rooView);
        mContext = getActivity();
        searchUserId=getArguments().getString("searchUserId");
        typeid =getArguments().getString("typeid");
        return rooView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化recyclerview
        initRecycler();
        //初始化监听
        initListener();
    }

    boolean mFull;


    private void initListener() {
        //首页初始化刷新数据
        getListFromService(false);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, and resetNoMoreData re-enables load-more
                // after an empty page had stopped it.
                pageNum = 1 ;//重置为第一页
                //下拉刷新加载第一页数据
                getListFromService(false);
                // The header closes with success at once, without waiting for the reply; the
                // response handlers call finishRefresh again when the reply arrives.
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onError steps it
                // back so the next pull asks for the same page: 3 becomes 4, then returns to 3.
                pageNum ++ ;//页码加1
                //上拉刷新加载下一页数据
                getListFromService(true);
                // Schedules the footer to close after 8000 ms as a fallback; a reply or an error
                // closes it sooner through getListFromService.
                refreshLayout.finishLoadMore(8000);
            }
        });


        recommendAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only shareType 4 opens in the video screen; any other type shows an error toast
                // instead.
                int type = ((RecommendBean) recommendAdapter.getItem(position)).getShareType().intValue();
                if (type == 4) {
                    Intent it = new Intent();
                    // Sends the whole list and the tapped index so the next screen starts at that
                    // item; the cast depends on recommendlist being the ArrayList made in
                    // initRecycler.
                    it.putExtra("recommendlist", (Serializable) recommendlist);
                    it.putExtra("currentPostion", position);
                    ActivityJumpHelper.goTo(mContext, SmallVideoNewActivity.class, it);

                } else {
                    Toast.makeText(mContext,"小视频加载错误", Toast.LENGTH_LONG).show();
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

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }


    /**
     * @name initRecycler
     * @description 初始化列表
     */
    private void initRecycler() {
        pageNum = 1;
        recommendlist = new ArrayList<>();
        recommendAdapter = new BaseRecyclerAdapter<RecommendBean>(mContext, recommendlist, R.layout.item_smallvideo) {
            @Override
            protected void convert(BaseViewHolder holder, RecommendBean recommendBean) {
                // Each cell binds only the cover image from getFaceurl.
                GlideHelper.getInstance().loadVideoFaceImg(mContext, recommendBean.getFaceurl(), (ImageView) holder.getView(R.id.small_viedo_face));
            }
        };
        GridLayoutManager li = new GridLayoutManager(mContext, 2);
        rv_recommend.setLayoutManager(li);
        rv_recommend.setAdapter(recommendAdapter);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so the adapter and refreshLayout already exist; it issues
        // a second page-1 request that also replaces the list.
        getListFromService(false);
    }


    private void getListFromService(boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        map.put("lookUserId",searchUserId);
        map.put("typeid",typeid);
        map.put("pager.pageNum",pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_USER_POST, map, new ModelSubscriber<RecommendBean>(mContext, new OnRequestResultCallBack<RecommendBean>() {

            @Override
            public void analysisArrayData(List<RecommendBean> listBeans) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // Every successful array reply re-enables load-more and clears the no-more-data
                // state, so an earlier empty page no longer blocks loading.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                if (isLoad) {
                    recommendlist.addAll(listBeans);
                    recommendAdapter.notifyDataSetChanged();
                } else {
                    // A first load or a refresh clears and refills the same list object, which is
                    // also the object the item-click handler sends on.
                    if (recommendlist != null) {
                        recommendlist.clear();
                        recommendlist.addAll(listBeans);
                        recommendAdapter.addFooterView(null);
                    }
                    recommendAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void analysisObjectData(RecommendBean object) {
            }
            @Override
            public void dealEmptyData(String msg) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // An empty reply marks no more data, which stops automatic load-more until a
                // refresh or a later successful reply calls resetNoMoreData.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Only a failed load-more rolls pageNum back; a failed refresh leaves it at 1.
                if (isLoad) {
                    pageNum--;
                }
            }
        });

    }

    //退出全屏视频播放
    public static boolean onBackPressed() {
        // Returns false when no instance has set the context yet or the context has been cleared,
        // so the caller handles the back key normally.
        if (mContext == null) {
            return false;
        }
        // backFromWindowFull returns true when it left a full-screen player, and the back press is
        // then consumed.
        if (StandardGSYVideoPlayer.backFromWindowFull(mContext)) {
            return true;
        }
        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横屏时标记为全屏
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // GSYVideoManager is called statically, so this pauses the library's current video, not
        // one that belongs to this fragment.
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
        // Releases every player the library manages, then clears the static context only if it
        // still points to this fragment's activity, so a newer instance keeps its own.
        GSYVideoPlayer.releaseAllVideos();
        if (mContext == getActivity()) {
            mContext = null;
        }
    }
}
