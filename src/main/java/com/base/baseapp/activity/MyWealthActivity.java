/*
 * Shows the user's wallet: a balance figure and a list of bill entries. getDataInNet sends two
 * independent POSTs. The first reads a "money" value from the response's result object into
 * tv_money. The second turns each element of the result array into a string map, appends it to
 * mylist and refreshes billAdapter, which is built over that same list. init must run before
 * either response arrives, since the bill callback uses mylist and billAdapter. Tapping a bill
 * other than a withdrawal opens BillDetailsActivity with that bill's map, and the ll_finish click
 * closes the screen.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ToastHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的钱包
 */
public class MyWealthActivity extends BaseSecondActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rv_bill)
    RecyclerView rv_bill;

    private BaseRecyclerAdapter billAdapter;
    /**
     * Each map holds the keys title, time, money, inorOut, orderId, billType and billDes. The
     * adapter reads title, money, inorOut and time, and the click listener reads billType.
     */
    private List<HashMap<String, String>> mylist;//账单数据

    @Override
    public int getLayoutId() {
        return R.layout.act_wealth;
    }

    @Override
    public void init() {
        mylist = new ArrayList<>();
        billAdapter = new BaseRecyclerAdapter<HashMap<String, String>>(mContext, mylist, R.layout.item_bill) {
            @Override
            protected void convert(BaseViewHolder holder, HashMap<String, String> itemData) {
                // Builds the signed amount text and its colour from inorOut. "out" gives an orange
                // amount with a "-" prefix, and "in" gives the item_title_color amount with a "+"
                // prefix. For example, inorOut "out" with money "12.50" shows "-12.50". Any other
                // value leaves the text empty and the colour at -1.
                String dowhat="";
                int color=-1;
                switch (itemData.get("inorOut")){
                    case "out":
                        color= Color.argb(255,249,143,0);
                        dowhat="-";
                        dowhat+=itemData.get("money");
                        break;
                    case "in":
                        color= ContextCompat.getColor(mContext,R.color.item_title_color);
                        dowhat="+";
                        dowhat+=itemData.get("money");
                }
                holder.setText(R.id.bill_title, itemData.get("title"));
                holder.setText(R.id.bill_money, dowhat);
                holder.setTextColor(R.id.bill_money, color);
                holder.setText(R.id.bill_time, itemData.get("time"));
            }
        };
        // Overriding canScrollVertically to return false means the RecyclerView itself never
        // scrolls vertically.
        rv_bill.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_bill.setAdapter(billAdapter);
    }

    @Override
    public void initListener() {
        // The position indexes mylist directly, which matches the rows because the adapter was
        // created over that same list.
        billAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                /**
                 * 提现以外的账单传账单数据到详情页
                 */
                if (!mylist.get(position).get("billType").equals("提现")){
                    Intent intent = new Intent();
                    // The bill is sent under the extra key "map". The cast holds because the
                    // element is a HashMap, which implements Serializable.
                    intent.putExtra("map", (Serializable) mylist.get(position));
                    ActivityJumpHelper.goTo(mContext, BillDetailsActivity.class, intent);
                }
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        // Runs after the base class's own network handling.
        getWealth();
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    private void getWealth() {
        // Both requests send an empty parameter map and run independently, so the balance and the
        // bill list may fill in either order.
        HashMap<String, Object> map = new HashMap<>();
        NetHelper.getInstance().postData(mContext, "order/getWealth.do", map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // Even when the balance request fails, the content is revealed and the loading
                // view hidden, so the screen does not stay in its loading state.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    ll_main.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    String str = responseBody.string();
                    JSONObject json = new JSONObject(str);
                    // "result" is read as a string and parsed again, so it works whether it
                    // arrives as a nested object or as JSON text. For example,
                    // {"result":{"money":"30"}} shows "30".
                    String result = json.getString("result");
                    JSONObject jsonResult = new JSONObject(result);
                    String tj = jsonResult.getString("money");
                    tv_money.setText(tj);
                } catch (Exception e) {
                    // A parse failure is only printed, and the balance text keeps whatever it had.
                    e.printStackTrace();
                }
            }
        });


        HashMap<String, Object> map1 = new HashMap<>();
        NetHelper.getInstance().postData(mContext, "order/getAllBill.do", map1, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // A failure here only shows a toast with the error message; the visibility of the
                // loading view is not changed by this request.
                ToastHelper.showDefaultToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = responseBody.string();
                    JSONObject json = new JSONObject(str);
                    String result = json.getString("result");
                    // Every element of the result array becomes one bill row.
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        HashMap<String, String> item = new HashMap<>();
                        String opType = jsonObject.get("opType").toString();//操作类型
                        String title = "";
                        // Maps the numeric opType codes 0 to 4 to labels for top-up, withdrawal,
                        // payment, refund and income. An unknown code gives an empty label, so the
                        // title starts with "-". For example, opType 1 with billDes "bank" gives
                        // the title "提现-bank" and the billType "提现".
                        switch (opType) {
                            case "0":
                                opType = "充值";
                                break;
                            case "1":
                                opType = "提现";
                                break;
                            case "2":
                                opType = "支付";
                                break;
                            case "3":
                                opType = "退款";
                                break;
                            case "4":
                                opType = "收入";
                                break;
                            default:
                                opType = "";
                                break;
                        }
                        title = opType + "-" + jsonObject.get("billDes").toString();

                        item.put("title", title);
                        item.put("time", jsonObject.get("createTime").toString());
                        item.put("money", jsonObject.get("realPrice").toString());
                        item.put("inorOut", jsonObject.get("inorOut").toString());
                        item.put("orderId", jsonObject.get("orderId").toString());
                        // billType stores the label rather than the raw code, because the click
                        // listener compares it with "提现".
                        item.put("billType", opType);
                        item.put("billDes",jsonObject.get("billDes").toString());
                        // Rows are appended to mylist, so a later call adds them after any rows
                        // already present.
                        mylist.add(item);
                        billAdapter.notifyDataSetChanged();
                    }


                } catch (Exception e) {
                    // A missing key in any element ends the loop at that element. Rows added
                    // before it stay, and the exception message is shown.
                    e.printStackTrace();
                    ToastHelper.showDefaultToast(mContext, e.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }

}
