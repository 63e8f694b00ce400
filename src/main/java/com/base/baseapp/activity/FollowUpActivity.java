/*
 * Shows the follow-up layout and closes the screen when the back icon is tapped. ButterKnife.bind
 * runs after setContentView because it looks views up in the content that was just set.
 */
package com.base.baseapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baseapp.R;

public class FollowUpActivity extends NewBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_follow_up);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_finish)
    void onClick() {
        finish();
    }
}
