/*
 * Category browser with two lists. The left list of categories is fetched once when listeners are
 * set up, and the first category's courses are then loaded into the right list. Tapping a category
 * highlights it, records it in CategoryId and reloads the right list, and pulling to refresh
 * reloads the right list for CategoryId. Each successful response is also written to ACache under
 * its request URL, and tapping a course opens EduDetailsActivity with that course's CourseId.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.EduClassLeftAdapter;
import com.base.baseapp.adapter.EduClassrightAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Bean.BeanLeftmenu;
import com.base.baseapp.model.Bean.BeanRightmenu;
import com.base.baseapp.net.Json;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ACache;
import com.base.baseapp.util.ActivityJumpHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EduClassActivity extends BaseSecondActivity {

    @BindView(R.id.rcy_left_class)
    RecyclerView rcy_left_class;
    @BindView(R.id.rcy_right_class)
    RecyclerView rcy_right_class;
    @BindView(R.id.id_sfl_empty_retry)
    LinearLayout id_sfl_empty_retry;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Id of the category whose courses are shown; it stays null until a non-empty category list
     * arrives.
     */
    private String CategoryId;

    @Override
    public int getLayoutId() {
        return R.layout.edu_class_list;
    }

    @Override
    public void init() {
    }

    @Override
    public void initListener() {
        // The category request starts here, after the views are bound, since init does nothing.
        getCategorymenu();
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRightmenu(CategoryId);
                // The refresh indicator is closed right away, not when the course response
                // arrives.
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }


    private void getCategorymenu() {
        HashMap<String, Object> hashMap = new HashMap<>();
        NetHelper.getInstance().postData(this, NetC.URL_EDU_CLASS, hashMap, new ModelSubscriber<BeanLeftmenu>(this, new OnRequestResultCallBack<BeanLeftmenu>() {
            @Override
            public void analysisObjectData(BeanLeftmenu data) {
            }

            @Override
            public void analysisArrayData(List<BeanLeftmenu> data) {
                // The lifetime argument is 3600 * 24 * 30 * 12 = 31,104,000. Each new category
                // response overwrites the cached entry under the same URL key.
                ACache.get(EduClassActivity.this).put(NetC.URL_EDU_CLASS, Json.toJson(data), 3600 * 24 * 30 * 12);
                infoView(data);

            }

            @Override
            public void dealEmptyData(String msg) {

                // On an empty category response only the loading state is cleared. The left list
                // keeps whatever adapter it had, and no course request is made.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        }, "jsonArray"));

    }

    private void infoView(List<BeanLeftmenu> left) {

        // The first category becomes the current one, so a refresh before any tap reloads it.
        if (left.size() > 0) {
            CategoryId = left.get(0).getCategoryId();
        }

        rcy_left_class.setFocusable(true);
        rcy_left_class.setNestedScrollingEnabled(true);
        rcy_left_class.setLayoutManager(new LinearLayoutManager(this));
        EduClassLeftAdapter leftAdapter = new EduClassLeftAdapter(left, this);
        rcy_left_class.setAdapter(leftAdapter);
        leftAdapter.buttonSetOnclick(new EduClassLeftAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                // The adapter is told which row is checked and then redrawn so the highlight
                // moves. CategoryId is updated before the request so later refreshes reload this
                // category.
                leftAdapter.setChecked(position);
                leftAdapter.notifyDataSetChanged();
                CategoryId = left.get(position).getCategoryId();
                getRightmenu(CategoryId);
            }
        });

        if (left.size() > 0) {
            getRightmenu(left.get(0).getCategoryId());

        }
    }

    private void getRightmenu(String id) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("categoryId", id);
        // Always requests page 1 with up to 100 courses; the load-more callback is empty, so no
        // further pages are requested.
        hashMap.put("pager.pageNum", 1);
        hashMap.put("pager.pageSize", 100);
        NetHelper.getInstance().postData(this, NetC.URL_EDU_CLASS_RIGHT, hashMap, new ModelSubscriber<BeanRightmenu>(this, new OnRequestResultCallBack<BeanRightmenu>() {
            @Override
            public void analysisObjectData(BeanRightmenu data) {
            }

            @Override
            public void analysisArrayData(List<BeanRightmenu> data) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                // A non-empty response hides the empty/retry layout and shows the refresh layout,
                // and dealEmptyData does the reverse.
                id_sfl_empty_retry.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);

                // All categories share this one cache key, so the stored course list is the last
                // one loaded, whichever category it belongs to.
                ACache.get(EduClassActivity.this).put(NetC.URL_EDU_CLASS_RIGHT, Json.toJson(data), 3600 * 24 * 30 * 12);
                infoViewright(data);
            }

            @Override
            public void dealEmptyData(String msg) {

                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                id_sfl_empty_retry.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        }, "jsonArray"));
    }

    private void infoViewright(List<BeanRightmenu> right) {
        rcy_right_class.setFocusable(true);
        rcy_right_class.setNestedScrollingEnabled(true);
        rcy_right_class.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built for each response and replaces the previous one.
        EduClassrightAdapter rightAdapter = new EduClassrightAdapter(right, this);
        rcy_right_class.setAdapter(rightAdapter);
        rightAdapter.buttonSetOnclick(new EduClassrightAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {
                Intent intent = new Intent();
                // The course id is taken by the tapped position from the list this adapter was
                // built with.
                intent.putExtra("CourseId", right.get(position).getCourseId());
                ActivityJumpHelper.goTo(EduClassActivity.this, EduDetailsActivity.class, intent);
            }
        });


    }

}
