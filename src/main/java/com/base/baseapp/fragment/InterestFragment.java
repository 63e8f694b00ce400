/*
 * Shows the user's interest categories as scrollable tabs, each page being an
 * InterestListFragment. onCreateView binds the views, onActivityCreated requests the categories,
 * and the callback rebuilds the pager with loadTab. Choosing a city (CityActivity result) or
 * confirming a filter (ChooseDialogFragment) updates the static fields and calls loadTab again.
 * Each new page then reads those fields when it sends its request. Because the fields are static,
 * they are shared by all instances and outlast the fragment.
 */
package com.base.baseapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.activity.CityActivity;
import com.base.baseapp.adapter.CustomPagerAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.InterestClass;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.SystemStatesBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interest tab: one InterestListFragment page per interest category of the user, with a city
 * choice (CityActivity) and an age / kind filter (ChooseDialogFragment). The choices live in the
 * static fields below, which every page sends with its list request.
 */
public class InterestFragment extends Fragment {

    /**
     * Sent by InterestListFragment as "fitAge", "sCityName" and "filterType". Empty means no
     * filter.
     */
    public static String filterAgeId = "";
    /**
     * Survives recreation of the fragment; onCreateView writes it back into tv_city when it is not
     * empty.
     */
    public static String cityName = "";
    public static String filterTypeId = "";

    /**
     * Chosen to be distinct from InterestListFragment.REQUEST_CODE, since onActivityResult tells
     * the two results apart only by this value.
     */
    private static final int REQUEST_CODE_CITY = 0x21;

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tl_interest)
    TabLayout tl_interest;
    @BindView(R.id.vp_interest)
    ViewPager vp_interest;

    /**
     * Set in onCreateView. Every network call and colour lookup below uses it, so none of them may
     * run before the view exists.
     */
    private Context mContext;
    /**
     * Created in onCreateView, which runs before onActivityCreated. The request callback can
     * therefore always fill it.
     */
    private List<InterestClass> classList;
    /**
     * Built lazily on the first filter click and reused after that.
     */
    private ChooseDialogFragment chooseDialog;

    public static InterestFragment newInstance() {
        return new InterestFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_interest, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // The status bar colouring is applied only on KitKat and later. On older releases mTopView
        // is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        }
        if (!TextUtils.isEmpty(cityName)) {
            tv_city.setText(cityName);
        }
        classList = new ArrayList<>();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getClassesFromService();
    }

    //请求兴趣类别
    private void getClassesFromService() {
        Map<String, Object> map = new HashMap<>();
        // The request carries an empty parameter map. The "jsonArray" mode makes ModelSubscriber
        // deliver the result through analysisArrayData.
        NetHelper.getInstance().post(mContext, NetC.URL_GET_INTEREST, map, new ModelSubscriber<InterestClass>(mContext,
                new OnRequestResultCallBack<InterestClass>() {
                    @Override
                    public void analysisArrayData(List<InterestClass> list) {
                        // Clear followed by addAll replaces the categories instead of appending,
                        // so a repeated response does not duplicate tabs.
                        classList.clear();
                        classList.addAll(list);
                        loadTab();
                    }

                    // Object results and empty responses are ignored, so the tabs already shown
                    // stay as they are.
                    @Override
                    public void analysisObjectData(InterestClass obj) {

                    }

                    @Override
                    public void dealEmptyData(String msg) {

                    }
                }, "jsonArray"));
    }

    /**
     * Builds the pages anew. Each page requests its list when its view is created, so this also
     * reloads the lists after the city or the filter has changed.
     */
    private void loadTab() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (InterestClass interestClass : classList) {
            titles.add(interestClass.getCategoryName());
            // Each page receives its category id as a string, for example id 7 becomes "7".
            fragments.add(InterestListFragment.newInstance("act", String.valueOf(interestClass.getCategoryId())));
        }
        // The current page is read before the adapter is replaced, so that a reload after a city
        // or filter change returns to the same tab.
        int current = vp_interest.getCurrentItem();
        vp_interest.setAdapter(new CustomPagerAdapter(getChildFragmentManager(), fragments, titles));
        // Scrollable mode is used because the number of tabs depends on how many categories the
        // server returns.
        tl_interest.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_interest.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.indicator_color));
        tl_interest.setTabTextColors(ContextCompat.getColor(mContext, R.color.gray_text), ContextCompat.getColor(mContext, R.color.indicator_color));
        tl_interest.setupWithViewPager(vp_interest);
        // The page is restored only if it still exists. For example, if page 4 was shown and 3
        // categories now come back, 4 is not less than 3, so setCurrentItem is skipped.
        if (current < fragments.size()) {
            vp_interest.setCurrentItem(current);
        }
    }

    @OnClick({R.id.tv_city, R.id.iv_filter})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // Debouncing is keyed by the view id, so a rapid second tap on the city label is
                // dropped without blocking the filter icon.
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_city)) {
                    // Passing this fragment routes the chosen city back to this fragment's
                    // onActivityResult under REQUEST_CODE_CITY.
                    ActivityJumpHelper.goToForResult(mContext, this, CityActivity.class, REQUEST_CODE_CITY);
                }
                break;
            case R.id.iv_filter:
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_filter)) {
                    showFilter();
                }
                break;
        }
    }

    /**
     * One dialog is kept, so it still holds the last confirmed choice when opened again.
     */
    private void showFilter() {
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialogFragment();
            chooseDialog.setOnChooseCallBack(new ChooseDialogFragment.IChooseCallBack() {
                @Override
                public void choose(String typeId, String ageId) {
                    // Both stay null until OK has been pressed once; the filter is then unchanged.
                    if (typeId == null) {
                        return;
                    }
                    filterTypeId = typeId;
                    filterAgeId = ageId;
                    loadTab();
                }
            });
        }
        // The dialog is shown through the child fragment manager with the tag "choose".
        chooseDialog.show(getChildFragmentManager(), "choose");
    }

    /**
     * REQUEST_CODE_CITY returns the chosen city. InterestListFragment.REQUEST_CODE returns
     * RESULT_OK when a follow changed in the details or organiser screen, so the lists reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The city is taken only when the result carries an Intent. The new city also rebuilds the
        // pages so that they request again with it.
        if (requestCode == REQUEST_CODE_CITY && data != null) {
            cityName = data.getStringExtra("cityName");
            tv_city.setText(cityName);
            loadTab();
        } else if (requestCode == InterestListFragment.REQUEST_CODE) {
            loadTab();
        }
    }
}
