/*
 * Shows one bill's details entirely from a HashMap passed as the "map" Intent extra, with no
 * network request. init reveals ll_main because the base hides it on creation, then writes each
 * map value into its TextView. getDataInNet and dealViewNoNet are overridden as empty, so the
 * base's loading and no-network states never appear, and the close control simply finishes the
 * screen.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;

import java.util.HashMap;

/**
 * 备注：账单详情界面
 */
public class BillDetailsActivity extends BaseSecondActivity {

    @BindView(R.id.tv_bill_title)
    TextView billDetail_Title;//标题
    @BindView(R.id.tv_type)
    TextView tv_type;//类型
    @BindView(R.id.bill_detail_money)
    TextView billDetail_Money;//金额
    @BindView(R.id.bill_detail_productName)
    TextView billDetail_Producet;//产品名称
    @BindView(R.id.bill_detail_trantime)
    TextView billDetail_TranTime;//交易时间
    @BindView(R.id.bill_detail_tranType)
    TextView billDetail_TranType;//交易类型
    @BindView(R.id.bill_detail_tranNumber)
    TextView billDetail_TranNumber;//交易单号


    @Override
    public int getLayoutId() {
        return R.layout.act_bill_details;
    }

    @Override
    public void init() {
        // The base hides ll_main before calling init, and nothing else on this screen reveals it,
        // so it is made visible here.
        ll_main.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // The extra must be a HashMap of strings; the values are read under the keys money,
        // billDes, time, billType and orderId.
        HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("map");
        billDetail_Money.setText("¥ " + map.get("money"));
        billDetail_Producet.setText(map.get("billDes"));
        billDetail_TranTime.setText(map.get("time"));
        billDetail_TranType.setText(map.get("billType"));
        billDetail_TranNumber.setText(map.get("orderId"));
        // billType is used three times. For billType "X", the type row shows "X", the title shows
        // "X详情" and tv_type shows "（X）".
        billDetail_Title.setText(map.get("billType") + "详情");
        tv_type.setText("（" + map.get("billType") + "）");
    }

    @Override
    public void initListener() {

    }

    /**
     * Left empty so the base's request flow neither shows the loading state nor fetches anything.
     */
    @Override
    public void getDataInNet() {

    }

    /**
     * Left empty so the offline state never covers details that are already on screen.
     */
    @Override
    public void dealViewNoNet() {

    }

    /**
     * ll_finish is the screen's only click handler and closes the screen.
     */
    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }
}
