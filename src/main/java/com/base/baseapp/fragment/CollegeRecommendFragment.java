/*
 * Lists colleges recommended for one major and loads more pages as the user scrolls. majorId comes
 * from the arguments. onCreateView binds the views, sets pageNum to 1, builds the adapter over
 * collegeList and sets the listeners, and onActivityCreated then requests page 1. Each load-more
 * adds 1 to pageNum before it sends a request. The callback appends the results and turns
 * load-more off after a page of two or fewer colleges, shows an empty view when the first page is
 * empty, and on a failed load-more steps pageNum back.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.CollegeDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.College;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.DividerItemDecoration;
import com.base.baseapp.ui.LabelsView;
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

public class CollegeRecommendFragment extends Fragment {

    @BindView(R.id.swipe_target)
    RecyclerView mRecommendRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Context mContext;
    /**
     * A raw adapter type, so getItem returns Object and the click handler must cast it to College.
     */
    private BaseRecyclerAdapter recommendAdapter;
    private List<College> collegeList;
    /**
     * The 1-based number of the page most recently requested.
     */
    private int pageNum;
    private int majorId;

    public static CollegeRecommendFragment newInstance(int majorId) {
        CollegeRecommendFragment fragment = new CollegeRecommendFragment();
        Bundle args = new Bundle();
        // The int is boxed to an Integer, which getInt in onCreate reads back.
        args.putSerializable("MAJOR_ID", majorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, majorId stays 0 and is still sent with each request.
        if (getArguments() != null) {
            majorId = getArguments().getInt("MAJOR_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_college_choose, container, false);
        // Binding comes first because initRecycler and initListener use mRecommendRv and
        // refreshLayout.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initParams();
        initRecycler();
        initListener();
        return view;
    }

    private void initParams() {
        pageNum = 1;
    }

    private void initRecycler() {
        collegeList = new ArrayList<>();
        recommendAdapter = new BaseRecyclerAdapter<College>(mContext, collegeList, R.layout
                .item_college_choose) {
            @Override
            protected void convert(BaseViewHolder helper, College item) {
                helper.setText(R.id.tv_college_name, item.getSchoolname());
                LabelsView labelsView = helper.getView(R.id.rv_label);
                labelsView.setLabels(item.getFeatureList());
                GlideHelper.getInstance().loadSquareImg(mContext, item.getLogo(), helper.getView
                        (R.id.iv_logo));
            }
        };

        recommendAdapter.openLoadAnimation(false);
        mRecommendRv.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration divider = new DividerItemDecoration(mContext,
                1, R.drawable
                .divider_item);
        mRecommendRv.addItemDecoration(divider);
        mRecommendRv.setAdapter(recommendAdapter);
    }

    private void initListener() {
        // Pull-to-refresh is turned off, so only load-more is active, and it starts by itself when
        // the list reaches the end.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only ends the refresh indicator and clears the no-more-data state; it does not
                // reload anything.
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request, so the second load-more asks for
                // page 3; onError undoes this step if the request fails.
                pageNum++;
                getRecommendCollege(true);
                // The argument is a delay in milliseconds, so the indicator closes after 8 seconds
                // at the latest; the request callback usually closes it sooner.
                refreshLayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent,
                                       int offset, int headerHeight, int maxDragHeight) {

            }
        });
        recommendAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast holds because the adapter was built over a list of College.
                College college = (College) recommendAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("schoolId", college.getSchoolid());
                ActivityJumpHelper.goTo(mContext, CollegeDetailsActivity.class, intent);
            }
        });
        mRecommendRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only when the list cannot scroll further down and this scroll step was not
                // downward (dy <= 0).
                if (!mRecommendRv.canScrollVertically(1)) {
                    if (dy <= 0) {
                        Handler handler = new Handler();
                        // The adapter change is posted to run after this callback, because
                        // RecyclerView rejects adapter changes while it is scrolling or laying
                        // out.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                View footerView = DialogUtils.getInstance().getFooterView(mContext);
                                recommendAdapter.addFooterView(footerView);
                                recommendAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after the views and listeners exist, with isLoad false so that
        // an empty result shows the empty view.
        getRecommendCollege(false);
    }


    private void getRecommendCollege(final boolean isLoad) {

        Map<String, Object> params = new HashMap<>();
        params.put("pager.pageNum", pageNum);
        params.put("majorId", majorId);
        NetHelper.getInstance().postData(mContext,
                NetC.URL_COLLEGE_RECOMMEND, params, new ModelSubscriber<College>(mContext, new OnRequestResultCallBack<College>() {
                    @Override
                    public void analysisArrayData(List<College> colleges) {
                        // Closes both indicators and re-enables load-more, then turns it off again
                        // for a short page: 2 colleges stops further loading, while 3 leaves it
                        // on.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        if (colleges.size() <= 2)
                            refreshLayout.setEnableLoadMore(false);
                        // Results are appended and never replaced, so the list grows with each
                        // page.
                        collegeList.addAll(colleges);
                        recommendAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void analysisObjectData(College college) {

                    }

                    @Override
                    public void dealEmptyData(String message) {
                        // On the first load, an empty result clears the list, shows the no-content
                        // view and marks that there is no more data.
                        if (!isLoad) {
                            if (collegeList != null)
                                collegeList.clear();

                            View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R
                                            .drawable.img_no_content,
                                    mContext.getString(R.string.state_no_content));
                            recommendAdapter.addEmptyView(emptyView);
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment made in onLoadMore: if page 3 fails, pageNum goes
                        // back to 2 and the next load-more asks for page 3 again. A failed first
                        // load leaves pageNum at 1.
                        if (isLoad) {
                            pageNum--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }


}
