/*
 * Shows one mentor's profile (name, brief, round avatar and an HTML detail page) and lets the user
 * share it. init reads the id from the "teacherId" intent extra. getDataInNet then posts that id
 * to the mentor-details endpoint, and analysisObjectData fills the views from the returned
 * Teacher. teacherName and teacherUrl are set only in that callback, so a share tap before the
 * reply arrives does nothing.
 */
package com.base.baseapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Teacher;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ShareHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 导师详情
 */
public class MentorDetailsActivity extends BaseSecondActivity {
    @BindView(R.id.tv_mentor_name)
    TextView mMentorName;
    @BindView(R.id.tv_mentor_intro)
    TextView mMentorIntro;
    @BindView(R.id.ci_mentor_head)
    CircularImage mMentorHead;
    @BindView(R.id.wv_mentor_details)
    WebView mMentorWv;

    /**
     * Null if the intent has no "teacherId" extra.
     */
    private String teacherId;
    private String teacherName;
    /**
     * Avatar address, shown in the header and reused as the share image; together with teacherName
     * it marks that details have loaded.
     */
    private String teacherUrl;

    @Override
    public int getLayoutId() {
        return R.layout.act_mentor_details;
    }

    @Override
    public void init() {
        teacherId = getIntent().getStringExtra("teacherId");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        getMentorDetails();
    }

    private void getMentorDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("teacherId", teacherId);
        // The subscriber is given "jsonObject", and only analysisObjectData acts. The array and
        // empty-data callbacks do nothing, so an empty reply leaves the loading view showing.
        NetHelper.getInstance().postData(mContext, NetC.URL_MENTOR_DETAILS, params,
                new ModelSubscriber<>(mContext, new OnRequestResultCallBack<Teacher>() {
                    @Override
                    public void analysisObjectData(Teacher teacher) {
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        teacherName = teacher.getName();
                        mMentorName.setText(teacherName);
                        mMentorIntro.setText(teacher.getBrief());
                        teacherUrl = teacher.getHeadUrl();
                        GlideHelper.getInstance().loadHeadImg(mContext, teacherUrl, mMentorHead);
                        // With a null base URL the HTML string is rendered against about:blank, so
                        // relative links in it have nothing to resolve against.
                        mMentorWv.loadDataWithBaseURL(null, teacher.getDetailInfo(),
                                "text/html", "UTF-8", null);
                    }

                    @Override
                    public void analysisArrayData(List<Teacher> jsonArray) {

                    }

                    @Override
                    public void dealEmptyData(String msg) {

                    }
                }, "jsonObject"));
    }

    @OnClick({R.id.iv_finish, R.id.iv_share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_share:
                // Sharing waits for the details reply, because both values come only from
                // analysisObjectData.
                if (teacherName == null || teacherUrl == null) {
                    return;
                }
                // Passes the name, the avatar address, a fixed address prefix, the id as text and
                // a fixed caption to ShareHelper.
                ShareHelper.showShare(mContext, teacherName, teacherUrl,
                        "https://app.example/AppPlatform/wechat/teacherDetail.do?teacherId=",
                        String.valueOf(teacherId), "了解更多内容，请下载“成长GPS”app");
                break;
            default:
                break;
        }
    }
}
