/*
 * Collects a name and a code, enables the confirm button only when both are non-blank, and on
 * confirm posts them to the growth-list endpoint. One shared text watcher re-evaluates the button
 * on every edit, and init evaluates it once so the button starts disabled. An array response
 * replaces the contents of reportItems, which is then passed as a parcelable list extra to
 * ReportItemActivity. An empty result shows the returned status as a toast instead.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ReportItem;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewReportActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    private Context mContext;

    /**
     * Created as an ArrayList and kept for the activity's lifetime, which is what lets the cast to
     * ArrayList succeed when the list is put into the intent.
     */
    private List<ReportItem> reportItems = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        mContext = this;
        SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        // Run once at start because the watcher only fires on edits, so without this the button
        // would be fully opaque and clickable while both fields are empty.
        changeTvOkStatus();
    }

    @Override
    public void initListener() {
        et_name.addTextChangedListener(mTextWatcher);
        et_code.addTextChangedListener(mTextWatcher);

    }

    /**
     * Both fields use this watcher, and onTextChanged and afterTextChanged each recheck the
     * button, so it is recomputed twice per edit; this only reads the fields.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeTvOkStatus();
        }

        @Override
        public void afterTextChanged(Editable s) {
            changeTvOkStatus();
        }
    };

    /**
     * Whitespace-only counts as empty because of trim: name "  " with code "A1" gives alpha 0.4
     * and no clicks.
     */
    private void changeTvOkStatus() {
        String name = et_name.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(name) || (TextUtils.isEmpty(code))) {
            tv_ok.setAlpha(0.4f);
            tv_ok.setClickable(false);
        } else {
            tv_ok.setAlpha(1);
            tv_ok.setClickable(true);
        }
    }

    @OnClick({R.id.iv_finish, R.id.tv_ok})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_ok:
                // Read and trimmed again at click time, so the sent values match what
                // changeTvOkStatus judged non-empty.
                String name = et_name.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                viewEnterStatus(name, code);
                break;
        }
    }


    private void viewEnterStatus(String name, String code) {
        // The code field is sent under the key "no", not "code".
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("name", name);
        hashMap.put("no", code);
        // The "jsonArray" argument is passed to ModelSubscriber along with the callback, and only
        // the array and empty-data callbacks below do any work.
        NetHelper.getInstance().postData(mContext, NetC.URL_GROWTH_LIST, hashMap,
                new ModelSubscriber<ReportItem>(mContext, new OnRequestResultCallBack<ReportItem>() {
                    @Override
                    public void analysisObjectData(ReportItem object) {

                    }

                    @Override
                    public void analysisArrayData(List<ReportItem> array) {

                        // Both branches leave reportItems holding exactly the new array, so a
                        // repeated confirm does not append to the previous results.
                        if (reportItems != null && reportItems.size() > 0) {
                            reportItems.clear();
                            reportItems.addAll(array);
                        } else {
                            if (reportItems != null) {
                                reportItems.addAll(array);
                            }
                        }
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("reportItems", (ArrayList<? extends Parcelable>) reportItems);
                        ActivityJumpHelper.goTo(mContext, ReportItemActivity.class, intent);
                    }

                    @Override
                    public void dealEmptyData(String status) {
                        ToastHelper.showDefaultToast(mContext, status);
                    }
                }, "jsonArray"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_view_report;
    }
}
