/*
 * Registers a new account from a phone number, a verification code and a password. Tapping the
 * code button posts the phone number to appCall/gaincode.do. Tapping register runs
 * checkAndRegister, which validates the fields in order and, if all pass, shows the progress
 * dialog and posts the MD5 of the password to appCall/register.do. When the reply holds a user
 * object, the user is saved, the push alias is set to the stored user id, the sign-in screen is
 * closed and the app moves to ClassSelectedActivity. The dialog field is created before the
 * request and dismissed by whichever callback ends it.
 */
package com.base.baseapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.base.baseapp.R;
import com.base.baseapp.app.AppManager;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.User;
import com.base.baseapp.model.VerifyCode;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.TimeButton;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.MD5;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.new_user_et_phone)
    EditText et_phone;
    @BindView(R.id.new_user_et_check)
    EditText et_check;
    @BindView(R.id.new_user_et_password)
    EditText et_pwd;
    @BindView(R.id.new_user_time_btn)
    TimeButton btn_check;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    /**
     * Holds the activity so the anonymous network callbacks can pass it to helpers; it is null
     * until init sets it.
     */
    private Context mContext;
    /**
     * Created fresh by checkAndRegister for each attempt and dismissed by the register callbacks,
     * so sendRegister must only run after it has been assigned.
     */
    private ProgressDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_register;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The top view is sized and colored only on API 19 and above; on older versions it keeps
        // its layout values.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            SystemStatesBarUtils.setTopViewHeightColor(this, mTopView, R.color.text_gray);
        }
        mContext = this;
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.cv_register, R.id.new_user_time_btn, R.id.iv_finish,
            R.id.tv_agree_agreement, R.id.tv_agree_policy})
    void onClick(View view) {
        // Shared by the two agreement links, which open the same web page screen and differ only
        // in the "type" extra.
        Intent intent;
        switch (view.getId()) {
            case R.id.cv_register:
                checkAndRegister();
                break;
            case R.id.new_user_time_btn:
                requestCode();
                break;
            case R.id.iv_finish:
                // Clears the typed phone, code and password before the screen closes.
                resetEditText();
                finish();
                break;
            case R.id.tv_agree_agreement:
                intent = new Intent();
                intent.putExtra("type", "agreement");
                ActivityJumpHelper.goTo(mContext, WebViewActivity.class, intent);
                break;
            case R.id.tv_agree_policy:
                intent = new Intent();
                intent.putExtra("type", "policy");
                ActivityJumpHelper.goTo(mContext, WebViewActivity.class, intent);
                break;
            default:
                break;
        }
    }

    private void requestCode() {
        // Unlike checkAndRegister, this does not trim the number, so an 11-digit number with a
        // leading space is 12 characters and fails the length check.
        String phone = et_phone.getText().toString();
        if (!CheckPhone(phone)) {
            ToastHelper.showDefaultToast(this, "手机号码不正确");
            // On a bad number the button still gets a length, 1000 here instead of the 60000 set
            // after a request is sent.
            btn_check.setLenght(1000);
            return;
        }
        // 已经验证通过，可以倒计时了
        sendRequestCode(phone);
        btn_check.setLenght(60000);
    }

    private void sendRequestCode(String phone) {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("phone", phone);
        // The reply is parsed as a jsonObject into VerifyCode, but all three callbacks are empty,
        // so its content is not used; the code checked on register is whatever the user types into
        // et_check.
        NetHelper.getInstance().postData(this, "appCall/gaincode.do",
                mMap, new ModelSubscriber<>(mContext,
                        new OnRequestResultCallBack<VerifyCode>() {

                            @Override
                            public void analysisObjectData(VerifyCode object) {
                            }

                            @Override
                            public void analysisArrayData(List<VerifyCode> array) {
                            }

                            @Override
                            public void dealEmptyData(String message) {
                            }
                        }, "jsonObject"));
    }

    /**
     * Each check shows a toast and returns on the first failure, in this order: phone length,
     * non-empty code, password length, agreement box. Example: phone "13800138000" with an empty
     * code stops at the code check, even if the password is also short.
     */
    private void checkAndRegister() {
        String phone = et_phone.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String check = et_check.getText().toString().trim();
        if (!CheckPhone(phone)) {
            ToastHelper.showDefaultToast(this, "手机号码不正确");
            return;
        }
        // 检验验证码
        if (TextUtils.isEmpty(check)) {
            ToastHelper.showDefaultToast(this, "请输入验证码");
            return;
        }
        if (!CheckPsd(pwd)) {
            ToastHelper.showDefaultToast(this, "密码太短");
            return;
        }
        if (!cb_agree.isChecked()) {
            ToastHelper.showDefaultToast(this, "您未同意用户协议或隐私政策");
            return;
        }
        // Only the MD5 hash of the trimmed password is passed on to the request; the plain value
        // is not sent.
        String Md5_pwd = MD5.getMD5(pwd);
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("注册中...");
        dialog.show();
        sendRegister(phone, Md5_pwd, check);
    }

    /**
     * The keys phone, pwd and validatecode form the request body; pwd arrives already hashed by
     * the caller.
     */
    private void sendRegister(String phone, String pwd, String check) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", pwd);
        map.put("validatecode", check);
        NetHelper.getInstance().postData(this, "appCall/register.do",
                map, new ModelSubscriber<User>(mContext,
                        new OnRequestResultCallBack<User>() {

                            @Override
                            public void analysisObjectData(User object) {
                                // The user object is written under "UserMsg" first, then the id
                                // and token are written and the id is read back for the push
                                // alias.
                                DataUtils.writeObjectToPersonalFile(mContext, "UserMsg", object);
                                UserMsgHelper.writeUserId(mContext);
                                UserMsgHelper.writeToken(mContext);
                                String id = UserMsgHelper.getUserId(mContext);
                                JPushInterface.setAlias(mContext, id, mAliasCallback);
                                // The dialog is dismissed before moving on and finishing this
                                // screen.
                                dialog.dismiss();
                                ActivityJumpHelper.goTo(mContext, ClassSelectedActivity.class);
                                // Closes any open SignInActivity through AppManager, as well as
                                // this activity on the next line.
                                AppManager.getAppManager().finishActivity(SignInActivity.class);
                                finish();
                                resetEditText();
                            }

                            @Override
                            public void analysisArrayData(List<User> array) {
                            }

                            @Override
                            public void dealEmptyData(String message) {
                                // A reply with no data ends the attempt: the dialog closes and the
                                // server message is shown.
                                dialog.dismiss();
                                ToastHelper.showDefaultToast(mContext, message);

                            }
                        }, "jsonObject") {
                    // Failures go to the base handler first, then the dialog is dismissed so the
                    // user can try again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog.dismiss();
                    }
                });
    }

    private void resetEditText() {
        et_phone.setText("");
        et_pwd.setText("");
        et_check.setText("");
    }

    /**
     * Checks length only: any 11 characters pass, digits or not; "1380013800" has 10 and fails.
     */
    private boolean CheckPhone(String phone) {
        return phone.length() == 11;
    }

    /**
     * Six or more characters pass; "abc12" has 5 and fails.
     */
    private boolean CheckPsd(String pwd) {
        return pwd.length() >= 6;
    }

    /**
     * Receives the JPush alias result; codes 0 and 6002 are not logged, and any other code is
     * written to the error log.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            if (code != 0 && code != 6002) {
                String logs = "Failed with errorCode = " + code;
                Log.e("RegisterActivity", logs);
            }
        }
    };
}
