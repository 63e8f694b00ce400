/*
 * Builds a text entry with a chosen time and up to nine images, then posts it to URL_ADD_FOOT and,
 * when the sync switch is on, also to URL_ADD_POST. Images picked through Matisse are added to
 * images, the same list the grid adapter shows. On publish the text is checked, a progress dialog
 * opens, and each image is compressed on a background thread and uploaded from the UI thread. Each
 * response fills its slot in upPaths. Once the response count equals the image count, the
 * addresses are joined into imagePaths and the posts are sent. A successful addFoot closes the
 * screen with RESULT_OK.
 */
package com.base.baseapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ButtonUtils;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class NewFootActivity extends BaseSecondActivity {

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @BindView(R.id.et_foot_text) EditText et_foot_text;
    @BindView(R.id.rv_pic) RecyclerView rv_pic;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_yes) TextView tv_yes;
    @BindView(R.id.tv_no) TextView tv_no;
    @BindView(R.id.tv_foot_public) TextView tv_foot_public;

    /**
     * Local paths of the picked images; the adapter gets this same list object, so additions show
     * after notifyDataSetChanged.
     */
    private List<String> images;
    private ImageSelectAdapter selectAdapter;
    private String beginTime;
    private String footText;
    private ProgressDialog dialog;
    /**
     * Starts off, matching the colours initViews applies; syncDeal flips it, and checkAndUpload
     * and uploadFile read it to decide whether updateCom also runs.
     */
    private boolean isSync = false;
    /**
     * Either the uploaded addresses joined with ';' or a single space when no image was picked;
     * sent as footpic and imgurl.
     */
    private String imagePaths = "";
    /**
     * Counts upload responses received so far rather than a position; reaching images.size()
     * triggers the posts.
     */
    private int currentUpPosition = 0;
    /**
     * One slot per picked image, filled by index, so the joined string keeps the pick order
     * whatever order the responses arrive in.
     */
    private String[] upPaths;
    private Map<String, RequestBody> map = new HashMap<>();
    private int asyncNum = 0;


    @Override public void dealViewNoNet() {
        
    }

    @Override public void getDataInNet() {
        
    }

    @Override public int getLayoutId() {
        return R.layout.act_new_foot;
    }

    @Override public void init() {
        ll_main.setVisibility(View.VISIBLE);
        initViews();
        initRecycler();
    }

    @Override public void initListener() {
        selectAdapter.setOnItemClickListener(new ImageSelectAdapter.OnItemClickListener() {
            @Override public void onItemClick(View v, int pos) {
                // Only a cell of view type 1 opens the picker, which is limited to what is left of
                // nine: with 4 images chosen, 5 more may be picked.
                if (selectAdapter.getItemViewType(pos) == 1) {
                    //添加图片
                    int maxSize = 9 - images.size();
                    //打开图库选择图片
                    InfoMatisse(maxSize);
                }
            }
        });
    }

    @OnClick({ R.id.rl_choose, R.id.ll_finish, R.id.ll_is_sync, R.id.tv_foot_public })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choose:
                // isFastDoubleClick is keyed by the view id, so a quick repeat tap on the same
                // control is ignored.
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_choose)) {
                    //选择时间
                    DateTimeUtils.getInstance().initDatePicker(mContext, tv_time);
                }
                break;
            case R.id.ll_finish:
                finish();
                break;
            case R.id.ll_is_sync:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_is_sync))
                    syncDeal();//开关
                break;
            case R.id.tv_foot_public:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_foot_public)) {
                    checkAndUpload();//校验并点击发布
                }
                break;
        }
    }

    /**
     * Opens the picker for images only, with no camera, at most maxSize picks and a GIF size
     * filter; the selection comes back through onActivityResult under REQUEST_CODE_CHOOSE, and the
     * two listeners here only log.
     */
    private void InfoMatisse(int maxSize) {
        Matisse.from(NewFootActivity.this)
                .choose(MimeType.ofImage(), false)               // 选择 mime 的类型 	全部 图片 视频 等
                .maxSelectable(maxSize)                            // 图片选择的最多数量
                .capture(false)                                       // 是否提供拍照功能
                .countable(true)                                   //true:选中后显示数字;false:选中后显示对号
                .addFilter(new GifSizeFilter(30, 30, 5 * 1024 * 1024)) // 图片过滤
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))   // 列表中显示的图片大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 限定图片的显示方向
                .thumbnailScale(0.85f)                              // 缩略图的比例
                .imageEngine(new MyGlideEngine())                    // 使用的图片加载引擎
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })     // 添加选中变化的监听
                .showSingleMediaType(true)                          // 是否只给一种类型的图片
                .originalEnable(true)                               // 是否可以选择原图
                .maxOriginalSize(10)                                // 选择原图最大的大小
                .autoHideToolbarOnSingleTap(true)                    // 在单中模式下,是否可以在单击图片隐藏 ToolBar (即顶部状态栏和导航栏)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })         // 添加按钮点击事件的监听
                .captureStrategy(new CaptureStrategy(false, "com.base.baseapp.provider", "test"))
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Highlights the chosen side with indicator_color and white text, greys the other with
     * toolbar_color and gray_text, then flips isSync to match.
     */
    private void syncDeal() {
        if (isSync) {
            tv_yes.setBackgroundColor(ContextCompat.getColor(mContext, R.color.toolbar_color));
            tv_yes.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
            tv_no.setBackgroundColor(ContextCompat.getColor(mContext, R.color.indicator_color));
            tv_no.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            isSync = false;
        } else {
            tv_no.setBackgroundColor(ContextCompat.getColor(mContext, R.color.toolbar_color));
            tv_no.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
            tv_yes.setBackgroundColor(ContextCompat.getColor(mContext, R.color.indicator_color));
            tv_yes.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            isSync = true;
        }
    }

    private void initViews() {
        tv_yes.setBackgroundColor(ContextCompat.getColor(mContext, R.color.toolbar_color));
        tv_yes.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
        tv_no.setBackgroundColor(ContextCompat.getColor(mContext, R.color.indicator_color));
        tv_no.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext, this);
    }

    private void initRecycler() {
        images = new ArrayList<>();
        selectAdapter = new ImageSelectAdapter(mContext, images);
        // Three columns; vertical scrolling is turned off so the grid does not scroll on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override public boolean canScrollVertically() {
                return false;
            }
        };
        rv_pic.setLayoutManager(gridLayoutManager);
        rv_pic.setAdapter(selectAdapter);
        et_foot_text.setFilters(new InputFilter[] { inputFilter });
    }

    /**
     * Checks each typed or pasted chunk against the pattern; any match drops the whole chunk by
     * returning an empty string and shows a toast, while null keeps the input unchanged.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(
                CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(NewFootActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();
                return "";
            }
            return null;
        }
    };

    /**
     * The time is taken from the label exactly as shown; the text must be non-empty after
     * trimming, otherwise a toast shows and no dialog is opened.
     */
    private void checkAndUpload() {
        beginTime = tv_time.getText().toString().trim();
        footText = et_foot_text.getText().toString().trim();
        if (TextUtils.isEmpty(footText)) {
            ToastHelper.showDefaultToast(mContext, "请输入内容");
            return;
        }
        // Dismissed only in addFoot's callbacks.
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在上传...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (images == null || images.size() == 0) {
            // A single space rather than empty, so addFoot's isEmpty check still sends footpic.
            imagePaths = " ";
            if (isSync) {
                addFoot();
                updateCom();
            } else {
                addFoot();
            }
        } else {
            // Counter and joined string are reset, and upPaths is sized to the current image
            // count, so each publish attempt starts from scratch.
            currentUpPosition = 0;
            imagePaths = "";
            upPaths = new String[images.size()];
            // Compressed on a thread of their own. Each image is uploaded on the UI thread with
            // its own index, so the returned address goes back into the same slot.
            new Thread(new Runnable() {
                @Override public void run() {
                    for (int i = 0; i < images.size(); i++) {
                        String path;
                        try {
                            File imgFile = new File(images.get(i));
                            // If compression throws, the original path is uploaded instead.
                            File imgNewFile = new Compressor(mContext).compressToFile(imgFile);
                            path = imgNewFile.getAbsolutePath();
                        } catch (IOException e) {
                            e.printStackTrace();
                            path = images.get(i);
                        }
                        // Copied into final locals so the UI-thread Runnable uploads this
                        // iteration's index and path.
                        final int position = i;
                        final String upload = path;
                        runOnUiThread(new Runnable() {
                            @Override public void run() {
                                uploadFile(position, upload);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * On error the dialog closes and a toast shows, leaving the screen open for another try; on
     * success the result is set to RESULT_OK and the activity finishes.
     */
    private void addFoot() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("begintime", beginTime);
        map.put("marktext", footText);
        // Skipped only when imagePaths is empty; with no images it holds a space and is still
        // sent.
        if (!TextUtils.isEmpty(imagePaths))
            map.put("footpic", imagePaths);
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_FOOT, map,
                new BaseSubscriber<ResponseBody>() {
                    @Override public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_data));
                    }

                    @Override public void onNext(ResponseBody responseBody) {
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Runs together with addFoot when sync is on. The activity is closed by addFoot only.
     */
    private void updateCom() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("categoryId", "-5");
        map.put("title", footText);
        map.put("operateType", 0);
        map.put("imgurl", imagePaths);
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_POST, map,
                new BaseSubscriber<ResponseBody>() {
                    // The dialog is left to addFoot's callback, so a failure here only shows a
                    // toast.
                    @Override public void onError(Throwable e) {
                        ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_data));
                    }

                    @Override public void onNext(ResponseBody responseBody) {
                        // addFoot closes the screen once the entry is saved.
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Uploads one compressed file. currentPosition is the slot in upPaths where the returned
     * address is stored.
     */
    private void uploadFile(final int currentPosition, String postPath) {
        File file = new File(postPath);
        NetHelper.getInstance()
                .uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG, file, new ModelSubscriber<>(
                        mContext, new OnRequestResultCallBack<String>() {
                    @Override public void analysisArrayData(List<String> dataArray) {

                    }

                    @Override public void analysisObjectData(String data) {
                        //上传成功后记录返回的地址，全部上传完成后提交
                        upPaths[currentPosition] = data;
                        // Completion is detected by counting responses, not by seeing the last
                        // index, because responses may arrive in any order.
                        currentUpPosition++;
                        if (currentUpPosition == images.size()) {
                            // For three responses a, b and c this gives "a;b;c;" with a trailing
                            // separator.
                            for (String path : upPaths) {
                                imagePaths += path + ";";
                            }
                            if (isSync) {
                                addFoot();
                                updateCom();
                            } else {
                                addFoot();
                            }
                        }
                    }

                    @Override public void dealEmptyData(String data) {

                    }
                }, "jsonObject"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each returned Uri is resolved to a file path and appended, so repeated picks add to what
        // is already chosen.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (Uri uri : mSelected) {
                String path = Utils.getRealPathFromUri(this, uri);
                images.add(path);
            }
            selectAdapter.notifyDataSetChanged();
        }
    }

    //获取 Bitmap 占用的字节数
    public static int getBitmapSize(Bitmap bitmap) {
        // Uses the byte-count call available on the running API level; on the oldest levels it
        // multiplies bytes per row by the height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();    // API 19
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();    // HC-MR1
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    /**
     * Scales by 1024 per unit, with digitGroups = floor(log1024 size): 1536 gives 1, then
     * 1536/1024 = 1.5, so "1.5 KB"; 500 gives "500 B"; zero or negative returns "0".
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(
                size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
