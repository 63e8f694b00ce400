/*
 * Shows news in tabs, one per category. getDataInNet requests the category list from the server.
 * On a list result, the callback clears the previous categories, titles and fragments, copies the
 * new categories in and calls loadTab. loadTab builds one NewsFragment per category and ties the
 * tab bar to the pager. init creates the three lists, and the callback and loadTab share them.
 */
package com.base.baseapp.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.CustomPagerAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.fragment.NewsFragment;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.InterestClass;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻页面
 */
public class NewsActivity extends BaseSecondActivity {

    @BindView(R.id.tl_news)
    TabLayout tl_news;
    @BindView(R.id.vp_news)
    ViewPager vp_news;
    /**
     * titles and fragments are parallel: index i of each describes the same tab.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private List<InterestClass> interestClassList;

    @Override
    public int getLayoutId() {
        return R.layout.act_news;
    }

    @Override
    public void init() {
        initData();
    }

    /**
     * Creates the lists before any request can return, so the callback and loadTab can add to
     * them.
     */
    private void initData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        interestClassList = new ArrayList<>();
    }


    @Override
    public void initListener() {

    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        getClassesFormService();
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    //从网络请求兴趣类别
    private void getClassesFormService() {
        // Asks for the categories under parentId 0 in groupId 15; only the list callback below
        // builds tabs from the result.
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", 0);
        map.put("groupId", 15);
        NetHelper.getInstance().postData(mContext, NetC.URL_MILLION_CLASS, map, new ModelSubscriber<InterestClass>(mContext, new OnRequestResultCallBack<InterestClass>() {
            @Override
            public void analysisArrayData(List<InterestClass> objs) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                // Earlier results are cleared first, so a repeated load replaces the tabs instead
                // of appending to them.
                if (interestClassList != null && interestClassList.size() > 0) {
                    interestClassList.clear();
                }
                if (titles != null && titles.size() > 0) {
                    titles.clear();
                }
                if (fragments != null && fragments.size() > 0) {
                    fragments.clear();
                }
                // Recreates the list if it is null, so addAll below always has a target.
                if (interestClassList == null) {
                    interestClassList = new ArrayList<>();
                }

                interestClassList.addAll(objs);
                loadTab();
            }

            // A single-object result is ignored; only a list result builds tabs.
            @Override
            public void analysisObjectData(InterestClass obj) {

            }

            // With no data, the loading view is hidden and the pager is shown, but no tabs are
            // built.
            @Override
            public void dealEmptyData(String message) {
                vp_news.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Appends one title and one fragment per category in list order, so it relies on the callback
     * having cleared both lists first. Each fragment gets its category id as a string.
     */
    private void loadTab() {
        for (InterestClass interestClass : interestClassList) {
            titles.add(interestClass.getCategoryName());
            fragments.add(NewsFragment.newInstance(String.valueOf(interestClass.getCategoryId())));
        }
        // The adapter is set before setupWithViewPager, which then creates one scrollable tab per
        // page using the adapter's titles.
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vp_news.setAdapter(adapter);

        tl_news.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_news.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.indicator_color));
        tl_news.setTabTextColors(ContextCompat.getColor(mContext, R.color.gray_text), ContextCompat.getColor(mContext, R.color.indicator_color));

        tl_news.setupWithViewPager(vp_news);
    }

    @OnClick({R.id.iv_finish, R.id.ll_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_search:

                break;

        }
    }
}
