/*
 * Shows a paged list of activities for one college or one major, chosen by the type and object
 * passed to newInstance. onCreate reads those arguments, onCreateView binds the views and builds
 * the adapter and refresh layout, and onActivityCreated asks for page 1. getActivityList posts the
 * location, page number and the school or major fields, then replaces or appends rows in
 * activityBeanList depending on whether it is a load-more call. Each load-more raises pageNum
 * before the request, and a failed load-more lowers it again, so pageNum always names the last
 * page asked for successfully.
 */
package com.base.baseapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ActivityBean;
import com.base.baseapp.model.College;
import com.base.baseapp.model.MajorBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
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

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动界面
 */
public class ActFragment extends Fragment {
    @BindView(R.id.swipe_target)
    RecyclerView mActRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set from getActivity in onCreateView and then used for preferences, requests, image loading,
     * empty views and navigation, so none of those may run before the view is created.
     */
    private Context mContext;
    private BaseRecyclerAdapter actAdapter;
    private List<ActivityBean> activityBeanList; //  展示活动列表数据
    private int pageNum; // 列表页数，用于分页功能

    private MajorBean majorBean; // 专业参数
    private College college; // 高校参数
    private int type; // 区别专业馆和高校馆


    /**
     * Type 0 must be paired with a College and any other type with a MajorBean, because onCreate
     * casts the stored object by type and a mismatch throws ClassCastException.
     */
    public static ActFragment newInstance(Serializable object, int type) {
        ActFragment fragment = new ActFragment();
        Bundle args = new Bundle();
        args.putSerializable("OBJECT", object);
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // When there are no arguments, type stays 0 and both objects stay null, and
            // getActivityList would then fail when it reads the college.
            type = getArguments().getInt("TYPE");
            if (type == 0)
                college = (College) getArguments().getSerializable("OBJECT");
            else
                majorBean = (MajorBean) getArguments().getSerializable("OBJECT");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_act, container, false);

