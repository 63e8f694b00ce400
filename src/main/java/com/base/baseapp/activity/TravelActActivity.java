/*
 * Shows a paged, pull-to-refresh list of activities, either the reading list or the travel list
 * depending on the "type" extra, and opens the detail page for a tapped item. getDataInNet sets
 * the title and loads page one. The refresh layout's callbacks reset pageNum to 1 or advance it,
 * then call the same loader with isLoad false or true. Both loaders post the stored location and
 * page number, replace the list on refresh or append on load-more, and switch the footer to
 * no-more-data on an empty answer. On failure they step pageNum back and show the empty view.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ActivityBean;
import com.base.baseapp.model.TravelAll;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.RecyclerViewSpacesItemDecoration;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.SpUtils;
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
 * 旅游活动展示页面
 */

public class TravelActActivity extends BaseSecondActivity {

    @BindView(R.id.swipe_target)
    RecyclerView rv_act;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaseRecyclerAdapter actAdapter;
    /**
     * Created once in initRecycler and handed to the adapter; it is cleared and refilled in place,
     * since a new list would not be what the adapter shows.
     */
    private List<ActivityBean> actList;
    /**
     * One-based page index sent as pager.pageNum. Refresh resets it to 1, and load-more increments
     * it before the request. A failed load-more decrements it, so the same page is requested again
     * next time.
     */
    private int pageNum;

    /**
     * Value of the "type" extra that selects the reading-activity endpoint; any other value, or
     * none, selects the travel endpoint.
     */
    public static final String READ_TYPE = "reading_act";
    private String type;//类型

    /**
     * Optional world filter taken from the "travel" extra; when it is null, the world fields from
     * it are left out of the request.
     */
    private TravelAll travelAll;
    @BindView(R.id.title_tv)
    TextView title;


    @Override
    public int getLayoutId() {
        return R.layout.act_travel_act;
    }

