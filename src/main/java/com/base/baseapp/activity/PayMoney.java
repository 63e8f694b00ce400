/*
 * Shows a payment summary built from a serialized PayParameter in the launching Intent, and lets
 * the user pay through the WeChat SDK or through a server balance endpoint. init reads the
 * parameter and fills the views. It also preselects "WX" and registers the SDK API object. The two
 * method rows switch payType between "WX" and "YE". Tapping pay checks that the WeChat app is
 * installed and new enough, then startPay builds one request map and dispatches on payType. The WX
 * path asks the server for an order and hands the returned fields to the SDK. The YE path posts to
 * the balance endpoint and, on success, closes screens and may open BookedColDetailsActivity,
 * depending on busiType and playType.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.app.AppManager;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.fragment.BookFragment;
import com.base.baseapp.fragment.ColumnListFragment;
import com.base.baseapp.model.PayParameter;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ToastHelper;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PayMoney extends BaseSecondActivity{
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.ll_sign_msg)
    LinearLayout ll_sign_msg;
    @BindView(R.id.iv_pay_item)
    ImageView iv_pay_item;
    @BindView(R.id.tv_pay_item)
    TextView tv_pay_item;
    @BindView(R.id.tv_sign_name)
    TextView tv_sign_name;
    @BindView(R.id.tv_sign_number)
    TextView tv_sign_number;
    @BindView(R.id.tv_sign_total)
    TextView tv_sign_total;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.iv_check_wx)
    ImageView iv_check_wx;
    @BindView(R.id.iv_check_ye)
    ImageView iv_check_ye;
    /**
     * init hides this row unless busiType is "8", so "YE" can only be chosen for that business
     * type.
     */
    @BindView(R.id.rl_ye)
    RelativeLayout rl_ye;//余额
    /**
     * Starts empty and becomes "WX" in init; setWxTag and setYeTag are the only other writers.
     */
    private String payType = "";// YE WX
    private static final String TAG = "PayMoney";
    private PayParameter payParameter;
    //微信
    private static IWXAPI api;

    /**
     * Read from the Intent only when busiType is "8". They are forwarded to
     * BookedColDetailsActivity after a "COL_PAY" balance payment.
     */
    private String colUrl,colTitle,colId,colGoal;
    /**
     * Defaults to 0 when the extra is absent. A value of 1 makes a successful YE payment close
     * this screen and ColumnDetailsActivity without opening another one. It is also appended to
     * the WX extData.
     */
    private int playType = 0;

    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
        // Without a PayParameter, ll_main is shown but no view is filled, payType stays empty and
        // no API object is created.
        payParameter = (PayParameter) getIntent().getSerializableExtra("PayParameter");
        if (payParameter == null) {
            return;
        }
        // busiType "8" hides the sign-up block and item image and captures the column extras.
        // Every other type hides the YE row, leaving only WX.
        if(payParameter.getBusiType().equals("8")){
            ll_sign_msg.setVisibility(View.GONE);
            iv_pay_item.setVisibility(View.GONE);
            colUrl = getIntent().getStringExtra("colUrl");
            colTitle = getIntent().getStringExtra("colTitle");
            colId = getIntent().getStringExtra("colId");
            colGoal = getIntent().getStringExtra("colGoal");
            playType = getIntent().getIntExtra("playType",0);
        } else {
            rl_ye.setVisibility(View.GONE);
        }
        GlideHelper.getInstance().loadRectImg(mContext,payParameter.getSignPic(), iv_pay_item);
        tv_pay_item.setText(payParameter.getBody());
        tv_sign_name.setText("报名者: " + payParameter.getSignName());
        tv_sign_number.setText("联系电话: " + payParameter.getSignPhone());
        tv_sign_total.setText("报名人数: " + payParameter.getSignCount() + "人");
        tv_total_money.setText("¥" + payParameter.getTotalFee());

        // Same icon state and payType as setWxTag, so WX is the default choice.
        iv_check_ye.setImageResource(R.drawable.icon_un_check);
        iv_check_wx.setImageResource(R.drawable.icon_check);
        payType = "WX";

        //微信支付相关
        api = WXAPIFactory.createWXAPI(mContext, null);
        // api is static, so each init replaces the one instance shared by every PayMoney screen
        // before registering it.
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * The check icons and payType must change together so the highlighted row matches the method
     * startPay uses. setYeTag mirrors this.
     */
    private void setWxTag() {
        iv_check_ye.setImageResource(R.drawable.icon_un_check);
        iv_check_wx.setImageResource(R.drawable.icon_check);
        payType = "WX";
    }

    private void setYeTag() {
        iv_check_wx.setImageResource(R.drawable.icon_un_check);
        iv_check_ye.setImageResource(R.drawable.icon_check);
        payType = "YE";
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pay_money;
    }

    @Override
    public void dealViewNoNet() {

    }

    @Override
    public void getDataInNet() {

    }

    @Override
    public void initListener() {
    }

    /**
     * Wired by PayMoney_ViewBinding, which passes the tapped view; the switch dispatches on its
     * id.
     */
    @OnClick({R.id.ll_finish, R.id.tv_pay, R.id.rl_wx, R.id.rl_ye})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.rl_wx:
                setWxTag();
                break;
            case R.id.rl_ye:
                setYeTag();
                break;
            case R.id.tv_pay:
                // Both checks run before startPay whatever payType is, so a YE payment also needs
                // an installed and sufficiently new WeChat app.
                if (!api.isWXAppInstalled()) {
                    ToastHelper.showDefaultToast(this, "未安装微信,无法支付");
                    return;
                }
                // minimum WeChat version that supports payment
                if (api.getWXAppSupportAPI() < 570425345) {
                    ToastHelper.showDefaultToast(this, "请下载新版微信,再支付");
                    return;
                }
                startPay();
                break;
        }
    }

    /**
     * Builds the body shared by both paths. productId is added only when non-null, while every
     * other field is put even if its value is null.
     */
    private void startPay() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("totalFee", payParameter.getTotalFee());
        map.put("goodsId", payParameter.getGoodsId());
        if(payParameter.getProductId()!=null) {
            map.put("productId", payParameter.getProductId());
        }
        map.put("body", payParameter.getBody());
        map.put("detail",payParameter.getDetail());
        map.put("spbillcreateip",payParameter.getSpbillcreateip());//支付的IP
        map.put("tranOrderType",payParameter.getTranOrderType());

        Log.e(TAG, "startPay: "+map );
        // There is no default case, so a payType other than "WX" or "YE" sends no request.
        switch (payType){
            case "WX":
                startWXPay(map);
                break;
            case "YE":
                startYEPay(map);
                break;
        }
    }

    /**
     * Posts to the balance endpoint; a JSON "state" of 200 means success. busiType "0" just
     * finishes this screen, "8" goes through the column branches, and any other value closes
     * PayMoney via AppManager.
     */
    private void startYEPay(Map<String, Object> map) {
        NetHelper.getInstance().postData(mContext, NetC.URL_BALANCEPAY, map, new BaseSubscriber<ResponseBody>() {

            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reading and parsing sit inside the try, so an unreadable body, invalid JSON
                    // or a missing "state" key all end in the generic failure toast.
                    String str = responseBody.string();
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getInt("state") == 200) {
                        if(payParameter.getBusiType().equals("0")){
                            Toast.makeText(PayMoney.this,"支付成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }else if(payParameter.getBusiType().equals("8")){
                            // playType 1 closes both screens and returns before the fragment flags
                            // are touched or any screen is opened.
                            if(playType == 1){
                                AppManager.getAppManager().finishActivity(PayMoney.class);
                                AppManager.getAppManager().finishActivity(ColumnDetailsActivity.class);
                                Toast.makeText(PayMoney.this,"支付成功",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // EducationC.PAY_COLUMN is a shared static value compared by content.
                            // "COL_PAY" forwards the extras read from this Intent. Otherwise the
                            // column values stored in EducationC are sent, and ProbationActivity
                            // is closed too.
                            if(EducationC.PAY_COLUMN.equals("COL_PAY")){
                                AppManager.getAppManager().finishActivity(PayMoney.class);
                                AppManager.getAppManager().finishActivity(ColumnDetailsActivity.class);
                                Toast.makeText(PayMoney.this,"支付成功",Toast.LENGTH_SHORT).show();
                                // Static flags on the fragment classes. This branch sets both
                                // true; the other branch sets isBookChange false.
                                ColumnListFragment.isChange = true;
                                BookFragment.isBookChange = true;
                                Intent intent = new Intent();
                                intent.setClass(mContext, BookedColDetailsActivity.class);
                                intent.putExtra("colUrl",colUrl);
                                intent.putExtra("colTitle",colTitle);
                                intent.putExtra("colGoal",colGoal);
                                intent.putExtra("colId",colId);
                                mContext.startActivity(intent);
                            }else{
                                Toast.makeText(PayMoney.this,"支付成功",Toast.LENGTH_SHORT).show();
                                ColumnListFragment.isChange = true;
                                BookFragment.isBookChange = false;
                                // finish() is called before the other screens are closed and the
                                // new one is started; the Intent is still launched from mContext.
                                finish();
                                AppManager.getAppManager().finishActivity(ColumnDetailsActivity.class);
                                AppManager.getAppManager().finishActivity(ProbationActivity.class);
                                Intent intent = new Intent();
                                intent.setClass(mContext, BookedColDetailsActivity.class);
                                intent.putExtra("colUrl",EducationC.COLURL);
                                intent.putExtra("colTitle",EducationC.COLTITLE);
                                intent.putExtra("colGoal",EducationC.COLGOAL);
                                intent.putExtra("colId",EducationC.COLID);
                                mContext.startActivity(intent);
                            }
                        }else{
                            Toast.makeText(PayMoney.this,"支付成功",Toast.LENGTH_SHORT).show();
                            AppManager.getAppManager().finishActivity(PayMoney.class);
                        }

                    } else {
                        // For a non-200 state the server's "message" is shown. If that key is
                        // missing, getString throws and a failure toast is shown.
                        Toast.makeText(PayMoney.this, jsonObject.getString("message"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    ToastHelper.showDefaultToast(mContext, "支付失败,请重试");
                }
            }
        });
    }

    /**
     * Posts to the unified-order endpoint. On state 200 the "result" value is itself parsed as a
     * JSON object, and its fields are copied into a PayReq that the SDK sends to the WeChat app.
     */
    private void startWXPay(Map<String, Object> map) {
        NetHelper.getInstance().postData(mContext, NetC.URL_UNIFORMORDER, map, new BaseSubscriber<ResponseBody>() {

            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getInt("state") == 200) {
                        String message = jsonObject.getString("result");
                        // An empty result string sends nothing and shows no message.
                        if (message != null && message.length() > 0) {
                            JSONObject object = new JSONObject(message);
                            PayReq req = new PayReq();
                            req.appId = object.getString("appid");
                            req.partnerId = object.getString("mchId");
                            req.prepayId = object.getString("prepayId");
                            req.nonceStr = object.getString("nonceStr");
                            req.timeStamp = object.getString("timeStamp");
                            req.packageValue = object.getString("packageValue");
                            // Joins body, productId, busiType and playType with colons; for
                            // example "Course", "12", "8" and 1 give "Course:12:8:1". A null
                            // productId appears as the text "null".
                            req.extData = payParameter.getBody()+":"+payParameter.getProductId()+":"+payParameter.getBusiType()+":"+playType;
                            req.sign = object.getString("sign");
                            // The screen stays open after sendReq; nothing in this class waits for
                            // the payment outcome.
                            api.sendReq(req);
                        }
                    } else {
                        Toast.makeText(PayMoney.this, jsonObject.getString("message"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    ToastHelper.showDefaultToast(mContext, "支付失败,请重试");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
