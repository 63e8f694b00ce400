/*
 * Hosts two fragments in major_container, switched by a radio group under a tinted top bar. init
 * sets up a FragmentNavigator with the saved state, shows its current position, and checks the
 * first button. The checked-change listener turns the checked button's child index into a fragment
 * position. The search row opens SearchCollegeActivity with SEARCH_TYPE 1.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.MajorFragmentAdapter;
import com.base.baseapp.fragment.FragmentNavigator;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.SystemStatesBarUtils;

public class MajorActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.rb_one)
    RadioButton rb_one;
    @BindView(R.id.rb_two)
    RadioButton rb_two;
    @BindView(R.id.rp_major)
    RadioGroup rp_major;
    private FragmentNavigator mFragmentNavigator;
    /**
     * Given to the navigator before onCreate, so it is in place when the saved state is read and
     * the current position is first shown.
     */
    private int DEFAULT_POSITION = 0;

    @Override
    public int getLayoutId() {
        return R.layout.act_major_list;
    }

    @Override
    public void initListener() {
        rp_major.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The position is the button's index among the group's children, so rb_two as the
                // second child maps to fragment 1. Any other view placed before the buttons would
                // shift every index.
                mFragmentNavigator.showFragment(rp_major.indexOfChild(rp_major.findViewById(checkedId)));
            }
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        SystemStatesBarUtils.setTopViewHeightColor(this, mTopView, R.color.text_gray);
        initFragment(savedInstanceState);
        initRadioButton();
    }

    @OnClick({R.id.iv_finish, R.id.ll_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_search: //搜索
                Intent intent = new Intent();
                intent.putExtra("SEARCH_TYPE", 1);
                ActivityJumpHelper.goTo(MajorActivity.this, SearchCollegeActivity.class, intent);
                break;
        }
    }

    /**
     * Keeps the radio group's checked state in line with the default position 0.
     */
    private void initRadioButton() {
        //默认选中第一个
        rb_one.setChecked(true);
    }


    private void initFragment(Bundle savedInstanceState) {
        mFragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), new MajorFragmentAdapter(), R.id.major_container);
        mFragmentNavigator.setDefaultPosition(DEFAULT_POSITION);    //默认显示的fragment位置
        mFragmentNavigator.onCreate(savedInstanceState);
        mFragmentNavigator.showFragment(mFragmentNavigator.getCurrentPosition());
    }
}
