package com.base.baseapp.activity;

import android.view.View;

import butterknife.OnClick;

import com.base.baseapp.R;

/**
 * 导师详情 of the newer mentor list. Its callers pass no mentor, so the page shows only its static
 * layout.
 */
public class NewMentorDetailsActivity extends BaseSecondActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_new_mentor_details;
    }

    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getDataInNet() {

    }

    @Override
    public void dealViewNoNet() {

    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }
}
