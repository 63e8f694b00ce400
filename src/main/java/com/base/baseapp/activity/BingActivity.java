/*
 * Binds a new phone number to the logged-in account and lets the user request an SMS verification
 * code for it. A tap on the code button runs sendCode(), which checks the number and posts it to
 * the code endpoint. A tap on submit runs check(), which validates the number and code, shows a
 * progress dialog, and calls bingPhone(). When the server answers with state 200, getUserInfo()
 * fetches the user again, stores it and closes the screen with RESULT_OK. Every path that ends the
 * request dismisses the shared dialog.
 */
package com.base.baseapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.User;
import com.base.baseapp.model.VerifyCode;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.TimeButton;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * App绑定
 */
public class BingActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.bing_rg)
    RadioGroup rg;
    @BindView(R.id.bing_et_num)
    EditText et_num;
    @BindView(R.id.bing_et_msm)
    EditText et_sms;
    @BindView(R.id.bing_time_btn)
    TimeButton time_btn;

    /**
     * Set in init() and used as the context for toasts, dialogs and requests.
     */
    private Context mContext;
    private String phone;
    /**
     * Sent as the "usertype" parameter. It is "1" or "2", depending on the checked radio button.
     */
    private String type;

    /**
     * Created anew on each submit that passes validation. Later callbacks dismiss whichever dialog
     * was created last.
     */
    private ProgressDialog dialog;

    @Override
    public void init(Bundle savedInstanceState) {
        mContext = this;
        // The top view is only recoloured on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        // Until the radio group changes, requests send usertype "1".
        type = "1";
        User user = UserMsgHelper.getUserMsg(mContext);
        if (user != null){
            phone = user.getPhone();
        }
    }

    @Override
    public void initListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves type at its previous value.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.bing_rb_left:
                        type = "1";
                        break;
                    case R.id.bing_rb_right:
                        type = "2";
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_finish, R.id.bing_time_btn, R.id.bing_btn_post})
    void onClick(View v){
        switch (v.getId()){
            case R.id.ll_finish:
                finish();
                break;
            case R.id.bing_btn_post:
                check();
                break;
            case R.id.bing_time_btn:
                sendCode();
                break;
        }
    }

    /**
     * 在绑定之前先验证绑定手机+学号 是否能达到目的
     */
    private void check(){
        // The login phone is read again here so that it is up to date. It defaults to "" when no
        // user is stored.
        User user = UserMsgHelper.getUserMsg(mContext);
        String userPhone = "";
        if (user != null){
            userPhone = user.getPhone();
        }
        String inphone = et_num.getText().toString().trim();
        String code = et_sms.getText().toString().trim();
        // The same-number test runs before the empty and format checks, so the input must differ
        // from the login phone to reach them.
        if (!userPhone.equals(inphone)){
            if (TextUtils.isEmpty(inphone)) {
                ToastHelper.showDefaultToast(mContext, "请输入手机号");
            }else if (!checkPhone(inphone)){
                ToastHelper.showDefaultToast(mContext, "格式不正确");
            }else if (TextUtils.isEmpty(code)){
                ToastHelper.showDefaultToast(mContext, "请输入验证码");
            }else {
                // The dialog stays open until bingPhone() or getUserInfo() ends the request, on
                // success or on error.
                dialog = new ProgressDialog(mContext);
                dialog.setMessage("请稍候...");
                dialog.show();
                bingPhone(inphone, code);
            }
        }else {
            ToastHelper.showDefaultToast(mContext, "手机号码和登录的号码一样，不能绑定");
        }

    }

    /**
     * 修改绑定手机号
     */
    private void bingPhone(String num, String code){
        Map<String, Object> params = new HashMap<>();
        // The typed phone number is sent under "stunum", and the SMS code under "code".
        params.put("userid", UserMsgHelper.getUserId(mContext));
        params.put("usertype", type);
        params.put("stunum", num);
        params.put("code", code);
        NetHelper.getInstance().postData(mContext, "appCall/bindPhone.do", params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // A network error only closes the dialog, without a toast.
                dialog.dismiss();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String json = null;
                try {
                    json = responseBody.string();
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("state");
                    String message = object.getString("message");
                    // On state 200 the dialog is left open, because getUserInfo() still has to
                    // finish. Any other state shows the server's message.
                    if (code == 200) {
                        getUserInfo();
                    }else {
                        dialog.dismiss();
                        ToastHelper.showDefaultToast(mContext, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    ToastHelper.showDefaultToast(mContext, "绑定失败");
                }
            }
        });
    }

    /**
     * 修改绑定手机之后，就刷新用户信息
     */
    private void getUserInfo(){
        // The request is posted with no parameters.
        HashMap<String, Object> params = new HashMap<>();
        NetHelper.getInstance().postData(mContext, NetC.URL_USER_INFO, params, new ModelSubscriber<User>(mContext, new OnRequestResultCallBack<User>() {
            @Override
            public void analysisObjectData(User user) {
                dialog.dismiss();
                // The refreshed user is stored under "UserMsg" before the result is set, so the
                // caller can read the new phone once this screen finishes.
                DataUtils.writeObjectToPersonalFile(mContext, "UserMsg", user);
                // RESULT_OK tells the caller that the binding succeeded.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void analysisArrayData(List<User> users) {

            }

            @Override
            public void dealEmptyData(String hint) {
                dialog.dismiss();
            }
        }, "jsonObject"){
            @Override
            public void onError(Throwable e) {
                // The parent's error handling runs first, then the dialog is closed.
                super.onError(e);
                dialog.dismiss();
            }
        });
    }

    /**
     * 1分钟的时间按钮获取验证码
     */
    private void sendCode(){
        // A number that passes checkPhone gives the button 60 * 1000 = 60000 ms. Any failure gives
        // it 3000 ms. For example, "12345" is not empty and shorter than 11, so the button gets
        // 3000 ms and a format toast. An 11-digit number equal to the login phone gets its toast
        // from checkPhone, and no second toast here.
        if (checkPhone(et_num.getText().toString().trim())) {
            time_btn.setLenght(60 * 1000L);
            requestCode();
        } else if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
            time_btn.setLenght(3 * 1000L);
            ToastHelper.showDefaultToast(mContext, "手机号码为空");
        } else {
            time_btn.setLenght(3 * 1000L);
            if (et_num.getText().toString().trim().length() < 11) {
                ToastHelper.showDefaultToast(mContext, "手机号码格式不正确");
            }
        }

    }

    /**
     * 访问网络，请求获取验证码
     */
    private void requestCode(){
        // The callbacks are empty, so the response body is not used. Only the request itself
        // matters.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", et_num.getText().toString().trim());
        NetHelper.getInstance().postData(this, "appCall/gaincode.do", params, new ModelSubscriber<VerifyCode>(mContext, new OnRequestResultCallBack<VerifyCode>() {
            @Override
            public void analysisObjectData(VerifyCode code) {
            }

            @Override
            public void analysisArrayData(List<VerifyCode> verifyCodes) {

            }

            @Override
            public void dealEmptyData(String hint) {

            }
        }, "jsonObject"));
    }

    /**
     * @return 判断手机号码的格式是否正确
     */
    private boolean checkPhone(String phone) {
        // Only the length and the login phone are checked. Any string of 11 or more characters
        // that differs from the login phone passes. For example, "13800000000" passes unless it is
        // the stored phone, which instead shows a toast and returns false.
        User user = UserMsgHelper.getUserMsg(mContext);
        String userPhone = "";
        if (user!=null){
            userPhone = user.getPhone();
        }
        if (phone.length() < 11) {
            return false;
        } else {
            if(userPhone.equals(phone)){
                ToastHelper.showDefaultToast(mContext, "手机号码和登录的号码不能一样");
                return false;
            }
            return phone.length() >= 11;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bing;
    }
}
