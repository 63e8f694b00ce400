/*
 * Changes the user's password. Three trimmed inputs are each checked for a minimum length of 6,
 * and the new and confirm entries must match. The current password and an MD5 of the new one are
 * then posted with the user id. Success shows a toast and closes the screen. A failed request
 * shows a failure toast.
 */
package com.base.baseapp.activity;

import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.MD5;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ModifyPwdActivity extends BaseSecondActivity {

    @BindView(R.id.et_pwd)
    TextInputEditText et_pwd;
    @BindView(R.id.et_new_pwd)
    TextInputEditText et_new_pwd;
    @BindView(R.id.et_new_ensure_pwd)
    TextInputEditText et_new_ensure_pwd;

    @Override
    public void initListener() {

    }

    @Override
    public void init() {
        // Shown straight away because the form needs no data load.
        ll_main.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_modify_pwd;
    }

    @Override
    public void getDataInNet() {

    }

    @Override
    public void dealViewNoNet() {

    }


    @OnClick({R.id.ll_finish, R.id.cv_modify})
    void onClick(View view){
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.cv_modify:
                checkAndUpdate();
                break;
        }
    }

    private void checkAndUpdate() {
        try {
            String pwd = et_pwd.getText().toString().trim();
            String newPwd = et_new_pwd.getText().toString().trim();
            String ensurePwd = et_new_ensure_pwd.getText().toString().trim();
            // checkPwd returns true when the text is too short. The checks stop at the first
            // failing field and mark it with an error, so a 5-character current password stops
            // here.
            if (checkPwd(pwd)) {
                et_pwd.setError("密码太短");
                return;
            }
            if (checkPwd(newPwd)) {
                et_new_pwd.setError("密码太短");
                return;
            }
            if (checkPwd(ensurePwd)) {
                et_new_ensure_pwd.setError("密码太短");
                return;
            }
            // The comparison uses the trimmed text, so "abcdef " and "abcdef" count as equal.
            if (newPwd.equals(ensurePwd))
                sendModify(pwd, MD5.getMD5(newPwd));
            else
                ToastHelper.showDefaultToast(mContext, "密码输入不一致");
        } catch (Exception e) {
            // An exception here is only logged, and the user sees no message.
            Log.e("error", e.getMessage());
        }

    }

    /**
     * pwd arrives trimmed as typed, while newPwd arrives already hashed by checkAndUpdate.
     */
    private void sendModify(String pwd, String newPwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("pwd", pwd);
        map.put("newPwd", newPwd);
        NetHelper.getInstance().postData(mContext, "appCall/updatePwdbySet.do"
                , map, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.showDefaultToast(mContext, "修改密码失败");
                    }

                    // Any response body counts as success. Only onError shows the failure toast.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ToastHelper.showDefaultToast(mContext, "修改密码成功");
                        finish();
                    }
                });
    }

    /**
     * Returns true for lengths 0 to 5, meaning the password is rejected.
     */
    private boolean checkPwd(String pwd) {
        return pwd.length() < 6;
    }
}
