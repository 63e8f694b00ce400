/*
 * Shows a paged list of news items for the category id passed to newInstance, in a RecyclerView
 * inside a SmartRefreshLayout that supports pull-to-refresh and automatic load-more.
 * Pull-to-refresh resets pageNum to 1 and replaces the list. Load-more increments pageNum and
 * appends. Both go through getNews, whose callbacks update the shared newsList, the adapter and
 * the refresh layout's header and footer state. onCreateView must bind the views and build the
 * adapter before onActivityCreated sends the first request, because getNews uses refreshLayout,
 * newsList and newsAdapter. Tapping a row opens NewsDetailsActivity with that item's content url
 * and id.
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
import com.base.baseapp.activity.NewsDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.NewsBean;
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

public class NewsFragment extends Fragment {

    private Context mContext;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_news;
    /**
     * Page number sent to the server, starting at 1. It is reset to 1 on refresh, incremented
     * before each load-more, and decremented again if that load-more fails.
     */
    private int pageNum;
    private BaseRecyclerAdapter newsAdapter;
    /**
     * The adapter holds this same list object, so it is changed in place and then
     * notifyDataSetChanged is called. Assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<NewsBean> newsList;
    /**
     * Category id read from the arguments and sent as "remark3". If it is null or empty,
     * onActivityCreated skips the first request.
     */
    private String newsId;

    public static Fragment newInstance(String type) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        // The key "NEWS_ID" must match the one read in onCreate.
        bundle.putString("NEWS_ID", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was not built through newInstance, so this line
        // relies on that factory.
        newsId = getArguments().getString("NEWS_ID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_interest_1list, container, false);
        ButterKnife.bind(this,view);
        mContext = getContext();
        initSwipe();
        initRecycler();
        initListener();
        return view;
    }

    private void initSwipe() {
        pageNum = 1;
        refreshLayout.setEnableLoadMore(true);

        // With auto load-more on, reaching the end of the list starts onLoadMore without the user
        // having to pull the footer.
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){

            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page advances before the request, so getNews asks for the next page. For
                // example, after the first page pageNum goes from 1 to 2.
                pageNum = pageNum + 1;
                getNews(true);
                // This closes the footer after 8000 ms as a fallback. The response callbacks and
                // onError normally close it sooner through finishLoadMore.
                refreshlayout.finishLoadMore(8000);
            }

            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                getNews(false);
                // The header closes at once, without waiting for the response. resetNoMoreData
                // clears a no-more-data state left by dealEmptyData, so load-more works again
                // after a refresh.
                refreshlayout.finishRefresh(true);
                refreshlayout.resetNoMoreData();
            }
        });
    }

    private void initRecycler() {
        newsList = new ArrayList<>();
        newsAdapter = new BaseRecyclerAdapter<NewsBean>(mContext,newsList,R.layout.item_news_type) {

            @Override
            protected void convert(BaseViewHolder holder, NewsBean bean) {
                holder.setText(R.id.news_title,bean.getNewspaperTitle());
                // Publisher and date are joined by two spaces, for example "A" and "B" give "A
                // B".
                holder.setText(R.id.news_time,bean.getPublisher()+"  "+bean.getPubdate());
                GlideHelper.getInstance().loadNoCacheRectImg(mContext,bean.getNewspaperPic(),(ImageView)holder.getView(R.id.news_img));
            }
        };
        newsAdapter.openLoadAnimation(false);
        rv_news.setLayoutManager(new LinearLayoutManager(mContext));
        rv_news.setAdapter(newsAdapter);
    }

    private void initListener() {
        newsAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used to fetch the bean from the adapter, and its content field
                // is passed on as the "url" extra.
                NewsBean item = (NewsBean) newsAdapter.getItem(position);
                String url = item.getNewspaperContext();
                String newspaperId = item.getNewspaperId();
                Intent intent = new Intent();
                intent.putExtra("url",url);
                intent.putExtra("newspaperId",newspaperId);
                ActivityJumpHelper.goTo(mContext, NewsDetailsActivity.class,intent);
            }
        });
        rv_news.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rv_news.canScrollVertically(1);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // TextUtils.isEmpty already treats null as empty. The first page is requested only when a
        // category id was given.
        if (newsId!=null&&!TextUtils.isEmpty(newsId)){
            getNews(false);
        }
    }

    /**
     * isLoad chooses the mode: true appends the page to newsList, false replaces the list. The
     * "jsonArray" argument below makes results arrive through analysisArrayData, or through
     * dealEmptyData when the result is empty.
     */
    private void getNews(boolean isLoad) {
        Map<String,Object> map = new HashMap<>();
        map.put("pager.pageNum",pageNum);
        map.put("remark3",newsId);
        NetHelper.getInstance().postData(mContext, NetC.URL_NEWS_LIST, map, new ModelSubscriber<NewsBean>(mContext, new OnRequestResultCallBack<NewsBean>() {
            @Override
            public void analysisArrayData(List<NewsBean> list) {
                // Both the header and the footer are closed whichever action started the request,
                // and no-more-data is cleared before the size check below.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // A page of zero or one items turns load-more off until the next response turns it
                // back on. For example, 1 item disables it, while 10 items leave it enabled.
                if (list.size()<=1){
                    refreshLayout.setEnableLoadMore(false);
                }
                if (isLoad){
                    // The append path keeps the current rows and adds the new page after them.
                    newsList.addAll(list);
                    newsAdapter.notifyDataSetChanged();
                }else {
                    if (newsList!=null){
                        // The replace path drops the old rows so that a refresh or the first load
                        // starts clean.
                        newsList.clear();
                        newsList.addAll(list);
                        newsAdapter.addFooterView(null);
                    }
                    newsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dealEmptyData(String msg) {
                // An empty first load or refresh shows the empty-state view. An empty append only
                // marks that there is no more data.
                if (!isLoad){
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();//注意调用的finishLoadMoreWithNoMoreData而不是finishLoadMore(boolean )、
                    newsList.clear();
                    View view = DialogUtils.getInstance().getEmptyView(mContext,R.drawable.img_no_content,mContext.getString(R.string.state_no_content));
                    newsAdapter.addEmptyView(view);
                    newsAdapter.notifyDataSetChanged();
                }else{
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            }

            @Override
            public void analysisObjectData(NewsBean bean) {

            }
        },"jsonArray"){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Passing false closes the header and footer in their failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (isLoad){
                    // Only a failed load-more steps the page back, so the next load-more asks for
                    // the same page again. A failed refresh leaves pageNum at 1.
                    pageNum = pageNum - 1;
                }
            }
        });
    }
}
