/*
 * Shows one mentor parsed from the "mentor" extra. init decodes the JSON into a MentorBean, loads
 * the head image through GlideHelper, then fills each labelled line through show, which hides any
 * line without a value. The back view is wired in the matching ViewBinding and only finishes the
 * activity.
 */
package com.base.baseapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.model.MentorBean;
import com.base.baseapp.util.GlideHelper;
import com.google.gson.Gson;

/**
 * 导师详情 of the newer mentor list: the tapped mentor, handed on as JSON under "mentor".
 */
public class NewMentorDetailsActivity extends BaseSecondActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_new_mentor_details;
    }

    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
        // Gson gives null for a missing extra, so the page keeps its layout defaults instead of
        // failing on the getters below.
        MentorBean mentor = new Gson().fromJson(getIntent().getStringExtra("mentor"), MentorBean.class);
        if (mentor == null) {
            return;
        }
        GlideHelper.getInstance().loadHeadImg(mContext, mentor.getHeadImg(), (ImageView) findViewById(R.id.iv_mentor_head));
        show(R.id.tv_mentor_name, "", mentor.getTeachername());
        show(R.id.tv_mentor_skill, "擅长：", mentor.getSkill());
        show(R.id.tv_mentor_profession, "职业：", mentor.getProfession());
        show(R.id.tv_mentor_fee, "费用：", mentor.getFeeStr());
        show(R.id.tv_mentor_city, "城市：", mentor.getCityname());
        show(R.id.tv_mentor_address, "见面地点：", mentor.getMeetaddress());
        show(R.id.tv_mentor_time, "见面时间：", mentor.getMeettime());
        show(R.id.tv_mentor_phone, "电话：", mentor.getPhone());
        show(R.id.tv_mentor_detail, "", mentor.getDetail());
    }

    /** A line of the mentor; a value the row doesn't carry leaves the line out. */
    private void show(int id, String label, String value) {
        TextView line = (TextView) findViewById(id);
        // The label and the value are joined first. With a null value the text reads the label
        // followed by "null", but the next line hides it.
        line.setText(label + value);
        // Example: a mentor whose phone is "" gets tv_mentor_phone set to GONE. Lines with an
        // empty label, such as the name, show the bare value.
        line.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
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

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }
}
