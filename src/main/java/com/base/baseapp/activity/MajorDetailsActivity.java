/*
 * Shows one major fetched by the id in the launching intent. getDataInNet posts that id. On
 * success it fills the header lines and only then builds the four tabs, each backed by a fragment
 * built from the returned bean or its id. The famous and senior buttons open their screens with
 * the same id, and share sends the currently displayed major name.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.CustomPagerAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.fragment.ActFragment;
import com.base.baseapp.fragment.CollegeRecommendFragment;
import com.base.baseapp.fragment.GraduatedProspectsFragment;
import com.base.baseapp.fragment.MajorIntroFragment;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.MajorBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MajorDetailsActivity extends BaseSecondActivity {
    @BindView(R.id.major_tab)
    TabLayout mMajorTab;
    @BindView(R.id.major_vp)
    ViewPager mMajorVp;
    @BindView(R.id.tv_major_name)
    TextView mMajorName;
    @BindView(R.id.tv_major_code)
    TextView mMajorCode;
    @BindView(R.id.tv_major_rank)
    TextView mMajorRank;
    @BindView(R.id.tv_major_master)
    TextView mMajorMaster;
    @BindView(R.id.tv_major_year)
    TextView mMajorYear;
    @BindView(R.id.top_view)
    View mTopView;

    private List<Fragment> fragments;
    private List<String> titles;
    private int majorId;

    @Override
    public int getLayoutId() {
        return R.layout.act_major_details;
    }

    @Override
    public void init() {
        // Falls back to -1 when the extra is missing; that value is still posted and forwarded to
        // the other screens.
        majorId = getIntent().getIntExtra("majorId", -1);
    }

    @Override
    public void initListener() {

    }

    /**
     * Called only from the success callback, so the pager has no adapter until data arrives.
     * titles and fragments are parallel lists: title i labels fragment i, so both must keep the
     * same size and order.
     */
    private void initTab(MajorBean majorBean) {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        //初始化标签，viewPager，fragment
        titles.add("简介");
        titles.add("院校推荐");
        titles.add("毕业前景");
        titles.add("活动推荐");
        fragments.add(MajorIntroFragment.newInstance(majorBean));
        // This tab receives only the major's id, while the others receive the whole bean.
        fragments.add(CollegeRecommendFragment.newInstance(majorBean.getMajorid()));
        fragments.add(GraduatedProspectsFragment.newInstance(majorBean));
        fragments.add(ActFragment.newInstance(majorBean, 1));
        CustomPagerAdapter mBaseFragmentPagerAdapter = new CustomPagerAdapter(
                getSupportFragmentManager(), fragments, titles);
        mMajorVp.setAdapter(mBaseFragmentPagerAdapter);
        mMajorTab.setupWithViewPager(mMajorVp);
        // Scrollable mode lets the four tabs keep their full width instead of being squeezed to
        // fit the screen.
        mMajorTab.setTabMode(TabLayout.MODE_SCROLLABLE);//设置tab为可滚动模式
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        getMajorDetails();
    }

    private void getMajorDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("majorId", majorId);
        // Only the single-object callback updates the screen. The array and empty callbacks do
        // nothing, so the loading view stays shown and no tabs are built.
        NetHelper.getInstance().postData(mContext, NetC.URL_MAJOR_DETAILS, map, new ModelSubscriber<MajorBean>(mContext, new OnRequestResultCallBack<MajorBean>() {
            @Override
            public void analysisObjectData(MajorBean majorBean) {
                mLoadingView.setVisibility(View.GONE);
                ll_main.setVisibility(View.VISIBLE);
                mMajorName.setText(majorBean.getMajorname());
                // Each header line is a fixed label joined to the bean value. Example: a code of
                // 080901 displays as "专业代码: 080901".
                String code = "专业代码: " + majorBean.getMajorcode();
                mMajorCode.setText(code);
                String rank = "学历层次: " + majorBean.getEducationString();
                mMajorRank.setText(rank);
                String master = "授予学位: " + majorBean.getDegree();
                mMajorMaster.setText(master);
                String year = "修学年限: " + majorBean.getStudyyear();
                mMajorYear.setText(year);
                initTab(majorBean);
            }

            @Override
            public void analysisArrayData(List<MajorBean> list) {

            }

            @Override
            public void dealEmptyData(String data) {

            }
        }, "jsonObject"));
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @OnClick({R.id.iv_finish, R.id.cv_famous, R.id.cv_master, R.id.iv_share})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.cv_famous:
                // The jump is skipped when ButtonUtils reports a fast repeat click for this id, so
                // a double tap opens one screen.
                if (!ButtonUtils.isFastDoubleClick(R.id.cv_famous)) {
                    Intent intent = new Intent();
                    intent.putExtra("majorId", majorId);
                    ActivityJumpHelper.goTo(mContext, MajorFamousActivity.class, intent);
                }
                break;
            case R.id.cv_master:
                if (!ButtonUtils.isFastDoubleClick(R.id.cv_master)) {
                    Intent inTent = new Intent();
                    inTent.putExtra("majorId", majorId);
                    ActivityJumpHelper.goTo(mContext, SeniorActivity.class, inTent);
                }
                break;
            case R.id.iv_share:
                // The name is read from the view, so before data arrives it holds whatever the
                // layout shows. The image argument is empty, and the link and the major id go as
                // separate arguments.
                String shareText = mMajorName.getText().toString();
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_share))
                    ShareHelper.showShare(mContext, shareText, "",
                            "https://app.sample-host.example/AppPlatform/wechat/majorDetail.do?majorId=",
                            String.valueOf(majorId), "了解更多内容，" +
                                    "请下载“成长GPS”app");
                break;
        }
    }
}
