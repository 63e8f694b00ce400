/*
 * Shows the plan's categories as scrollable tabs, one MillionFansFragment per category, above an
 * apply button. The button's text, colour and clickability come from the Master passed in the
 * "master" extra, and are refreshed from the server after the apply screen returns OK. initTab
 * creates the empty lists. getClassFromService fills tabTitles, then loadTab builds the titles and
 * fragments from it and attaches the pager. loadTab depends on titles and fragments already
 * existing.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.CustomPagerAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.fragment.MillionFansFragment;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.InterestClass;
import com.base.baseapp.model.Master;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.ShareHelper;
import com.base.baseapp.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe：百万粉丝计划，报名，申请
 */
public class MillionFansActivity extends BaseSecondActivity {

    @BindView(R.id.tl_million)
    TabLayout tl_million;
    @BindView(R.id.vp_million)
    ViewPager vp_million;
    @BindView(R.id.tv_apply)
    TextView tv_apply;

    /**
     * Tab labels, tab fragments and the server categories they come from. loadTab keeps the three
     * in the same order, one entry per category.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private List<InterestClass> tabTitles;
    /**
     * Master from the "master" extra. It may be null, and it is handed unchanged to every tab
     * fragment.
     */
    private Master userMaster;

    @Override
    public void init() {
        userMaster = (Master) getIntent().getSerializableExtra("master");
        if (userMaster != null) {
            // A canApply of 1 gives white text, the bg_login background and a clickable button.
            // Any other value greys the button out and disables clicks. With no master the button
            // is hidden.
            int canApply = userMaster.getCanApply();
            tv_apply.setText(userMaster.getRanking());
            tv_apply.setTextColor(ContextCompat.getColor(mContext, canApply == 1 ? R.color.white : R.color.text_gray));
            tv_apply.setBackgroundResource(canApply == 1 ? R.drawable.bg_login : R.drawable.bg_un_click);
            tv_apply.setClickable(canApply == 1 ? true : false);
        } else {
            tv_apply.setVisibility(View.GONE);
        }
        initTab();
    }

    /**
     * Only creates the empty lists. Tabs are built later, by loadTab, once categories arrive.
     */
    private void initTab() {
        ll_main.setVisibility(View.VISIBLE);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        getClassFromService();
    }

    /**
     * Posts parentId 0 and groupId 13 and expects a JSON array of InterestClass. On success the
     * data is rebuilt. On an empty reply only the loading view is hidden. On error the loading
     * view shows a connection-failed empty state.
     */
    private void getClassFromService() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", 0);
        map.put("groupId", 13);
        NetHelper.getInstance().postData(mContext, NetC.URL_MILLION_CLASS, map, new ModelSubscriber<InterestClass>(mContext, new OnRequestResultCallBack<InterestClass>() {
            @Override
            public void analysisArrayData(List<InterestClass> list) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                // Clearing all three lists first stops a repeated load from appending duplicate
                // tabs.
                if (tabTitles != null && tabTitles.size() > 0) {
                    tabTitles.clear();
                }
                if (titles != null && titles.size() > 0) {
                    titles.clear();
                }
                if (fragments != null && fragments.size() > 0) {
                    fragments.clear();
                }
                if (tabTitles == null) {
                    tabTitles = new ArrayList<>();
                }
                tabTitles.addAll(list);
                // The fetched list is also written to the "million_class" file through DataUtils.
                DataUtils.writeObjectToFile(mContext, "million_class", list);
                loadTab();
            }

            @Override
            public void analysisObjectData(InterestClass interestClass) {

            }

            @Override
            public void dealEmptyData(String emptyMsg) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingView.setEmptyView(R.drawable.img_no_msg, "连接失败");
            }
        });
    }

    /**
     * Walks tabTitles in order, so tab i's label and fragment both come from category i. For
     * example, three categories give three tabs. Each call sets a new adapter on the pager.
     */
    private void loadTab() {
        for (InterestClass ic : tabTitles) {
            titles.add(ic.getCategoryName());
            fragments.add(MillionFansFragment.newInstance(String.valueOf(ic.getCategoryId()), userMaster));
        }
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vp_million.setAdapter(adapter);
        // Scrollable mode lets a long category list fit in the strip. setupWithViewPager then
        // creates the tabs from the adapter's page titles.
        tl_million.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_million.setTabTextColors(ContextCompat.getColor(mContext, R.color.gray_text),
                ContextCompat.getColor(mContext, R.color.item_title_color));
        tl_million.setupWithViewPager(vp_million);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @OnClick({R.id.iv_finish, R.id.tv_intro, R.id.iv_share, R.id.tv_apply})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_share:
                ShareHelper.showShare(mContext, "示例App“百万粉丝计划”", "", "https://app.platform.example/AppPlatform/wechat/tobwfansTop.do", "", "加入示例App百万粉丝计划，名师为你导航");
                break;
            case R.id.tv_apply:
                // Opened for a result so that onActivityResult can refresh the button after an
                // application.
                ActivityJumpHelper.goToForResult(mContext,this, ApplyMillionActivity.class, APPLY_CODE);
                break;
            case R.id.tv_intro:
                ActivityJumpHelper.goTo(mContext, MillionFansIntroActivity.class);
                break;
        }
    }

    /**
     * Request code shared by the apply launch and onActivityResult. Both must use the same value
     * for the refresh to run.
     */
    private final int APPLY_CODE = 111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for APPLY_CODE triggers a refresh. The base handler is still called
        // for every result.
        if (requestCode == APPLY_CODE && resultCode == RESULT_OK) {
            viewApplyStatus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts an empty parameter map and expects a single Master object. It restyles the button with
     * the same canApply rules as init. An empty reply is shown as a toast.
     */
    private void viewApplyStatus() {
        Map<String, Object> map = new HashMap<>();
        NetHelper.getInstance().postData(mContext, NetC.URL_MILLION_APPLY_STATE, map, new ModelSubscriber<Master>(mContext, new OnRequestResultCallBack<Master>() {
            @Override
            public void analysisArrayData(List<Master> list) {

            }

            @Override
            public void analysisObjectData(Master master) {
                int canApply = master.getCanApply();
                tv_apply.setText(master.getRanking());
                tv_apply.setTextColor(ContextCompat.getColor(mContext, canApply == 1 ? R.color.white : R.color.text_gray));
                tv_apply.setBackgroundResource(canApply == 1 ? R.drawable.bg_login : R.drawable.bg_un_click);
                tv_apply.setClickable(canApply == 1 ? true : false);
            }

            @Override
            public void dealEmptyData(String emptyMsg) {
                ToastHelper.showDefaultToast(mContext, emptyMsg);
            }
        }, "jsonObject"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_million_fans;
    }
}
