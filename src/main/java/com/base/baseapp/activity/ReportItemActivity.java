/*
 * Lists test reports and sends a tap either to payment or to the report page. init reads a
 * reportId and builds an adapter over a list this class owns. getDataInNet fills that list from a
 * server request when reportId is set, or otherwise from a "reportItems" parcelable list in the
 * intent. Each row shows a name, a check date and a status badge for unpaid, unread or read.
 * Tapping an unpaid row builds a PayParameter and opens PayMoney. Tapping any other row opens
 * ReportDetailsActivity with the row's checkId and a reportId.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.PayParameter;
import com.base.baseapp.model.ReportItem;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.WXHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报告查看页面
 */
public class ReportItemActivity extends BaseSecondActivity {
    @BindView(R.id.rv_report_item)
    RecyclerView rv_report_item;
    /**
     * Created in initRecycler. initListener dereferences it, so initRecycler must have run before
     * initListener.
     */
    private BaseRecyclerAdapter reportItemAdapter;
    /**
     * The adapter renders this same list object, so rows change by editing the list and then
     * calling notifyDataSetChanged.
     */
    private List<ReportItem> reportItemList;
    /**
     * When reportId is null or empty, getDataInNet uses the intent-supplied list instead of a
     * request.
     */
    private String reportId;

    @Override
    public int getLayoutId() {
        return R.layout.act_report_item;
    }

    @Override
    public void initListener() {
        reportItemAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ReportItem bean = (ReportItem) reportItemAdapter.getItem(position);
                // An isPay of 0 counts as unpaid, both here and in convert; every other value is
                // treated as paid.
                if (bean.getIsPay() == 0) {
                    PayParameter parameter = new PayParameter();
                    parameter.setTotalFee(bean.getAprice());
                    parameter.setTranOrderType("RP");
                    parameter.setPayTitle("购买报告");
                    parameter.setDetail("在【成长GPS】购买报告");
                    parameter.setBody("【测试报告】 测试人：" + bean.getCheckName());
                    parameter.setBusiType("9");
                    parameter.setGoodsId(bean.getCheckId());
                    parameter.setProductId(reportId);
                    // If the IP lookup throws, the exception is only printed. PayMoney still
                    // opens, with no IP set on the parameter.
                    try {
                        parameter.setSpbillcreateip(WXHelper.getIpFinal());
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("PayParameter", parameter);
                    ActivityJumpHelper.goTo(mContext, PayMoney.class, intent);

                } else {
                    String checkId = bean.getCheckId();
                    Intent intent = new Intent();
                    intent.putExtra("checkId", checkId);
                    // Without a reportId the fixed value "21" is sent instead, so
                    // ReportDetailsActivity always receives a reportId extra.
                    if (reportId != null && !TextUtils.isEmpty(reportId)) {
                        intent.putExtra("reportId", reportId);
                    } else {
                        intent.putExtra("reportId", "21");
                    }
                    ActivityJumpHelper.goTo(mContext, ReportDetailsActivity.class, intent);
                }
            }
        });
    }

    @Override
    public void init() {
        reportId = getIntent().getStringExtra("reportId");
        initRecycler();
    }

    private void initRecycler() {
        reportItemList = new ArrayList<>();
        reportItemAdapter = new BaseRecyclerAdapter<ReportItem>(mContext, reportItemList, R.layout.item_grow_items) {
            @Override
            protected void convert(BaseViewHolder holder, ReportItem bean) {
                holder.setText(R.id.check_name, bean.getCheckName());
                holder.setText(R.id.check_time, "检测日期: " + bean.getCheckDate());
                // Badge rules: isPay 0 shows unpaid on a colored background. Otherwise an isNew of
                // 1 shows unread and 0 shows read, and any other isNew value leaves the badge as
                // it was.
                if (bean.getIsPay() == 0) {
                    holder.setText(R.id.read_status, "未支付");
                    holder.setBackgroundColor(R.id.read_status, ContextCompat.getColor(mContext, R.color.un_report_pay_bg));
                } else {
                    int isNew = bean.getIsNew();
                    if (isNew == 1) {
                        holder.setText(R.id.read_status, "未读");
                        holder.setBackgroundRes(R.id.read_status, R.drawable.report_un_read);
                    } else if (isNew == 0) {
                        holder.setText(R.id.read_status, "已读");
                        holder.setBackgroundRes(R.id.read_status, R.drawable.report_read);
                    }
                }
            }
        };
        reportItemAdapter.openLoadAnimation(false);
        rv_report_item.setLayoutManager(new LinearLayoutManager(mContext));
        rv_report_item.setAdapter(reportItemAdapter);
    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }

    @Override
    public void getDataInNet() {
        // With a reportId, the parent's getDataInNet runs before the request is sent. The intent
        // branch skips it.
        if (reportId != null && !TextUtils.isEmpty(reportId)) {
            super.getDataInNet();
            getReportItem();
        } else {
            ArrayList<ReportItem> items = getIntent().getParcelableArrayListExtra("reportItems");
            // If the intent list is null or empty, nothing changes: ll_main keeps its visibility
            // and the loading view is untouched.
            if (items != null && items.size() > 0) {
                ll_main.setVisibility(View.VISIBLE);
                // Items are appended to the list, not put in place of what it already holds.
                reportItemList.addAll(items);
                reportItemAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getReportItem() {
        Map<String, Object> map = new HashMap<>();
        map.put("reportId", reportId);
        // Results arrive in analysisArrayData. A single-object result goes to analysisObjectData
        // and is ignored here.
        NetHelper.getInstance().postData(mContext, "appCall/reportList.do", map, new ModelSubscriber<>(mContext, new OnRequestResultCallBack<ReportItem>() {
            @Override
            public void analysisObjectData(ReportItem bean) {
            }

            @Override
            public void analysisArrayData(List<ReportItem> items) {
                // The list is filled first and then the content is shown, so the rows are ready
                // when ll_main becomes visible.
                reportItemList.addAll(items);
                reportItemAdapter.notifyDataSetChanged();

                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void dealEmptyData(String msg) {
                // When there are no reports, the list is hidden and the loading view is turned
                // into an empty state with the no-report text.
                ll_main.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setEmptyView(R.drawable.img_no_content, mContext.getString(R.string.state_no_report));
            }
        }, "jsonArray"));
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }
}
