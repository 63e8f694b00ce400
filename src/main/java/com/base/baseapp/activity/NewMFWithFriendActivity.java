/*
 * Collects a study-tour post and publishes it through a chain of requests. onActivityResult stores
 * the chosen city and the picked photo paths. publish validates the title, content and photos,
 * opens a progress dialog and starts uploadPhoto at index 0. uploadPhoto compresses and uploads
 * one photo at a time, appending each returned path to uploaded and calling itself for the next
 * index, so uploads never overlap. After the last photo it calls send, which posts the form with
 * the joined paths; only a server state of 200 closes the screen.
 */
package com.base.baseapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.HttpResult;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.Compressor;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.base.baseapp.util.Utils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.MyGlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 发布结伴游学: a study-tour partner post with the fields the tour list and details show, and at
 * least one photo (the details screen shows the first as the share picture).
 */
public class NewMFWithFriendActivity extends BaseSecondActivity {
    @BindView(R.id.et_tour_title)
    EditText et_tour_title;
    @BindView(R.id.et_tour_fee)
    EditText et_tour_fee;
    @BindView(R.id.tv_tour_city)
    TextView tv_tour_city;
    @BindView(R.id.et_tour_address)
    EditText et_tour_address;
    @BindView(R.id.et_tour_phone)
    EditText et_tour_phone;
    @BindView(R.id.et_tour_content)
    EditText et_tour_content;
    @BindView(R.id.tv_tour_pic)
    TextView tv_tour_pic;

    /**
     * Request codes for the city picker and the photo picker. They only need to differ, so that
     * onActivityResult can tell the results apart.
     */
    private static final int REQUEST_CODE_CITY = 4;
    private static final int REQUEST_CODE_PIC = 5;
    /**
     * Stays empty until a city is chosen and is sent as it is, so a post without a city carries an
     * empty cityName.
     */
    private String cityName = "";
    /** Local paths of the picked photos, and the stored paths of those uploaded so far. */
    private final List<String> photos = new ArrayList<>();
    /**
     * Grows by one "path;" entry per uploaded photo.
     */
    private final StringBuilder uploaded = new StringBuilder();
    private ProgressDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_new_mf_friend;
    }

    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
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

    @OnClick({R.id.ll_finish, R.id.tv_tour_city, R.id.tv_tour_pic, R.id.tv_tour_publish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_tour_city:
                // The chosen city comes back in the "cityName" extra, which onActivityResult
                // handles.
                ActivityJumpHelper.goToForResult(mContext, this, CitySelectedActivity.class, REQUEST_CODE_CITY);
                break;
            case R.id.tv_tour_pic:
                // Up to nine photos per pick; the result is handled under REQUEST_CODE_PIC.
                Matisse.from(this)
                        .choose(MimeType.ofImage(), false)
                        .maxSelectable(9)
                        .imageEngine(new MyGlideEngine())
                        .forResult(REQUEST_CODE_PIC);
                break;
            case R.id.tv_tour_publish:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_tour_publish)) {
                    publish();
                }
                break;
        }
    }

    private void publish() {
        String title = et_tour_title.getText().toString().trim();
        String content = et_tour_content.getText().toString().trim();
        // Title and content are trimmed first, so whitespace-only input counts as empty. Fee,
        // address and phone are optional.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastHelper.showDefaultToast(mContext, "请填写标题和内容");
            return;
        }
        // At least one photo is required, and this is checked before any dialog or upload starts.
        if (photos.isEmpty()) {
            ToastHelper.showDefaultToast(mContext, "请添加图片");
            return;
        }
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在发布....");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Clears paths left over from an earlier attempt that failed part-way, so they are not
        // sent twice.
        uploaded.setLength(0);
        // Starts the chain. The dialog stays up until send's response or a failure.
        uploadPhoto(0);
    }

    /** Uploads the photos one after another, then sends the post. */
    private void uploadPhoto(final int index) {
        // Once every photo is uploaded, the collected string is sent. Example: photos uploaded as
        // p1 and p2 give "p1;p2;", with a trailing separator.
        if (index == photos.size()) {
            send(uploaded.toString());
            return;
        }
        try {
            // Each photo is compressed just before its own upload, so only one compressed file is
            // in flight at a time.
            File file = new Compressor(mContext).compressToFile(new File(photos.get(index)));
            NetHelper.getInstance().uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG, file,
                    new ModelSubscriber<>(mContext, new OnRequestResultCallBack<String>() {
                        @Override
                        public void analysisObjectData(String path) {
                            uploaded.append(path).append(';');
                            // The next upload starts only from this success callback, which keeps
                            // the order of paths the same as the order of photos.
                            uploadPhoto(index + 1);
                        }

                        @Override
                        public void analysisArrayData(List<String> list) {
                        }

                        @Override
                        public void dealEmptyData(String message) {
                            // A failed upload stops the chain: later photos are skipped and
                            // nothing is posted. Paths already collected are cleared by the next
                            // publish.
                            dialog.dismiss();
                            ToastHelper.showDefaultToast(mContext, message);
                        }
                    }, "jsonObject"));
        } catch (IOException e) {
            dialog.dismiss();
            // An unreadable photo also ends the chain, and no post is sent.
            ToastHelper.showDefaultToast(mContext, "图片读取失败");
        }
    }

    private void send(String photoPaths) {
        // Title and content are read again from the fields, as they stand when the last upload
        // finishes.
        String title = et_tour_title.getText().toString().trim();
        String content = et_tour_content.getText().toString().trim();
        // The details screen reads the fee as a number, so an empty fee is sent as free.
        String fee = et_tour_fee.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("tourtitle", title);
        // Example: a blank fee box gives tourfee "0", while "150" is sent as "150".
        map.put("tourfee", TextUtils.isEmpty(fee) ? "0" : fee);
        map.put("cityName", cityName);
        map.put("address", et_tour_address.getText().toString().trim());
        map.put("phone", et_tour_phone.getText().toString().trim());
        map.put("content", content);
        map.put("photos", photoPaths);
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_TOUR, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                dialog.dismiss();
                HttpResult result;
                try {
                    // The body is parsed as an HttpResult with a String payload; only its message
                    // and state are used.
                    result = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                } catch (IOException e) {
                    // If the body cannot be read, the no-network message is shown and the screen
                    // stays open.
                    ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
                    return;
                }
                ToastHelper.showDefaultToast(mContext, result.getMessage());
                // The server's message is shown either way. Only state 200 closes the screen, so a
                // rejected post keeps the form for editing.
                if (result.getState() == 200) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK, so a cancelled picker leaves the city and photos as they
        // were.
        if (requestCode == REQUEST_CODE_CITY && resultCode == RESULT_OK) {
            cityName = data.getStringExtra("cityName");
            tv_tour_city.setText(cityName);
        } else if (requestCode == REQUEST_CODE_PIC && resultCode == RESULT_OK) {
            // Clearing first makes a new pick replace the old one instead of adding to it. The
            // label then shows the new count; for example, three photos give "已选3张图片".
            photos.clear();
            for (Uri uri : Matisse.obtainResult(data)) {
                photos.add(Utils.getRealPathFromUri(this, uri));
            }
            tv_tour_pic.setText("已选" + photos.size() + "张图片");
        }
    }
}
