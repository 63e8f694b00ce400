/*
 * Shows the user's comments on three tabs (published, replied, viewed), each a MyComListFragment
 * created with its own key. On KitKat and newer the top view is colored and sized for the status
 * bar before the tabs are built. Titles and fragments are built in matching order, handed to
 * CustomPagerAdapter, and the TabLayout is tied to the ViewPager with custom colors and a posted
 * indicator-width adjustment.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.CustomPagerAdapter;
import com.base.baseapp.fragment.MyComListFragment;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.SystemStatesBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyComActivity extends BaseActivity {
    @BindView(R.id.tl_my_com)
    TabLayout tl_my_com;
    @BindView(R.id.vp_my_com)
    ViewPager vp_my_com;
    @BindView(R.id.top_view)
    View mTopView;
    /**
     * Set to this activity in init and used for the status bar setup and color lookups.
     */
    private Context mContext;
    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.act_my_com;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mContext = this;

        // The status bar call is skipped below KitKat, so mTopView keeps its layout appearance
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        }
        initTab();
    }


    /**
     * 修改TL指示器样式和VP的滑动样式
     */
    private void initTab() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("发布的");
        titles.add("回复的");
        titles.add("看过的");
        // Fragment order must match the titles by index: "public" goes with the first title,
        // "reply" the second, "look" the third.
        fragments.add(MyComListFragment.newInstance("public"));
        fragments.add(MyComListFragment.newInstance("reply"));
        fragments.add(MyComListFragment.newInstance("look"));
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(),fragments,titles);
        vp_my_com.setAdapter(adapter);
        // With three pages, a limit of 2 keeps both other pages alive, so switching tabs does not
        // recreate fragments.
        vp_my_com.setOffscreenPageLimit(2);

        tl_my_com.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext,R.color.indicator_color));
        tl_my_com.setTabTextColors(ContextCompat.getColor(mContext,R.color.gray_text), ContextCompat.getColor(mContext,R.color.indicator_color));
        tl_my_com.setupWithViewPager(vp_my_com);
        // Posted so the indicator width is set on a later turn of the UI message queue, after
        // setupWithViewPager has created the tabs.
        tl_my_com.post(() -> DensityUtil.setIndicator(tl_my_com, 30,30));

    }

    @Override
    public void initListener() {

    }


    @OnClick(R.id.ll_finish)
    void onClick(){
        finish();
    }
}
