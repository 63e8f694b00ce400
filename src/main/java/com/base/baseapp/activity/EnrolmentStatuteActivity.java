/*
 * Shows a college's name, logo and rank from the "COLLEGE" intent extra and loads that college's
 * enrolment document for a chosen year into a WebView. The year starts as the current calendar
 * year. Tapping the chooser opens a popup listing the current year and the three before it;
 * picking one updates the label, closes the popup and requests the document again. The JUMP_TYPE
 * extra picks one of two endpoints, and the response's title and HTML content fill the page.
 */
package com.base.baseapp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.College;
import com.base.baseapp.model.EnrolmentStatute;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.ui.DividerItemDecoration;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自主招生简章
 */

public class EnrolmentStatuteActivity extends BaseSecondActivity {


    @BindView(R.id.civ_logo)
    CircularImage mLogoView;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_rank)
    TextView mRankTv;
    @BindView(R.id.tv_year)
    TextView mYearTv;
    @BindView(R.id.tv_recruit_title)
    TextView mEnrolmentTv;
    @BindView(R.id.wv_recruit_content)
    WebView mContentWv;


    /**
     * Reused as a countdown while the year list is built, so after filling it no longer holds the
     * current year until it is reset.
     */
    private int currentYear;
    private String yearStr;
    /**
     * Shared by reference with yearAdapter, so refilling it changes what the popup list shows.
     */
    private List<Integer> yearList;
    private PopupWindow popWindow;
    private BaseRecyclerAdapter yearAdapter;


    private int schoolId;
    private int jumpType;


    @Override
    public int getLayoutId() {
        return R.layout.act_enrolment;
    }


    /**
     * Runs before initListener and the first request, which rely on the yearAdapter and yearStr
     * set here.
     */
    @Override
    public void init() {
        College college = (College) getIntent().getSerializableExtra("COLLEGE");
        jumpType = getIntent().getIntExtra("JUMP_TYPE", 0);
        // Without the extra, the header stays unset and schoolId stays 0, which is then sent as
        // the school id.
        if (college != null) {
            GlideHelper.getInstance().loadOrgImg(mContext, college.getLogo(), mLogoView);
            mNameTv.setText(college.getSchoolname());
            String rank = "综合排名：" + college.getRank();
            mRankTv.setText(rank);
            schoolId = college.getSchoolid();
        }
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        yearStr = String.valueOf(currentYear);
        mYearTv.setText(yearStr);
        yearList = new ArrayList<>();
        yearAdapter = new BaseRecyclerAdapter<Integer>(this, yearList, R.layout.item_its_text) {
            @Override
            protected void convert(BaseViewHolder holder, Integer model) {
                String year = String.valueOf(model);
                holder.setText(R.id.tv_class, year);
            }
        };
    }


    @Override
    public void initListener() {
        yearAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                yearStr = String.valueOf(yearAdapter.getItem(position));
                mYearTv.setText(yearStr);
                // popWindow is assigned in toastTimeWindow, and the adapter is attached only to
                // that popup's list, so an item click always comes after the assignment.
                popWindow.dismiss();
                getEnrolmentStatute();
            }
        });
    }

    @OnClick({R.id.ll_finish, R.id.rl_choose})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.rl_choose:
                toastTimeWindow();
                break;
            default:
                break;
        }
    }


    private void toastTimeWindow() {
        // Reset on every open so the list always counts down from the present year.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        popWindow = DialogUtils.getInstance().showWindow(mContext, this, mNameTv,
                R.layout.dialog_choose_class, Gravity.BOTTOM);
        RecyclerView childRv = (RecyclerView) popWindow.getContentView().findViewById(R.id.rv_its_class);
        if (yearList != null && yearList.size() > 0) {
            yearList.clear();
        }
        // Adds four years, newest first: for a current year Y the list is Y, Y-1, Y-2, Y-3, and
        // currentYear ends at Y-4.
        for (int i = 0; i < 4; i++) {
            yearList.add(currentYear);
            currentYear--;
        }
        childRv.setLayoutManager(new LinearLayoutManager(mContext));
        childRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_item));
        childRv.setAdapter(yearAdapter);
    }


    @Override
    public void getDataInNet() {
        super.getDataInNet();
        getEnrolmentStatute();
    }


    private void getEnrolmentStatute() {
        Map<String, Object> params = new HashMap<>();
        // A JUMP_TYPE of 0, which is also the default when the extra is absent, selects the
        // enrolment endpoint; any other value selects the file endpoint.
        String url = jumpType == 0 ? NetC.URL_ENROLMENT : NetC.URL_FILE;
        params.put("year", yearStr);
        params.put("schoolid", schoolId);
        NetHelper.getInstance().postData(mContext, url, params, new ModelSubscriber<>(mContext,
                new OnRequestResultCallBack<EnrolmentStatute>() {
                    @Override
                    public void analysisObjectData(EnrolmentStatute mBean) {
                        // ll_main and mLoadingView come from the base class; both a result and an
                        // empty reply swap the loading view for the main layout.
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        loadData(mBean);
                    }

                    @Override
                    public void analysisArrayData(List<EnrolmentStatute> mData) {

                    }

                    @Override
                    public void dealEmptyData(String mErrorData) {
                        // The title and content are left as they were, so an empty reply keeps
                        // showing the previous year's document.
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                    }
                }, "jsonObject"));
    }


    private void loadData(EnrolmentStatute statute) {
        mEnrolmentTv.setText(statute.getTitle());
        // The HTML string is rendered as UTF-8 with no base URL and no history URL.
        mContentWv.loadDataWithBaseURL(null, statute.getContent(), "text/html", "UTF-8", null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its resources once the activity is gone.
        if (mContentWv != null) {
            mContentWv.destroy();
        }
    }
}
