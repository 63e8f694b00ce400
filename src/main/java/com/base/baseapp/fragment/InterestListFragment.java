/*
 * Shows a paged, pull-to-refresh list of ActivityBean items for either one category or one
 * organisation, chosen by the type and id arguments. onCreateView binds the views, builds the
 * adapter over the shared interestList and wires the refresh, load-more and item-click listeners.
 * onActivityCreated then reads the arguments, shows a file-cached list if there is one, and asks
 * the server for a fresh page one. getDataFromService builds the request from the stored location,
 * pageNum and the type, and its callbacks either replace and re-cache the list or append a page to
 * it. pageNum is shared state: set to 1 on refresh, raised on load-more, and lowered again when a
 * load-more fails.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.activity.OrgIntroActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ActivityBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.DialogUtils;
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
 * <pre>
 *     desc   :  趣事的不同分类的列表
 * </pre>
 */

public class InterestListFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_interest;

    private Context mContext;
    private BaseRecyclerAdapter interestAdapter;
    private List<ActivityBean> interestList;

    private String mType;
    private int pageNum;
    private String typeId;
    private String requestUrl;

    /**
     * Request code used when details or organisation screens are started for a result through the
     * parent fragment, not through this fragment.
     */
    public static final int REQUEST_CODE = 0x22;

    /**
     * Both values travel in the arguments and are read back in onActivityCreated; with type "org"
     * or "orging" the id is sent as an agency id, otherwise as an activity type.
     */
    public static Fragment newInstance(String type, String id) {
        InterestListFragment itemFragment = new InterestListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("INTEREST_TYPE", type);
        bundle.putString("INTEREST_TYPE_ID", id);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_interest_1list, container, false);
        ButterKnife.bind(this, view);

        // mContext must be set before initRecycler, because the adapter, the image sizing and the
        // item decoration all use it.
        mContext = getActivity();

        // initRecycler must run before initListener, since initListener attaches a click listener
        // to interestAdapter, which initRecycler creates.
        initRecycler();
        initListener();

        return view;
    }

    private void initListener() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and requests with isLoad false, so the response
                // replaces the list and the cache instead of appending. finishRefresh is called at
                // once, before the response arrives; the callbacks call it again when the response
                // comes.
                pageNum = 1;
                getDataFromService(false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request and is rolled back in onError,
                // so after a failure the next load-more asks for the same page again.
                pageNum += 1;
                getDataFromService(true);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

        });
        interestAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item comes from the adapter at the clicked position, and its id is passed as
                // a string extra named "activityId".
                ActivityBean activityBean = (ActivityBean) interestAdapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("activityId", String.valueOf(activityBean.getActivityId()));
                // mType is only set in onActivityCreated, so this and the adapter's convert rely
                // on that having run. Organisation lists open details plainly; category lists
                // start them for a result so the parent fragment gets REQUEST_CODE back.
                if (mType.equals("org") || mType.equals("orging")) {
                    ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);
                } else {
                    ActivityJumpHelper.goToForResult(mContext, InterestListFragment.this.getParentFragment(), ActDetailsActivity.class, REQUEST_CODE, intent);
                }
            }
        });
        rv_interest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rv_interest.canScrollVertically(1);
            }
        });
    }

    private void initRecycler() {
        // Page numbering starts at 1, and onActivityCreated's first request uses this value.
        pageNum = 1;
        interestList = new ArrayList<>();
        // The adapter keeps the interestList reference, so the callbacks change the list in place
        // and then call notifyDataSetChanged instead of swapping in a new list.
        interestAdapter = new BaseRecyclerAdapter<ActivityBean>(mContext, interestList, R.layout.item_interest) {
            @Override
            protected void convert(BaseViewHolder holder, ActivityBean info) {
                GlideHelper.getInstance().loadOrgImg(mContext, info.getLogourl(), (ImageView) holder.getView(R.id.ci_org_head));
                String orgId = info.getAgencyId();
                String orgName = info.getAgencyName();
                // The organisation entry link is only wired for the "act" type; for other types
                // the view gets no click listener here.
                if (mType.equals("act")) {
                    holder.setOnClickListener(R.id.ll_enter_org, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("orgId", orgId);
                            intent.putExtra("orgName", orgName);
                            ActivityJumpHelper.goToForResult(mContext, InterestListFragment.this.getParentFragment(), OrgIntroActivity.class, REQUEST_CODE, intent);
                        }
                    });
                }

                ImageView imageView = holder.getView(R.id.iv_interest_face);
                // The cover is screen width minus 30dp wide with a 15:8 height, using integer
                // division before the multiply. Example: a 1080px screen at density 3 gives 1080 -
                // 90 = 990 wide, and 990 / 15 * 8 = 528 high.
                imageView.setLayoutParams(new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30)),
                        (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30)) / 15 * 8));
                // Rows at adapter positions 0 to 20 use the cached image loader; rows from
                // position 21 on use the no-cache loader.
                if (holder.getAdapterPosition() > 20) {
                    GlideHelper.getInstance().loadNoCacheRectImg(mContext, info.getActivitybigPic(), imageView);
                } else {
                    GlideHelper.getInstance().loadRectImg(mContext, info.getActivitybigPic(), imageView);
                }
                holder.setText(R.id.tv_org_name, info.getAgencyName());
                holder.setText(R.id.tv_interest_name, info.getActivityName());
                holder.setText(R.id.tv_interest_date, "时间：" + info.getBeginTime() + "至" + info.getEndTime());
                holder.setText(R.id.tv_interest_address, "地址：" + info.getActivityAddress());
                // compareTo ignores scale, so "0" and "0.00" both show the free label, while any
                // other amount is shown with a yuan sign. A money string that is not a number
                // makes the BigDecimal constructor throw NumberFormatException.
                if (new BigDecimal(info.getActivitymoney()).compareTo(new BigDecimal("0")) == 0) {
                    holder.setText(R.id.tv_interest_price, "免费");
                } else {
                    holder.setText(R.id.tv_interest_price, "¥" + info.getActivitymoney());
                }
            }
        };
        interestAdapter.openLoadAnimation(false);
        rv_interest.setLayoutManager(new LinearLayoutManager(mContext));
        HashMap<String, Integer> offsets = new HashMap<>();
        // Each row gets 15dp of bottom spacing, passed under the "bottom_decoration" key.
        offsets.put("bottom_decoration", DensityUtil.dip2px(mContext, 15));
        rv_interest.addItemDecoration(new RecyclerViewSpacesItemDecoration(offsets));
        rv_interest.setAdapter(interestAdapter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mType = getArguments().getString("INTEREST_TYPE");
        typeId = getArguments().getString("INTEREST_TYPE_ID");
        // The cache key is "home_interest_" plus typeId. A successful reload writes the same key,
        // and an empty reload overwrites it with null.
        List<ActivityBean> activityBeans = (List<ActivityBean>) DataUtils.readFileToObject(mContext, "home_interest_" + typeId);
        if (activityBeans == null) {
            // With no cache, autoRefresh triggers onRefresh and so the page 1 request, while a
            // loading view fills the empty list. With a cache, the cached rows show at once and
            // both type branches then make the same non-appending request.
            refreshLayout.autoRefresh();
            Log.e("===========", "onActivityCreated: 11111111");
            View loadingView = DialogUtils.getInstance().getLodingView(mContext);
            interestAdapter.addEmptyView(loadingView);
        } else {
            interestList.addAll(activityBeans);
            interestAdapter.notifyDataSetChanged();
            if (mType.equals("org") || mType.equals("orging")) {
                getDataFromService(false);
            } else {
                getDataFromService(false);
            }
        }
    }

    /**
     * isLoad 为 true 时追加下一页，否则重新加载列表并缓存
     */
    private void getDataFromService(final boolean isLoad) {
        Map<String, Object> params = new HashMap<>();
        // Location comes from shared preferences and is sent as empty strings when none has been
        // stored.
        String locLat = SpUtils.getSharedPreferences(mContext).getString("locLat", "");
        String locLon = SpUtils.getSharedPreferences(mContext).getString("locLon", "");
        params.put("f_lon", locLon);
        params.put("f_lat", locLat);
        params.put("pager.pageNum", pageNum);

        // Organisation types send the id as agencyId to one of two organisation endpoints. Every
        // other type sends it as activityType, together with the age, city and filter values held
        // in InterestFragment's static fields, which all list fragments share.
        if (mType.equals("org")) {
            params.put("agencyId", typeId);
            requestUrl = NetC.URL_ORG_ACT;
        } else if (mType.equals("orging")) {
            params.put("agencyId", typeId);
            requestUrl = NetC.URL_ORG_ACT_ING;
        } else {
            params.put("activityType", typeId);
            params.put("fitAge", InterestFragment.filterAgeId);
            params.put("sCityName", InterestFragment.cityName);
            params.put("filterType", InterestFragment.filterTypeId);
            requestUrl = NetC.URL_GET_INTEREST_LIST;
        }
        NetHelper.getInstance().post(mContext, requestUrl, params, new ModelSubscriber<ActivityBean>(mContext,
                new OnRequestResultCallBack<ActivityBean>() {

                    @Override
                    public void analysisArrayData(List<ActivityBean> list) {
                        // Each success ends both animations and turns load-more back on, then
                        // turns it off again if the page held 0 or 1 items. Example: a page with
                        // one row leaves load-more disabled until a later success returns more.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        if (list.size() <= 1) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // Load-more appends the page. A reload clears the list, fills it with this
                        // page and caches only this page, so the cache never holds more than page
                        // one.
                        if (isLoad) {
                            interestList.addAll(list);
                            interestAdapter.notifyDataSetChanged();
                        } else {
                            if (interestList != null) {
                                interestList.clear();
                                interestList.addAll(list);
                                interestAdapter.addFooterView(null);
                                DataUtils.writeObjectToFile(mContext, "home_interest_" + typeId, list);
                            }
                            interestAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void analysisObjectData(ActivityBean obj) {

                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // An empty response marks that there is no more data. On load-more it adds
                        // a footer view; on a reload it clears the cache and the list and shows
                        // the no-content view.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        if (isLoad) {
                            View footView = DialogUtils.getInstance().getFooterView(mContext);
                            interestAdapter.addFooterView(footView);
                        } else {
                            DataUtils.writeObjectToFile(mContext, "home_interest_" + typeId, null);
                            if (interestList != null) {
                                interestList.clear();
                                interestAdapter.notifyDataSetChanged();
                            }
                            View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                            interestAdapter.addEmptyView(emptyView);
                        }
                    }

                }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both animations end as failed and the list is left as it was. The pageNum > 1
                // guard keeps a failed load-more from taking the page below 1.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (isLoad && pageNum > 1) {
                    pageNum -= 1;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends any refresh or load-more animation still running when the fragment pauses, so
        // neither stays on screen.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(false);
    }

}
