/*
 * Shows a paged list of travel destinations that the user can filter by category, city and nearest
 * distance, and opens the detail screen for a tapped item. Every list request goes through
 * getTravelList, which builds its parameters from the current filter fields and page number. A
 * false flag replaces the list contents and a true flag appends the next page. The callbacks then
 * update the shared list and adapter and stop the refresh animations. Filter taps only change
 * fields and labels, so the new filters take effect on the next refresh or load-more. Categories
 * are fetched from the server each time the type label is tapped and shown in a dropdown popup.
 */
package com.base.baseapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.InterestClass;
import com.base.baseapp.model.TravelAll;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.ScrollSpeedLinearLayoutManager;
import com.base.baseapp.ui.SpinnerPopWindow;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.SpUtils;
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
 * 功能描述:万里行
 */
public class TravelActivity extends BaseSecondActivity {

    @BindView(R.id.swipe_target)
    RecyclerView rv_travel;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter built in initRecycler over travelAllList; initListener dereferences it, so
     * initRecycler has to run first.
     */
    private BaseRecyclerAdapter travelAdapter;
    /**
     * Same list instance the adapter renders; the code mutates it in place and then calls
     * notifyDataSetChanged rather than replacing it.
     */
    private List<TravelAll> travelAllList;
    /**
     * 1-based page sent as "pager.pageNum"; refresh resets it to 1 and load-more advances it
     * before the request is made.
     */
    private int pageNum;
    /**
     * An empty string means no city filter, because getTravelList skips empty values; it is set
     * from the city picker result.
     */
    private String cityName = "";
    /**
     * An empty string means no category filter; it is set when a dropdown item is picked.
     */
    private String categoryId = "";
    private List<InterestClass> typeList;
    /**
     * When true, getTravelList adds the location parameters and filterType "1"; it is toggled by
     * tapping the distance label.
     */
    private boolean isClosest = false;
    /**
     * Coordinates cached from shared preferences on each non-append request while isClosest is on,
     * so later pages reuse the same position.
     */
    private String lon;
    private String lat;
    /**
     * Rebuilt on every successful category fetch; itemClickListener dismisses whichever instance
     * is current.
     */
    private SpinnerPopWindow<InterestClass> mSpinnerPopWindow;

    @Override
    public int getLayoutId() {
        return R.layout.act_travel;
    }

    @Override
    public void init() {
        pageNum = 1;
        initRecycler();
    }

