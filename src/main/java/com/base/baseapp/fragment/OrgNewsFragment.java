/*
 * Shows an organisation's news as a paged vertical list with pull-to-refresh and load-more on
 * scroll. onCreateView binds the views and runs initData, initRecycler and initListener in that
 * order; initData sets the context and page, initRecycler builds the adapter over adsList, and
 * initListener wires item clicks, scrolling and refresh. onActivityCreated then fetches the first
 * page. getNewsList posts the page number with OrgDetailsActivity.keyId, and its callback either
 * appends a page (load more) or replaces the list. The isLoad field blocks a second load-more
 * until a response, an empty result or an error arrives.
 */
package com.base.baseapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.NewsDetailsActivity;
import com.base.baseapp.activity.OrgDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.YMNews;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  机构动态
 */
public class OrgNewsFragment extends Fragment {

    @BindView(R.id.frag_org_news_list)
    RecyclerView news_list;
    @BindView(R.id.refresh_swipe)
    SwipeRefreshLayout refresh_swipe;

    /**
     * Set when a load-more starts and cleared by each of its three outcomes, so a burst of scroll
     * events at the bottom asks for only one page.
     */
    private boolean isLoad = false;            //是否加载更多数据
    private boolean isFirst = true;
    private List<YMNews> adsList;
    private Context mContext;
    private BaseRecyclerAdapter orgNewsAdapter;  //机构新闻适配器
    /**
     * 1-based page sent to the server: a load-more raises it first, and a refresh sets it back to
     * 1.
     */
    private int pageNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_org_news, container, false);
        ButterKnife.bind(this, view);
        // Order matters: initRecycler passes mContext, which initData sets, to the adapter, and
        // initListener registers on orgNewsAdapter, which initRecycler creates.
        initData();
        initRecycler();
        initListener();
        return view;
    }

    private void initRecycler() {
        // getNewsList changes adsList in place and then notifies orgNewsAdapter, which this list
        // is passed to.
        adsList = new ArrayList<>();
        orgNewsAdapter = new BaseRecyclerAdapter<YMNews>(mContext, adsList, R.layout.item_org_news) {
            @Override
            protected void convert(BaseViewHolder holder, YMNews item) {
                holder.setText(R.id.news_name, item.getNewspaperTitle());
                holder.setText(R.id.news_establish_time, item.getPubdate());
            }
        };
        orgNewsAdapter.openLoadAnimation(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false);
        news_list.setLayoutManager(manager);
        news_list.setAdapter(orgNewsAdapter);
    }

    private void initListener() {
        orgNewsAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                YMNews ymNews = (YMNews) orgNewsAdapter.getItem(position);
                // The news content string goes to NewsDetailsActivity as the "url" extra.
                String context = ymNews.getNewspaperContext();
                Intent intent = new Intent();
                intent.putExtra("url", context);
                ActivityJumpHelper.goTo(mContext, NewsDetailsActivity.class, intent);
            }
        });

        // 上拉加载
        news_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, and also
                // when all items fit on screen; with pageNum 1 this asks for page 2.
                if (!isLoad && !news_list.canScrollVertically(1)) {
                    isLoad = true;
                    pageNum++;
                    getNewsList(true);
                }
            }
        });

        // 下拉刷新
        refresh_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 2000 ms after the pull. pageNum goes back to 1, and false
                // selects the replace path, so the list then shows page 1 alone.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        pageNum = 1;
                        getNewsList(false);
                    }
                }, 2000);
            }
        });
    }

    /**
     * The isLoad parameter hides the field of the same name: the parameter picks append or
     * replace, while OrgNewsFragment.this.isLoad is the load-more guard.
     */
    private void getNewsList(final boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        map.put("pager.pageNum", pageNum);
        map.put("remark2", OrgDetailsActivity.keyId);

        NetHelper.getInstance().postData(mContext, NetC.URL_ORG_NEWS, map, new ModelSubscriber<YMNews>(mContext, new OnRequestResultCallBack<YMNews>() {
            @Override
            public void analysisObjectData(YMNews obj) {

            }

            @Override
            public void analysisArrayData(List<YMNews> objList) {
                if (isLoad){
                    adsList.addAll(objList);
                    orgNewsAdapter.notifyDataSetChanged();
                }else{
                    if (adsList != null){
                        adsList.clear();
                        adsList.addAll(objList);
                        orgNewsAdapter.notifyDataSetChanged();
                    }
                }
                // Every outcome stops the spinner and clears the guard, so scrolling can ask for
                // the next page again.
                refresh_swipe.setRefreshing(false);
                OrgNewsFragment.this.isLoad = false;
            }

            @Override
            public void dealEmptyData(String msg) {
                refresh_swipe.setRefreshing(false);
                OrgNewsFragment.this.isLoad = false;
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more undoes its increment: if page 3 fails, pageNum goes back to
                // 2, and the next scroll asks for page 3 again.
                if (isLoad) {
                    pageNum--;
                }
                refresh_swipe.setRefreshing(false);
                OrgNewsFragment.this.isLoad = false;
            }
        });
    }

    private void initData() {
        mContext = getActivity();
        pageNum = 1;

        refresh_swipe.setColorSchemeResources(R.color.green, R.color.orange, R.color.mine_red);
        // The spinner shows from the start and stops when the first request, started in
        // onActivityCreated, ends.
        refresh_swipe.setRefreshing(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getNewsList(false);
    }
}
