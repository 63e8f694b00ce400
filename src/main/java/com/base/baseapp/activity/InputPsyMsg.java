/*
 * Collects a user's name, school, grade, birthday and sex, saves them, and then moves on to
 * PsyAssessActivity. getDataInNet loads the current profile, fills the form and keeps a copy of
 * each loaded value in the c-prefixed fields. Next step checks that every field is filled and
 * compares the entries with those copies. If anything differs, the user must confirm in a dialog
 * before updateUser posts the form. A successful save opens the next screen and closes this one,
 * and a failed save shows a toast.
 */
package com.base.baseapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.User;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DateTimeUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * @desc: 输入资料
 */

public class InputPsyMsg extends BaseSecondActivity {
    @BindView(R.id.name_input)
    EditText mName;
    @BindView(R.id.school_input)
    EditText mSchool;
    @BindView(R.id.grade_input)
    EditText mGrade;
    @BindView(R.id.birth_input)
    TextView mBirth;
    @BindView(R.id.check_male)
    ImageView mMaleCheck;
    @BindView(R.id.check_female)
    ImageView mFemaleCheck;
    /**
     * Values as loaded from the server; checkIsChangeInfo compares the form against them.
     */
    private String cName;
    private String cSchool;
    private String cGrade;
    private String cBirthday;
    private String cSex;
    /**
     * Current selection, "1" while the male box is checked and "0" while the female box is
     * checked; this is the value sent on save.
     */
    private String mSex;

    @Override
    public void init() {
        // Starts as male so a save made before the profile loads still sends a sex value.
        mSex = "1";
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        HashMap<String, Object> map = new HashMap<>();
        // Requests the profile with an empty body and parses the response as a single object.
        NetHelper.getInstance().postData(mContext, NetC.URL_USER_INFO, map, new ModelSubscriber<>(mContext, new OnRequestResultCallBack<User>() {
            @Override
            public void analysisObjectData(User data) {
                cName = data.getUserName();
                cSchool = data.getSchool();
                cGrade = data.getGrade();
                cBirthday = data.getBirthDay();
                mName.setText(data.getUserName());
                mSchool.setText(data.getSchool());
                mGrade.setText(data.getGrade());
                // A null or blank birthday shows the prompt text in gray, and check treats that
                // prompt text as an empty field.
                if (data.getBirthDay() == null || TextUtils.isEmpty(data.getBirthDay().trim())) {
                    mBirth.setText("请选择生日");
                    mBirth.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                } else {
                    mBirth.setText(data.getBirthDay());
                    mBirth.setTextColor(ContextCompat.getColor(mContext, R.color.slight_black));
                }
                // A sex of 1 checks the male box; any other number checks the female box and sets
                // both copies to "0".
                if (Integer.valueOf(data.getSex()) == 1) {
                    mMaleCheck.setImageResource(R.drawable.checkbox_pressed_s);
                    mFemaleCheck.setImageResource(R.drawable.checkbox_normal_s);
                    cSex = "1";
                    mSex = "1";
                } else {
                    mFemaleCheck.setImageResource(R.drawable.checkbox_pressed_s);
                    mMaleCheck.setImageResource(R.drawable.checkbox_normal_s);
                    cSex = "0";
                    mSex = "0";
                }
                // The form is revealed only after it has been filled, by swapping the loading view
                // for the main content.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void analysisArrayData(List<User> arrayData) {

            }

            @Override
            public void dealEmptyData(String msg) {

            }
        }, "jsonObject"));
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @OnClick({R.id.next_step, R.id.check_male, R.id.check_female, R.id.birth_input, R.id.iv_finish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_step:
                check();
                break;
            case R.id.check_male:
                mMaleCheck.setImageResource(R.drawable.checkbox_pressed_s);
                mFemaleCheck.setImageResource(R.drawable.checkbox_normal_s);
                mSex = "1";
                break;
            case R.id.check_female:
                mMaleCheck.setImageResource(R.drawable.checkbox_normal_s);
                mFemaleCheck.setImageResource(R.drawable.checkbox_pressed_s);
                mSex = "0";
                break;
            case R.id.birth_input:
                // The picker is given mBirth to show the chosen date; the text turns dark as soon
                // as the picker opens, before a date is picked.
                DateTimeUtils.getInstance().initDatePicker(mContext, mBirth);
                mBirth.setTextColor(ContextCompat.getColor(mContext, R.color.slight_black));
                break;
            case R.id.iv_finish:
                finish();
                break;

        }
    }

    /**
     * All four fields must be non-blank after trimming and the birthday must not be the prompt
     * text; a name of only spaces, for example, shows the toast and sends nothing.
     */
    private void check() {
        if (TextUtils.isEmpty(mName.getText().toString().trim())
                || TextUtils.isEmpty(mSchool.getText().toString().trim())
                || TextUtils.isEmpty(mGrade.getText().toString().trim())
                || TextUtils.isEmpty(mBirth.getText().toString().trim())
                || "请选择生日".equals(mBirth.getText().toString().trim())) {
            ToastHelper.showDefaultToast(mContext, "您还有没填写的内容");
        } else {
            final String name = mName.getText().toString().trim();
            final String school = mSchool.getText().toString().trim();
            final String grade = mGrade.getText().toString().trim();
            final String birth = mBirth.getText().toString().trim();
            // Changed values need confirmation and Cancel does nothing, while unchanged values are
            // saved without a dialog.
            if (checkIsChangeInfo(name, school, grade, birth)) {
                new AlertDialog.Builder(mContext).setMessage("信息被修改，请确认！").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateUser(name, school, grade, birth);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            } else {
                updateUser(name, school, grade, birth);
            }
        }
    }

    /**
     * Sends the trimmed fields, the stored user id and the current sex selection; on success it
     * opens PsyAssessActivity and finishes this screen, and on error it stays on the form.
     */
    private void updateUser(String name, String school, String grade, String birth) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("userName", name);
        map.put("school", school);
        map.put("grade", grade);
        map.put("birthDay", birth);
        map.put("sex", mSex);
        NetHelper.getInstance().postData(mContext, NetC.URL_UPDATE_USER, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                ActivityJumpHelper.goTo(mContext, PsyAssessActivity.class);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "保存失败，请重试");
            }
        });
    }

    private boolean checkIsChangeInfo(String name, String school, String grade, String birth) {
        // If the profile never loaded, the copies are null, equals returns false and the form
        // counts as changed; with sex loaded as "1", choosing female makes mSex "0", which also
        // counts as a change.
        return !name.equals(cName) || !school.equals(cSchool) || !grade.equals(cGrade) || !birth.equals(cBirthday) || !mSex.equals(cSex);
    }

    @Override
    public int getLayoutId() {
        // Layout resource inflated for this screen.
        return R.layout.act_input_psy_msg;
    }
}
