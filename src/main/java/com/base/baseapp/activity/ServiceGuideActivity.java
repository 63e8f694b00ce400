/*
 * Shows a fixed guide page from its layout. Only the back view does anything: through the
 * ViewBinding, it finishes the activity.
 */
package com.base.baseapp.activity;

import android.view.View;

import butterknife.OnClick;

import com.base.baseapp.R;

/**
 * 服务指南: a static page whose text is in its layout.
 */
public class ServiceGuideActivity extends BaseSecondActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_service_guide;
    }

    @Override
    public void init() {
        // ll_main is shown right away because getDataInNet is empty and nothing loads to fill the
        // page.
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
