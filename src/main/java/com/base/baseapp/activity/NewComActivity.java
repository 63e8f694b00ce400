/*
 * Screen for writing a post with a category, a title, body text and up to nine pictures. The
 * category list is fetched from the server into classAdapter and shown in a bottom popup; the
 * picker result fills images, which drives the picture grid. Confirming runs check(), which
 * validates, shows a progress dialog, compresses each picture on a worker thread and uploads each
 * one. Once every upload has returned a value, updateCom() sends the joined values with the other
 * fields and finishes the screen on success. popWindow is reassigned by each popup and dismissed
 * by whichever step runs next.
 */
package com.base.baseapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.base.baseapp.util.Compressor;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.base.baseapp.util.Utils;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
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

/**
 * Draft screen; submission state lives in the fields below and is reset on each confirm.
 */
public class NewComActivity extends BaseSecondActivity {

    @BindView(R.id.tv_its_class)
    TextView tv_its_class;
    @BindView(R.id.et_com_title)
    EditText et_com_title;
    @BindView(R.id.et_com_text)
    EditText et_com_text;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;

    @BindView(R.id.ns_content)
    NestedScrollView ns_content;

    /**
     * Trimmed body text, read in check() and sent by updateCom(); it may be empty.
     */
    private String mText;
    private String title;

    private BaseRecyclerAdapter classAdapter;
    private List<InterestClass> classList;

    private ImageSelectAdapter selectAdapter;
    private List<String> images;
    /**
     * Ties the picker launched by forResult to the branch in onActivityResult.
     */
    private final static int REQUEST_CODE_CHOOSE = 23;
    private ProgressDialog dialog;
    private PopupWindow popWindow;
    /**
     * Set to a single space when there are no pictures, otherwise built as "value;value;" by the
     * upload callback.
     */
    private String imagePaths = "";
    /**
     * Counts finished uploads, not a position; the post is sent when it equals upUrls.length.
     */
    private int currentUpPosition = 0;
    /**
     * Sized to images.size() at confirm time so each upload can write to its own slot.
     */
    private String[] upUrls;
    /**
     * Stays null until a category row is tapped, and check() refuses to continue without it.
     */
    private String categoryId;

    @Override
    public int getLayoutId() {
        return R.layout.act_new_com;
    }

