package com.base.baseapp.activity;

import android.os.Bundle;
import android.view.View;

import com.base.baseapp.R;

/**
 * Opened by step three with request code 1002; its init and listeners set nothing up.
 */
public class ToBeMentorStepThreeIntroduceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.act_to_be_mentor_three_introduce;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {

    }
}
