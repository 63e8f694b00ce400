/*
 * Lets the user apply for certification with a name and a number, and shows any application
 * already on file. BaseActivity calls init, which sets mContext and the top bar, then
 * initListener, which immediately queries the server for an existing application and fills the
 * "applied" block if one has a name. Tapping apply validates both fields, shows a progress dialog
 * and posts the application. Success and empty replies close the screen, while an error keeps it
 * open. The dialog field is shared by checkAndApply, the submit callbacks and onDestroy.
 */
package com.base.baseapp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Attestation;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttestationActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.et_name)
    EditText et_name;//认证名
    @BindView(R.id.et_number)
    EditText et_number;//认证号
    @BindView(R.id.ll_apply_yes)
    LinearLayout ll_apply_yes;//已经申请认证
    @BindView(R.id.tv_apply_Name)
    TextView tv_apply_Name;//申请认证的名字
    @BindView(R.id.tv_apply_email)
    TextView tv_apply_email;//申请认证/绑定的email
    @BindView(R.id.tv_reapply)
    TextView tv_reapply;//重新申请认证
    /**
     * Created fresh on each submit and dismissed by whichever submit callback fires, or by
     * onDestroy if the screen closes first.
     */
    private ProgressDialog dialog;
    /**
     * Set in init, which BaseActivity calls before initListener, so it is ready by the time the
     * first request needs it.
     */
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.act_attestation;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Colors and sizes the top spacer view under the status bar on API 19 and above.
            SystemStatesBarUtils.setTopViewHeightColor(this, mTopView, R.color.text_gray);//顶部view的高度
        }
        mContext = this;
    }

    @Override
    public void initListener() {
        // The query is started from initListener, so it runs on every creation right after init.
        getIsAttestation();//查询是否已经申请过认证
    }

    private void getIsAttestation() {
        Map<String, Object> params = new HashMap<>();
        // The request carries only the current user id.
        params.put("userid", UserMsgHelper.getUserId(mContext));
        NetHelper.getInstance().postData(mContext, NetC.URL_IS_ATTESTATION, params, new ModelSubscriber<Attestation>(mContext,
                new OnRequestResultCallBack<Attestation>() {
                    @Override
                    public void analysisObjectData(Attestation attestation) {
                        // The applied block is shown only when the returned name is not the empty
                        // string; otherwise it keeps its layout default.
                        if (!"".equals(attestation.getAttestName())) {
                            ll_apply_yes.setVisibility(View.VISIBLE);
                            tv_apply_Name.setText("已申请认证名为:" + attestation.getAttestName());
                            tv_apply_email.setText("关联账号为:" + attestation.getEmail());
                            tv_reapply.setText("再次申请认证");
                        }
                    }

                    @Override
                    public void analysisArrayData(List<Attestation> list) {

                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // An empty reply shows the server's message as a toast.
                        ToastHelper.showDefaultToast(mContext, msg);
                    }
                }, "jsonObject") {
            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then a fixed failure toast is shown.
                super.onError(e);
                ToastHelper.showDefaultToast(mContext, "查询认证信息失败");
            }
        });
    }


    @OnClick({R.id.iv_finish, R.id.cv_apply})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish://返回
                finish();
                break;
            case R.id.cv_apply://申请认证
                checkAndApply();
                break;
            default:
                break;
        }
    }

    /**
     * Inputs are trimmed, so whitespace-only text counts as empty. The name is checked before the
     * number, so only the first missing field is reported; for example "  " in the name field
     * gives the name toast even if the number is also blank.
     */
    private void checkAndApply() {
        String assessName = et_name.getText().toString().trim();
        String number = et_number.getText().toString().trim();
        if ("".equals(assessName)) {
            ToastHelper.showDefaultToast(mContext, "认证名不能为空");
        } else if ("".equals(number)) {
            ToastHelper.showDefaultToast(mContext, "认证号不能为空");
        } else {
            // The dialog is shown before the request so it covers the whole time the request is in
            // flight.
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("提交认证资料中...");
            dialog.show();
            sendApply(assessName, number);
        }
    }

    private void sendApply(String assessName, String number) {
        Map<String, Object> params = new HashMap<>();
        // The same user id is sent as in the query, with the trimmed name under "attestname" and
        // the number under "attest".
        params.put("userid", UserMsgHelper.getUserId(mContext));
        params.put("attestname", assessName);
        params.put("attest", number);
        NetHelper.getInstance().postData(mContext, NetC.URL_ATTESTATION, params, new ModelSubscriber<Object>(mContext,
                new OnRequestResultCallBack<Object>() {
                    @Override
                    public void analysisObjectData(Object o) {
                        // The dialog is dismissed before finish so it is not left attached to a
                        // closing window.
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void analysisArrayData(List<Object> list) {
                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // An empty reply is treated as done: the message is shown as a toast and
                        // the screen still closes.
                        dialog.dismiss();
                        ToastHelper.showDefaultToast(mContext, msg);
                        finish();
                    }
                }, "jsonObject") {
            @Override
            public void onError(Throwable e) {
                // On failure the screen stays open with the inputs intact so the user can submit
                // again.
                super.onError(e);
                dialog.dismiss();
                ToastHelper.showDefaultToast(mContext, "上传资料失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // If a dialog is still showing when the screen is destroyed, it is dismissed here, before
        // the base class tears down its bindings.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