    @Override
    public void initListener() {
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 and asks for a replace rather than an
                // append.
                pageNum = 1;
                getTravelList(false);
                // Ends the header animation at once, without waiting for the response; the
                // response callbacks call finishRefresh again.
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();//还原上拉状态
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back if the append
                // fails.
                pageNum += 1;
                getTravelList(true);

                // Sets an upper bound of 8000 ms on the footer animation; the response callbacks
                // end it earlier through finishLoadMore(true).
                refreshLayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }
        });

        travelAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The numeric world id is sent as a string extra named "worldId", which
                // TravelDetailsActivity reads in init.
                String worldId = String.valueOf(((TravelAll) travelAdapter.getItem(position)).getWorldid());
                Intent intent = new Intent();
                intent.putExtra("worldId", worldId);
                ActivityJumpHelper.goTo(mContext, TravelDetailsActivity.class, intent);
            }
        });

        rv_travel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!rv_travel.canScrollVertically(1)) {
                    travelAllList.size();
                }
            }
        });
    }

    private void initRecycler() {
        typeList = new ArrayList<>();
        travelAllList = new ArrayList<>();
        travelAdapter = new BaseRecyclerAdapter<TravelAll>(mContext, travelAllList, R.layout.item_travel) {

            @Override
            protected void convert(BaseViewHolder holder, TravelAll travelAll) {
                // Binds one TravelAll to an item_travel row: cover image, name, address and
                // category name.
                GlideHelper.getInstance().loadNoCacheRectImg(mContext, travelAll.getFaceurl(), (ImageView) holder.getView(R.id.iv_travel_logo));
                holder.setText(R.id.tv_name, travelAll.getWorldname());
                holder.setText(R.id.tv_address, travelAll.getWorldaddress());
                holder.setText(R.id.tv_type, travelAll.getCategoryName());
            }
        };
        travelAdapter.openLoadAnimation(false);

        rv_travel.setLayoutManager(new ScrollSpeedLinearLayoutManager(mContext));
        rv_travel.setAdapter(travelAdapter);
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();

        getTravelList(false);
    }

    /**
     * Posts one page request with the current filters; isLoad selects append (true) or replace
     * (false) in every callback.
     */
    private void getTravelList(final boolean isLoad) {
        Map<String, Object> params = new HashMap<>();
        params.put("pager.pageNum", pageNum);
        // Empty filters are left out of the request entirely, so the server sees no cityName or
        // categoryid key at all.
        if (!TextUtils.isEmpty(cityName)) {//城市
            params.put("cityName", cityName);
        }
        if (!TextUtils.isEmpty(categoryId)) {

            params.put("categoryid", categoryId);
        }
        if (isClosest) {
            // Only a fresh (non-append) request sends the location broadcast and rereads the
            // stored coordinates, keeping all pages of one result set on the same position.
            if (!isLoad) {
                BroadCastRequest.sendLocationBroadcast(mContext, 100);
                lat = SpUtils.getSharedPreferences(mContext).getString("locLat", "");
                lon = SpUtils.getSharedPreferences(mContext).getString("locLon", "");
            }
            // lon and lat may be empty strings when nothing has been stored under
            // "locLat"/"locLon", because "" is the default.
            params.put("f_lon", lon);
            params.put("f_lat", lat);
            params.put("filterType", "1");
        }

        NetHelper.getInstance().postData(mContext, NetC.URL_TRAVEL_LIST, params, new ModelSubscriber<TravelAll>(mContext, new OnRequestResultCallBack<TravelAll>() {
            @Override
            public void analysisObjectData(TravelAll t) {
            }

            @Override
            public void analysisArrayData(List<TravelAll> travelAlls) {
                // A non-empty page re-enables load-more and clears any earlier no-more-data state
                // before the rows are applied.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();//还原上拉状态

                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);

                if (isLoad) {
                    travelAllList.addAll(travelAlls);
                    travelAdapter.notifyDataSetChanged();
                    // After an append, shifts the list up by 50dp so the first new rows come into
                    // view.
                    rv_travel.scrollBy(0, DensityUtil.dip2px(mContext, 50));
                } else {
                    if (travelAllList != null) {
                        travelAllList.clear();
                        travelAllList.addAll(travelAlls);
                        // A page shorter than 20 items is treated as the last one and gets the
                        // footer view; for example, 15 results on refresh show the footer.
                        if (travelAllList.size() < 20) {
                            View moreView = DialogUtils.getInstance().getFooterView(mContext);
                            travelAdapter.addFooterView(moreView);
                        } else {
                            travelAdapter.addFooterView(null);
                        }
                    }
                    travelAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dealEmptyData(String msg) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // An empty response disables further load-more until a refresh calls
                // resetNoMoreData.
                refreshLayout.finishLoadMoreWithNoMoreData();

                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);

                if (isLoad) {
                    // An empty next page keeps the existing rows, adds the footer and scrolls up
                    // by 40dp.
                    View moreView = DialogUtils.getInstance().getFooterView(mContext);
                    travelAdapter.addFooterView(moreView);
                    rv_travel.scrollBy(0, DensityUtil.dip2px(mContext, 40));


                } else {
                    if (travelAllList != null) {
                        // An empty first page clears the old rows before the empty-state view is
                        // added.
                        travelAllList.clear();
                        travelAdapter.notifyDataSetChanged();
                    }
                    View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                    travelAdapter.addEmptyView(emptyView);
                }
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (isLoad) {
                    // Undoes the increment from onLoadMore; for example, a failure while loading
                    // page 3 leaves pageNum at 2, so the next load-more asks for page 3 again.
                    pageNum -= 1;
                }
            }
        });
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }


    @OnClick({R.id.tv_type, R.id.tv_area, R.id.tv_distance, R.id.iv_finish, R.id.ll_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                getTravelType();

                break;
            case R.id.tv_area:
                // Request code 4 has to match the check in onActivityResult, which reads the
                // picked city.
                ActivityJumpHelper.goToForResult(mContext, TravelActivity.this, CitySelectedActivity.class, 4);
                break;
            case R.id.tv_distance:
                // Toggles the nearest filter and shows it as bold or normal text; no request is
                // sent from here.
                if (!isClosest) {
                    isClosest = true;
                    tv_distance.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    isClosest = false;
                    tv_distance.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_search:
                ActivityJumpHelper.goTo(mContext, SearchTravelActivity.class);
                break;
        }
    }

    /**
     * Fetches the category list for group 14 with parentId 0 on every tap, then opens a new
     * dropdown under the type label.
     */
    private void getTravelType() {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", 0);
        params.put("groupId", 14);//万里行类型id=14
        NetHelper.getInstance().postData(mContext, NetC.URL_MILLION_CLASS, params, new ModelSubscriber<InterestClass>(mContext, new OnRequestResultCallBack<InterestClass>() {
            @Override
            public void analysisObjectData(InterestClass interestClass) {
            }

            @Override
            public void analysisArrayData(List<InterestClass> interestClassList) {
                // typeList is replaced in place because itemClickListener indexes into it by the
                // position the popup reports.
                if (typeList != null) {
                    typeList.clear();
                    typeList.addAll(interestClassList);
                }
                mSpinnerPopWindow = new SpinnerPopWindow<>(mContext, typeList, itemClickListener);
                mSpinnerPopWindow.setOnDismissListener(dismissListener);
                // The popup is 40dp wider than the label and is shifted 20dp left and 3dp down
                // from it.
                mSpinnerPopWindow.setWidth(tv_type.getWidth() + DensityUtil.dip2px(mContext, 40));
                mSpinnerPopWindow.showAsDropDown(tv_type, -DensityUtil.dip2px(mContext, 20), DensityUtil.dip2px(mContext, 3));
            }

            @Override
            public void dealEmptyData(String msg) {
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed category fetch shows the error state in the loading view; no popup is
                // opened.
                mLoadingView.setEmptyView(R.drawable.img_no_msg, "连接失败");
            }
        });
    }

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Selecting a category updates the label and categoryId only; the list reloads with it
            // on the next refresh or load-more.
            mSpinnerPopWindow.dismiss();
            tv_type.setText(typeList.get(position).getCategoryName());
            categoryId = typeList.get(position).getCategoryId();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker (request code 4) changes the city filter;
        // the returned name becomes both the filter and the label.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            cityName = data.getStringExtra("cityName");
            tv_area.setText(cityName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
