/*
 * Shows report types fetched from the server as a two-column grid, opens a report's detail screen
 * when its cell is tapped, and animates the growth button once data has loaded. The base class's
 * onCreate calls init, then initListener, then a network check that calls getDataInNet when a
 * connection exists. getDataInNet first lets the base show the loading state, then getReports
 * posts the request. On an array result the callback fills reportList, refreshes the adapter,
 * shows ll_main, hides the loading view and starts initAnimator. An empty result only reveals the
 * layout and skips the animation.
 */
package com.base.baseapp.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ReportBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.DividerItemDecoration;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.GlideHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 备注：测评报告
 */
public class AssessReportActivity extends BaseSecondActivity {

    @BindView(R.id.rv_report)
    RecyclerView rv_report;//测评报告
    @BindView(R.id.iv_view_growth)
    ImageView iv_view_growth;//查看我的成长值
    /**
     * Raw type, so getItem returns Object and the click handler has to cast it to ReportBean.
     */
    private BaseRecyclerAdapter reportAdapter;
    /**
     * Created in init and handed to the adapter there; the fetch callback adds to this list and
     * then calls notifyDataSetChanged to redraw the grid.
     */
    private List<ReportBean> reportList;

    @Override
    public int getLayoutId() {
        return R.layout.act_assess_report;
    }

    @Override
    public void init() {
        reportList = new ArrayList<>();
        reportAdapter = new BaseRecyclerAdapter<ReportBean>(mContext, reportList, R.layout.item_report) {
            @Override
            protected void convert(BaseViewHolder holder, ReportBean bean) {
                // Each cell gets its name text, its square icon loaded through GlideHelper, and a
                // tested marker.
                holder.setText(R.id.tv_report, bean.getReportName());
                GlideHelper.getInstance().loadSquareImg(mContext, bean.getReportIcon(), (ImageView) holder.getView(R.id.iv_report));
                int hasData = bean.getHasData();
                int hasNew = bean.getHasNew();
                // Only hasData equal to 1 shows the iv_have_tested marker; any other value,
                // including 0, hides it. Because cells are recycled, the marker is set explicitly
                // in every case.
                if (hasData == 1) {
                    if (hasNew == 1) {//1：有新
                        holder.setVisible(R.id.iv_have_tested, true);
                    } else {
                        holder.setVisible(R.id.iv_have_tested, true);
                    }
                } else {
                    holder.setVisible(R.id.iv_have_tested, false);
                }
            }
        };
        reportAdapter.openLoadAnimation(false);
        //每个报告的间隔
        rv_report.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter is attached only after the two-column GridLayoutManager has been set.
        rv_report.setAdapter(reportAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                0, R.drawable.divider_item);
        rv_report.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void initListener() {
        //item点击事件
        reportAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position is the adapter index of the tapped cell, so the bean comes straight
                // from the loaded list.
                String reportId = ((ReportBean) reportAdapter.getItem(position)).getReportId();
                Intent intent = new Intent();
                // The report id is passed as a String extra under the key "reportId".
                intent.putExtra("reportId", reportId);
                ActivityJumpHelper.goTo(mContext, ReportItemActivity.class, intent);
            }
        });
    }

    @Override
    public void getDataInNet() {
        // The base call makes the loading view visible in its loading state before the request
        // goes out.
        super.getDataInNet();
        getReports();
    }

    private void getReports() {
        // The request is sent with an empty parameter map.
        HashMap<String, Object> params = new HashMap<>();
        // The subscriber is given "jsonArray", and only analysisArrayData does work here;
        // analysisObjectData is left empty.
        NetHelper.getInstance().postData(mContext, "appCall/reportTypeList.do", params, new ModelSubscriber<ReportBean>(mContext,
                new OnRequestResultCallBack<ReportBean>() {
                    @Override
                    public void analysisObjectData(ReportBean reportBean) {
                    }

                    @Override
                    public void analysisArrayData(List<ReportBean> list) {
                        // The order matters: data is added and the adapter notified before ll_main
                        // is revealed, so the grid appears already filled.
                        reportList.addAll(list);
                        reportAdapter.notifyDataSetChanged();
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        // The animation starts only after a successful array load.
                        initAnimator();
                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // With no data, the layout is still revealed and the loading view hidden,
                        // but no animation runs and the list stays as it was.
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                    }
                }, "jsonArray"));
    }

    /**
     * Runs two 1000 ms phases one after the other on iv_view_growth, 2000 ms in total. The first
     * fades alpha from 0 to 1 and grows scaleX from 0 to 1 together, so at 500 ms both are 0.5.
     * The second pulses scaleY through 1, 1.2 and 1, reaching 1.2 at the 1500 ms midpoint. The
     * set's LinearInterpolator applies to both child animators.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private void initAnimator() {
        PropertyValuesHolder propertyValuesHolder_alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder propertyValuesHolder_ScaleX = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder propertyValuesHolder_ScaleY = PropertyValuesHolder.ofFloat("scaleY", 1, 1.2f, 1);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(iv_view_growth,
                propertyValuesHolder_alpha, propertyValuesHolder_ScaleX);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(iv_view_growth,
                propertyValuesHolder_ScaleY);
        objectAnimator1.setDuration(1000);
        objectAnimator2.setDuration(1000);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(objectAnimator1, objectAnimator2);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animatorSet.setInterpolator(linearInterpolator);
        animatorSet.start();
    }

    @Override
    public void dealViewNoNet() {
        // Only defers to the base, which shows the no-network state; the base's retry listener
        // reruns the connectivity check.
        super.dealViewNoNet();
    }

    /**
     * A single handler serves both views, routed by id: the growth button opens ViewReportActivity
     * and iv_finish closes the screen.
     */
    @OnClick({R.id.iv_view_growth, R.id.iv_finish})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_view_growth://查看我的成长
                ActivityJumpHelper.goTo(mContext, ViewReportActivity.class);
                break;
            case R.id.iv_finish://关闭界面
                finish();
                break;
            default:
                break;
        }
    }

}
