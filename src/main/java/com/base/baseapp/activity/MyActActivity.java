/*
 * Shows three tabbed pages of interest lists (collected, joined, forwarded), each a
 * MgInterestListFragment created with its own key. The tab titles and fragments are built in
 * matching order, handed to CustomPagerAdapter, and the TabLayout is tied to the ViewPager with
 * custom indicator and text colors. The indicator width is adjusted on a posted Runnable; the
 * network and listener hooks are empty.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.CustomPagerAdapter;
import com.base.baseapp.fragment.MgInterestListFragment;
import com.base.baseapp.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣管理
 */
public class MyActActivity extends BaseSecondActivity{

    @BindView(R.id.tl_mg_interest)
    TabLayout tl_mg_interest;
    @BindView(R.id.vp_mg_interest)
    ViewPager vp_mg_interest;
    /**
     * Set to this activity in init and used for color lookups.
     */
    private Context mContext;
    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.act_interest_manage;
    }

    @Override
    public void init() {
        mContext = this;
        ll_main.setVisibility(View.VISIBLE);
        initTab();
    }

    /**
     * 修改TL指示器样式和VP的滑动样式
     */
    private void initTab() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("收藏的");
        titles.add("参加的");
        titles.add("转发的");
        // Fragment order must match the titles by index: "collect" goes with the first title,
        // "join" the second, "transfer" the third.
        fragments.add(MgInterestListFragment.newInstance("collect"));
        fragments.add(MgInterestListFragment.newInstance("join"));
        fragments.add(MgInterestListFragment.newInstance("transfer"));
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(),fragments,titles);
        vp_mg_interest.setAdapter(adapter);
        // With three pages, a limit of 2 keeps both other pages alive, so switching tabs does not
        // recreate fragments.
        vp_mg_interest.setOffscreenPageLimit(2);

        tl_mg_interest.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext,R.color.indicator_color));
        tl_mg_interest.setTabTextColors(ContextCompat.getColor(mContext,R.color.gray_text), ContextCompat.getColor(mContext,R.color.indicator_color));
        // Must follow setAdapter so the tabs are created from the adapter's titles.
        tl_mg_interest.setupWithViewPager(vp_mg_interest);
        // Posted so it runs on a later turn of the UI message queue, after setupWithViewPager has
        // created the tabs.
        tl_mg_interest.post(new Runnable() {
            @Override
            public void run() {
                DensityUtil.setIndicator(tl_mg_interest, 30,30);
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void getDataInNet() {

    }

    @OnClick(R.id.ll_finish)
    void onClick(){
        finish();
    }

    @Override
    public void dealViewNoNet() {

    }
}
