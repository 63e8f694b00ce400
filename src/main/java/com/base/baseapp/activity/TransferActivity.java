/*
 * Lets the user forward an activity (its picture, title and id arrive as intent extras) to the
 * community feed, together with a comment of their own. init shows the picture and title. A
 * publish tap that passes the fast double-tap check runs checkAndUpload, which needs a non-empty
 * comment and then opens a confirmation popup. Confirming calls uploadTransfer, which posts the
 * activity fields and the comment to the add-post endpoint. The isUploading flag blocks repeat
 * confirms until a failure clears it, and success dismisses the popup and closes the screen.
 */
package com.base.baseapp.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 转发到社圈
 */

public class TransferActivity extends BaseSecondActivity {

    @BindView(R.id.img_transfer_com)
    ImageView img_transfer_com;
    @BindView(R.id.tv_transfer_text)
    TextView tv_transfer;
    @BindView(R.id.et_view)
    EditText et_view;

    /**
     * Holds the popup from the latest checkAndUpload call; each call replaces it, and
     * uploadTransfer's success callback dismisses whichever one is stored here.
     */
    private PopupWindow popWindow;

    /**
     * Read once from intent extras in init and then sent unchanged as the post's related id,
     * related title and related image.
     */
    private String actPic,actTitle,actId;
    /**
     * Trimmed comment captured in checkAndUpload; uploadTransfer sends it as both title and text,
     * so it must be set before the confirm tap.
     */
    private String mTitle;
    /**
     * True while a transfer request is in flight; further confirm taps are ignored until it fails.
     */
    private boolean isUploading;

    @Override
    public int getLayoutId() {
        return R.layout.act_transfer_act;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
        actPic = getIntent().getStringExtra("actPic");
        actTitle = getIntent().getStringExtra("actTitle");
        actId = getIntent().getStringExtra("actId");
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext,this);
        GlideHelper.getInstance().loadRectImg(mContext,actPic,img_transfer_com);
        tv_transfer.setText(actTitle);
    }

    @Override
    public void getDataInNet() {

    }

    @OnClick({R.id.ll_finish,R.id.tv_com_public})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_com_public:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_com_public)){
                    checkAndUpload();
                }
                break;
        }
    }

    private void checkAndUpload(){
        // Because of the trim, whitespace-only input counts as empty: it only shows the toast and
        // opens no popup.
        mTitle = et_view.getText().toString().trim();
        if (TextUtils.isEmpty(mTitle)) {
            ToastHelper.showDefaultToast(mContext, "请输入你的看法");
        } else {
            popWindow = DialogUtils.getInstance().showWindow(mContext, this, et_view,
                    R.layout.dialog_post_ensure, Gravity.CENTER);
            View contentView = popWindow.getContentView();
            TextView headText = (TextView) contentView.findViewById(R.id.tv_head_text);
            TextView ensureText = (TextView) contentView.findViewById(R.id.tv_ensure);
            TextView cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
            headText.setText("确定转发这条活动到社区？");
            ensureText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops several confirm taps from sending duplicate posts while a request
                    // runs; the flag is not reset on success because the activity then finishes.
                    if (isUploading) {
                        return;
                    }
                    isUploading = true;
                    uploadTransfer();
                }
            });
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popWindow.dismiss();
                }
            });
        }

    }

    /**
     * 上传转发的活动
     */
    private void uploadTransfer() {
        Map<String,Object> map = new HashMap<>();
        // operateType and categoryId go out as the same fixed string values on every forward.
        map.put("operateType", "1");
        map.put("relatedId", actId);//关联id
        map.put("relatedTitle", actTitle);//关联标题
        map.put("relatedImg", actPic); //关联图片
        map.put("title", mTitle);
        map.put("text", mTitle);
        map.put("categoryId", "-4");
        map.put("userid", UserMsgHelper.getUserId(mContext));
        Log.e("=======", "uploadTransfer: "+map );
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_POST,map,new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // Clearing the flag on failure lets the user press confirm again in the popup,
                // which stays open.
                isUploading = false;
                ToastHelper.showDefaultToast(mContext,mContext.getString(R.string.no_net));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                ToastHelper.showDefaultToast(mContext, "已经转发到社区");
                // The user may have cancelled the popup while the request was pending, so it is
                // only dismissed if still showing.
                if(popWindow.isShowing()){popWindow.dismiss();}
                finish();
            }
        });

    }

    @Override
    public void dealViewNoNet() {

    }
}
