/*
 * Edits an existing footprint. The screen is prefilled from a FootBean extra, and the user can
 * change the text and date, add pictures up to nine through the Matisse picker, and choose whether
 * to also post to the community. On submit, checkAndUpload splits the picture list into entries
 * already on the server and local files. Local files are compressed and uploaded, and their
 * returned paths are joined with the kept ones into imagePaths. When the uploads have answered,
 * updateFoot and, when isSync is set, updateCom send the shared fields. The progress dialog
 * created in checkAndUpload is shared by these callbacks and decides which response closes the
 * screen.
 */
package com.base.baseapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.ImageSelectAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.FootBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.Compressor;
import com.base.baseapp.util.DateTimeUtils;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.base.baseapp.util.Utils;
import com.zhihu.matisse.GifSizeFilter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.MyGlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public class EditorFootActivity extends BaseSecondActivity {

    @BindView(R.id.et_foot_text)
    EditText et_foot_text;//文本内容

    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;

    @BindView(R.id.tv_foot_public)
    TextView tv_foot_public;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.tv_no)
    TextView tv_no;


    /**
     * Date text and trimmed content are captured in checkAndUpload and read later by updateFoot
     * and updateCom.
     */
    private String beginTime;
    private String footText;
    private ImageSelectAdapter selectAdapter;
    /**
     * Backing list of selectAdapter, holding server URLs from the footprint plus local paths from
     * the picker; entries are appended in place so notifyDataSetChanged shows them.
     */
    private List<String> images;
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Local paths waiting for upload; uploadFile overwrites each slot with the server's answer for
     * that file.
     */
    private List<String> newImagePaths;
    private ProgressDialog dialog;
    /**
     * Counts finished uploads rather than a position; the batch is complete when it equals
     * newImagePaths.size().
     */
    private int currentUpPosition;
    private boolean isSync=false;//是否同步到社区
    /**
     * Relative picture paths joined with ';' and sent as footpic and imgurl; set to a single space
     * when there are no pictures.
     */
    private String imagePaths="";//拼接的图片地址
    /**
     * Stays 0 when no footBean extra is passed.
     */
    private int footId;//足迹id

    @Override
    public int getLayoutId() {
        return R.layout.act_new_foot;
    }

    @Override
    public void init() {
        // initRecycler must run first because initViews adds the footprint's pictures to images
        // and notifies selectAdapter, and both are created there.
        ll_main.setVisibility(View.VISIBLE);
        initRecycler();
        initViews();
    }

    @Override
    public void initListener() {
        selectAdapter.setOnItemClickListener(new ImageSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only items the adapter reports as view type 1 open the picker. Picks are capped
                // so the grid holds at most nine; for example, with 4 pictures at most 5 more can
                // be chosen.
                int viewType = selectAdapter.getItemViewType(position);
                if (viewType == 1) {
                    int remainCount = 9 - images.size();
                    InfoMatisse(remainCount);
                }
            }
        });
    }

    @OnClick({R.id.rl_choose,R.id.ll_finish,R.id.ll_is_sync,R.id.tv_foot_public})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose:
                DateTimeUtils.getInstance().initDatePicker(mContext, tv_time);
                break;
            case R.id.ll_finish:
                finish();
                break;
            case R.id.ll_is_sync:
                syncDeal();
                break;
            case R.id.tv_foot_public:
                checkAndUpload();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void InfoMatisse(int maxCount) {
        // Opens the picker for images only, at most maxCount, without camera capture. GIFs are
        // filtered by the 30x30 and 5 * 1024 * 1024 = 5242880 byte limits given to GifSizeFilter.
        // The selection listeners only log; the chosen Uris come back in onActivityResult under
        // REQUEST_CODE_CHOOSE.
        Matisse.from(EditorFootActivity.this)
                .choose(MimeType.ofImage(), false)
                .maxSelectable(maxCount)
                .capture(false)
                .countable(true)
                .addFilter(new GifSizeFilter(30, 30, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .captureStrategy(new CaptureStrategy(false, "com.base.baseapp.provider", "test"))
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     *  处理同步到社区
     */
    private void syncDeal() {
        // Toggles isSync and swaps the two styles, so the tile with indicator_color background and
        // white text marks the current choice.
        if(isSync){
            tv_yes.setBackgroundColor(ContextCompat.getColor(mContext,R.color.toolbar_color));
            tv_yes.setTextColor(ContextCompat.getColor(mContext,R.color.gray_text));
            tv_no.setBackgroundColor(ContextCompat.getColor(mContext,R.color.indicator_color));
            tv_no.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            isSync=false;
        }else{
            tv_no.setBackgroundColor(ContextCompat.getColor(mContext,R.color.toolbar_color));
            tv_no.setTextColor(ContextCompat.getColor(mContext,R.color.gray_text));
            tv_yes.setBackgroundColor(ContextCompat.getColor(mContext,R.color.indicator_color));
            tv_yes.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            isSync=true;
        }
    }

    private void initViews() {
        //1.软键盘点击其他区域，隐藏软键盘
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext, this);
        tv_foot_public.setText("完成");
        // Without the extra, the fields stay empty and footId stays 0.
        FootBean footBean = (FootBean) getIntent().getSerializableExtra("footBean");
        if(footBean!=null){
            footId=footBean.getFootmarkId();
            tv_time.setText(footBean.getBiginTime());
            et_foot_text.setText(footBean.getMarkText());
            // the footprint's pictures (server URLs, ';'-separated) start in the grid
            if (footBean.getFootpic() != null && !TextUtils.isEmpty(footBean.getFootpic().trim())) {
                // String.split drops trailing empty strings, so "a;b;" yields the two entries a
                // and b.
                images.addAll(Arrays.asList(footBean.getFootpic().split(";")));
            }
            selectAdapter.notifyDataSetChanged();
        }
        // Starts with the no tile highlighted, matching isSync's initial false.
        tv_yes.setBackgroundColor(ContextCompat.getColor(mContext,R.color.toolbar_color));
        tv_yes.setTextColor(ContextCompat.getColor(mContext,R.color.gray_text));
        tv_no.setBackgroundColor(ContextCompat.getColor(mContext,R.color.indicator_color));
        tv_no.setTextColor(ContextCompat.getColor(mContext,R.color.white));
    }

    private void initRecycler() {
        //2.图片列表
        newImagePaths = new ArrayList<>();
        images = new ArrayList<>();
        selectAdapter = new ImageSelectAdapter(mContext, images);
        // Uses three columns; vertical scrolling is turned off so the grid lays out all its rows
        // instead of scrolling inside itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_pic.setLayoutManager(gridLayoutManager);
        rv_pic.setAdapter(selectAdapter);
        et_foot_text.setFilters(new InputFilter[]{inputFilter});
    }

    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A match anywhere in the inserted chunk rejects the whole chunk. Returning "" inserts
            // nothing, while null accepts the input unchanged, so pasting text that contains one
            // matching symbol drops all of it.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(EditorFootActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();
                return "";
            }
            return null;
        }
    };


    private void checkAndUpload() {
        //先检查是否有添加脚印图片，若无图片则只上传文字内容段落，若有图片，则进行图片压缩，并上传
        beginTime = tv_time.getText().toString().trim();
        footText = et_foot_text.getText().toString().trim();
        // On empty content nothing is sent and no dialog is shown.
        if (TextUtils.isEmpty(footText)) {
            ToastHelper.showDefaultToast(mContext, "请输入内容");
            return;
        }
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在上传...");
        dialog.show();
        // Without pictures, imagePaths becomes a single space and the fields are sent right away.
        if (images == null || images.size() == 0) {
            imagePaths=" ";
            if(isSync){
                updateFoot();
                updateCom();
            }else{
                updateFoot();
            }
            return;
        }
        //当list不等于NULL，且大小不为 0时
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Resets the shared state so a repeated submit starts with an empty path list and
                // a zero counter.
                currentUpPosition = 0;
                imagePaths = "";
                newImagePaths.clear();
                for (int i = 0; i < images.size(); i++) {
                    // Entries containing "http" are treated as already on the server and are not
                    // uploaded again; the others are local files. For example, for a server
                    // picture A followed by a local picture B, imagePaths gets A's relative path
                    // plus ';' and newImagePaths holds B.
                    if (images.get(i).contains("http") || images.get(i).contains("https")) {
                        // 已上传的图片只保留服务器文件前缀之后的相对路径
                        int total="http://assets1.example/file/".length();
                        imagePaths=imagePaths+images.get(i).substring(total)+";";
                    } else {
                        newImagePaths.add(images.get(i));
                    }
                }
                if (newImagePaths != null && newImagePaths.size() > 0) {
                    for (int i = 0; i < newImagePaths.size(); i++) {
                        try {
                            // Each file is compressed before upload. Uploads go out without
                            // waiting for one another, and uploadFile's counter detects when they
                            // have all answered.
                            File file = new Compressor(mContext).compressToFile(new File(newImagePaths.get(i)));
                            uploadFile(i, file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A compression failure closes the dialog and stops compressing the
                            // remaining files.
                            dialog.dismiss();
                            ToastHelper.showDefaultToast(mContext, "图片压缩失败");
                            return;
                        }
                    }
                } else {
                    // Every picture was already on the server, so nothing needs uploading.
                    if(isSync){
                        updateFoot();
                        updateCom();
                    }else{
                        updateFoot();
                    }
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * 编辑足迹
     */
    private void updateFoot() {
        // footmarkid selects the footprint being edited, and footpic carries the joined
        // imagePaths.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserMsgHelper.getUserId(mContext));
        params.put("begintime", beginTime);
        params.put("marktext", footText);
        params.put("footpic", imagePaths);
        params.put("footmarkid", footId);
        NetHelper.getInstance().postData(mContext, NetC.URL_EDITOR_FOOT, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_data));
            }
            @Override
            public void onNext(ResponseBody resultData) {
                // Sets FootActivity's static isEditorFoot flag before closing. This dismissal also
                // tells updateCom's callback that the footprint request has finished.
                dialog.dismiss();
                FootActivity.isEditorFoot=true;
                finish();
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 同步到社区
     */
    private void updateCom() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserMsgHelper.getUserId(mContext));
        // Posts the same text and picture paths as a community post; categoryId and operateType
        // are sent as the fixed values shown.
        params.put("categoryId","-4");
        params.put("title",footText);
        params.put("operateType",0);
        params.put("imgurl",imagePaths);
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_POST, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // Shows only a toast; the dialog is left to updateFoot's callbacks.
                ToastHelper.showDefaultToast(mContext, "网络似乎断开了连接");
            }
            @Override
            public void onNext(ResponseBody resultData) {
               // Closes the screen only when updateFoot has already answered and dismissed the
               // dialog; otherwise updateFoot's success closes it.
               if (!dialog.isShowing()) {
                   finish();
               }
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }


    /**
     * 上传图片
     *
     * @param position 图片在待上传列表中的位置
     * @param file     文件
     */
    private void uploadFile(final int position, File file) {
        NetHelper.getInstance().uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG, file, new ModelSubscriber<>(mContext, new OnRequestResultCallBack<String>() {
            @Override
            public void analysisObjectData(String success) {
                // Writes the server's path into this file's own slot, so uploads that finish out
                // of order still land in place.
                newImagePaths.set(position, success);
                currentUpPosition++;
                // The upload that makes the counter reach the list size appends every returned
                // path after the kept server paths. For example, with 3 new files, the third
                // success builds imagePaths and sends the requests.
                if (currentUpPosition == newImagePaths.size()) {
                    for (String s : newImagePaths) {
                        imagePaths = imagePaths + s + ";";
                    }
                    if(isSync){
                        updateFoot();
                        updateCom();
                    }else{
                        updateFoot();
                    }
                }
            }

            // Only object replies advance currentUpPosition.
            @Override
            public void analysisArrayData(List<String> data) {

            }

            @Override
            public void dealEmptyData(String data) {

            }
        }, "jsonObject"));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are converted to file paths and appended to images, which the adapter
        // displays.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<Uri> uris = Matisse.obtainResult(data);
            for (Uri uri : uris) {
                String imagePath = Utils.getRealPathFromUri(this, uri);//返回文件路径
                images.add(imagePath);
            }
            selectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDataInNet() {
    }

    @Override
    public void dealViewNoNet() {

    }
}
