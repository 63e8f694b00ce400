/*
 * Shows one organisation's activities as a two-column paged grid with pull-to-refresh and loading
 * on scroll. onCreateView binds the views, builds the adapter over actList and registers the
 * listeners, and onActivityCreated issues the first request. requestActList posts the page number
 * and OrgDetailsActivity.keyId, appends the returned items to actList and clears the spinner. The
 * scroll listener, the refresh listener and the request callbacks share pageNum and isLoad. isLoad
 * holds back a second request while one is pending, and pageNum is rolled back when a request
 * fails.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ActivityBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.GlideHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机构活动
 */
public class OrgActFragment extends Fragment {

    /**
     * Set from getActivity() in initData and used for the adapter, image loading, requests and
     * navigation.
     */
    private Context mContext;

    @BindView(R.id.frag_org_activity_list)
    RecyclerView act_list;
    /**
     * Wraps actList itself, so adding to or clearing actList and then calling notifyDataSetChanged
     * updates the grid.
     */
    private BaseRecyclerAdapter orgActAdapter;
    private List<ActivityBean> actList;
    @BindView(R.id.refresh_swipe)
    SwipeRefreshLayout refresh_swipe;

    /**
     * Page to request next: it starts at 1, rises by one for each load at the bottom of the list
     * and returns to 1 on refresh. Example: with pages 1 and 2 loaded, scrolling to the bottom
     * makes it 3, and if that request fails onError lowers it back to 2.
     */
    private int pageNum;
    /**
     * True from the start of requestActList until its array callback or onError runs; the scroll
     * listener checks it so only one page load is pending at a time.
     */
    private boolean isLoad = false;
    private boolean isFirst = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_org_activity, container, false);
        // Binding must happen before initData, which uses refresh_swipe and act_list.
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initData(){
        mContext = getActivity();
        pageNum = 1;
        refresh_swipe.setColorSchemeResources(
                R.color.green,
                R.color.orange,
                R.color.mine_red);
        // The spinner shows at once because onActivityCreated starts the first request, and the
        // request callbacks turn it off.
        refresh_swipe.setRefreshing(true);

        actList = new ArrayList<>();
        orgActAdapter = new BaseRecyclerAdapter<ActivityBean>(mContext, actList,R.layout.item_org_act) {
            @Override
            protected void convert(BaseViewHolder holder, ActivityBean bean) {
                holder.setText(R.id.name_org_act, bean.getActivityName());
                // Appends the suffix to the view count, so 12 becomes "12人看过".
                holder.setText(R.id.look_count_org_act, bean.getLookdes() + "人看过");
                GlideHelper.getInstance().loadRectImg(mContext,
                        bean.getActivitybigPic(),
                        (ImageView) holder.getView(R.id.img_org_act));
            }
        };
        orgActAdapter.openLoadAnimation(false);
        // Two columns, so activities fill the grid two per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        act_list.setLayoutManager(manager);
        act_list.setAdapter(orgActAdapter);
    }

    private void initListener() {
        //滑动到底部加载
        act_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //上拉加载更多
                if (!isLoad && !act_list.canScrollVertically(1)) {
                    // Runs only when canScrollVertically(1) is false, meaning the list cannot move
                    // further down, and no load is pending; the isLoad check turns the many scroll
                    // events at the bottom into one request.
                    pageNum++;
                    requestActList();
                }
            }
        });
        //设置刷新监听
        refresh_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the UI thread, so the reload runs there after a 2000
                // ms delay while the spinner keeps showing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (actList != null) {
                            // Clearing before the request keeps a refresh from appending page 1
                            // after the pages already shown.
                            actList.clear();
                            orgActAdapter.notifyDataSetChanged();
                        }
                        pageNum = 1;
                        requestActList();
                    }
                }, 2000);
            }
        });
        orgActAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's list, which is actList; the id is passed on as a
                // string extra under "activityId".
                String activityId = String.valueOf(((ActivityBean) orgActAdapter.getItem(position)).getActivityId());
                Intent intent = new Intent();
                intent.putExtra("activityId", activityId);
                ActivityJumpHelper.goTo(mContext, OrgActDetailsActivity.class, intent);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here with pageNum 1, after onCreateView has bound the views and
        // built the adapter.
        requestActList();
    }

    /**
     * 获取活动列表
     */
    private void requestActList() {
        // Set before posting, so scroll events while the request is in flight do not start another
        // one.
        isLoad = true;
        Map<String, Object> map = new HashMap<>();
        // The request body carries the page under "pager.pageNum" and the organisation id from
        // OrgDetailsActivity's static keyId.
        map.put("pager.pageNum", pageNum);
        map.put("agencyId", OrgDetailsActivity.keyId);
        NetHelper.getInstance().postData(mContext, NetC.URL_ORG_ACT_LIST, map,
                new ModelSubscriber<ActivityBean>(mContext,
                        new OnRequestResultCallBack<ActivityBean>() {
                    @Override
                    public void analysisArrayData(List<ActivityBean> list) {
                        refresh_swipe.setRefreshing(false);
                        isLoad = false;
                        // Results are appended, so each page extends the grid; only the refresh
                        // path removes old entries.
                        actList.addAll(list);
                        orgActAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // Only the spinner is cleared here; actList and pageNum stay as they were.
                        refresh_swipe.setRefreshing(false);
                    }

                    @Override
                    public void analysisObjectData(ActivityBean data) {

                    }
                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refresh_swipe.setRefreshing(false);
                        // Undoes the increment made by the scroll listener so the same page is
                        // requested next time. Page 1 is never lowered, so a failed first load
                        // leaves pageNum at 1.
                        if (pageNum > 1)
                            pageNum--;
                        isLoad = false;
                    }
                });
    }
}
