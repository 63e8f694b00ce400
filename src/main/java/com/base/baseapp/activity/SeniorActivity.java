/*
 * Shows a paged list of senior comments for the major id passed in the launching intent, with
 * pull-to-refresh and load-more. getDataInNet loads page 1, and both refresh listeners call
 * getSeniorSayList with the shared pageNum. That method replaces the list on a fresh load and
 * appends to it on load-more. The noMoreData flag is set when an empty page arrives and is read by
 * the scroll listener, which adds an end-of-list footer when the user scrolls past the bottom. An
 * empty first page shows the inherited loading view's empty state instead of the list.
 */
package com.base.baseapp.activity;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.SeniorSay;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.RecyclerViewSpacesItemDecoration;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe 前辈高论
 */
public class SeniorActivity extends BaseSecondActivity {
    @BindView(R.id.tv_various_title)
    TextView mTitle;

    @BindView(R.id.swipe_target)
    RecyclerView mSeniorRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<SeniorSay> seniorSayList;
    private BaseRecyclerAdapter seniorAdapter;
    /**
     * majorId comes from the intent extra, or -1 if it is absent, and is sent with every request.
     * pageNum starts at 1.
     */
    private int majorId, pageNum;
    /**
     * True after an empty page; cleared by refresh and by any non-empty page.
     */
    private boolean noMoreData;

    @Override
    public int getLayoutId() {
        return R.layout.act_concern_list;
    }

    @Override
    public void init() {
        mTitle.setText(R.string.tv_senor_say);
        majorId = getIntent().getIntExtra("majorId", -1);
        pageNum = 1;
        seniorSayList = new ArrayList<>();
        seniorAdapter = new BaseRecyclerAdapter<SeniorSay>(mContext, seniorSayList, R.layout.item_senior) {
            @Override
            protected void convert(BaseViewHolder holder, SeniorSay item) {
                holder.setText(R.id.tv_senior_intro, item.getSenoirinfo());
                holder.setText(R.id.tv_senior_say, item.getSenoircomment());
                GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadurl(), (ImageView) holder.getView(R.id.civ_senior));
            }
        };
        seniorAdapter.openLoadAnimation(false);
        mSeniorRv.setLayoutManager(new LinearLayoutManager(mContext));
        // A 16 dp spacing, converted to pixels for this screen, is handed to the item decoration
        // under the bottom_decoration key.
        HashMap<String, Integer> sizeMap = new HashMap<>();
        sizeMap.put("bottom_decoration", DensityUtil.dip2px(mContext, 16.0F));
        mSeniorRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(sizeMap));
        mSeniorRv.setAdapter(seniorAdapter);
    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }

    @Override
    public void initListener() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears noMoreData so the scroll listener stops
                // adding the footer.
                pageNum = 1;
                getSeniorSayList(false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
                noMoreData = false;
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; a failed request steps pageNum back in
                // onError.
                pageNum++;
                getSeniorSayList(true);
                refreshLayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });
        mSeniorRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) false means the list is at its bottom. With dy > 0 this
                // fires only on a real scroll, once no further pages remain.
                if (noMoreData && !mSeniorRv.canScrollVertically(1) && dy > 0) {
                    // The footer is added in a posted runnable rather than inside the scroll
                    // callback, so the adapter changes after the current scroll pass.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            View footerView = DialogUtils.getInstance().getFooterView(mContext);
                            seniorAdapter.addFooterView(footerView);
                            seniorAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        // The base class's own work runs first, then page 1 is requested.
        getSeniorSayList(false);
    }

    /**
     * isLoad is false for the first load and for refresh, which replace the list, and true for
     * load-more, which appends to it.
     */
    private void getSeniorSayList(final boolean isLoad) {
        Map<String, Object> params = new HashMap<>();
        params.put("majorId", majorId);
        params.put("pager.pageNum", pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_SENIOR, params, new ModelSubscriber<SeniorSay>(mContext,
                new OnRequestResultCallBack<SeniorSay>() {
                    @Override
                    public void analysisObjectData(SeniorSay objectData) {
                    }

                    @Override
                    public void analysisArrayData(List<SeniorSay> datas) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        noMoreData = false;
                        // Shows the content area and hides the loading view that covers it until
                        // data arrives.
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        if (!isLoad) {
                            if (seniorSayList != null) {
                                seniorSayList.clear();
                                seniorSayList.addAll(datas);
                                seniorAdapter.addFooterView(null);
                            }
                        } else {
                            seniorSayList.addAll(datas);
                        }
                        seniorAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void dealEmptyData(String emptyMessage) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        // Read by the scroll listener to decide when to add the end-of-list
                        // footer.
                        noMoreData = true;
                        // An empty first page replaces the content with the empty state. An empty
                        // later page keeps the list and appends the footer at once.
                        if (!isLoad) {
                            ll_main.setVisibility(View.GONE);
                            mLoadingView.setVisibility(View.VISIBLE);
                            mLoadingView.setEmptyView(R.drawable.img_no_concern, "~没有内容~");
                        } else {
                            ll_main.setVisibility(View.VISIBLE);
                            mLoadingView.setVisibility(View.GONE);
                            View footerView = DialogUtils.getInstance().getFooterView(mContext);
                            seniorAdapter.addFooterView(footerView);
                        }
                    }
                }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A failed load-more takes pageNum back so the same page is asked for next time;
                // for example, 2 becomes 3 and returns to 2.
                if (isLoad) {
                    pageNum--;
                }
            }
        });
    }
}