        // The order matters: binding must come before the views are used, mContext must be set
        // before initRecycler uses it, and initRecycler must create actAdapter before initListener
        // attaches to it.
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        initParams();
        initRecycler();
        initSwipeLoadLayout();
        initListener();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first request is made here, after onCreateView, so the bound views and the adapter
        // already exist when its callbacks run.
        getActivityList(false);
    }


    /**
     * 请求网络，获取活动列表
     *
     * @param isLoad 是否是加载更多
     */
    private void getActivityList(final boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        // Coordinates are read as strings saved elsewhere under locLat and locLon, and an empty
        // string is sent when nothing has been saved.
        String latitude = SpUtils.getSharedPreferences(mContext).getString("locLat", ""); // 纬度
        String longitude = SpUtils.getSharedPreferences(mContext).getString("locLon", ""); // 经度
        // The same type flag picks both the URL and the set of parameters below, so the two always
        // match.
        String url = type == 0 ? NetC.URL_COLLEGE_ACT : NetC.URL_MAJOR_ACT;

        map.put("f_lon", longitude);
        map.put("f_lat", latitude);
        // pageNum starts at 1 in initParams, rises in onLoadMore and steps back when a load-more request errors.
        map.put("pager.pageNum", pageNum);

        // The object for the chosen type must be non-null here; for example, type 0 sends
        // schoolId, schoolLabel and schoolName taken from college.
        if (type == 0) {
            map.put("schoolId", college.getSchoolid());
            map.put("schoolLabel", college.getSearchlabel());
            map.put("schoolName", college.getSchoolname());
        } else {
            map.put("majorId", majorBean.getMajorid());
            map.put("majorLabel", majorBean.getSearchlabel());
            map.put("majorName", majorBean.getMajorname());
        }

        NetHelper.getInstance().post(mContext, url, map,
                new ModelSubscriber<ActivityBean>(mContext, new OnRequestResultCallBack<ActivityBean>() {
                    @Override
                    public void analysisArrayData(List<ActivityBean> list) {

                        // Any page that returns rows re-enables load-more and clears a
                        // no-more-data mark left by an earlier empty page.
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();

                        // A load-more result is appended after the rows already shown, while a
                        // first-page result replaces the whole list.
                        if (isLoad) {

                            activityBeanList.addAll(list);

                            actAdapter.notifyDataSetChanged();

                        } else {

                            if (activityBeanList != null) {
                                activityBeanList.clear();
                                activityBeanList.addAll(list);

                                actAdapter.addFooterView(null);
                            }
                            actAdapter.notifyDataSetChanged();
                        }
                    }


                    @Override
                    public void dealEmptyData(String msg) {
                        // An empty first page clears the rows, stops further load-more and shows
                        // the no-content view in the adapter.
                        if (!isLoad) {
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();

                            if (activityBeanList != null) {
                                activityBeanList.clear();
                                actAdapter.notifyDataSetChanged();
                            }

                            View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                            actAdapter.addEmptyView(emptyView);
                        } else {

                            // An empty load-more page only marks that there is no more data, so
                            // the rows already shown stay in place.
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void analysisObjectData(ActivityBean objectData) {
                    }

                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isLoad) {
                            // This undoes the increment from onLoadMore so the same page is asked
                            // for next time; for example, pageNum goes from 3 to 4, the request
                            // fails, it returns to 3, and the next load-more asks for page 4
                            // again.
                            pageNum--;
                        }
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    private void initParams() {
        pageNum = 1; // 初始化页面
    }


    private void initSwipeLoadLayout() {
        // Pull-to-refresh is turned off, so only loading more at the bottom fetches data;
        // onRefresh below just closes the header.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so getActivityList sends the new number;
                // onError lowers it again if the request fails.
                pageNum++;
                getActivityList(true);
                // This closes the loading footer after 8000 ms at most, in case no callback
                // arrives; a response closes it earlier through finishLoadMore(true) or
                // finishLoadMore(false).
                refreshLayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }
        });
    }

    private void initRecycler() {
        // This list is handed to the adapter, and the request callbacks change it in place and
        // then call notifyDataSetChanged to update the rows.
        activityBeanList = new ArrayList<>();

        actAdapter = new BaseRecyclerAdapter<ActivityBean>(mContext, activityBeanList, R.layout.item_interest) {
            @Override
            protected void convert(BaseViewHolder helper, ActivityBean bean) {

                GlideHelper.getInstance().loadOrgImg(mContext, bean.getLogourl(), (ImageView) helper.getView(R.id.ci_org_head));

                ImageView view = (ImageView) helper.getView(R.id.iv_interest_face);
                // The cover image spans the screen width less 30dp and keeps a 15:8 ratio using
                // integer division; for example, on a 1080px screen at 3px per dp the width is
                // 1080-90=990 and the height is 990/15*8=66*8=528.
                view.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30), (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30)) / 15 * 8));
                GlideHelper.getInstance().loadNoCacheRectImg(mContext, bean.getActivitybigPic(), view);

                helper.setText(R.id.tv_org_name, bean.getAgencyName());
                helper.setText(R.id.tv_interest_name, bean.getActivityName());
                helper.setText(R.id.tv_interest_date, "时间：" + bean.getBeginTime() + "至" + bean.getEndTime());
                helper.setText(R.id.tv_interest_address, "地址：" + bean.getActivityAddress());
                // The amount is compared numerically, so a value such as 0.00 equals zero and
                // shows 免费, while 12.5 shows ¥12.5; a value BigDecimal cannot parse throws
                // NumberFormatException.
                helper.setText(R.id.tv_interest_price, new BigDecimal(bean.getActivitymoney()).compareTo(new BigDecimal("0")) == 0 ? "免费" : "¥" + bean.getActivitymoney());
            }
        };
        actAdapter.openLoadAnimation(false);

        mActRv.setLayoutManager(new LinearLayoutManager(mContext));
        HashMap<String, Integer> space = new HashMap<>();
        // Adds 15dp of space below each row.
        space.put("bottom_decoration", DensityUtil.dip2px(mContext, 15));
        RecyclerViewSpacesItemDecoration itemDecoration = new RecyclerViewSpacesItemDecoration(space);
        mActRv.addItemDecoration(itemDecoration);
        mActRv.setAdapter(actAdapter);
    }


    private void initListener() {
        actAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's activityId is sent as a string extra to the details screen.
                ActivityBean bean = (ActivityBean) actAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("activityId", String.valueOf(bean.getActivityId()));
                ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);
            }
        });

        mActRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This triggers when the list can no longer scroll down and the last movement was
                // not downward, so the footer is added only at the bottom of the list.
                if (!mActRv.canScrollVertically(1) && dy <= 0) {

                    // The adapter is changed in a posted task, after the scroll callback has
                    // finished, because RecyclerView rejects adapter updates made while it is
                    // scrolling or computing a layout.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // 在最底部并且有滑动操作
                            View footerView = DialogUtils.getInstance().getFooterView(mContext);
                            actAdapter.addFooterView(footerView);
                            actAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

}
