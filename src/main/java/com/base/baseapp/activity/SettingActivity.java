/*
 * Handles the settings page's four taps in one switch: back, change password, feedback and log
 * out. The first three only open or close screens. Logging out clears the stored data, then
 * returns a result and finishes.
 */
package com.base.baseapp.activity;

import android.view.View;

import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.SpUtils;

/**
 * 设置: change password, feedback and log out. Logging out clears the stored preferences and user
 * (as a forced logout does) and returns RESULT_OK, on which MineFragment opens sign-in.
 */
public class SettingActivity extends BaseSecondActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_setting;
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

    @OnClick({R.id.ll_finish, R.id.rl_modify_pwd, R.id.rl_feedback, R.id.tv_logout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.rl_modify_pwd:
                // Each navigation tap is filtered by its view id, so a double tap opens one
                // screen.
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_modify_pwd)) {
                    ActivityJumpHelper.goTo(mContext, ModifyPwdActivity.class);
                }
                break;
            case R.id.rl_feedback:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_feedback)) {
                    ActivityJumpHelper.goTo(mContext, FeedbackActivity.class);
                }
                break;
            case R.id.tv_logout:
                // Logout makes no server call. The whole preferences file returned by SpUtils is
                // cleared.
                SpUtils.getSharedPreferences(mContext).edit().clear().apply();
                // The saved "UserMsg" object is replaced with null.
                DataUtils.writeObjectToPersonalFile(mContext, "UserMsg", null);
                // RESULT_OK tells the caller that a logout happened. Finishing through back
                // returns no such result.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
