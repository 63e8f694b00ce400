/*
 * Shows an organisation's details: a header image, its name and slogan, and a five-page tab pager.
 * init sizes the top spacer on KitKat and later, builds the tabs and pages in initTab, and then
 * fills the header from intent extras in initData. initData also stores the "keyId" extra in a
 * static field that OrgActFragment reads as the organisation id. Each tab gets a custom view, and
 * the first tab is styled as selected by hand. A listener then swaps the text colour and icon of
 * the selected and unselected tabs and moves the pager to match.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.fragment.OrgContactFragment;
import com.base.baseapp.fragment.OrgHomeFragment;
import com.base.baseapp.fragment.OrgNewsFragment;
import com.base.baseapp.fragment.OrgTeachersFragment;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.SystemStatesBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构详情
 */
public class OrgDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_wv_title)
    TextView tv_wv_title;
    @BindView(R.id.org_tab)
    TabLayout org_tab;
    @BindView(R.id.org_vp)
    ViewPager org_vp;
    @BindView(R.id.img_org)
    ImageView img_org;
    @BindView(R.id.img_org_logo)
    ImageView img_org_logo;
    @BindView(R.id.org_name)
    TextView org_name;
    @BindView(R.id.org_intro)
    TextView org_intro;
    /**
     * Spacer at the top, sized and coloured by SystemStatesBarUtils on API 19 and above.
     */
    @BindView(R.id.top_view)
    View mTopView;

    private Context mContext;

    //机构ID
    public static String keyId;

    @Override
    public int getLayoutId() {
        return R.layout.act_org_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mContext = this;
        // Runs only on KITKAT and later; on older versions mTopView stays as laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        }
        initTab();
        initData();
    }

    /**
     * The generated binding attaches this to ll_finish; clicking it closes the screen.
     */
    @OnClick(R.id.ll_finish)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish:
                finish();
                break;
        }
    }

    private void initData() {
        // keyId is static and shared by every instance, so each call overwrites it with the latest
        // intent's value. A missing extra gives null, and null is passed on as is here and below.
        keyId = getIntent().getStringExtra("keyId");
        String bannerPath = getIntent().getStringExtra("bannerPath");
        GlideHelper.getInstance().loadRectImg(mContext, bannerPath, img_org);
        String name = getIntent().getStringExtra("name");
        org_name.setText(name);
        // The name fills both the header and the title bar.
        tv_wv_title.setText(name);

        String slogan =  getIntent().getStringExtra("slogan");
        org_intro.setText(slogan);
        getIntent().getStringExtra("logourl");
    }
    /**
     * 初始化tab和viewPager
     */
    private void initTab() {
        // This list fixes the tab order, which must match tabTitles and imgIds in
        // OrgDetailsPagerAdapter and the positions handled in the tab listener.
        List<Fragment> fragList = new ArrayList<Fragment>();
        fragList.add(new OrgHomeFragment());
        fragList.add(new OrgNewsFragment());
        fragList.add(new com.base.baseapp.fragment.OrgActFragment());
        fragList.add(new OrgTeachersFragment());
        fragList.add(new OrgContactFragment());
        OrgDetailsPagerAdapter adapter =
                new OrgDetailsPagerAdapter(getSupportFragmentManager(), fragList, mContext);
        org_vp.setAdapter(adapter);
        // Creates one tab per adapter page and keeps tab and page selection in step. The adapter
        // supplies no page titles, so the custom views added below carry the text.
        org_tab.setupWithViewPager(org_vp);
        // MODE_FIXED spreads all five tabs across the width without scrolling.
        org_tab.setTabMode(TabLayout.MODE_FIXED);
        //设置选中底线的颜色
        org_tab.setSelectedTabIndicatorColor(
                ContextCompat.getColor(mContext, R.color.orange));
        //设置tab的自定义view
        for (int i = 0; i < org_tab.getTabCount(); i++) {
            TabLayout.Tab tab = org_tab.getTabAt(i);
            // getTabAt returns null for an index out of range; the loop stays below getTabCount.
            if (tab != null)
                tab.setCustomView(adapter.getTabView(i));
        }
        //默认选中首页
        TabLayout.Tab tab = org_tab.getTabAt(0);
        // Tab 0 is already selected before the listener is added, so its selected look (orange
        // text and the org_home_c icon) is applied by hand here.
        if (tab != null && tab.getCustomView() != null) {
            TextView txt_tab = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_org_details);
            txt_tab.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            ImageView img_tab = (ImageView) tab.getCustomView().findViewById(R.id.img_tab_org_details);
            img_tab.setImageResource(R.drawable.org_home_c);
        }
        org_vp.setCurrentItem(0);
        //切换tab时，设置选中和未选中的字体颜色和图片
        org_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Each selected position gets orange text and the "_c" version of its icon; the
            // mapping from position to drawable must follow the fragment order in fragList.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView txt_tab;
                ImageView img_tab;
                switch (tab.getPosition()) {
                    case 0:
                        // The loop above sets a custom view on every tab, so this check only skips
                        // a tab that has none.
                        if (tab.getCustomView() != null) {
                            //已选中，字体颜色和图片
                            txt_tab = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_org_details);
                            txt_tab.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                            img_tab = (ImageView) tab.getCustomView().findViewById(R.id.img_tab_org_details);
                            img_tab.setImageResource(R.drawable.org_home_c);
                        }
                        break;
                    case 1:
                        if (tab.getCustomView() != null) {
                            txt_tab = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_org_details);
                            txt_tab.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                            img_tab = (ImageView) tab.getCustomView().findViewById(R.id.img_tab_org_details);
                            img_tab.setImageResource(R.drawable.org_news_c);
                        }
                        break;
                    case 2:
                        if (tab.getCustomView() != null) {
                            txt_tab = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_org_details);
                            txt_tab.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                            img_tab = (ImageView) tab.getCustomView().findViewById(R.id.img_tab_org_details);
                            img_tab.setImageResource(R.drawable.org_act_c);
                        }
                        break;
                    case 3:
                        if (tab.getCustomView() != null) {
                            txt_tab = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_org_details);
                            txt_tab.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                            img_tab = (ImageView) tab.getCustomView().findViewById(R.id.img_tab_org_details);
                            img_tab.setImageResource(R.drawable.org_teacher_c);
                        }
                        break;
                    case 4:
                        if (tab.getCustomView() != null) {
                            txt_tab = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_org_details);
                            txt_tab.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                            img_tab = (ImageView) tab.getCustomView().findViewById(R.id.img_tab_org_details);
                            img_tab.setImageResource(R.drawable.org_contact_c);
                        }
                        break;
                }
                //切换到选中tab对应的页面
                org_vp.setCurrentItem(tab.getPosition());
            }

            // Reverses the selected styling with slight_black text and the plain icon from the set
            // used in getTabView, so an unselected tab looks as it did when first created.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView txt_tab;
                ImageView img_tab;
                switch (tab.getPosition()) {
                    case 0:
                        if (tab.getCustomView() != null) {
                            //未选中，字体颜色和图片
                            txt_tab = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_org_details);
                            txt_tab.setTextColor(ContextCompat.getColor(mContext, R.color.slight_black));
                            img_tab = (ImageView) tab.getCustomView().findViewById(R.id.img_tab_org_details);
                            img_tab.setImageResource(R.drawable.org_home);
                        }
                        break;
                    case 1:
                        if (tab.getCustomView() != null) {
                            txt_tab = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_org_details);
                            txt_tab.setTextColor(ContextCompat.getColor(mContext, R.color.slight_black));
                            img_tab = (ImageView) tab.getCustomView().findViewById(R.id.img_tab_org_details);
                            img_tab.setImageResource(R.drawable.org_news);
                        }
                        break;
                    case 2:
                        if (tab.getCustomView() != null) {
                            txt_tab = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_org_details);
                            txt_tab.setTextColor(ContextCompat.getColor(mContext, R.color.slight_black));
                            img_tab = (ImageView) tab.getCustomView().findViewById(R.id.img_tab_org_details);
                            img_tab.setImageResource(R.drawable.org_act);
                        }
                        break;
                    case 3:
                        if (tab.getCustomView() != null) {
                            txt_tab = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_org_details);
                            txt_tab.setTextColor(ContextCompat.getColor(mContext, R.color.slight_black));
                            img_tab = (ImageView) tab.getCustomView().findViewById(R.id.img_tab_org_details);
                            img_tab.setImageResource(R.drawable.org_teacher);
                        }
                        break;
                    case 4:
                        if (tab.getCustomView() != null) {
                            txt_tab = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_org_details);
                            txt_tab.setTextColor(ContextCompat.getColor(mContext, R.color.slight_black));
                            img_tab = (ImageView) tab.getCustomView().findViewById(R.id.img_tab_org_details);
                            img_tab.setImageResource(R.drawable.org_contact);
                        }
                        break;
                }
            }

            // Tapping the current tab again changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Leaves the pager on page 0, matching the tab styled as selected above.
        org_vp.setCurrentItem(0);
    }

    @Override
    public void initListener() {

    }

    /**
     * Pager adapter over the fixed fragment list; it also builds each tab's custom view from
     * parallel title and icon arrays indexed by page position.
     */
    class OrgDetailsPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragList;
        /**
         * Five titles and five icons, one per page in fragList order; a position of 5 or more
         * would run past these arrays.
         */
        private String[] tabTitles = {"首页", "新闻", "活动", "导师", "关于"};
        private int[] imgIds = {R.drawable.org_home, R.drawable.org_news, R.drawable.org_act,
                R.drawable.org_teacher, R.drawable.org_contact};

        private Context mContext;

        /**
         * Keeps a reference to the list that initTab builds once.
         */
        OrgDetailsPagerAdapter(FragmentManager fm, List<Fragment> fragList, Context mContext) {
            super(fm);
            this.fragList = fragList;
            this.mContext = mContext;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built beforehand for that position, and getCount follows the
            // list size.
            return fragList.get(position);
        }

        @Override
        public int getCount() {
            return fragList.size();
        }

        /**
         * 获取tab view
         */
        public View getTabView(int position) {
            // Inflated without a parent; TabLayout attaches it when the caller passes it to
            // setCustomView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_org_details, null);
            TextView txt_tab = (TextView) view.findViewById(R.id.txt_tab_org_details);
            ImageView img_tab = (ImageView) view.findViewById(R.id.img_tab_org_details);
            txt_tab.setText(tabTitles[position]);
            // Starts with the unselected icon; initTab and the tab listener switch it to the
            // selected one.
            img_tab.setImageResource(imgIds[position]);
            return view;
        }
    }

}
