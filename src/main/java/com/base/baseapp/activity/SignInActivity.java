/*
 * Sign-in screen: two text fields control a login card that looks enabled only when the phone text
 * has 11 characters and the password at least 6. Tapping the card checks both again, hashes the
 * password with MD5, shows a progress dialog and posts the phone and hash to the login endpoint.
 * On success the returned user is saved, its details are written through UserMsgHelper, the user
 * id is set as the JPush alias, and the screen moves to class selection or the main screen
 * depending on the enterChoose flag read in init. The success, empty-data and error paths each
 * dismiss the shared dialog.
 */
package com.base.baseapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.base.baseapp.R;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.LoginUser;
import com.base.baseapp.model.User;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.MD5;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.login_et_phone)
    EditText et_phone;
    @BindView(R.id.login_et_password)
    EditText et_psw;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.cv_login)
    CardView cv_login;
    /**
     * Created in loginInfoCheck just before the request, so the result callbacks can rely on it
     * being non-null when they dismiss it.
     */
    private ProgressDialog dialog;
    private Context mContext;
    /**
     * Read once in init. It is true when the preference has never been written, so by default a
     * successful login opens ClassSelectedActivity.
     */
    private boolean isEnterChoose;

    @Override
    public int getLayoutId() {
        return R.layout.act_sign_in;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The top spacer is only sized and coloured on KitKat and later; on older versions it
        // keeps its layout values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(this, mTopView, R.color.text_gray);
        }
        mContext = this;
        isEnterChoose = SpUtils.getInitAppPreferences(mContext).getBoolean("enterChoose", true);
        // Starts dimmed because both fields are empty. The alpha is only a visual cue: the card
        // still takes clicks, and loginInfoCheck repeats the checks.
        cv_login.setAlpha(0.4f);
    }

    @Override
    public void initListener() {
        et_phone.addTextChangedListener(mTextWatcher);
        et_psw.addTextChangedListener(mTextWatcher);
    }

    @OnClick({R.id.cv_login, R.id.ll_enter_register, R.id.login_find_password, R.id.iv_finish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_login:
                loginInfoCheck();
                break;
            case R.id.ll_enter_register:
                ActivityJumpHelper.goTo(this, RegisterActivity.class);
                // Both fields are cleared after the next screen is started, so typed credentials
                // are gone when the user comes back.
                et_phone.setText("");
                et_psw.setText("");
                break;
            case R.id.login_find_password:
                ActivityJumpHelper.goTo(this, FindPswActivity.class);
                et_phone.setText("");
                et_psw.setText("");
                break;
            case R.id.iv_finish:
                et_phone.setText("");
                et_psw.setText("");
                finish();
                break;
        }
    }

    /**
     * Checks the phone before the password and stops at the first failure, which focuses that
     * field and sets its error. For example, "12345" with "abc" shows only the phone error.
     */
    private void loginInfoCheck() {
        String phone = et_phone.getText().toString();
        String psd = et_psw.getText().toString();
        if (!CheckPhone(phone)) {
            et_phone.requestFocus();
            et_phone.setError("手机号码不正确");
            return;
        }
        if (!CheckPsd(psd)) {
            et_psw.requestFocus();
            et_psw.setError("密码错误");
            return;
        }

        // From here on only the hash is used; the plain password is not sent.
        psd = MD5.getMD5(psd);

        dialog = new ProgressDialog(mContext);
        dialog.setMessage("登录中...");
        dialog.show();

        SendLogin(phone, psd);
    }

    /**
     * Sends the two values under the keys phone and pwd. A single-object response goes to
     * analysisObjectData, a server-side failure goes to dealEmptyData, and a transport failure
     * goes to onError.
     */
    private void SendLogin(String phone, String psd) {
        Map<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("pwd", psd);

        NetHelper.getInstance().postData(this, "appCall/login.do", param, new ModelSubscriber<LoginUser>(mContext, new OnRequestResultCallBack<LoginUser>() {
            @Override
            public void analysisArrayData(List<LoginUser> list) {

            }

            @Override
            public void analysisObjectData(LoginUser loginUser) {
                // The user is saved under "UserMsg" before the UserMsgHelper writes, and the alias
                // id is then read back through UserMsgHelper rather than taken from user.
                User user = loginUser.getAppUser();
                DataUtils.writeObjectToPersonalFile(mContext, "UserMsg", user);
                UserMsgHelper.writeUserId(mContext);
                UserMsgHelper.writeUserPwd(mContext);
                UserMsgHelper.writePhone(mContext);
                UserMsgHelper.writeToken(mContext);
                UserMsgHelper.writeAttest(mContext);
                UserMsgHelper.writeAttestName(mContext);
                String uid = UserMsgHelper.getUserId(mContext);
                // The alias result arrives later in mAliasCallback; navigation goes ahead without
                // waiting for it.
                JPushInterface.setAlias(mContext, uid, mAliasCallback);

                dialog.dismiss();

                if (isEnterChoose) {
                    ActivityJumpHelper.goTo(mContext, ClassSelectedActivity.class);
                } else {
                    ActivityJumpHelper.goTo(mContext, MainActivity.class);
                }
                // Finishing removes the sign-in screen, so Back from the next screen does not
                // return here.
                finish();

            }

            @Override
            public void dealEmptyData(String message) {
                // The server's message is shown and the user stays on this screen to try again.
                dialog.dismiss();
                ToastHelper.showDefaultToast(mContext, message);
            }
        }, "jsonObject") {
            @Override
            public void onError(Throwable e) {
                // super runs first; a network that is still available is then reported as a
                // timeout, and no network gives the no_net string.
                super.onError(e);
                dialog.dismiss();
                if (NetWorkUtil.isNetworkAvailable(mContext)) {
                    ToastHelper.showDefaultToast(mContext, "连接超时");
                } else {
                    ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
                }
            }
        });
    }

    private boolean CheckPhone(String phone) {
        // Only the length is checked, so any 11 characters pass, e.g. "12345678901", and 10
        // characters fail.
        return phone.length() == 11;
    }

    private boolean CheckPsd(String psd) {
        // Minimum of 6 characters, with no upper limit and no character rules.
        return psd.length() >= 6;
    }

    /**
     * Shared by both fields. It re-evaluates on both onTextChanged and afterTextChanged, which
     * give the same result, so each edit sets the same alpha twice.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            changeTvSignInStatus();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            changeTvSignInStatus();
        }
    };

    /**
     * Always reads both fields, so editing either one re-evaluates the pair. For example, with an
     * 11-character phone, a 5-character password gives 0.4 and typing a sixth character gives 1.
     */
    private void changeTvSignInStatus() {
        String phone = et_phone.getText().toString();
        String psw = et_psw.getText().toString();
        if (CheckPhone(phone) && CheckPsd(psw)) {
            cv_login.setAlpha(1f);
        } else {
            cv_login.setAlpha(0.4f);
        }
    }

    /**
     * A final field set at construction, so it already exists when a login succeeds.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // 0 is success, 6002 is a timeout
            if (code != 0 && code != 6002) {
                String logs = "Failed with errorCode = " + code;
                Log.e("SignInActivity", logs);
            }
        }

    };
}
