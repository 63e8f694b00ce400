/*
 * Edits the user's interest tags. The screen is prefilled from the "interest" extra, and the
 * confirm button sends the trimmed text with the user id to the update-user endpoint. On success
 * it clears the field, returns RESULT_OK to the caller and closes; on failure it shows the error's
 * message.
 */
package com.base.baseapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class EditorInterestActivity extends BaseSecondActivity {
    @BindView(R.id.et_input_its)
    EditText et_input;



    @Override
    public int getLayoutId() {
        return R.layout.act_input_its;
    }

    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
        // The text passed by the caller is shown as the starting value.
        String interest = getIntent().getStringExtra("interest");
        et_input.setText(interest);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_ensure,R.id.ll_finish})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_ensure:
                check();
               break;
            case R.id.ll_finish:
              finish();
               break;
        }
    }
    private void check() {
        String inputInfo=et_input.getText().toString().trim();
        // Blank or whitespace-only input is rejected before any request is made.
        if(TextUtils.isEmpty(inputInfo)){
            ToastHelper.showDefaultToast(mContext,"内容不能为空");
            return;
        }
        updateUser(inputInfo);
    }

    private void updateUser(String inputInfo) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userid", UserMsgHelper.getUserId(mContext));
        paramsMap.put("interest", inputInfo);//兴趣标签
        NetHelper.getInstance().postData(mContext, NetC.URL_UPDATE_USER, paramsMap, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // Shows the exception's own message as the toast text.
                ToastHelper.showDefaultToast(mContext, e.getMessage());
            }
            @Override
            public void onNext(ResponseBody resultData) {
                et_input.setText("");
                // RESULT_OK tells the starting activity that the interest was saved.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void getDataInNet() {

    }

    @Override
    public void dealViewNoNet() {

    }
}
