/*
 * Lets the user type a free-text message and posts it, with the stored user id, to the feedback
 * endpoint. Clicking the finish control closes the screen. Clicking the submit view checks that
 * the text is not blank and then posts it. Success shows a thank-you toast and closes the screen,
 * while an error shows a retry message and keeps the screen open. The other lifecycle hooks are
 * left empty, so nothing loads when the screen opens.
 */
package com.base.baseapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class FeedbackActivity extends BaseSecondActivity {
    @BindView(R.id.et_feedback)
    EditText et_feedback;

    @Override
    public void init() {
        // ll_main comes from the base class and is made visible when the screen starts.
        ll_main.setVisibility(View.VISIBLE);

    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_feedback;
    }

    @Override
    public void dealViewNoNet() {
    }

    @Override
    public void getDataInNet() {
    }


    /**
     * Taps on the text field are routed here too, but its case does nothing.
     */
    @OnClick({R.id.ll_finish, R.id.et_feedback, R.id.tv_modify})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.et_feedback:
                break;
            case R.id.tv_modify:
                checkAndFeed();
                break;

        }
    }

    /**
     * Input is trimmed before the check, so whitespace-only text such as "   " becomes "" and
     * shows the prompt toast without sending a request.
     */
    private void checkAndFeed() {
        String feed = et_feedback.getText().toString().trim();
        if (TextUtils.isEmpty(feed)) {
            ToastHelper.showDefaultToast(mContext, "请输入要反馈的信息");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("feedContent", feed);
        // The response body is not inspected, so any successful delivery counts as accepted and
        // closes the screen.
        NetHelper.getInstance().postData(mContext, "appCall/feedback.do", map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(FeedbackActivity.this.mContext, "反馈提交失败，请稍后重试");
            }

            @Override
            public void onNext(ResponseBody body) {
                ToastHelper.showDefaultToast(FeedbackActivity.this.mContext, "谢谢您的反馈");
                FeedbackActivity.this.finish();
            }
        });
    }


}
