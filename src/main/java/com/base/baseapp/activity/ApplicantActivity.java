/*
 * Collects a sign-up for an activity that is passed in through intent extras. The name and phone
 * are prefilled from the stored user, and plus and minus buttons adjust the headcount field. On
 * submit, check validates the three fields and sendSign posts them to appCall/activityapply.do. If
 * the fee is not above zero, the returned apply id leads to a success dialog. Otherwise
 * getActMoney asks appCall/activityfee.do for the amount and opens PayMoney with a PayParameter
 * built from the stored fields and the apply id.
 */
package com.base.baseapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ActSign;
import com.base.baseapp.model.PayParameter;
import com.base.baseapp.model.User;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.base.baseapp.util.WXHelper;
import com.base.baseapp.wxapi.TranOrderType;

import java.net.SocketException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ApplicantActivity extends BaseSecondActivity {

    private static final String TAG = "ApplicantActivity";

    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_sign_in)
    TextView tv_sign_in;
    /**
     * Holds the last successfully parsed headcount; when the field fails to parse, getNumber
     * leaves the previous value here.
     */
    private long number = 0L;
    private String actId;
    private String actName;
    /**
     * Decides both the button label in init and, after sign-up succeeds, whether the payment step
     * follows.
     */
    private String actMoney;
    private String signName;
    private String phone;
    private String numbers;
    private String actPic;

    /**
     * Filled from the sign-up response and later sent as the goods id of the payment.
     */
    private String applyId;

    @Override
    public int getLayoutId() {
        return R.layout.act_input_act_msg;
    }

    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
        User userMsg = UserMsgHelper.getUserMsg(mContext);
        if (userMsg != null) {
            et_real_name.setText(userMsg.getUserName());
            et_phone.setText(userMsg.getPhone());
        }
        actId = getIntent().getStringExtra("activityId");
        actName = getIntent().getStringExtra("activityName");
        actMoney = getIntent().getStringExtra("activityMoney");
        actPic = getIntent().getStringExtra("activityPic");

        // This label test is textual, so "0.00" shows the next-step label, while the branch after
        // sign-up compares numerically and would treat that same value as free.
        if (actMoney.equals("0")) {
            tv_sign_in.setText("确认报名");
        } else {
            tv_sign_in.setText("下一步");
        }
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

    @OnClick({R.id.iv_finish, R.id.cv_next, R.id.iv_add, R.id.iv_reduce})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.cv_next:
                check();
                break;
            case R.id.iv_add:
                // An empty field is reset directly (plus gives "1", minus gives "0") without
                // reading or changing number.
                if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
                    et_num.setText("1");
                } else
                    doAdd();
                break;
            case R.id.iv_reduce:
                if (TextUtils.isEmpty(et_num.getText().toString().trim())) {
                    et_num.setText("0");
                } else
                    doDel();
                break;
        }
    }

    /**
     * Saves name, phone and count into fields that getActMoney reuses later. A non-empty count
     * must parse to an int of at least 1: "abc" shows the format toast and "0" shows the minimum
     * toast. An empty count, name or phone falls through to the incomplete-info toast.
     */
    private void check() {
        signName = et_real_name.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        numbers = et_num.getText().toString().trim();
        if (!TextUtils.isEmpty(numbers)) {
            int nums;
            try {
                nums = Integer.parseInt(numbers);
            } catch (NumberFormatException e) {
                ToastHelper.showDefaultToast(mContext, "请输入正确的报名人数");
                return;
            }
            if (nums <= 0) {
                ToastHelper.showDefaultToast(mContext, "报名人数至少1人");
                return;
            }
        }
        if (!TextUtils.isEmpty(signName) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(numbers)) {
            sendSign(signName, phone, numbers);
        } else {
            ToastHelper.showDefaultToast(mContext, "请输入完全的信息");
        }
    }

    /**
     * Re-reads the field, then decrements only from 1 or more, so the count stops at 0: for
     * example 1 becomes 0, and 0 returns without touching the field.
     */
    public void doDel() {
        getNumber();
        if (number > 0 && number >= 1) {
            number -= 1;
        } else {
            return;
        }
        et_num.setText(String.valueOf(number));
    }

    /**
     * No upper bound is applied. If the field text fails to parse, the stale number is
     * incremented, so "x" with a previous 3 shows 4.
     */
    private void doAdd() {
        getNumber();
        number += 1;
        et_num.setText(String.valueOf(number));
    }

    /**
     * Non-numeric text, or text outside int range, is only logged, and number keeps its old value.
     */
    public void getNumber() {
        try {
            number = Integer.valueOf(et_num.getText().toString().trim());
        } catch (Exception n) {
            Log.e(TAG, n.getMessage());
        }
    }

    //报名

    private void sendSign(String name, String phone, String peopleCount) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserMsgHelper.getUserId(mContext));//用户ID
        params.put("activityid", actId);//活动ID
        params.put("applyname", name);//报名者姓名
        params.put("phone", phone);//手机号码
        params.put("peoplecount", peopleCount);//报名人数
        // The parsed ActSign reaches analysisObjectData. The array and empty-data callbacks do
        // nothing on this screen.
        NetHelper.getInstance().postData(mContext, "appCall/activityapply.do", params,
                new ModelSubscriber<>(mContext, new OnRequestResultCallBack<ActSign>() {
                    @Override
                    public void analysisArrayData(List<ActSign> entity) {
                    }

                    @Override
                    public void analysisObjectData(ActSign entity) {
                        applyId = entity.getApplyId();
                        // actMoney is compared as a number here: for example "15" goes on to the
                        // fee request, while "0" or "0.0" shows the success dialog.
                        if (Double.parseDouble(actMoney) > 0) {
                            getActMoney();
                        } else {
                            showSuccess();
                        }
                    }

                    @Override
                    public void dealEmptyData(String msg) {

                    }
                }, "jsonObject"));
    }

    private void showSuccess() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setMessage("报名成功");
        alertDialog.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The screen closes only when the user confirms the dialog.
                        finish();
                    }
                });
        alertDialog.show();
    }

    //得到费用

    private void getActMoney() {
        Map<String, Object> params = new HashMap<>();
        params.put("activityid", actId);
        params.put("userid", UserMsgHelper.getUserId(mContext));//用户ID
        NetHelper.getInstance().postData(mContext, "appCall/activityfee.do", params,
                new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The amount charged is the server's "result" string, not the actMoney
                            // extra, and a body without that key ends in the catch below.
                            String json = body.string();
                            JSONObject jsonBody = new JSONObject(json);
                            String money = jsonBody.getString("result");
                            PayParameter p = new PayParameter();
                            p.setGoodsId(applyId);
                            p.setBusiType("0");
                            p.setBody(actName);
                            p.setDetail(actName);
                            p.setProductId(actId);
                            p.setPayTitle("活动报名");
                            // If the IP lookup fails, it is only logged and the payment parameters
                            // go out without an IP.
                            try {
                                p.setSpbillcreateip(WXHelper.getIpFinal());
                            } catch (SocketException e) {
                                e.printStackTrace();
                            }
                            p.setTotalFee(money);
                            p.setTranOrderType(TranOrderType.BM.toString());
                            p.setUserId(UserMsgHelper.getUserId(mContext));
                            p.setSignPhone(phone);
                            // The count is the trimmed text that check already accepted, not the
                            // plus/minus counter.
                            p.setSignCount(String.valueOf(numbers));
                            p.setSignName(signName);
                            p.setSignPic(actPic);
                            Intent in = new Intent();
                            in.putExtra("PayParameter", p);

                            ActivityJumpHelper.goTo(mContext, PayMoney.class, in);
                            // Finishing after the jump takes this form off the back stack, so
                            // returning from payment does not land here.
                            finish();
                        } catch (Exception e) {
                            // Any read or JSON failure shows the fee-failure toast and leaves the
                            // user on this form.
                            e.printStackTrace();
                            ToastHelper.showDefaultToast(mContext, "获取费用失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.showDefaultToast(mContext, "获取费用失败");
                    }
                }
        );
    }

}
