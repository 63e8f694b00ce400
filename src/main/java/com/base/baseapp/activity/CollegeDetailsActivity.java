/*
 * Shows one college's details. It reads schoolId from the launching intent, requests that college
 * from the server, and on success fills the header and feature labels and builds four tabbed
 * fragments for it. init only reads parameters; the detail callback is what makes ll_main visible
 * and hides the loading view, so a response that yields no object changes neither. The share
 * button reuses the name and logo loaded by that callback.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.CustomPagerAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.fragment.ActFragment;
import com.base.baseapp.fragment.CollegeIntroFragment;
import com.base.baseapp.fragment.MajorFragment;
import com.base.baseapp.fragment.RecruitFragment;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.College;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.LabelsView;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeDetailsActivity extends BaseSecondActivity {
    /**
     * Defaults to -1 when the intent has no schoolId extra, and that value is still sent with the
     * request.
     */
    private int schoolId;
    @BindView(R.id.college_tab)
    TabLayout mCollegeTab;
    @BindView(R.id.college_vp)
    ViewPager mCollegeVp;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.iv_college)
    ImageView iv_college;
    @BindView(R.id.tv_college)
    TextView tv_college;
    @BindView(R.id.rv_label)
    LabelsView rv_label;
    private List<String> titles;
    private List<Fragment> fragments;
    private List<String> labelList = new ArrayList<>();
    /**
     * Set only by the detail callback, so it is null if share is tapped before the request
     * succeeds.
     */
    private String logoUrl;
    private SpannableString spannableString;

    @Override
    public int getLayoutId() {
        return R.layout.act_college_details;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void init() {
        initParamsData();
        initRecycler();
    }

    @OnClick({R.id.iv_finish, R.id.iv_share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_share:
                String s = "了解更多内容，请下载“示例学堂”app";
                // Shares the college name shown in the header, the logo url, a fixed page address
                // with the school id as a separate argument, and a fixed message.
                ShareHelper.showShare(mContext, tv_college.getText().toString(), logoUrl, "https://app.example/AppPlatform/wechat/schoolDetail.do?schoolId=", String.valueOf(schoolId), s);
                break;
        }
    }

    private void initParamsData() {
        Intent intent = getIntent();
        schoolId = intent.getIntExtra("schoolId", -1);
    }

    private void initRecycler() {
        // Replaces the list created by the field initializer with another empty one.
        labelList = new ArrayList<>();
    }

    private void initTab(College college) {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        if (titles.size() > 0) titles.clear();
        if (fragments.size() > 0) fragments.clear();
        titles.add("简介");
        titles.add("录取情况");
        titles.add("院校专业");
        titles.add("活动推荐");
        // Fragments are added in the same order as the titles so each tab shows its matching page;
        // the intro and activity pages take the whole College, while the admission and major pages
        // take only its school id, as a number and as a string.
        fragments.add(CollegeIntroFragment.newInstance(college));
        fragments.add(RecruitFragment.newInstance(college.getSchoolid()));
        fragments.add(MajorFragment.newInstance(String.valueOf(college.getSchoolid())));
        fragments.add(ActFragment.newInstance(college,0));
        // Each call builds a new adapter and new fragments, so a second successful response
        // rebuilds all the tabs.
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mCollegeVp.setAdapter(adapter);
        mCollegeTab.setupWithViewPager(mCollegeVp);
        // Scrollable mode lets the four tabs scroll sideways instead of being squeezed to fit the
        // width.
        mCollegeTab.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void getDataInNet() {
        // The base request hook runs first, then the detail request for schoolId.
        super.getDataInNet();
        getCollegeDetails();
    }

    private void getCollegeDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("schoolId", schoolId);
        NetHelper.getInstance().postData(mContext, NetC.URL_COLLEGE_DETAILS, map,
                new ModelSubscriber<College>(mContext, new OnRequestResultCallBack<College>() {
                    @Override
                    public void dealEmptyData(String msg) {

                    }

                    @Override
                    public void analysisObjectData(College college) {
                        // The content becomes visible and the loading view goes away only here, on
                        // a single-object response.
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        logoUrl = college.getLogo();
                        GlideHelper.getInstance().loadSquareImg(mContext, logoUrl, iv_college);
                        tv_college.setText(college.getSchoolname());
                        String s = "综合排名: " + college.getRank();
                        spannableString = new SpannableString(s);
                        // The prefix is six characters (four characters, a colon and a space), so
                        // a span starting at index 5 begins at the space before the rank; for rank
                        // 12 the string has length 8 and indices 5 to 8 cover " 12".
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.indicator_color)), 5, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A size of 16 with dip set to true means 16 density-independent pixels.
                        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 5, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The label list is cleared and refilled in place before it is handed to
                        // the label view.
                        if (labelList.size() > 0) {
                            labelList.clear();
                        }
                        labelList.addAll(college.getFeatureList());
                        rv_label.setLabels(labelList);
                        // Tabs are built only after the college arrives, because each fragment is
                        // created with its data.
                        initTab(college);
                    }

                    @Override
                    public void analysisArrayData(List<College> modelList) {

                    }
                }, "jsonObject"));
    }
}
