/*
 * Lists tours fetched from the server in a paged, pull-to-refresh RecyclerView and lets the user
 * filter them by city. init builds the adapter over mFriendList; initListener wires refresh,
 * load-more, item clicks and the end-of-list footer; getDataInNet makes the first request. Every
 * request goes through getFriendList, which sends the current pageNum and cityName. Its callbacks
 * replace or extend mFriendList, or show an empty state, and close the refresh animations. pageNum
 * is shared state: a refresh or a new city resets it to 1, load-more raises it, and a failed
 * load-more lowers it again.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.FriendBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.DividerItemDecoration;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找亲子 （同校友）
 */

public class MFWithSchoolActivity extends BaseSecondActivity {
    @BindView(R.id.swipe_target)
    RecyclerView mFriendInfoRv;

    @BindView(R.id.tv_city)
    TextView mCityTv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Raw adapter type; items are cast back to FriendBean when clicked.
     */
    private BaseRecyclerAdapter mFriendInfoAdapter;
    /**
     * Page number starting at 1, sent as pager.pageNum; onRefresh, onLoadMore, onError and
     * onActivityResult move it.
     */
    private int pageNum;
    private String cityName;
    /**
     * The adapter holds this same list, so its contents are changed in place and then notified;
     * the list object is assigned only once.
     */
    private List<FriendBean> mFriendList;

    @Override
    public int getLayoutId() {
        return R.layout.act_school_friend;
    }

    @Override
    public void init() {
        pageNum = 1;
        cityName = "";
        initRecyclerView();
    }

