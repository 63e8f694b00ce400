/*
 * Hosts a two-button radio group that switches the fragment shown in the college container, plus a
 * close button and a search entry. init sets up the FragmentNavigator and checks the first radio
 * button. initListener then maps each checked button to its index in the group and shows the
 * matching fragment.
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
import com.base.baseapp.adapter.CollegeFragmentAdapter;
import com.base.baseapp.fragment.FragmentNavigator;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.SystemStatesBarUtils;

public class CollegeChooseActivity extends BaseActivity {
    @BindView(R.id.rp_college)
    RadioGroup rp_college;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.rb_one)
    RadioButton rb_one;
    @BindView(R.id.rb_two)
    RadioButton rb_two;
    /**
     * Passed to the navigator as its default position before onCreate receives the saved state.
     */
    private int DEFAULT_POSITION = 0;
    private FragmentNavigator mFragmentNavigator;

    @Override
    public int getLayoutId() {
        return R.layout.act_college_choose;
    }

    @Override
    public void init(Bundle bundle) {
        SystemStatesBarUtils.setTopViewHeightColor(this, mTopView, R.color.text_gray);
        initFragment(bundle);
        initRadioButton();
    }

    @OnClick({R.id.iv_finish, R.id.ll_search})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ll_search:
                Intent intent = new Intent();
                // Passes SEARCH_TYPE 0 to the search screen as an intent extra.
                intent.putExtra("SEARCH_TYPE",0);
                ActivityJumpHelper.goTo(this,SearchCollegeActivity.class,intent);
                break;
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        mFragmentNavigator = new FragmentNavigator(getSupportFragmentManager(),
                new CollegeFragmentAdapter(), R.id.college_container);
        mFragmentNavigator.setDefaultPosition(DEFAULT_POSITION);
        // The default position is set before onCreate, so the navigator already has it when it
        // reads the saved state; showFragment then uses whichever position the navigator reports.
        mFragmentNavigator.onCreate(savedInstanceState);

        mFragmentNavigator.showFragment(mFragmentNavigator.getCurrentPosition());
    }

    private void initRadioButton(){
        // Marks the first button checked, matching the default position 0.
        rb_one.setChecked(true);
    }

    @Override
    public void initListener() {
        rp_college.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The child index is used as the fragment position, so the buttons' order in the
                // group must match the adapter's fragment order; any other child placed before
                // them would shift every index.
                mFragmentNavigator.showFragment(rp_college.indexOfChild(rp_college.findViewById(checkedId)));
            }
        });
    }
}
