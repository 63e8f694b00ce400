/*
 * Shows a paged list of subscribed columns, each row showing the column owner and its first
 * article. onCreateView builds the adapter in init, and setViewsListener asks for page 1 and then
 * wires refresh, load-more and the retry buttons of state_frame, all of which go through
 * getBookedColumn. pageNum is reset to 1 for every full reload, raised for each load-more and
 * lowered again when a load-more fails. Tapping an article posts a read count through addLook and
 * then opens it, and onStart reloads page 1 whenever isBookChange has been set.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.BookedColDetailsActivity;
import com.base.baseapp.activity.SubDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Article;
import com.base.baseapp.model.ColumnMsg;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.StateFrameLayout;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.RecyclerViewSpacesItemDecoration;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.ToastHelper;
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

import okhttp3.ResponseBody;

/**
 * 订阅栏资讯界面
 */

public class BookFragment extends Fragment {
    @BindView(R.id.swipe_target)
    RecyclerView booked_lv;
    @BindView(R.id.state_frame)
    StateFrameLayout state_frame;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private Context mContext;
    private List<ColumnMsg> bookList;
    private BaseRecyclerAdapter bookedListAdapter;
    /**
     * Starts at 1 in init and is reset to 1 by refresh, by both retry listeners and by onStart
     * before each full reload.
     */
    private int pageNum; // 页码
    /**
     * Static, so it is shared by every instance; onStart resets it and reloads the list.
     */
    public static boolean isBookChange = false; // 订阅栏的状态是否发生了改变


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_book, container, false);

        ButterKnife.bind(this, rootView);
        mContext = getActivity();

        init();
        setViewsListener();
        return rootView;
    }

    /**
     * 初始化界面
     */
    private void init() {

        pageNum = 1;

        bookList = new ArrayList<>();
        // bookList is handed to the adapter, and getBookedColumn changes it in place and then
        // calls notifyDataSetChanged.
        bookedListAdapter = new BaseRecyclerAdapter<ColumnMsg>(mContext, bookList, R.layout.item_booked_list) {

            @Override
            protected void convert(BaseViewHolder helper, ColumnMsg bean) {

                String uHeadImgPath = bean.getOwnerUrl(); // 订阅栏主头像地址
                GlideHelper.getInstance().loadHeadImg(mContext, uHeadImgPath, (ImageView) helper.getView(R.id.head_img));

                // Only the first article is shown; with no articles, the image and texts are
                // cleared.
                boolean hasArticles = bean.getArticles() != null && bean.getArticles().size() > 0;
                if (hasArticles) {
                    Article articleNews = (Article) bean.getArticles().get(0); // 文章主体
                    String uImgPath = articleNews.getArticleUrl(); // 头条文章图地址
                    ImageView articleImg = (ImageView) helper.getView(R.id.info_img);
                    // The existing layout params are resized in place to the screen width less
                    // 50dp at a 5:2 ratio; for example, on a 1080px screen at 3px per dp the width
                    // is 930 and the height is (930/5)*2=372.
                    ViewGroup.LayoutParams lp = articleImg.getLayoutParams();
                    lp.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 50);
                    lp.height = (lp.width / 5) * 2;
                    articleImg.setLayoutParams(lp);
                    GlideHelper.getInstance().loadRectSlideImg(mContext, uImgPath, articleImg);
                    helper.setText(R.id.head_name, bean.getColTitle()); // 订阅主标题
                    helper.setText(R.id.title_name, articleNews.getTitle()); // 子文章标题
                    helper.setText(R.id.time, articleNews.getAddTime()); // 添加时间
                    helper.setText(R.id.look_num, articleNews.getReadDes()); // 阅读数
                    helper.setText(R.id.praise_num, articleNews.getPraiseCount()); // 点赞数
                    helper.setText(R.id.info, articleNews.getBrief()); // 简介
                } else {
                    ((ImageView) helper.getView(R.id.info_img)).setImageDrawable(null);
                    helper.setText(R.id.head_name, bean.getColTitle());
                    helper.setText(R.id.title_name, "");
                    helper.setText(R.id.time, "");
                    helper.setText(R.id.look_num, "");
                    helper.setText(R.id.praise_num, "");
                    helper.setText(R.id.info, "");
                }


                final String ownerUrl = bean.getOwnerUrl(); // 订阅主头像
                final String colTitle = bean.getColTitle(); // 订阅主标题
                final String colGoal = bean.getColGoal(); // 订阅主描述
                final String colId = bean.getColumnId();
                // Null when the column has no articles; the details are then not opened.
                final String articleId = hasArticles ? ((Article) bean.getArticles().get(0)).getArticleId() : null; // 子文id

                // The column header opens the column page and passes the owner image, title,
                // description and ID captured above.
                helper.setOnClickListener(R.id.enter_col_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("colUrl", ownerUrl);
                        intent.putExtra("colTitle", colTitle);
                        intent.putExtra("colGoal", colGoal);
                        intent.putExtra("colId", colId);
                        ActivityJumpHelper.goTo(mContext, BookedColDetailsActivity.class, intent);
                    }
                });

                helper.setOnClickListener(R.id.enter_booked_details_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 进入子文详情
                        if (articleId == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("articleId", articleId); // 子文详情跳转参数
                        // The read count is posted before opening the article; its response is
                        // ignored and a failure only shows a toast.
                        addLook(articleId);
                        ActivityJumpHelper.goTo(mContext, SubDetailsActivity.class, intent);
                    }
                });
            }
        };
        bookedListAdapter.openLoadAnimation(false);
        booked_lv.setLayoutManager(new LinearLayoutManager(mContext));
        HashMap<String, Integer> space = new HashMap<>();
        space.put("bottom_decoration", DensityUtil.dip2px(mContext, 15));
        RecyclerViewSpacesItemDecoration itemDecoration = new RecyclerViewSpacesItemDecoration(space);
        booked_lv.addItemDecoration(itemDecoration);
        booked_lv.setAdapter(bookedListAdapter);
    }

    /**
     * 增加阅读量
     *
     * @param articleId
     */
    private void addLook(String articleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", articleId);
        // The relationType value "2" is sent together with the article ID.
        map.put("relationType", "2");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(ResponseBody objectData) {
                // 不做处理
            }
        });

    }

    /**
     * 设置界面监听
     */
    private void setViewsListener() {
        // The first page is requested here in onCreateView, after init has created bookList and
        // the adapter that the callbacks use.
        getBookedColumn(false);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Refresh always reloads from page 1 and replaces the list.
                pageNum = 1;
                getBookedColumn(false);

                // The header is closed right away instead of waiting for the reply; the success
                // and error callbacks also call finishRefresh.
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page is raised before the request so it sends the next number; onError
                // lowers it again if the request fails.
                pageNum++;
                getBookedColumn(true);

                // Closes the footer after 8000 ms at most if no reply arrives; a reply closes it
                // earlier.
                refreshLayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }
        });

        booked_lv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                booked_lv.canScrollVertically(1);
            }
        });

        state_frame.setOnEmptyRetryListener(new StateFrameLayout.OnEmptyRetryListener() {

            @Override
            public void onEmptyRetry() {
                // Both retry listeners set the frame to state 2 and then reload page 1 in the same
                // way.
                state_frame.changeState(2);
                pageNum = 1;
                getBookedColumn(false);
            }
        });

        state_frame.setOnNetErrorRetryListener(new StateFrameLayout.OnNetErrorRetryListener() {

            @Override
            public void onNetErrorRetry() {
                state_frame.changeState(2);
                pageNum = 1;
                getBookedColumn(false);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    /**
     * 网络获取订阅栏列表
     *
     * @param isLoadMore 是否是加载更多操作
     */
    private void getBookedColumn(final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("pager.pageNum", pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_SUB_COl, map, new ModelSubscriber<ColumnMsg>(mContext, new OnRequestResultCallBack<ColumnMsg>() {
            @Override
            public void analysisArrayData(List<ColumnMsg> list) {

                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // A page with one row or none turns load-more off; for example, a page of 1 column
                // stops further paging until a later page re-enables it at the top of this method.
                if (list.size() <= 1) {
                    refreshLayout.setEnableLoadMore(false);
                }
                state_frame.changeState(5);
                if (isLoadMore) {
                    bookList.addAll(list);
                    // After appending, the list is scrolled down by 50dp to bring the new rows
                    // into view.
                    booked_lv.scrollBy(0, DensityUtil.dip2px(mContext, 50));
                } else {

                    // A first-page result replaces every row, so refresh and retry do not repeat
                    // rows.
                    if (bookList != null) {
                        bookList.clear();
                        bookList.addAll(list);
                    }
                }
                bookedListAdapter.notifyDataSetChanged();
            }

            @Override
            public void dealEmptyData(String msg) {

                // An empty page only closes the header and footer and marks that there is no more
                // data, leaving the current rows and frame state as they are.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void analysisObjectData(ColumnMsg objectData) {
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both the header and the footer are closed on error, because the request may have
                // been started by either a refresh or a load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A failed load more steps pageNum back and shows a toast; a failed first page
                // switches the frame to one state without network and another with it.
                if (isLoadMore) {
                    pageNum--;
                    ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
                } else {
                    if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                        state_frame.changeState(4);
                    } else {
                        state_frame.changeState(3);
                    }
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();

        // The flag is cleared before reloading, so later onStart calls do not reload again until
        // it is set once more.
        if (isBookChange) {
            isBookChange = false;
            pageNum = 1;
            getBookedColumn(false);
        }
    }
}
