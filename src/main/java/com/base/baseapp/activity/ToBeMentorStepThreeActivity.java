/*
 * Gathers the mentor's third-step details from a form and two child screens, then posts them in
 * one request. init makes an empty image list and shows it in a three-column grid through
 * mAdapter. initListener sends taps on back, submit, the city row and the introduction row to
 * onClick. The city and introduction screens are started for results 1001 and 1002.
 * onActivityResult keeps their answers in cityName and introStr, and submitStepThree reads those
 * together with the three text fields.
 */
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
import com.base.baseapp.constant.NetC;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Third step of the mentor application, opened by step two after its submit gets state 200. It
 * collects album images, city, appointment details, phone and an introduction, and submit sends
 * them.
 */
public class ToBeMentorStepThreeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Back arrow. onClick finishes the screen without sending anything.
     */
    @BindView(R.id.to_be_mentor_submit_back)
    ImageView toBeMentorThreeSubmitBack;
    @BindView(R.id.to_be_mentor_submit)
    TextView toBeMentorSubmit;
    /**
     * Grid of album images. It shows the images list through mAdapter.
     */
    @BindView(R.id.to_be_mentor_album)
    RecyclerView rv_album;//相册
    /**
     * Tapping this row opens the city picker, and the chosen name is shown in toBeMentorCity.
     */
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
    /**
     * Tapping opens the introduction editor. The returned text is never shown on this screen; it
     * is only kept in introStr.
     */
    @BindView(R.id.to_be_mentor_introduce)
    LinearLayout toBeMentorIntroduce;//自我介绍

    /**
     * The same list object is handed to mAdapter in init, so the grid shows whatever this list
     * holds.
     */
    private List<String> images;
    private MentorImageSelectAdapter mAdapter;
    /**
     * Stays null until the introduction screen returns RESULT_OK. submitStepThree sends an empty
     * string in that case.
     */
    private String introStr;
    /**
     * Stays null until the city picker returns RESULT_OK. submitStepThree sends an empty string in
     * that case.
     */
    private String cityName;

    @Override
    public int getLayoutId() {
        return R.layout.act_to_be_mentor_three;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        images = new ArrayList<>();
        images = new ArrayList<>();
        // The adapter receives the list assigned just above, so the field and the adapter share
        // one list.
        mAdapter = new MentorImageSelectAdapter(this, images);
        // The grid has three columns. canScrollVertically returns false, so the grid itself never
        // scrolls vertically.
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

    /**
     * Cancelled results and results with no Intent are ignored, which leaves the earlier city or
     * introduction in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1001://城市返回
                    // The picked name replaces the placeholder text. The colour switch to
                    // mentor_name marks the row as filled in.
                    cityName = data.getExtras().getString("cityName");
                    toBeMentorCity.setText(cityName);
                    toBeMentorCity.setTextColor(getResources().getColor(R.color.mentor_name));
                    break;
                case 1002://自我介绍返回
                    // Only stored here. It is sent when submit is pressed.
                    introStr = data.getStringExtra("introduce");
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
                submitStepThree();
                break;
            case R.id.to_be_mentor_city_layout:
                // Request code 1001 must match the city case in onActivityResult.
                startActivityForResult(new Intent(ToBeMentorStepThreeActivity.this, CitySelectedActivity.class), 1001);
                break;
            case R.id.to_be_mentor_introduce:
                // Request code 1002 must match the introduction case in onActivityResult.
                startActivityForResult(new Intent(ToBeMentorStepThreeActivity.this, ToBeMentorStepThreeIntroduceActivity.class), 1002);
                break;
        }
    }

    /**
     * 提交第三步信息. Only state 200 ends the application; any other state shows the server message.
     */
    private void submitStepThree() {
        // No field is checked before sending. Blank text boxes go as empty strings after trim, and
        // an unset city or introduction goes as "". The album images are not put into this map.
        Map<String, Object> map = new HashMap<>();
        map.put("cityname", cityName == null ? "" : cityName);
        map.put("meetaddress", toBeMentorAddress.getText().toString().trim());
        map.put("meettime", toBeMentorAppointmentTime.getText().toString().trim());
        map.put("phone", toBeMentorPhone.getText().toString().trim());
        map.put("detail", introStr == null ? "" : introStr);
        NetHelper.getInstance().postData(this, NetC.URL_NEW_TO_BE_MENTOR_STEP_THREE, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is parsed by hand. If it cannot be read or parsed, only the stack
                    // trace is printed, so no toast appears and the screen stays open.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    ToastHelper.showDefaultToast(ToBeMentorStepThreeActivity.this, jsonObject.getString("message"));
                    if (jsonObject.getInt("state") == 200) {
                        // Finishing closes only this screen.
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures land here. The form keeps its contents, so the user can press
                // submit again.
                e.printStackTrace();
                ToastHelper.showDefaultToast(ToBeMentorStepThreeActivity.this, "提交失败，请检查网络后重试");
            }
        });
    }
}
