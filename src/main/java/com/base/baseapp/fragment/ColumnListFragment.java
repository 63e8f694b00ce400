/*
 * Shows a paged list of columns for one fixed category, with pull-to-refresh, load-more, and taps
 * that open a detail screen. onCreateView binds the views, init builds the adapter over
 * columnList, and setViewsListener starts the first request and wires the listeners. getColumn
 * posts categoryId and pageNum. The response either replaces columnList (refresh) or appends to it
 * (load more), and then notifies the adapter. pageNum is state shared by all callers: each caller
 * sets or increments it before calling getColumn, and a failed load-more moves it back. If the
 * static isChange flag is true in onStart, the list reloads from page 1.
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
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.activity.ColumnDetailsActivity;
import com.base.baseapp.activity.TravelActActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ColumnMsg;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ToastHelper;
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

public class ColumnListFragment extends Fragment {
    @BindView(R.id.swipe_target)
    RecyclerView col_lv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Context mContext;
    /**
     * Set to "56" in init and sent as categoryId with every request.
     */
    private String categoryId;

    private List<ColumnMsg> columnList;
    /**
     * getColumn changes columnList and then calls notifyDataSetChanged on this adapter.
     */
    private BaseRecyclerAdapter columnListAdapter;
    /**
     * This static flag is shared by all instances. It is reset in onStart, which reloads the list.
     */
    public static boolean isChange = false;

    /**
     * Only act_iv is handled; it opens TravelActActivity with the extra type "reading_act".
     */
    @OnClick({R.id.act_iv})
    void onClick(View view){
        switch (view.getId()){
            case R.id.act_iv://跳转到活动页
                Intent intent = new Intent();
                intent.putExtra("type", "reading_act");
                ActivityJumpHelper.goTo(getContext(), TravelActActivity.class, intent);
                break;
        }
    }
    public ColumnListFragment(){
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_col_list, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        init();
        setViewsListener();
        return view;
    }

    //初始化
    private int pageNum;
    /**
     * Must run after ButterKnife.bind, since it uses col_lv, and before setViewsListener, which
     * uses columnListAdapter.
     */
    private void init(){
        pageNum = 1;
        categoryId = "56";

        columnList = new ArrayList<>();
        columnListAdapter = new BaseRecyclerAdapter<ColumnMsg>(mContext, columnList, R.layout.item_column_list) {
            @Override
            protected void convert(BaseViewHolder holder, ColumnMsg c) {
                GlideHelper.getInstance().loadSquareImg(mContext, c.getColUrl(), (ImageView)holder.getView(R.id.col_img));
                holder.setText(R.id.col_title, c.getColTitle());
                String strInfo = c.getOwnerBrief().trim();
                // The author line is the owner name alone when the trimmed brief is empty;
                // otherwise it is the name, a space and the untrimmed brief. For example, name
                // "Ann" with brief " " gives "Ann", and brief "Editor" gives "Ann Editor".
                String strAuthor = TextUtils.isEmpty(strInfo) ? c.getOwnerName() : c.getOwnerName() + " " +c.getOwnerBrief();
                holder.setText(R.id.col_author, strAuthor);
                holder.setText(R.id.col_info, c.getColGoal());
                // For example, fee 9.9 with feeDes "year" gives "¥9.9/year".
                holder.setText(R.id.col_price, "¥"+c.getFee() +"/" + c.getFeeDes());

                // Visibility is set in both branches because holders are reused. Otherwise a row
                // with no old price could keep the struck-through price of an earlier row.
                if(TextUtils.isEmpty(c.getOfee())){
                    holder.setVisible(R.id.line_center, false);
                    holder.setVisible(R.id.col_o_price, false);
                }else{
                    String oldPrice = "¥"+c.getOfee();
                    holder.setVisible(R.id.line_center, true);
                    holder.setVisible(R.id.col_o_price, true);
                    holder.setText(R.id.col_o_price, oldPrice);
                }
                holder.setText(R.id.book_num, c.getSubCount() + "人订阅");
            }
        };
        columnListAdapter.openLoadAnimation(false);
        col_lv.setLayoutManager(new LinearLayoutManager(mContext));
        col_lv.setAdapter(columnListAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * isLoad true appends the page to the list; false replaces the list. The caller must set
     * pageNum before calling.
     */
    private void getColumn(final boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("pager.pageNum", pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_UNSUB_COl, map, new ModelSubscriber<ColumnMsg>(mContext, new OnRequestResultCallBack<ColumnMsg>() {
            @Override
            public void analysisArrayData(List<ColumnMsg> c) {
                // Every successful response closes both indicators and re-enables load-more. This
                // undoes a no-more-data state left by dealEmptyData.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // A page holding 0 or 1 items turns load-more off again.
                if (c.size() <= 1) refreshLayout.setEnableLoadMore(false);
                if (isLoad) {
                    columnList.addAll(c);
                    // Scrolls down by 50dp, converted to pixels, so that the appended rows come
                    // into view.
                    col_lv.scrollBy(0, DensityUtil.dip2px(mContext, 50));
                } else {
                    if (columnList != null) {
                        columnList.clear();
                        columnList.addAll(c);
                        // On a refresh, a list shorter than 10 items gets the footer view from
                        // DialogUtils.
                        if (columnList.size() < 10) {
                            View footView = DialogUtils.getInstance().getFooterView(mContext);
                            columnListAdapter.addFooterView(footView);
                        } else {
                            columnListAdapter.addFooterView(null);
                        }
                    }
                }
                columnListAdapter.notifyDataSetChanged();
            }

            @Override
            public void analysisObjectData(ColumnMsg c) {

            }

            @Override
            public void dealEmptyData(String msg) {
                // An empty reply marks no more data, so the layout stops offering load-more until
                // a later success or refresh resets it.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Only a failed load-more undoes its pageNum++, so the next attempt asks for the
                // same page. For example, a failed load of page 3 puts pageNum back to 2. A failed
                // refresh leaves pageNum at 1.
                if (isLoad) {
                    pageNum--;
                    ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
                }
            }
        });
    }

    private void setViewsListener() {
        // The first load happens here, while the view is being created, using pageNum 1 from init.
        getColumn(false);

        refreshLayout.setEnableLoadMore(true);//设置是否启用上拉加载更多
        refreshLayout.setEnableAutoLoadMore(true);//设置是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset to page 1 before the request, so a refresh replaces the list starting from
                // the first page.
                pageNum = 1;
                getColumn(false);
                refreshLayout.finishRefresh(true);//拖动顶部刷新
                refreshLayout.resetNoMoreData();//恢复没有更多数据的原始状态
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getColumn(true);
                // Closes the load-more indicator after an 8000 ms delay as a fallback; a response
                // that arrives sooner closes it first.
                refreshLayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }
        });

        columnListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's columnId is passed to the detail screen as the "columnId"
                // extra.
                String colid = ((ColumnMsg) columnListAdapter.getItem(position)).getColumnId();
                Intent it = new Intent();
                it.putExtra("columnId", colid);
                ActivityJumpHelper.goTo(mContext, ColumnDetailsActivity.class, it);
            }
        });

        col_lv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                col_lv.canScrollVertically(1);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before reloading, so the reload runs once per time the flag is set.
        if(isChange){
            isChange = false;
            pageNum = 1;
            getColumn(false);
        }
    }
}
