package com.base.baseapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 发布结伴游学: a study-tour partner post with the fields the tour list and details show.
 */
public class NewMFWithFriendActivity extends BaseSecondActivity {
    @BindView(R.id.et_tour_title)
    EditText et_tour_title;
    @BindView(R.id.et_tour_fee)
    EditText et_tour_fee;
    @BindView(R.id.tv_tour_city)
    TextView tv_tour_city;
    @BindView(R.id.et_tour_address)
    EditText et_tour_address;
    @BindView(R.id.et_tour_phone)
    EditText et_tour_phone;
    @BindView(R.id.et_tour_content)
    EditText et_tour_content;

    private static final int REQUEST_CODE_CITY = 4;
    private String cityName = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_new_mf_friend;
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

    @OnClick({R.id.ll_finish, R.id.tv_tour_city, R.id.tv_tour_publish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_tour_city:
                ActivityJumpHelper.goToForResult(mContext, this, CitySelectedActivity.class, REQUEST_CODE_CITY);
                break;
            case R.id.tv_tour_publish:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_tour_publish)) {
                    publish();
                }
                break;
        }
    }

    private void publish() {
        String title = et_tour_title.getText().toString().trim();
        String content = et_tour_content.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastHelper.showDefaultToast(mContext, "请填写标题和内容");
            return;
        }
        // The details screen reads the fee as a number, so an empty fee is sent as free.
        String fee = et_tour_fee.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("tourtitle", title);
        map.put("tourfee", TextUtils.isEmpty(fee) ? "0" : fee);
        map.put("cityName", cityName);
        map.put("address", et_tour_address.getText().toString().trim());
        map.put("phone", et_tour_phone.getText().toString().trim());
        map.put("content", content);
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_TOUR, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                ToastHelper.showDefaultToast(mContext, "发布成功");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CITY && resultCode == RESULT_OK) {
            cityName = data.getStringExtra("cityName");
            tv_tour_city.setText(cityName);
        }
    }
}
