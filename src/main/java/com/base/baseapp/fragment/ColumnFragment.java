/*
 * Loads a list of interest categories from the server and shows their names as scrollable tabs
 * over a ViewPager. onCreateView inflates the layout and binds the tab and pager fields.
 * onViewCreated then creates the three empty lists. onActivityCreated, which runs after both of
 * these, sends the category request. When an array response arrives, the callback replaces the
 * category list and calls initTab. initTab fills titles, builds the pager adapter from fragments
 * and titles, styles the tabs and links them to the pager. The callback relies on initData having
 * run first, because initTab appends to titles without a null check.
 */
package com.base.baseapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.adapter.CustomPagerAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.InterestClass;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView, so these are null before the view exists.
     */
    @BindView(R.id.vp_column)
    ViewPager vp_com;
    @BindView(R.id.tl_column)
    TabLayout tl_com;
    private Context mContext;

    /**
     * The categories from the latest response, in server order; titles[i] is taken from
     * classList[i].
     */
    private List<InterestClass> classList;
    private List<String> titles;
    private List<Fragment> fragments;

    public ColumnFragment(){
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_column, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Needs bound views and an attached fragment, because getContext supplies the colour
     * resources. It appends one title per category, so titles must be cleared beforehand or the
     * tab names would repeat.
     */
    private void initTab(){
        for(InterestClass ic : classList){
            titles.add(ic.getCategoryName());
        }

        CustomPagerAdapter cpadapter = new CustomPagerAdapter(getChildFragmentManager(), fragments, titles);
        vp_com.setAdapter(cpadapter);
        tl_com.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_com.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.indicator_color));//设置tab指示器颜色
        tl_com.setTabTextColors(ContextCompat.getColor(getContext(), R.color.gray_text), ContextCompat.getColor(getContext(), R.color.indicator_color));//设置 正常状态下的文字颜色 和 选中状态下的文字颜色
        // Called after the adapter and the styling are set, so the tabs are created from the
        // adapter's page titles.
        tl_com.setupWithViewPager(vp_com);
    }


    private void initData() {
        classList = new ArrayList<>();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getClassList();
    }

    /**
     * Asks for the categories under parentId 0 and groupId 8, and expects the reply to be parsed
     * as a JSON array.
     */
    private void getClassList() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", 0);
        map.put("groupId", 8);
        NetHelper.getInstance().postData(getContext(), NetC.URL_MILLION_CLASS, map, new ModelSubscriber<InterestClass>(mContext, new OnRequestResultCallBack<InterestClass>() {
            @Override
            public void analysisArrayData(List<InterestClass> ic) {
                // Clearing all three lists first lets a later response replace the earlier tabs
                // instead of adding to them.
                if(classList != null && classList.size() > 0)
                    classList.clear();
                if(titles != null && titles.size() > 0)
                    titles.clear();
                if(fragments != null && fragments.size() > 0)
                    fragments.clear();
                if(classList == null)
                    classList = new ArrayList<InterestClass>();
                classList.addAll(ic);
                initTab();
            }

            @Override
            public void analysisObjectData(InterestClass interestClass) {

            }

            @Override
            public void dealEmptyData(String msg) {

            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
