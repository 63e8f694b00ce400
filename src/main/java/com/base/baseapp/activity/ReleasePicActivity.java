/*
 * Lets the user write a text post, attach up to nine images picked with Matisse, and publish it.
 * Picked paths accumulate in images, which backs the three-column ImageSelectAdapter grid, and the
 * add tile opens the picker for the remaining slots. Publishing goes through a confirm popup to
 * check, which compresses each image on a worker thread and starts its upload on the UI thread.
 * uploadFile stores each returned URL at the image's index in upUrls and counts replies in
 * currentUpPosition; when the count equals the number of images, the URLs are joined into
 * imagePaths and updateCom posts the text and URLs, finishing with RESULT_OK on success. A layout
 * listener also pushes the content up by the keyboard height.
 */
package com.base.baseapp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.ImageSelectAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.InterestClass;
import com.base.baseapp.model.User;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.Compressor;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.base.baseapp.util.Utils;
import com.github.library.BaseRecyclerAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public class ReleasePicActivity extends BaseSecondActivity {
    private static final String TAG = "ReleasePicActivity";

    private String title;
    private String mText;
    /**
     * Holds the semicolon-joined upload URLs sent as imgurl; it is reset to "" on each attempt and
     * set to a single space when no image is attached.
     */
    private String imagePaths = "";
    private String categoryId;
    private PopupWindow popWindow;
    private List<InterestClass> classList;
    private BaseRecyclerAdapter classAdapter;
    /**
     * Upload progress dialog, created in check and dismissed by the post request's error or
     * complete callback.
     */
    private ProgressDialog dialog;

    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.et_release_text)
    EditText et_release_text;
    @BindView(R.id.ns_content)
    NestedScrollView ns_content;
    @BindView(R.id.bt_pic_release)
    Button bt_pic_release;

    /**
     * Local file paths of the picked images, in pick order; its size decides how many more the
     * picker allows.
     */
    private List<String> images;
    private ImageSelectAdapter selectAdapter;
    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Counts successful uploads, not an index; it is compared to upUrls.length to tell when every
     * image has a URL.
     */
    private int currentUpPosition = 0;
    /**
     * Sized to the image count so each URL lands at its image's index, whatever order the replies
     * arrive in.
     */
    private String[] upUrls;

    @Override
    public int getLayoutId() {
        return R.layout.release_pic;
    }

    @Override
    public void init() {
        resetSendMsgRl();
        ll_main.setVisibility(View.VISIBLE);
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext, this);
        initRecycler();
    }

    private void initRecycler() {
        images = new ArrayList<>();
        selectAdapter = new ImageSelectAdapter(mContext, images);
        // Three columns, with vertical scrolling turned off so the grid does not scroll on its
        // own.
        rv_pic.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_pic.setAdapter(selectAdapter);
        // Replaces any existing filters on the text box with the emoji filter below.
        et_release_text.setFilters(new InputFilter[]{inputFilter});
    }

    @Override
    public void initListener() {
        selectAdapter.setOnItemClickListener(new ImageSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int itemViewType = selectAdapter.getItemViewType(position);
                if (itemViewType == 1) { // 1 则是添加图片，点击添加
                    // The picker limit is what is left of nine; with 4 images already picked, up
                    // to 5 more can be chosen.
                    int maxSelectable = 9 - images.size();
                    InfoMatisse(maxSelectable);
                }
            }
        });

    }

    InputFilter inputFilter = new InputFilter() {
        // Matches characters in the two surrogate-pair ranges given and in U+2600 to U+27FF.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Searches the whole inserted text, so one matching character rejects the entire
            // insertion; pasting "hi" followed by U+2600 inserts nothing.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(ReleasePicActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();
                // Returning an empty string replaces the insertion with nothing; the null below
                // keeps it as typed.
                return "";
            }
            return null;
        }
    };

    /**
     * 图片选择
     */
    private void InfoMatisse(int maxSelectable) {
        Matisse.from(this) // 启动矩阵
                .choose(MimeType.ofImage(), false) // 需要加载的图片类型，全部加载包含gif动态图
                .maxSelectable(maxSelectable) // 设置选择上限
                .capture(false) // 是否提供拍照功能
                .countable(true) // true:选中后显示数字;false:选中后显示对号
                .addFilter(new GifSizeFilter(30, 30, 5 * 1024 * 1024)) // 过滤限制
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120)) // 图片大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 横屏或竖屏
                .thumbnailScale(0.85f) // 缩放比例
                .imageEngine(new MyGlideEngine()) // 引入图片引擎
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        //被选择图片的uri，被选择图片的绝对地址
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .showSingleMediaType(true) // 选图片还是选视频
                .originalEnable(true) // 原图
                .maxOriginalSize(10) // 原图大小
                .autoHideToolbarOnSingleTap(true) // 自动隐藏工具栏
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        // 选中或取消选中后返回状态，isChecked:是否选中了
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .captureStrategy(
                        new CaptureStrategy(false, "com.base.baseapp.provider","test"))
                .forResult(REQUEST_CODE_CHOOSE); // 打开activity窗口
    }

    @OnClick({R.id.ll_finish, R.id.bt_pic_release})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.bt_pic_release:
                // Quick repeat taps on the publish button do not open another popup.
                if (!ButtonUtils.isFastDoubleClick(R.id.bt_pic_release)) {
                    // The popup is kept in popWindow so check and the post reply can dismiss it.
                    popWindow = DialogUtils.getInstance().showWindow(mContext, this,
                            et_release_text, R.layout.dialog_post_ensure, Gravity.CENTER);
                    View contentView = popWindow.getContentView();
                    TextView tv_ensure = (TextView) contentView.findViewById(R.id.tv_ensure);
                    TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
                    tv_ensure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            check();
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popWindow.dismiss();
                        }
                    });
                }
                break;
            default:
        }
    }

    private void check() {
        // Reads the text when confirm is tapped; later edits are not sent.
        mText = et_release_text.getText().toString().trim();
        popWindow.dismiss();
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在上传....");
        // Touching outside does not close the dialog while the upload runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if (images != null && images.size() != 0) {
            // Resets the counter, joined paths and URL array on each attempt so a second try does
            // not build on the first one's results.
            currentUpPosition = 0;
            imagePaths = "";
            upUrls = new String[images.size()];
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Compresses the images here, off the UI thread, one at a time.
                    for (int i = 0; i < images.size(); i++) {
                        File img_file;
                        try {
                            img_file = new Compressor(mContext).compressToFile(
                                    new File(images.get(i)));
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If compression fails, the original file is uploaded instead.
                            img_file = new File(images.get(i));
                        }
                        final int position = i;
                        final File file = img_file;
                        // Starts each upload on the UI thread as soon as its file is ready, so
                        // uploads can overlap while later images are still compressing.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                uploadFile(position, file);
                            }
                        });
                    }
                }
            }).start();
        } else {
            // For a text-only post, a single space rather than an empty string is sent as imgurl,
            // and the post goes out without any upload.
            imagePaths = " ";
            updateCom();
        }
    }

    private void uploadFile(final int position, File file) {
        NetHelper.getInstance().uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG,
                file, new ModelSubscriber<>(mContext,
                        new OnRequestResultCallBack<String>() {

                            @Override
                            public void analysisObjectData(String object) {
                                // Example with three images whose replies arrive in the order 2,
                                // 0, 1: each URL goes to its own slot, the count reaches 3 on the
                                // last reply, and imagePaths becomes "u0;u1;u2;" in pick order
                                // with a trailing semicolon.
                                upUrls[position] = object;
                                currentUpPosition++;
                                if (currentUpPosition == upUrls.length) {
                                    for (String path : upUrls) {
                                        imagePaths += path + ";";
                                    }
                                    updateCom();
                                }
                            }

                            @Override
                            public void analysisArrayData(List<String> array) {
                            }

                            @Override
                            public void dealEmptyData(String message) {
                            }
                        }, "jsonObject"));

    }

    private void updateCom() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("shareType", 1);
        map.put("text", mText);
        map.put("imgurl", imagePaths);
        User userMsg = UserMsgHelper.getUserMsg(mContext);
        // pubname is added only when a stored user object exists; otherwise the key is left out.
        if (userMsg != null) {
            map.put("pubname", userMsg.getUserName());
        }
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_POST, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // On failure the no-network message is shown and the dialog closed, leaving the
                // screen open for another try.
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
                dialog.dismiss();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // check normally dismisses the confirm popup already; this only closes it if it is
                // still showing.
                if (popWindow.isShowing())
                    popWindow.dismiss();
                // Sets RESULT_OK for the calling screen before this one closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void dealViewNoNet() {

    }

    @Override
    public void getDataInNet() {

    }

    private void resetSendMsgRl() {
        final View decorView = getWindow().getDecorView();
        // Runs on every global layout pass of the window, including when the keyboard opens and
        // closes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = ScreenUtils.getScreenHeight(mContext);
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ns_content.getLayoutParams();
                // Unchanged margin: no new layout pass, or each pass would ask for another.
                if (params.bottomMargin == heightDifference) return;
                // Example: a screen height of 1920 and a visible frame bottom of 1100 give a
                // bottom margin of 820; when the frame bottom returns to 1920 the margin goes back
                // to 0.
                params.setMargins(0, 0, 0, heightDifference);
                // setMargins only changes the params object; requestLayout applies it.
                ns_content.requestLayout();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picker results are handled; a cancelled pick leaves images unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<Uri> uris = Matisse.obtainResult(data);
            for (Uri uri : uris) {
                // Appends the paths, so several picks accumulate toward the nine-image limit set
                // through maxSelectable.
                images.add(Utils.getRealPathFromUri(this, uri));
            }
            // Refreshes the whole grid once, after all new paths are added.
            selectAdapter.notifyDataSetChanged();
        }
    }
}
