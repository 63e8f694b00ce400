/*
 * Lists career mentors in a RecyclerView one page at a time. pageNum picks the page, and the
 * isLoad flag decides whether results replace the list (first load or refresh) or are appended
 * (load more). initListener uses mentorAdapter, which init creates, so init has to run first.
 * Views, mContext, ll_main and mLoadingView come from BaseSecondActivity. A tap on a mentor opens
 * MentorDetailsActivity with that mentor's key id, and the toolbar offers close and search.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.os.Handler;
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
import com.base.baseapp.model.Teacher;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.DividerItemDecoration;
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

public class CareerMentorActivity extends BaseSecondActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mMentorRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaseRecyclerAdapter mentorAdapter;
    private List<Teacher> mentorList;
    /**
     * One-based page number sent to the server. It is raised before each load-more request and
     * lowered again if that request fails.
     */
    private int pageNum;

    @Override
    public void init() {
        pageNum = 1;
        initRecycler();
    }

    private void initRecycler() {
        mentorList = new ArrayList<>();
        // Binds each Teacher's name, brief and head image into item_mentor; the adapter reads
        // mentorList, so changing the list and notifying updates the screen.
        mentorAdapter = new BaseRecyclerAdapter<Teacher>(mContext, mentorList, R.layout.item_mentor) {
            @Override
            protected void convert(BaseViewHolder holder, Teacher teacher) {
                holder.setText(R.id.tv_mentor_name, teacher.getName());
                holder.setText(R.id.tv_mentor_intro, teacher.getBrief());
                GlideHelper.getInstance().loadHeadImg(mContext, teacher.getHeadUrl(), (ImageView) holder.getView(R.id.ci_mentor_head));
            }
        };
        mentorAdapter.openLoadAnimation(false);
        mMentorRv.setLayoutManager(new LinearLayoutManager(mContext));
        // 1: vertical orientation
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, 1, R.drawable.divider_item);
        mMentorRv.addItemDecoration(dividerItemDecoration);
        mMentorRv.setAdapter(mentorAdapter);
    }

    @Override
    public void initListener() {
        // Load-more is enabled here, and every successful response enables it again, because a
        // load-more that comes back empty turns on the no-more-data state.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 in replace mode. The refresh animation is ended
                // right away, without waiting for the response.
                pageNum = 1;
                getMentorList(false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page in append mode; the 8000 ms call is a fallback that ends
                // the animation if no response arrives.
                pageNum++;
                getMentorList(true);
                refreshLayout.finishLoadMore(8 * 1000);
            }
        });
        mentorAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's items, and the key id is what the details
                // screen receives as teacherId.
                Teacher teacher = (Teacher) mentorAdapter.getItem(position);
                String teacherId = teacher.getKeyId();
                Intent intent = new Intent();
                intent.putExtra("teacherId", teacherId);
                ActivityJumpHelper.goTo(mContext, MentorDetailsActivity.class, intent);
            }
        });

        mMentorRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSlidingToLast = false;
                // canScrollVertically(1) is false once the list cannot move further down; with dy
                // <= 0 a footer view from DialogUtils is added.
                if (!mMentorRv.canScrollVertically(1) && dy <= 0) {
                    isSlidingToLast = true;
                }
                if (isSlidingToLast) {
                    // The footer change is posted so it runs after the current scroll callback,
                    // because RecyclerView does not allow adapter updates while it is scrolling.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            View footerView = DialogUtils.getInstance().getFooterView(mContext);
                            mentorAdapter.addFooterView(footerView);
                            mentorAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        getMentorList(false);
    }

    /**
     * Posts pager.pageNum and expects a JSON array of Teacher. Success fills or extends
     * mentorList, an empty result shows the empty view or ends paging, and an error rolls back the
     * page.
     */
    private void getMentorList(final boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        map.put("pager.pageNum", pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_MENTOR_LIST, map,
                new ModelSubscriber<Teacher>(mContext, new OnRequestResultCallBack<Teacher>() {
                    @Override
                    public void analysisObjectData(Teacher teacher) {

                    }

                    @Override
                    public void analysisArrayData(List<Teacher> teachers) {
                        // Ends both animations and clears the no-more-data state, then swaps the
                        // loading view for the content.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        if (!isLoad) {
                            if (mentorList != null) {
                                mentorList.clear();
                                mentorList.addAll(teachers);
                                mentorAdapter.addFooterView(null);
                            }
                        } else {
                            // Appends in load-more mode, so earlier pages stay in place.
                            mentorList.addAll(teachers);
                        }
                        mentorAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // An empty first page shows the empty view in place of the list. An empty
                        // later page marks the list as finished so that no more loads are
                        // triggered. pageNum is not lowered in this case.
                        if (!isLoad) {
                            ll_main.setVisibility(View.GONE);
                            mLoadingView.setVisibility(View.VISIBLE);
                            mLoadingView.setEmptyView(R.drawable.img_no_concern, "~没有内容~");
                        } else {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }, "jsonArray") {
            // On failure only a load-more lowers pageNum, so the same page is asked for again next
            // time. Example: a failed request for page 3 sets pageNum back to 2, and the next load
            // asks for 3 again.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isLoad) {
                    pageNum--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Handled through the binding class with debounced listeners. Search opens
     * SearchCollegeActivity with SEARCH_TYPE 2.
     */
    @OnClick({R.id.iv_finish, R.id.ll_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_search:
                Intent intent = new Intent();
                intent.putExtra("SEARCH_TYPE", 2);
                ActivityJumpHelper.goTo(this, SearchCollegeActivity.class, intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_career_mentor_list;
    }

}
