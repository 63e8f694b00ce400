package com.base.baseapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baseapp.R;
import com.base.baseapp.adapter.MentorImageSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Third step of the mentor application, opened by step two after its submit gets state 200. It
 * collects album images, city, appointment details, phone and an introduction.
 */
public class ToBeMentorStepThreeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.to_be_mentor_submit_back)
    ImageView toBeMentorThreeSubmitBack;
    @BindView(R.id.to_be_mentor_submit)
    TextView toBeMentorSubmit;
    @BindView(R.id.to_be_mentor_album)
    RecyclerView rv_album;//相册
    @BindView(R.id.to_be_mentor_city_layout)
    RelativeLayout toBeMentorChooseCity;//城市
    @BindView(R.id.to_be_mentor_city)
    TextView toBeMentorCity;
    @BindView(R.id.to_be_mentor_appointment_address)
    EditText toBeMentorAddress;
    @BindView(R.id.to_be_mentor_appointment_time)
    EditText toBeMentorAppointmentTime;
    @BindView(R.id.to_be_mentor_phone)
    EditText toBeMentorPhone;
    @BindView(R.id.to_be_mentor_introduce)
    LinearLayout toBeMentorIntroduce;//自我介绍

    private List<String> images;
    private MentorImageSelectAdapter mAdapter;
    private String introStr;

    @Override
    public int getLayoutId() {
        return R.layout.act_to_be_mentor_three;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        images = new ArrayList<>();
        images = new ArrayList<>();
        mAdapter = new MentorImageSelectAdapter(this, images);
        // The album is a three-column grid with vertical scrolling turned off, so the grid never
        // scrolls by itself and new images add rows below.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_album.setLayoutManager(layoutManager);
        rv_album.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        toBeMentorThreeSubmitBack.setOnClickListener(this);
        toBeMentorSubmit.setOnClickListener(this);
        toBeMentorChooseCity.setOnClickListener(this);
        toBeMentorIntroduce.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new MentorImageSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                int itemViewType = mAdapter.getItemViewType(position);
                if (itemViewType == 1) {
                    images.size();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1001://城市返回
                    String cityName = data.getExtras().getString("cityName");
                    toBeMentorCity.setText(cityName);
                    // The text colour changes once a city is chosen, so the picked value looks
                    // different from the initial placeholder.
                    toBeMentorCity.setTextColor(getResources().getColor(R.color.mentor_name));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_be_mentor_submit_back:
                ToBeMentorStepThreeActivity.this.finish();
                break;
            case R.id.to_be_mentor_submit:
                break;
            case R.id.to_be_mentor_city_layout:
                // The request code must match the 1001 case in onActivityResult, or the chosen
                // city is ignored.
                startActivityForResult(new Intent(ToBeMentorStepThreeActivity.this, CitySelectedActivity.class), 1001);
                break;
            case R.id.to_be_mentor_introduce:
                startActivityForResult(new Intent(ToBeMentorStepThreeActivity.this, ToBeMentorStepThreeIntroduceActivity.class), 1002);
                break;
        }
    }
}
