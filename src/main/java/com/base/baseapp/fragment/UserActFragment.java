/*
 * Lists the activities of one user, identified by the name and id in the arguments, in a vertical
 * list that is loaded page by page. Pull-to-refresh is off, so page 1 is requested once in
 * onActivityCreated and later pages only through load more. Each response appends to the list or
 * replaces it, and an empty page ends loading with either an empty view or a footer. Each row
 * shows a logo, a scaled cover image, names, dates, an address and a price. Tapping a row opens
 * the detail activity with that row's activity id.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ActivityBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.RecyclerViewSpacesItemDecoration;
import com.base.baseapp.util.ScreenUtils;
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

public class UserActFragment extends Fragment {
    private Context mContext;
    /**
     * Both default to empty strings, so the request still sends darenName and darenId when there
     * are no arguments.
     */
    private String userName = "";
    private String searchId = "";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_act;
    private BaseRecyclerAdapter actAdapter;
    private List<ActivityBean> actList;
    private int pageNum;

    public static Fragment newInstance(String username, String searchId) {
        UserActFragment fragment = new UserActFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userName", username);
        bundle.putString("userId", searchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userName = getArguments().getString("userName");// 用户名
            searchId = getArguments().getString("userId");// 用户的id
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_interest_1list, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // All three need the views bound by ButterKnife.bind above. They run here rather than in
        // onViewCreated.
        initSwipe();
        initRecycler();
        initListener();
        return view;
    }

    private void initListener() {
        rv_act.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rv_act.canScrollVertically(1);
            }
        });
    }


    private void initRecycler() {
        pageNum = 1;
        actList = new ArrayList<>();
        actAdapter = new BaseRecyclerAdapter<ActivityBean>(mContext, actList, R.layout.item_interest) {

            @Override
            protected void convert(BaseViewHolder holder, ActivityBean data) {
                GlideHelper.getInstance().loadOrgImg(mContext, data.getLogourl(), ((ImageView) holder.getView(R.id.ci_org_head)));
                ImageView imageView = (ImageView) holder.getView(R.id.iv_interest_face);
                // Width is the screen width minus 30 dp, and height is width / 15 * 8 in integer
                // math. For example, with 1080 px and 30 dp = 90 px, the width is 990 and the
                // height is 990 / 15 * 8 = 528.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30), (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30)) / 15 * 8); //创建LayoutParams对象,并设置布局的宽和高
                imageView.setLayoutParams(linearParams); //使设置好的布局参数应用到ImageView
                // Rows from adapter position 21 onward load the cover without the cache; positions
                // 0 to 20 use the cached loader.
                if (holder.getAdapterPosition() > 20) {// 靠后的条目不使用缓存加载
                    GlideHelper.getInstance().loadNoCacheRectImg(mContext, data.getActivitybigPic(), imageView);
                } else {
                    GlideHelper.getInstance().loadRectImg(mContext, data.getActivitybigPic(), imageView);
                }
                holder.setText(R.id.tv_org_name, data.getAgencyName());
                holder.setText(R.id.tv_interest_name, data.getActivityName());
                holder.setText(R.id.tv_interest_date, "时间：" + data.getBeginTime() + "至" + data.getEndTime());
                holder.setText(R.id.tv_interest_address, "地址：" + data.getActivityAddress());

                // Any value equal to zero, such as "0" or "0.00", shows "免费", because compareTo
                // ignores scale. Other values show "¥" followed by the text. An empty value leaves
                // the text unchanged.
                if (!TextUtils.isEmpty(data.getActivitymoney())) {
                    holder.setText(R.id.tv_interest_price, new BigDecimal(data.getActivitymoney()).compareTo(new BigDecimal("0")) == 0 ? "免费" : "¥" + data.getActivitymoney() + "");
                }
            }
        };
        actAdapter.openLoadAnimation(false);
        rv_act.setLayoutManager(new LinearLayoutManager(mContext));

        HashMap<String, Integer> map = new HashMap<>();
        // Adds 15 dp of space below each row, passed to the decoration under the key
        // "bottom_decoration".
        map.put("bottom_decoration", DensityUtil.dip2px(mContext, 15));// 竖直方向间距
        rv_act.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));

        rv_act.setAdapter(actAdapter);
        actAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityBean item = (ActivityBean) actAdapter.getItem(position);
                Intent intent = new Intent();
                // The id is passed to the detail activity as a String extra.
                intent.putExtra("activityId", String.valueOf(item.getActivityId()));
                ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);
            }
        });
    }

    private void initSwipe() {
        // With refresh off, the empty onRefresh below is never reached, and the list is only
        // reloaded from page 1 by onActivityCreated.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true); //是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getUserDynamic(true);
                // Closes the load-more indicator after 8000 ms if no response has closed it first.
                refreshLayout.finishLoadMore(8000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests page 1 with isLoad false, so the response replaces whatever the list holds.
        getUserDynamic(false);
    }

    /**
     * 从网络加载用户的活动列表，false：刷新，true：加载更多
     */
    private void getUserDynamic(final boolean isLoad) {
        Map<String, Object> params = new HashMap<>();
        params.put("pager.pageNum", pageNum);
        params.put("darenName", userName);
        params.put("darenId", searchId);
        NetHelper.getInstance().postData(mContext, NetC.URL_USER_ACT, params, new ModelSubscriber<ActivityBean>(mContext, new OnRequestResultCallBack<ActivityBean>() {
            @Override
            public void analysisArrayData(List<ActivityBean> data) {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // Load more appends the page; a first-page response clears the list and refills
                // it.
                if (isLoad) {
                    actList.addAll(data);
                    actAdapter.notifyDataSetChanged();
                } else {
                    if (actList != null) {
                        actList.clear();
                        actList.addAll(data);
                        actAdapter.notifyDataSetChanged();
                        actAdapter.addFooterView(null);
                    }
                }
            }

            @Override
            public void analysisObjectData(ActivityBean data) {

            }

            @Override
            public void dealEmptyData(String message) {
                // An empty page always stops further loading. On load more, a footer marks the end
                // of the list; on the first page, an empty view with the no-activities text is
                // shown.
                refreshLayout.finishLoadMore(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
                if (isLoad) {
                    View emptyView = DialogUtils.getInstance().getFooterView(mContext);
                    actAdapter.addFooterView(emptyView);
                } else {
                    View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, "~该用户没有任何活动~");
                    actAdapter.addEmptyView(emptyView);
                    actAdapter.notifyDataSetChanged();
                }
            }
        }, "jsonArray") {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a failed load more the page number is restored, so the next load more asks
                // for the same page again.
                if (isLoad) {
                    pageNum--;
                }
                // The load-more indicator is closed as failed; the refresh indicator is not
                // touched because refresh is disabled.
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
