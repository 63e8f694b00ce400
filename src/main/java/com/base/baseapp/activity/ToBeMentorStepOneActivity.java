/*
 * First step of a mentor application form. It collects a name, an ID card number and a birth year,
 * checks them locally and posts them to the server. The year comes from a bottom popup list whose
 * adapter is built once in init and reused on every open. Next runs checkInfo, then checkNet, then
 * submitStepOne, and each stage calls the next only when its check passes. On a response with
 * state 200 the flow moves on to ToBeMentorStepTwoActivity; any other state shows the server's
 * message.
 */
package com.base.baseapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.ToastHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ToBeMentorStepOneActivity extends BaseActivity implements View.OnClickListener {


    private PopupWindow popWindow;
    /**
     * Years offered in the picker, as strings.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Created in init and attached to a new popup each time the picker opens.
     */
    private BaseRecyclerAdapter baseRecyclerAdapter;
    /**
     * Bare year chosen in the picker, without the suffix shown on screen. It is null until a year
     * is chosen.
     */
    private String bornYear;
    @BindView(R.id.to_be_mentor_one_back)
    ImageView stepOneBack;
    @BindView(R.id.to_be_mentor_one_next)
    TextView stepOneNext;
    @BindView(R.id.to_be_mentor_choose_born)
    LinearLayout toBeMentorChooseBorn;
    @BindView(R.id.to_be_mentor_born)
    TextView toBeMentorBorn;
    @BindView(R.id.to_be_mentor_name)
    EditText mentorName;
    @BindView(R.id.to_be_mentor_id_card)
    EditText mentorIdCard;

    @Override
    public void init(Bundle savedInstanceState) {
        // Concatenation runs left to right, so i + 1930 is added first. For example, i = 0 gives
        // "1930" and i = 99 gives "2029", covering 100 years.
        for (int i = 0; i < 100; i++) {
            mList.add(i + 1930 + "");
        }
        baseRecyclerAdapter = new BaseRecyclerAdapter<String>(this, mList, R.layout.item_its_text) {

            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.setText(R.id.tv_class, s);
            }
        };

    }

    @Override
    public void initListener() {
        stepOneBack.setOnClickListener(this);
        stepOneNext.setOnClickListener(this);
        toBeMentorChooseBorn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_to_be_mentor_one;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_be_mentor_one_back:
                finish();
                break;

            case R.id.to_be_mentor_one_next:
                checkInfo();
                break;

            case R.id.to_be_mentor_choose_born:
                chooseBornYear();
                break;

            default:

                break;
        }
    }

    private void submitStepOne() {
        Map<String, Object> params = new HashMap<>();
        // Values are trimmed, matching the lengths that checkInfo tested.
        params.put("teachername", mentorName.getText().toString().trim());
        // Sent as picked, for example "1985", not the label text "1985年".
        params.put("bornyear", bornYear);
        params.put("idcard", mentorIdCard.getText().toString().trim());

        NetHelper.getInstance().postData(this, NetC.URL_NEW_TO_BE_MENTOR_STEP_ONE, params, new BaseSubscriber<ResponseBody>() {

            // Errors show a toast so the user can try again.
            @Override
            public void onError(Throwable e) {
                // The error itself is not logged.
                ToastHelper.showDefaultToast(ToBeMentorStepOneActivity.this, "提交失败，请重试");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the body once. It can throw IOException, which is handled
                    // below.
                    String res = responseBody.string();
                    JSONObject jsonBeans = new JSONObject(res);
                    // A missing "state" or "message" key throws JSONException. That is
                    // logged and a toast is shown.
                    int state = jsonBeans.getInt("state");
                    String message = jsonBeans.getString("message");
                    if (state == 200) {
                        ActivityJumpHelper.goTo(ToBeMentorStepOneActivity.this, ToBeMentorStepTwoActivity.class);
                    } else {
                        ToastHelper.showDefaultToast(ToBeMentorStepOneActivity.this, message);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    ToastHelper.showDefaultToast(ToBeMentorStepOneActivity.this, "数据异常，请重试");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastHelper.showDefaultToast(ToBeMentorStepOneActivity.this, "数据异常，请重试");
                }
            }
        });
    }

    private void checkInfo() {
        // Checks run in a fixed order and stop at the first failure, so only one toast shows. The
        // ID card is checked first (at least 18 characters after trimming), then the name (at
        // least 2), then the year.
        if (mentorIdCard.getText().toString().trim().length() < 18) {
            ToastHelper.showDefaultToast(this, getResources().getString(R.string.id_card_toast_msg));
        } else if (mentorName.getText().toString().trim().length() < 2) {
            ToastHelper.showDefaultToast(this, getResources().getString(R.string.mentor_name_toast_msg));
        } else if (toBeMentorBorn.getText().toString().trim().equals("选择")) {
            ToastHelper.showDefaultToast(this, getResources().getString(R.string.mentor_born_year_toast_msg));
        } else {
            checkNet();
        }
    }

    private void chooseBornYear() {
        // A new popup is built on each open and stored in popWindow so the item click can dismiss
        // it.
        popWindow = DialogUtils.getInstance().showWindow(this, this, toBeMentorBorn, R.layout.dialog_choose_class, Gravity.BOTTOM);
        RecyclerView rv_its_class = popWindow.getContentView().findViewById(R.id.rv_its_class);

        rv_its_class.setLayoutManager(new LinearLayoutManager(this));
        rv_its_class.setAdapter(baseRecyclerAdapter);
        // Replaces any listener from an earlier open. The handler sets bornYear and the label
        // together, so the two stay in step.
        baseRecyclerAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bornYear = mList.get(position);
                toBeMentorBorn.setText(mList.get(position) + "年");
                // Recolors the label once a year is set.
                toBeMentorBorn.setTextColor(getResources().getColor(R.color.mentor_name));
                popWindow.dismiss();
            }
        });
    }


    private void checkNet() {
        // With no network the form is not sent and only a toast is shown.
        if (NetWorkUtil.isNetworkAvailable(this)) {
            submitStepOne();
        } else {
            ToastHelper.showDefaultToast(this, getResources().getString(R.string.state_no_net));
        }
    }
}
