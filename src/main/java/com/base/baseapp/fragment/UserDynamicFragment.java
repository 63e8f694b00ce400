/*
 * Shows one user's activity entries as a list fetched page by page from the server, loading more
 * when the list is scrolled to the bottom. The user id passed to newInstance is stored in the
 * arguments and read in onCreate. onCreateView binds the views, then sets up the refresh layout,
 * the adapter and the scroll listener. onActivityCreated requests the first page. getUserDynamic
 * either replaces or extends the list with each response and switches load-more on or off, while
 * pageNum and dynamicList are shared between the load-more handler and the response callbacks.
 */
package com.base.baseapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.ComDetailsActivity;
import com.base.baseapp.activity.NewUserMsgActivity;
import com.base.baseapp.activity.OrgIntroActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.UserDynamic;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息——动态
 */

public class UserDynamicFragment extends Fragment {
    @BindView(R.id.swipe_target)
    RecyclerView rv_user_dt;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    /**
     * Replaced in onCreate by the id from the arguments; it is sent with every page request.
     */
    private String searchUserId = "";
    /**
     * One-based page index, set to 1 in initRecycler. It is raised before each load-more request
     * and lowered again if that request fails, so the next attempt asks for the same page.
     */
    private int pageNum;
    /**
     * This same list instance is handed to the adapter, so rows change only by mutating it and
     * calling notifyDataSetChanged; assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<UserDynamic> dynamicList;
    private BaseRecyclerAdapter dynamicAdapter;

    /**
     * Puts the user id into the arguments bundle, which is how onCreate gets it back after the
     * fragment is created.
     */
    public static Fragment newInstance(String searchUserId) {
        UserDynamicFragment fragment = new UserDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchUserId", searchUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only non-null when the fragment was built through newInstance or
        // otherwise given arguments.
        searchUserId = getArguments().getString("searchUserId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_interest_1list, container, false);
        ButterKnife.bind(this, view);
        // The activity is kept as the context for the adapter, the image loads and the network
        // calls.
        mContext = getActivity();
        initSwipe();
        // Must run before onActivityCreated fires the first request, because the response callback
        // writes into dynamicList and dynamicAdapter; the fragment lifecycle calls onCreateView
        // first.
        initRecycler();
        initListener();
        return view;
    }

    private void initListener() {
        rv_user_dt.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rv_user_dt.canScrollVertically(1);

            }
        });
    }

    private void initRecycler() {
        pageNum = 1;
        dynamicList = new ArrayList<>();
        dynamicAdapter = new BaseRecyclerAdapter<UserDynamic>(mContext, dynamicList, R.layout.item_user_dt) {
            @Override
            protected void convert(BaseViewHolder holder, UserDynamic item) {
                // The avatar, name, action text and time are always bound; the preview image below
                // depends on whether theimg is set.
                GlideHelper.getInstance().loadHeadImg(mContext, item.getUserhead(), (ImageView) holder.getView(R.id.ci_user_head));
                holder.setText(R.id.tv_user_nc, item.getUsername());
                holder.setText(R.id.tv_user_dt_brief, item.getDowhat());
                holder.setText(R.id.tv_user_dt_time, item.getOperatetime());

                //设置图片
                if (TextUtils.isEmpty(item.getTheimg())) {
                    holder.setVisible(R.id.img_user_dt, false);
                } else {
                    holder.setVisible(R.id.img_user_dt, true);
                    switch (item.getOperatetype()) {
                        case 1:
                            //个人
                            GlideHelper.getInstance().loadHeadImg(mContext, item.getTheimg(), (ImageView) holder.getView(R.id.img_user_dt));
                            break;
                        case 2:
                            //机构
                            GlideHelper.getInstance().loadOrgImg(mContext, item.getTheimg(), (ImageView) holder.getView(R.id.img_user_dt));
                            break;
                        case 3:
                        case 4:
                            //分享 活动
                            GlideHelper.getInstance().loadSquareImg(mContext, item.getTheimg(), (ImageView) holder.getView(R.id.img_user_dt));
                            break;
                    }
                }
                holder.setText(R.id.tv_dt_title, item.getThetitle());
            }
        };
        dynamicAdapter.openLoadAnimation(false);
        rv_user_dt.setLayoutManager(new LinearLayoutManager(mContext));
        rv_user_dt.setAdapter(dynamicAdapter);
        // A tap opens a screen chosen by operatetype and passes objectid under the key that screen
        // reads. For example, type 2 with objectid "7" opens OrgIntroActivity with orgId "7" and
        // the title as orgName. Types outside 1 to 4 do nothing.
        dynamicAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                UserDynamic item = (UserDynamic) dynamicAdapter.getItem(position);
                int operatetype = item.getOperatetype();
                String objectid = item.getObjectid();
                String thetitle = item.getThetitle();
                switch (operatetype) {
                    case 1:
                        //个人
                        Intent intent_user = new Intent();
                        intent_user.putExtra("searchId", objectid);
                        ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent_user);
                        break;
                    case 2:
                        //机构
                        Intent intent_org = new Intent();
                        intent_org.putExtra("orgId", objectid);
                        intent_org.putExtra("orgName", thetitle);
                        ActivityJumpHelper.goTo(mContext, OrgIntroActivity.class, intent_org);
                        break;
                    case 3:
                        //分享
                        Intent intent_share = new Intent();
                        intent_share.putExtra("shareId", objectid);
                        ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent_share);
                        break;
                    case 4:
                        //活动
                        Intent intent_act = new Intent();
                        intent_act.putExtra("activityId", objectid);
                        ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent_act);
                        break;
                }
            }
        });
    }

    private void initSwipe() {
        // Pull-to-refresh is off, so the list only grows by paging. onRefresh below is kept only
        // to close and reset the layout state.
        refreshLayout.setEnableRefresh(false);//禁用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//启用上滑加载更多功能
        refreshLayout.setEnableAutoLoadMore(true);//开启列表滚动到底部自动加载功能
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();//恢复上拉状态
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request so the request asks for the next
                // page; onError rolls it back if the call fails.
                pageNum++;
                getUserDynamic(true);
                // Passing a number ends the loading animation after that many milliseconds. This
                // acts as a fallback when no callback closes it first; the response callbacks
                // normally finish it sooner.
                refreshLayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First request for page 1; isLoad is false so the result replaces the list instead of
        // being appended.
        getUserDynamic(false);
    }

    /**
     * isLoad is true for load-more requests, which append, and false for the first load, which
     * clears and refills the list.
     */
    private void getUserDynamic(final boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        // The request body carries the current page and the user being viewed.
        map.put("pager.pageNum", pageNum);
        map.put("searchUserId", searchUserId);
        NetHelper.getInstance().postData(mContext, NetC.URL_USER_DT, map,
                new ModelSubscriber<UserDynamic>(mContext, new OnRequestResultCallBack<UserDynamic>() {
                    @Override
                    public void analysisObjectData(UserDynamic object) {

                    }

                    @Override
                    public void analysisArrayData(List<UserDynamic> list) {
                        // Every successful response first ends any refresh or load-more animation
                        // and clears a previous no-more-data state, so paging can resume.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        // A page with two or fewer entries is treated as the last one and
                        // load-more is switched off. For example, 2 entries stop paging, while 3
                        // leave it on.
                        if (list.size() <= 2) {
                            refreshLayout.setEnableLoadMore(false);
                        }

                        if (isLoad) {
                            dynamicList.addAll(list);
                            dynamicAdapter.notifyDataSetChanged();
                        } else {
                            if (dynamicList != null) {
                                dynamicList.clear();
                                dynamicList.addAll(list);
                                dynamicAdapter.notifyDataSetChanged();
                                dynamicAdapter.addFooterView(null);
                            }
                        }

                    }

                    @Override
                    public void dealEmptyData(String message) {
                        if (!isLoad) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            View emptyView = DialogUtils.getInstance()
                                    .getEmptyView(mContext, R.drawable.img_no_content, "~该用户最近没有任何动态~");
                            dynamicAdapter.addEmptyView(emptyView);
                        } else {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more lowers pageNum again, so the next scroll to the
                        // bottom retries the same page. Passing false to the finish calls marks
                        // the loading attempt as unsuccessful.
                        super.onError(e);
                        if (isLoad) {
                            pageNum--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }


}
