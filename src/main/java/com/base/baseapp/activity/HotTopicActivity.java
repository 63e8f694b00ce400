/*
 * Shows a paged list of news items in a pull-to-refresh list and opens a detail screen when an
 * item is tapped. init builds an empty list and an adapter over it, and getDataInNet loads page 1.
 * A pull to refresh sets pageNum back to 1 and replaces the list, while a load more raises pageNum
 * and appends the new items. pageNum and topicList are shared by the refresh listeners and
 * getTopic. The callbacks in getTopic update the list, the refresh layout's state and the loading
 * view.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.NewsBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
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

import okhttp3.ResponseBody;

/**
 * @desc:热点专题
 */

public class HotTopicActivity extends BaseSecondActivity {
    /**
     * One-based page index sent as "pager.pageNum"; it is raised before each load-more request and
     * set back to 1 on refresh.
     */
    private int pageNum;
    private BaseRecyclerAdapter topicAdapter;
    /**
     * getTopic clears and fills this list in place and then notifies the adapter that was built
     * over it.
     */
    private List<NewsBean> topicList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_hot_topic;

    @Override
    public void init() {
        pageNum = 1;
        initRecycler();
    }

    private void initRecycler() {
        topicList = new ArrayList<>();
        // Each row shows the title, then the publisher and the publish date joined by two spaces,
        // and the picture loaded through GlideHelper.
        topicAdapter = new BaseRecyclerAdapter<NewsBean>(mContext, topicList, R.layout.item_news_type) {
            @Override
            protected void convert(BaseViewHolder holder, NewsBean item) {
                holder.setText(R.id.news_title, item.getNewspaperTitle());
                holder.setText(R.id.news_time, item.getPublisher() + "  " + item.getPubdate());
                GlideHelper.getInstance().loadNoCacheRectImg(mContext, item.getNewspaperPic(), (ImageView) holder.getView(R.id.news_img));
            }
        };
        topicAdapter.openLoadAnimation(false);
        rv_hot_topic.setLayoutManager(new LinearLayoutManager(mContext));
        rv_hot_topic.setAdapter(topicAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh is finished at once, before the request returns, and
                // analysisArrayData finishes it again when data arrives; resetNoMoreData turns
                // load more back on after an earlier empty page.
                pageNum = 1;
                getTopic(false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, so page 1 is followed by a request
                // for page 2; onError lowers it again if the request fails.
                pageNum++;
                getTopic(true);
                // Passes 8000 so the footer is set to finish after 8000 ms even if no response
                // arrives; a response also calls finishLoadMore.
                refreshLayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }
        });
        topicAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item's newspaperContext value is passed to NewsDetailsActivity under the
                // "url" extra.
                String newspaperContext = ((NewsBean) topicAdapter.getItem(position)).getNewspaperContext();
                Intent intent = new Intent();
                intent.putExtra("url", newspaperContext);
                ActivityJumpHelper.goTo(mContext, NewsDetailsActivity.class, intent);
            }
        });
        rv_hot_topic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rv_hot_topic.canScrollVertically(1);
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        // The first load uses replace mode with pageNum still at 1 from init.
        getTopic(false);
    }

    /**
     * Posts the news id with relationType "11"; both the response and any error are ignored.
     */
    private void addLook(String newsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", newsId);
        map.put("relationType", "11");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, map, new BaseSubscriber<ResponseBody>() {

            @Override
            public void onNext(ResponseBody responseBody) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * When isLoad is true the response is appended to the list; when it is false it replaces the
     * list.
     */
    private void getTopic(final boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        map.put("pager.pageNum", pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_NEWS_LIST, map, new ModelSubscriber<NewsBean>(mContext, new OnRequestResultCallBack<NewsBean>() {
            @Override
            public void analysisObjectData(NewsBean data) {
            }

            @Override
            public void analysisArrayData(List<NewsBean> arrayData) {
                // A non-empty page finishes both the refresh and the load more, and clears any
                // no-more-data state left by an earlier empty page.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // Shows the main content and hides the loading view on the first successful
                // response.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                // For example, a refresh that returns 10 items leaves 10 rows, and a following
                // load more of page 2 with 10 items leaves 20.
                if (isLoad) {
                    topicList.addAll(arrayData);
                    topicAdapter.notifyDataSetChanged();
                } else {
                    if (topicList != null) {
                        topicList.clear();
                        topicList.addAll(arrayData);
                        topicAdapter.addFooterView(null);
                    }
                    topicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dealEmptyData(String msg) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // An empty page marks the list as having no more data, so automatic load more
                // stops until a refresh calls resetNoMoreData.
                refreshLayout.finishLoadMoreWithNoMoreData();
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                // An empty load-more page keeps the rows already shown and adds a footer; an empty
                // refresh clears the list and shows the empty view instead.
                if (isLoad) {
                    View footerView = DialogUtils.getInstance().getFooterView(mContext);
                    topicAdapter.addFooterView(footerView);
                    topicAdapter.notifyDataSetChanged();
                } else {
                    topicList.clear();
                    View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                    topicAdapter.addEmptyView(emptyView);
                    topicAdapter.notifyDataSetChanged();
                }
            }

        }, "jsonArray") {
            // Overrides the subscriber's error handling and calls the parent handler first, then
            // adjusts paging and closes the header and footer as failed.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load more steps the page number back, so the same page is asked again.
                if (isLoad) {
                    pageNum--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    /**
     * Only iv_finish has a case, and it closes the screen.
     */
    @OnClick({R.id.iv_finish, R.id.ll_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource inflated for this screen.
        return R.layout.act_hot_topic;
    }

}
