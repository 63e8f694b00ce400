/*
 * Edits the signed-in user's profile and saves it in one or two requests. init fills the nickname,
 * phone and avatar from the intent's User, and onClick routes the taps. save checks the nickname
 * and opens a progress dialog. It then either goes straight to updateUser or first compresses and
 * uploads the new avatar, passing the returned path on. The dialog field is shared by these
 * callbacks, and each one shown here dismisses it. onActivityResult records a picked avatar in
 * headPath and refreshes the phone after binding.
 */
package com.base.baseapp.activity;

import android.app.Activity;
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
import com.base.baseapp.model.User;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.Compressor;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.base.baseapp.util.Utils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.MyGlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 编辑资料: avatar, nickname, signature, interests and dream of the "user" extra, saved with
 * updateUseritem. A saved edit returns RESULT_OK so MineFragment fetches the user again.
 * rl_mg_account opens the phone binding; tv_bind shows the bound phone.
 */
public class InfoEditorActivity extends BaseSecondActivity {
    @BindView(R.id.ci_head)
    CircularImage ci_head;
    @BindView(R.id.et_nc)
    EditText et_nc;
    @BindView(R.id.et_dream)
    EditText et_dream;
    @BindView(R.id.et_sign)
    EditText et_sign;
    @BindView(R.id.et_interest)
    EditText et_interest;
    @BindView(R.id.tv_bind)
    TextView tv_bind;

    /**
     * Request codes for the image picker and the phone-binding screen. They only need to differ,
     * so that onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_CODE_BIND = 24;
    /**
     * Local path of a newly picked avatar; null while the avatar is unchanged.
     */
    private String headPath;
    private ProgressDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_info_editor;
    }

    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
        // With no "user" extra the fields start empty. Signature, interests and dream are never
        // filled from the User, so their boxes always start empty.
        User user = (User) getIntent().getSerializableExtra("user");
        if (user != null) {
            et_nc.setText(user.getUserName());
            tv_bind.setText(user.getPhone());
            GlideHelper.getInstance().loadHeadImg(mContext, user.getHeadImg(), ci_head);
        }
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

    @OnClick({R.id.ci_head, R.id.tv_save, R.id.iv_finish, R.id.rl_mg_account})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.ci_head:
                // The tap is skipped when ButtonUtils.isFastDoubleClick reports a fast repeat for
                // this id.
                if (!ButtonUtils.isFastDoubleClick(R.id.ci_head)) {
                    // The picker allows a single image, the avatar. Its result arrives in
                    // onActivityResult under REQUEST_CODE_CHOOSE.
                    Matisse.from(this)
                            .choose(MimeType.ofImage(), false)
                            .maxSelectable(1)
                            .imageEngine(new MyGlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                }
                break;
            case R.id.rl_mg_account:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_mg_account)) {
                    // BingActivity is opened for a result, so returning from it lands in the
                    // REQUEST_CODE_BIND branch of onActivityResult.
                    ActivityJumpHelper.goToForResult(mContext, this, BingActivity.class, REQUEST_CODE_BIND);
                }
                break;
            case R.id.tv_save:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_save)) {
                    save();
                }
                break;
        }
    }

    private void save() {
        // A nickname of only spaces trims to empty and is rejected before any dialog or request.
        if (TextUtils.isEmpty(et_nc.getText().toString().trim())) {
            ToastHelper.showDefaultToast(mContext, "请输入昵称");
            return;
        }
        // A new dialog is made on each save and kept in the field so the asynchronous callbacks
        // can dismiss it. setCanceledOnTouchOutside(false) keeps a stray tap from hiding it
        // mid-request.
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在保存....");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // With no new avatar, only the profile update is sent, and headImg is left out of it.
        if (headPath == null) {
            updateUser(null);
            return;
        }
        try {
            // The picked file is compressed before upload. An IOException from reading or
            // compressing it skips the upload and ends in the catch below.
            File file = new Compressor(mContext).compressToFile(new File(headPath));
            NetHelper.getInstance().uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG, file,
                    new ModelSubscriber<>(mContext, new OnRequestResultCallBack<String>() {
                        @Override
                        public void analysisObjectData(String path) {
                            // The server's path for the uploaded image becomes headImg, so the
                            // avatar changes only after the upload succeeded.
                            updateUser(path);
                        }

                        @Override
                        public void analysisArrayData(List<String> list) {
                        }

                        @Override
                        public void dealEmptyData(String message) {
                            // On an empty upload result the profile is not updated at all. The
                            // toast shows the server's message, and the edits stay on screen for
                            // another try.
                            dialog.dismiss();
                            ToastHelper.showDefaultToast(mContext, message);
                        }
                    }, "jsonObject"));
        } catch (IOException e) {
            dialog.dismiss();
            ToastHelper.showDefaultToast(mContext, "头像处理失败，请重新选择头像");
            e.printStackTrace();
        }
    }

    /**
     * Signature, interests and dream are sent only when filled in, so an empty box keeps the
     * stored value. headImg is the uploaded avatar path, or null to keep the avatar.
     */
    private void updateUser(String headImg) {
        Map<String, Object> map = new HashMap<>();
        // Example: nickname "Ann", signature "hi", interest and dream blank, and no new avatar
        // give a map holding only userid, userName "Ann" and signature "hi".
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("userName", et_nc.getText().toString().trim());
        putIfFilled(map, "signature", et_sign);
        putIfFilled(map, "interest", et_interest);
        putIfFilled(map, "dream", et_dream);
        if (headImg != null) {
            map.put("headImg", headImg);
        }
        NetHelper.getInstance().postData(mContext, NetC.URL_UPDATE_USER, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // Any failure of the update request shows the no-network message and leaves the
                // screen open.
                dialog.dismiss();
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                dialog.dismiss();
                ToastHelper.showDefaultToast(mContext, "保存成功");
                // The response body is not parsed; any response that reaches onNext counts as
                // saved.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void putIfFilled(Map<String, Object> map, String key, EditText editText) {
        String text = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            map.put(key, text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or backing out of binding returns here, leaving headPath and the phone
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE) {
            // Only the first Uri is used, since the picker was limited to one.
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris != null && uris.size() > 0) {
                // The Uri is turned into a file path because save builds a File from headPath for
                // Compressor. The preview loads from the same path.
                headPath = Utils.getRealPathFromUri(this, uris.get(0));
                GlideHelper.getInstance().loadHeadImg(mContext, headPath, ci_head);
            }
        } else if (requestCode == REQUEST_CODE_BIND) {
            // The binding screen has stored the user with the new phone.
            User user = UserMsgHelper.getUserMsg(mContext);
            if (user != null) {
                tv_bind.setText(user.getPhone());
            }
            // Setting RESULT_OK here means the caller learns of the change even if the user then
            // leaves without saving.
            setResult(RESULT_OK);
        }
    }
}