    @Override
    public void initListener() {
        rv_act.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!rv_act.canScrollVertically(1)) {
                    actList.size();
                }
            }
        });
        // actAdapter must already exist here, so this setup relies on initRecycler having run
        // first.
        actAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                ActivityBean actiBean = (ActivityBean) actAdapter.getItem(i);
                Intent intent = new Intent();
                // The id is turned into a string with String.valueOf before going into the intent
                // as the "activityId" extra.
                intent.putExtra("activityId", String.valueOf(actiBean.getActivityId()));
                ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);
            }
        });
    }

    @Override
    public void init() {
        travelAll = (TravelAll) getIntent().getSerializableExtra("travel");
        pageNum = 1;
        // initRecycler runs before type is read; its callbacks only look at type later, when a
        // refresh or load-more fires.
        initRecycler();
        type = getIntent().getStringExtra("type");
    }

    private void initRecycler() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh always starts again from the first page, with isLoad false so
                // the loader replaces the list instead of appending.
                pageNum = 1;
                if(READ_TYPE.equals(type)){
                    getReadActList(false);
                } else {
                 getActList(false);
                }
                refreshlayout.finishRefresh(true);
                // resetNoMoreData lets load-more work again after an earlier empty page put the
                // footer in its no-more-data state.
                refreshlayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request goes out; the loaders' onError step it
                // back if the request fails.
                pageNum++;
                if(READ_TYPE.equals(type)){
                    getReadActList(true);
                } else {
                    getActList(true);
                }
                // With a delay argument, the footer finishes on its own after 8000 ms if no loader
                // callback finishes it sooner.
                refreshlayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }
        });
        actList = new ArrayList<>();
        actAdapter = new BaseRecyclerAdapter<ActivityBean>(mContext, actList, R.layout.item_interest) {
            @Override
            protected void convert(BaseViewHolder holder, ActivityBean bean) {
                GlideHelper.getInstance().loadOrgImg(mContext, bean.getLogourl(), (ImageView) holder.getView(R.id.ci_org_head));
                ImageView iv = (ImageView) holder.getView(R.id.iv_interest_face);
                // Width is the screen width less 30 dp. Height is that width divided by 15 and
                // then times 8 in integer math, a frame of about 15:8. On a 1080 px screen where
                // 30 dp is 90 px: width 990, and 990 / 15 * 8 = 528 px high.
                iv.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext,30),(ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext,30))/15*8));
                // Rows past adapter position 20 load their big picture without caching; the first
                // 21 rows use the cached loader.
                if (holder.getAdapterPosition() > 20) {
                    GlideHelper.getInstance().loadNoCacheRectImg(mContext, bean.getActivitybigPic(), iv);
                } else {
                    GlideHelper.getInstance().loadRectImg(mContext, bean.getActivitybigPic(), iv);
                }
                holder.setText(R.id.tv_org_name, bean.getAgencyName());
                holder.setText(R.id.tv_interest_name, bean.getActivityName());
                holder.setText(R.id.tv_interest_date, "时间：" + bean.getBeginTime() + "至" + bean.getEndTime());
                holder.setText(R.id.tv_interest_address, "地址：" + bean.getActivityAddress());
                // An empty or missing price clears the field. Otherwise a value equal to zero in
                // BigDecimal terms, such as "0" or "0.00", shows the free label, and any other
                // value is shown after a yuan sign exactly as received.
                if (!TextUtils.isEmpty(bean.getActivitymoney())) {
                    BigDecimal bigDecimal = new BigDecimal(bean.getActivitymoney());
                    holder.setText(R.id.tv_interest_price, bigDecimal.compareTo(new BigDecimal("0")) == 0 ? "免费" : "¥" + bean.getActivitymoney());
                } else {
                    holder.setText(R.id.tv_interest_price, "");
                }
            }
        };
        rv_act.setLayoutManager(new LinearLayoutManager(mContext));
        HashMap<String, Integer> spaceInfo = new HashMap<>();
        spaceInfo.put("bottom_decoration", DensityUtil.dip2px(mContext, 15));
        rv_act.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceInfo));
        actAdapter.openLoadAnimation(false);
        rv_act.setAdapter(actAdapter);
    }

    @OnClick(R.id.iv_finish)
    void onClick(){finish();}

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        // The null check is needed here because equals is called on type itself, while the refresh
        // callbacks call READ_TYPE.equals and so accept null.
        if (type!=null&&type.equals(READ_TYPE)){
            title.setText(R.string.tv_read_act);
            getReadActList(false);
        }else {
            title.setText(R.string.tv_travel_act);
            getActList(false);
        }

    }

    /**
     * Loads one page of reading activities for the stored location. isLoad true appends the page
     * and false replaces the list. Latitude and longitude fall back to empty strings when nothing
     * was stored.
     */
    private void getReadActList(final boolean isLoad){
        Map<String,Object> map = new HashMap<>();
        String lat = SpUtils.getSharedPreferences(mContext).getString("locLat", "");
        String lng = SpUtils.getSharedPreferences(mContext).getString("locLon", "");
        map.put("f_lon", lng);
        map.put("f_lat", lat);
        map.put("pager.pageNum",pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_REAL_ACT_LIST, map, new ModelSubscriber<ActivityBean>(mContext, new OnRequestResultCallBack<ActivityBean>() {
            @Override
            public void analysisArrayData(List<ActivityBean> tArrays) {
                // A non-empty page turns load-more back on and clears the no-more-data state, so
                // paging can continue after an earlier empty page.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                // On load-more the new items go after the existing ones; on refresh the list is
                // emptied first, so old pages do not remain.
                if (isLoad) {
                    actList.addAll(tArrays);
                    actAdapter.notifyDataSetChanged();
                    rv_act.scrollBy(0, DensityUtil.dip2px(mContext, 0));
                } else if(actList!=null){
                    actList.clear();
                    actList.addAll(tArrays);
                }
                actAdapter.notifyDataSetChanged();
            }

            @Override
            public void analysisObjectData(ActivityBean tObject) {

            }

            @Override
            public void dealEmptyData(String emptyData) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // An empty answer puts the footer in its no-more-data state. During load-more the
                // items already shown are kept; during refresh the list is emptied.
                refreshLayout.finishLoadMoreWithNoMoreData();
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                if (!isLoad) {
                    actList.clear();
                    actAdapter.notifyDataSetChanged();
                }
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                // Only load-more advanced pageNum, so only that case steps it back.
                if (isLoad) {
                    pageNum--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A failure hides the list and shows the loading view's empty image and message,
                // even when earlier pages were already on screen.
                ll_main.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setEmptyView(R.drawable.img_no_content, mContext.getString(R.string.state_no_rank));
            }
        });
    }

    /**
     * Follows the same paging flow as getReadActList against the travel endpoint, and also adds
     * world fields from travelAll when it is present.
     */
    private void getActList(final boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        String lat = SpUtils.getSharedPreferences(mContext).getString("locLat", "");
        String lng = SpUtils.getSharedPreferences(mContext).getString("locLon", "");
        map.put("f_lon", lng);
        map.put("f_lat", lat);
        map.put("pager.pageNum", pageNum);
        if(travelAll!=null){
            map.put("worldId", travelAll.getWorldid());
            // A null label is left out of the map rather than sent.
            if(travelAll.getSearchlabel()!=null){
                map.put("worldLabel", travelAll.getSearchlabel());
            }
            map.put("worldName", travelAll.getWorldname());
        }
        map.put("worldId","1");
        NetHelper.getInstance().post(mContext, NetC.URL_TRAVEL_ACT, map, new ModelSubscriber<ActivityBean>(mContext, new OnRequestResultCallBack<ActivityBean>() {
            @Override
            public void analysisArrayData(List<ActivityBean> tArrays) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                if (isLoad) {
                    actList.addAll(tArrays);
                    actAdapter.notifyDataSetChanged();
                    rv_act.scrollBy(0, DensityUtil.dip2px(mContext, 0));
                    mLoadingView.setVisibility(View.GONE);
                } else if(actList!=null){
                    actList.clear();
                    actList.addAll(tArrays);
                }
                actAdapter.notifyDataSetChanged();
            }

            @Override
            public void analysisObjectData(ActivityBean tObject) {

            }

            @Override
            public void dealEmptyData(String emptyData) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                if (!isLoad) {
                    actList.clear();
                    actAdapter.notifyDataSetChanged();
                }
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                // Unlike the reading loader, this one first runs the base subscriber's own error
                // handling, then does the same paging rollback and empty view.
                super.onError(e);
                if (isLoad) {
                    pageNum--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                ll_main.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setEmptyView(R.drawable.img_no_content, mContext.getString(R.string.state_no_rank));
            }
        });
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }
}