    private void initRecyclerView() {
        mFriendList = new ArrayList<>();
        mFriendInfoAdapter =
                new BaseRecyclerAdapter<FriendBean>(mContext,
                        mFriendList,
                        R.layout.item_school_friend) {
                    @Override
                    protected void convert(BaseViewHolder viewHolder, FriendBean item) {
                        viewHolder.setText(R.id.tv_friend_title, item.getTourtitle());
                        viewHolder.setText(R.id.tv_friend_name, item.getPublisherName());
                        viewHolder.setText(R.id.tv_friend_time, item.getPublishtime());
                        viewHolder.setText(R.id.tv_friend_city, item.getCityName());
                        // compareTo ignores scale, so a fee of 0.00 counts as free just like 0;
                        // any nonzero fee is shown after a yuan sign.
                        viewHolder.setText(R.id.tv_friend_charge,
                                        new BigDecimal(item.getTourfee()).compareTo(new BigDecimal("0"))==0
                                                ? "免费"
                                                : "¥" + item.getTourfee());

                        GlideHelper.getInstance()
                                .loadHeadImg(mContext,
                                        item.getPublisherHeadImg(),
                                        (ImageView) viewHolder.getView(R.id.ci_friend_head));
                    }
                };
        mFriendInfoAdapter.openLoadAnimation(false);
        // The header view is added before any data arrives, so it sits above the first item.
        mFriendInfoAdapter.addHeaderView(DialogUtils.getInstance().getMFHeaderView(mContext));
        mFriendInfoRv.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration divider =
                new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_item);
        mFriendInfoRv.addItemDecoration(divider);
        mFriendInfoRv.setAdapter(mFriendInfoAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The request is asynchronous. The animation is finished at once, and the
                // no-more-data flag is cleared so load-more works again after a refresh.
                pageNum = 1;
                getFriendList(false);
                refreshlayout.finishRefresh(true);
                refreshlayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNum++;
                getFriendList(true);
                // The argument is a delay in milliseconds: the load-more animation ends after 8000
                // ms unless the request callback finishes it first.
                refreshlayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });

        // 添加点击监听
        mFriendInfoAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The tour id is passed to MFWithSchoolDetailsActivity under the "tourId" extra
                // key.
                int tourId = ((FriendBean) mFriendInfoAdapter.getItem(position)).getTourid();

                Intent intent = new Intent();
                intent.putExtra("tourId", tourId);
                ActivityJumpHelper.goTo(mContext, MFWithSchoolDetailsActivity.class, intent);
            }
        });

        // 监听手指上滑，底部显示更多
        mFriendInfoRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // when it sits at its end.
                if (!mFriendInfoRv.canScrollVertically(1) && dy <= 0) {
                    // Posting defers the adapter change until after this scroll callback, because
                    // RecyclerView rejects adapter updates while it is scrolling.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            View footerView = DialogUtils.getInstance().getFooterView(mContext);
                            mFriendInfoAdapter.addFooterView(footerView);
                            mFriendInfoAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        // First load: the request uses page 1 with isLoad false, so the result replaces the list.
        getFriendList(false);
    }

    /*
      * 获取铁哥们列表
     */
    private void getFriendList(final boolean isLoad) {
        Map<String, Object> parameter = new HashMap<>();
        // The keys are the request's parameter names; pager.pageNum carries the page number.
        parameter.put("cityName", cityName);
        parameter.put("pager.pageNum", pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_TOUR_LIST, parameter,
                new ModelSubscriber<FriendBean>(mContext, new OnRequestResultCallBack<FriendBean>() {
                    @Override
                    public void analysisArrayData(List<FriendBean> dataList) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        // A non-empty page means more may follow, so any no-more-data state from
                        // an earlier empty page is cleared.
                        refreshLayout.resetNoMoreData();

                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);

                        // Example: on a refresh, the 10 items shown are replaced by the new first
                        // page; on a load-more, page 2's 10 items are appended, giving 20.
                        if (!isLoad) {
                            if (mFriendList != null) {
                                mFriendList.clear();
                                mFriendList.addAll(dataList);
                                mFriendInfoAdapter.addFooterView(null);
                            }
                        } else {
                            mFriendList.addAll(dataList);
                        }

                        mFriendInfoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void dealEmptyData(String result) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        // An empty answer ends paging: load-more stays off until a refresh or a
                        // successful page calls resetNoMoreData.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        // An empty first page shows the empty placeholder; an empty later page
                        // keeps the list and adds the footer instead.
                        if (!isLoad) {
                            ll_main.setVisibility(View.GONE);
                            mLoadingView.setVisibility(View.VISIBLE);
                            mLoadingView.setEmptyView(R.drawable.img_no_content, "~没有内容~");
                        } else {
                            ll_main.setVisibility(View.VISIBLE);
                            mLoadingView.setVisibility(View.GONE);
                            View footerView = DialogUtils.getInstance().getFooterView(mContext);
                            mFriendInfoAdapter.addFooterView(footerView);
                        }
                    }

                    @Override
                    public void analysisObjectData(FriendBean object) {
                        // do nothing
                    }
                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        // Undoes the increment from onLoadMore so the next attempt asks for the
                        // same page. Example: page 2 is shown, load-more tries 3 and fails,
                        // pageNum returns to 2, and the next load-more tries 3 again.
                        if (isLoad) {
                            pageNum--;
                        }
                    }
                });
    }

    @OnClick({R.id.iv_finish, R.id.tv_friend_public, R.id.ll_choose_city})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;

            case R.id.tv_friend_public:
                ActivityJumpHelper.goTo(mContext, NewMFWithFriendActivity.class);
                break;

            case R.id.ll_choose_city:
                ActivityJumpHelper.goToForResult(
                        mContext, this, CitySelectedActivity.class, 4);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful result from the city picker started with code 4.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            cityName = data.getStringExtra("cityName");
            // Picking the city already shown only logs it. Any other value, including null, is
            // shown, and the list reloads from page 1.
            if (cityName != null && cityName.equals(mCityTv.getText().toString().trim())) {
                Log.e("cityName", mCityTv.getText().toString().trim());
            } else {
                mCityTv.setText(cityName);
                pageNum = 1;
                getFriendList(false);
            }
        }
    }
}
