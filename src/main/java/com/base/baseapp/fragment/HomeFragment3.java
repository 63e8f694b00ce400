/*
 * Builds the home tab's view from frag_home3 by putting two child pages into a ViewPager through
 * CustomPagerAdapter and linking a styled TabLayout to that pager. Nothing is kept in fields, so
 * each onCreateView builds a new page list and a new adapter.
 */
package com.base.baseapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.baseapp.R;
import com.base.baseapp.adapter.CustomPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home tab: the dashboard (HomeFragment) and the community feed (HomeFragment2) as the two pages
 * of a ViewPager under a tab strip.
 */
public class HomeFragment3 extends Fragment {

    public static HomeFragment3 newInstance() {
        return new HomeFragment3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home3, container, false);
        TabLayout tabs = view.findViewById(R.id.tl_home3);
        ViewPager pager = view.findViewById(R.id.vp_home3);
        // List order is page order: index 0 is the first tab and index 1 the second, matching the
        // order of the title list passed to the adapter.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(HomeFragment2.newInstance());
        // Child fragment manager, so both pages follow this tab's lifecycle.
        pager.setAdapter(new CustomPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList("首页", "社区")));
        // getContext() is the host activity here, since onCreateView runs only while the fragment
        // is attached.
        tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.indicator_color));
        // The first colour is for unselected tabs and the second for the selected tab, so the
        // selected title matches the indicator.
        tabs.setTabTextColors(ContextCompat.getColor(getContext(), R.color.gray_text), ContextCompat.getColor(getContext(), R.color.indicator_color));
        // Must follow setAdapter: the tabs are created from the adapter's page titles, and the tab
        // strip and the pager then follow each other's selection.
        tabs.setupWithViewPager(pager);
        return view;
    }
}