    @Override
    public void init() {
        // Registers the keyboard layout listener before the rest of the screen is set up.
        resetSendMsgRl();
        ll_main.setVisibility(View.VISIBLE);
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext, this);
        initRecycler();
    }

    //初始化数据
    private void initRecycler() {
        images = new ArrayList<String>();
        selectAdapter = new ImageSelectAdapter(mContext, images);
        // Three columns with vertical scrolling turned off, so the grid does not scroll on its own
        // and scrolling is left to ns_content.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_pic.setLayoutManager(layoutManager);
        rv_pic.setAdapter(selectAdapter);
        // Only the body field gets the filter; the title accepts anything.
        et_com_text.setFilters(new InputFilter[]{inputFilter});

        classList = new ArrayList<>();
        // Starts empty; getDataInNet fills it and the category popup attaches it to its own
        // RecyclerView.
        classAdapter = new BaseRecyclerAdapter<InterestClass>(
                mContext, classList, R.layout.item_its_text) {
            @Override
            protected void convert(BaseViewHolder holder, InterestClass itemData) {
                holder.setText(R.id.tv_class, itemData.getCategoryName());
            }
        };
    }

    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(NewComActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();
                return "";
            }
            return null;
        }
    };

    @Override
    public void initListener() {
        classAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // At this point popWindow is the category popup, since the list is only shown
                // inside it.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
                InterestClass interestClass = (InterestClass) classAdapter.getItem(position);
                tv_its_class.setText(interestClass.getCategoryName());
                categoryId = interestClass.getCategoryId();
            }
        });
        selectAdapter.setOnItemClickListener(new ImageSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // View type 1 is treated as the add-picture cell; other cells do nothing on tap.
                int itemViewType = selectAdapter.getItemViewType(position);
                if (itemViewType == 1) {
                    // Caps the total at nine; for example with 4 pictures already chosen the
                    // picker allows 5 more.
                    int maxSelectable = 9 - images.size();
                    InfoMatisse(maxSelectable);
                }
            }
        });
    }

    /**
     * @param maxSelectable 设置多张图片的选择
     */
    private void InfoMatisse(int maxSelectable) {
        Matisse.from(NewComActivity.this)
                .choose(MimeType.ofImage(), false)
                .maxSelectable(maxSelectable)
                .capture(false)
                .countable(true)
                .addFilter(new GifSizeFilter(30, 30, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new MyGlideEngine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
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

    @Override
    public void dealViewNoNet() {
    }

    @Override
    public void getDataInNet() {
        HashMap<String, Object> map = new HashMap<>();
        // Posts an empty map; the response is parsed as an array and appended, so each call adds
        // rows without clearing earlier ones.
        NetHelper.getInstance().postData(mContext, NetC.URL_SQ_CATEGORY, map,
                new ModelSubscriber<>(mContext, new OnRequestResultCallBack<InterestClass>() {
                    @Override
                    public void analysisObjectData(InterestClass data) {

                    }

                    @Override
                    public void analysisArrayData(List<InterestClass> data) {
                        classList.addAll(data);
                        classAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void dealEmptyData(String info) {

                    }
                }, "jsonArray"));
    }

    @OnClick({R.id.rl_choose, R.id.ll_finish, R.id.tv_com_public})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.rl_choose:    //选择兴趣帖子类型
                // Each tap builds a new popup and reuses the same classAdapter, so the loaded list
                // survives.
                popWindow = DialogUtils.getInstance().showWindow(mContext, this, tv_its_class, R.layout.dialog_choose_class, Gravity.BOTTOM);
                View contentView = popWindow.getContentView();
                RecyclerView rv_its_class = (RecyclerView) contentView.findViewById(R.id.rv_its_class);
                rv_its_class.setLayoutManager(new LinearLayoutManager(mContext));
                rv_its_class.setAdapter(classAdapter);
                break;
            case R.id.tv_com_public:
                // popWindow now refers to the confirmation popup, which check() and the cancel
                // button dismiss.
                popWindow = DialogUtils.getInstance().showWindow(mContext, this, tv_its_class, R.layout.dialog_post_ensure, Gravity.CENTER);
                View view1 = popWindow.getContentView();
                TextView tv_ensure = (TextView) view1.findViewById(R.id.tv_ensure);
                TextView tv_cancel = (TextView) view1.findViewById(R.id.tv_cancel);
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
                break;
        }
    }

    private void check() {
        mText = et_com_text.getText().toString().trim();
        // Category is checked before title; each failed check closes the popup so the user can
        // edit and confirm again.
        if (TextUtils.isEmpty(categoryId)) {
            ToastHelper.showDefaultToast(mContext, "请选择类别");
            popWindow.dismiss();
            return;
        }
        title = et_com_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastHelper.showDefaultToast(mContext, "请输入标题");
            popWindow.dismiss();
            return;
        }
        popWindow.dismiss();
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在上传....");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // With no pictures the upload phase is skipped and the post goes out straight away.
        if (images == null || images.size() == 0) {
            imagePaths = " ";
            updateCom();
            return;
        }
        // Reset on every confirm so a repeated submission does not reuse counts or values from an
        // earlier one.
        currentUpPosition = 0;
        imagePaths = "";
        upUrls = new String[images.size()];
        // The pictures are compressed on a thread of their own, so the screen stays responsive.
        // Each upload starts on the UI thread as soon as its picture is ready, without waiting for
        // the previous one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //逐张压缩图片后上传
                for (int i = 0; i < images.size(); i++) {
                    File file;
                    try {
                        // If compression throws, the original file is uploaded instead.
                        file = new Compressor(mContext).compressToFile(new File(images.get(i)));
                    } catch (IOException e) {
                        e.printStackTrace();
                        file = new File(images.get(i));
                    }
                    // Final copies are needed for the anonymous Runnable to capture this
                    // iteration's values.
                    final int position = i;
                    final File upload = file;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadFile(position, upload);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * position is captured so each returned value is stored at the same index as its local path. This
     * keeps the server list in selection order whatever order the responses arrive in.
     */
    private void uploadFile(final int position, File file) {
        NetHelper.getInstance().uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG, file,
                new ModelSubscriber<>(mContext, new OnRequestResultCallBack<String>() {
                    @Override
                    public void analysisObjectData(String data) {
                        // Called only when a value comes back, so the count rises only on
                        // successful uploads.
                        upUrls[position] = data;
                        currentUpPosition++;
                        // With three pictures, the third success makes the count 3 and imagePaths
                        // becomes "v0;v1;v2;" in selection order, trailing separator included.
                        if (currentUpPosition == upUrls.length) {   //图片全部上传完毕
                            for (String path : upUrls) {
                                imagePaths += path + ";";
                            }
                            updateCom();
                        }
                    }

                    @Override
                    public void analysisArrayData(List<String> data) {

                    }

                    @Override
                    public void dealEmptyData(String info) {

                    }
                }, "jsonObject"));
    }

    private void updateCom() {
        Map<String, Object> map = new HashMap<>();
        // Field names are the server's parameter keys; operateType is always 0 here.
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("categoryId", categoryId);
        map.put("title", title);
        map.put("text", mText);
        map.put("operateType", 0);
        map.put("imgurl", imagePaths);
        User userMsg = UserMsgHelper.getUserMsg(mContext);
        // The publisher name is added only when a stored user record exists.
        if (userMsg != null) {
            map.put("pubname", userMsg.getUserName());
        }
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_POST, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
                dialog.dismiss();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
                // -1 is the value of RESULT_OK, so the caller sees a successful result.
                setResult(-1);
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The progress dialog is closed here and in onError.
                dialog.dismiss();
            }
        });
    }

    private void resetSendMsgRl() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // Worked example: screen height 1920 and visible frame bottom 1100 give a bottom
                // margin of 820, lifting the content above the keyboard; when the frame reaches
                // the screen bottom the margin drops to 0.
                int screenHeight = ScreenUtils.getScreenHeight(mContext);
                //获取屏幕的高度
                int heightDifference = screenHeight - (r.bottom);
                // The cast assumes ns_content sits directly inside a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ns_content.getLayoutParams();
                // Unchanged margin: no new layout pass, or each pass would ask for another.
                if (layoutParams.bottomMargin == heightDifference) return;
                layoutParams.setMargins(0, 0, 0, heightDifference);
                ns_content.requestLayout();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this screen's picker is handled; other results go to the
        // superclass alone.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (Uri uri : mSelected) {
                // Each Uri is turned into a file path and appended, keeping pictures chosen
                // earlier.
                String realPathFromUri = Utils.getRealPathFromUri(this, uri);
                images.add(realPathFromUri);
            }
            selectAdapter.notifyDataSetChanged();
        }
    }
}
