/*
 * Resets a password in two steps: the user first requests an SMS code for a phone number, then
 * submits the code with a new password typed twice. Submitting runs local checks in order, hashes
 * the password with MD5, shows a progress dialog and posts to the update endpoint. On success the
 * inputs are cleared and the screen closes. On an empty-data reply or an error the dialog is
 * dismissed and a toast is shown. The dialog field links checkAndEnsure to the async callbacks,
 * which rely on it having been created before the request.
 */
package com.base.baseapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.User;
import com.base.baseapp.model.VerifyCode;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.TimeButton;
import com.base.baseapp.util.MD5;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindPswActivity extends BaseActivity {
    @BindView(R.id.find_psd_et_phone)
    EditText et_phone;
    @BindView(R.id.find_psd_et_check)
    EditText et_check;
    @BindView(R.id.find_psd_et_password)
    EditText et_pwd;
    @BindView(R.id.find_psd_ensure_password)
    EditText et_ensure_pwd;
    @BindView(R.id.find_psd_time_btn)
    TimeButton btn_check;
    @BindView(R.id.cv_sure)
    CardView cv_register;
    @BindView(R.id.top_view)
    View mTopView;
    /**
     * A new dialog is created for each submission and dismissed by whichever callback answers.
     */
    ProgressDialog dialog;
    private Context mContext;

    @Override
    public void init(Bundle savedInstanceState) {
        mContext = this;
        // The top view is tinted only on API 19 or later, where this status-bar handling is
        // applied.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemStatesBarUtils.setTopViewHeightColor(this, mTopView, R.color.text_gray);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_find_psw;
    }

    @OnClick({R.id.iv_finish, R.id.cv_sure, R.id.find_psd_time_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                // The inputs are wiped before closing so no typed phone number or password is left
                // in the views.
                resetEditText();
                finish();
                break;
            case R.id.cv_sure:
                checkAndEnsure();
                break;
            case R.id.find_psd_time_btn:
                requestCode();
                break;
        }
    }

    /**
     * The checks run phone, code, password length, then match, and stop at the first failure. For
     * example, an 11-character phone, code "1234" and password "abc12" pass the first two checks
     * but fail the length check, so "password too short" is shown.
     */
    private void checkAndEnsure() {
        String phone = et_phone.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String ensure = et_ensure_pwd.getText().toString().trim();
        String code = et_check.getText().toString().trim();
        if (!CheckPhone(phone)) {
            ToastHelper.showDefaultToast(this, "手机号码不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showDefaultToast(this, "请输入验证码");
            return;
        }
        if (!CheckPsd(pwd)) {
            ToastHelper.showDefaultToast(this, "密码太短");
            return;
        }
        if (!pwd.equals(ensure)) {
            ToastHelper.showDefaultToast(this, "两次输入的密码不一致");
            return;
        }
        // Only the MD5 hash leaves the device; the plain password is never put in the request map.
        String md5 = MD5.getMD5(pwd);
        dialog = new ProgressDialog(this);
        dialog.setMessage("正在找回密码...");
        // The dialog is shown before the request starts so that any callback can dismiss it.
        dialog.show();
        sendEnsure(phone, md5, code);
    }

    private void sendEnsure(String phone, String pwd, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", pwd);
        map.put("msgcode", code);
        // The updated User arrives through analysisObjectData, and the array callback is left
        // empty.
        NetHelper.getInstance().postData(this, "appCall/updatePwd.do", map, new ModelSubscriber<User>(mContext, new OnRequestResultCallBack<User>() {

            @Override
            public void analysisObjectData(User obj) {
                dialog.dismiss();
                resetEditText();
                ToastHelper.showDefaultToast(mContext, "修改成功");
                finish();
            }

            @Override
            public void analysisArrayData(List<User> obj) {

            }

            @Override
            public void dealEmptyData(String msg) {
                dialog.dismiss();
                ToastHelper.showDefaultToast(FindPswActivity.this, msg);
            }
        }, "jsonObject") {
            // super.onError runs first, then the dialog is dismissed and the no-network toast is
            // shown.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                FindPswActivity.this.dialog.dismiss();
                ToastHelper.showDefaultToast(FindPswActivity.this.mContext,
                        FindPswActivity.this.mContext.getString(R.string.no_net));
            }
        });
    }


    private void resetEditText() {
        et_check.setText("");
        et_phone.setText("");
        et_pwd.setText("");
        et_ensure_pwd.setText("");
    }

    private void requestCode() {
        // Unlike checkAndEnsure, the phone is not trimmed here, so surrounding spaces count toward
        // the 11 characters.
        String phone = et_phone.getText().toString();
        if (!CheckPhone(phone)) {
            ToastHelper.showDefaultToast(this, "手机号码不正确");
            // An invalid number sets the button length to 1000; a valid one, once the request is
            // sent, sets it to 60000.
            btn_check.setLenght(1000);
        } else {
            sendRequestCode(phone);
            btn_check.setLenght(60000);
        }
    }

    private void sendRequestCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The success and empty-data callbacks do nothing, so the user gets feedback only when the
        // request errors.
        NetHelper.getInstance().postData(this, "appCall/gaincode.do", map, new ModelSubscriber<VerifyCode>(mContext, new OnRequestResultCallBack<VerifyCode>() {
            @Override
            public void analysisObjectData(VerifyCode obj) {
            }

            @Override
            public void analysisArrayData(List<VerifyCode> obj) {

            }

            @Override
            public void dealEmptyData(String msg) {

            }
        }, "jsonObject") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastHelper.showDefaultToast(FindPswActivity.this.mContext,
                        FindPswActivity.this.mContext.getString(R.string.no_net));
            }
        });
    }

    /**
     * Only the length is checked, so any 11 characters pass, letters included.
     */
    private boolean CheckPhone(String phone) {
        if (phone.length() != 11) {
            return false;
        }
        return true;
    }

    /**
     * Accepts passwords of six or more characters: "12345" fails and "123456" passes.
     */
    private boolean CheckPsd(String pwd) {
        if (pwd.length() < 6) {
            return false;
        }
        return true;
    }
}
