/*
 * Marks one target as done. The user enters a description, picks up to nine pictures, and can
 * choose to also post a footprint entry. check() checks the description and shows a progress
 * dialog. If there are pictures, each one is compressed and uploaded separately, and its server
 * path is kept at the same index as its local path. When the count of uploads that returned a path
 * reaches the list size, the paths are joined with ";". Then addFoot runs if the footprint option
 * is on, and addObjectDo runs in every case. Both requests read the state that check() and the
 * upload callbacks left behind: explain, imagePaths and flag.
 */
package com.base.baseapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.ImageSelectAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.Compressor;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class TargetSaveActivity extends BaseSecondActivity
{
    private ImageSelectAdapter selectAdapter;
    /**
     * Given to Matisse.forResult and checked in onActivityResult to find the picker's result.
     */
    private static final int  REQUEST_CODE_CHOOSE = 23;
    /**
     * The target id, and the start and end times below, come from the intent extras "targetid",
     * "targetstart" and "targetend".
     */
    private String            id;
    private String            startTime;
    private String            endTime;
    /**
     * Holds the server paths joined with ";", or " " when no picture was chosen, and is sent as
     * the picture value of both requests.
     */
    private String            imagePaths;
    private List<String>      imageList;
    /**
     * One entry for each picture in imageList, filled by index as its upload returns.
     */
    private String[]          uploadedPaths;
    /**
     * Shown for the whole submission; only the callbacks of addObjectDo dismiss it.
     */
    private ProgressDialog    dialog;
    /**
     * When true, a footprint entry is posted along with the completion. img_add flips it, and the
     * icon shows its state.
     */
    private boolean           flag                = false;
    private String            explain;
    /**
     * Counts the uploads that returned a path. It is -1 until the first submit and is set back to
     * 0 when uploads begin.
     */
    private int               currentUpPosition   = -1;

    @Override
    public int getLayoutId()
    {
        return R.layout.act_target_save;
    }

    @BindView(R.id.target_save_et_instructions)
    EditText    et_input;
    @BindView(R.id.target_save_gv)
    RecyclerView gv;
    @BindView(R.id.target_save_img_add)
    ImageView   img_add;

    @Override
    public void init()
    {
        // ll_main comes from the superclass and is made visible here.
        ll_main.setVisibility(View.VISIBLE);
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext,
                             TargetSaveActivity.this);
        // These defaults are overwritten just below, and getStringExtra gives null for an extra
        // that was not supplied.
        startTime = "";
        endTime = "";
        id = "";
        imagePaths = "";
        // The "closed" icon matches the starting value flag = false.
        img_add.setImageResource(R.drawable.check_remind_close);
        startTime = getIntent().getStringExtra("targetstart");
        endTime = getIntent().getStringExtra("targetend");
        id = getIntent().getStringExtra("targetid");
        initRecycler();
    }

    private void initRecycler()
    {
        // The adapter shares this list, so paths added in onActivityResult appear after
        // notifyDataSetChanged.
        imageList = new ArrayList<String>();
        selectAdapter = new ImageSelectAdapter(mContext, imageList);
        gv.setLayoutManager(new GridLayoutManager(mContext, 3)
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        });
        gv.setAdapter(selectAdapter);
    }

    @Override
    public void dealViewNoNet()
    {

    }

    @Override
    public void initListener()
    {
        selectAdapter.setOnItemClickListener(new ImageSelectAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // view type 1 is the "add picture" item; at most 9 pictures in total
                if (selectAdapter.getItemViewType(position) == 1)
                {
                    // With 4 pictures already chosen, the picker allows 5 more.
                    int num = 9 - imageList.size();
                    InfoMatisse(num);
                }
            }
        });
    }

    @OnClick({ R.id.iv_finish, R.id.target_save_et_instructions,
            R.id.target_save_img_add, R.id.tv_save })
    void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_save:
                check();
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.target_save_et_instructions:
                // Touching the input moves its text to the top-left corner.
                et_input.setGravity(Gravity.TOP | Gravity.LEFT);
                break;
            case R.id.target_save_img_add:
                // Each tap switches flag and the icon together, so the icon always shows whether a
                // footprint will be posted.
                if (flag)
                {
                    img_add.setImageResource(R.drawable.check_remind_close);
                    flag = false;
                }
                else
                {
                    img_add.setImageResource(R.drawable.check_remind_open);
                    flag = true;
                }
            default:
                break;
        }
    }

    private void check()
    {
        // The trimmed text is stored for both requests. A blank description shows a toast and
        // returns before any dialog or request.
        explain = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(et_input.getText().toString().trim()))
        {
            ToastHelper.showDefaultToast(mContext, "请输入说明");
            return;
        }
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("请稍候...");
        dialog.show();

        if (imageList != null && imageList.size() != 0)
        {
            // A Handler made here posts to the current thread's looper, so the upload loop runs on
            // that thread after check() returns.
            new Handler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    // The counter and the result array are reset before any upload starts, so
                    // callbacks from an earlier attempt cannot fill them.
                    currentUpPosition = 0;
                    uploadedPaths = new String[imageList.size()];
                    for (int i = 0; i < imageList.size(); i++)
                    {
                        File file;
                        try
                        {
                            file = new Compressor(mContext).compressToFile(new File(
                                    imageList.get(i)));
                            // The index is passed along so the server path is stored in the same
                            // slot as its local path.
                            uploadFile(i, file);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            // If compression fails, the original file is uploaded instead, so
                            // every index still gets an upload.
                            uploadFile(i, new File(imageList.get(i)));
                        }
                    }
                }
            });
        }
        else
        {
            // With no pictures, " " is sent as the picture value and both requests start at once,
            // without waiting for each other.
            imagePaths = " ";
            if (flag)
            {
                addFoot();
            }
            addObjectDo();
        }
    }

    /**
     * Posts the completion of target id with the description and the picture value. Success closes
     * the dialog and the screen; an error only closes the dialog, so the user stays on this
     * screen.
     */
    private void addObjectDo()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("objectid", id);
        params.put("explain", explain);
        params.put("pic", imagePaths);

        NetHelper.getInstance()
                .postData(mContext, "appCall/objectComplete.do", params,
                          new BaseSubscriber<ResponseBody>()
                          {
                              @Override
                              public void onError(Throwable e)
                              {
                                  dialog.dismiss();
                              }

                              @Override
                              public void onNext(ResponseBody responseBody)
                              {
                                  dialog.dismiss();
                                  finish();
                              }
                          });
    }

    /**
     * Posts a footprint entry: the user id, startTime as the begin time, the description as its
     * text, and the same picture value. Success finishes the activity and an error shows a toast;
     * neither callback dismisses the dialog.
     */
    private void addFoot()
    {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", UserMsgHelper.getUserId(mContext));
        params.put("begintime", startTime);
        params.put("marktext", explain);
        params.put("footpic", imagePaths);

        NetHelper.getInstance()
                .postData(mContext, NetC.URL_ADD_FOOT, params,
                          new BaseSubscriber<ResponseBody>()
                          {
                              @Override
                              public void onError(Throwable e)
                              {
                                  ToastHelper.showDefaultToast(mContext, "网络似乎断开了连接");
                              }

                              @Override
                              public void onNext(ResponseBody responseBody)
                              {
                                  finish();
                              }

                              @Override
                              public void onComplete()
                              {
                                  super.onComplete();
                              }
                          });

    }

    /**
     * Uploads one file and, when the server returns its path, stores it at position and advances
     * the shared counter. Completion is decided by the count, not by which index comes back last.
     */
    private void uploadFile(final int position, File avatar)
    {
        NetHelper.getInstance()
                .uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG, avatar,
                                   new ModelSubscriber<>(mContext,
                                                       new OnRequestResultCallBack<String>()
                                                       {
                                                           @Override
                                                           public void analysisObjectData(String object)
                                                           {
                                                               uploadedPaths[position] = object;
                                                               currentUpPosition++;

                                                               // all pictures uploaded: join their paths and submit
                                                               if (currentUpPosition == imageList
                                                                       .size())
                                                               {
                                                                   // Every path is followed by ";", e.g. "x" and "y"
                                                                   // give "x;y;". imagePaths starts again from "".
                                                                   imagePaths = "";
                                                                   for (String s : uploadedPaths)
                                                                   {
                                                                       imagePaths += (s + ";");

                                                                   }
                                                                   // The footprint request and the completion request
                                                                   // are sent one after the other, without waiting for
                                                                   // each other.
                                                                   if (flag)
                                                                   {
                                                                       addFoot();
                                                                   }
                                                                   addObjectDo();
                                                               }
                                                           }

                                                           // Only analysisObjectData advances the counter;
                                                           // these two callbacks leave all state untouched.
                                                           @Override
                                                           public void dealEmptyData(String path)
                                                           {

                                                           }

                                                           @Override
                                                           public void analysisArrayData(List<String> rows)
                                                           {

                                                           }
                                                       }, "jsonObject"));

    }

    /**
     * Opens Matisse for images only, allowing num more. It skips GIFs smaller than 30 by 30 or
     * larger than 5 * 1024 * 1024 bytes and keeps the picker in portrait. The picked items come
     * back to onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void InfoMatisse(int num)
    {
        Matisse.from(this).choose(MimeType.ofImage(), false)
                .maxSelectable(num).capture(false).countable(true)
                .addFilter(new GifSizeFilter(30, 30, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f).imageEngine(new MyGlideEngine())
                .setOnSelectedListener(new OnSelectedListener()
                {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList)
                    {
                        // Only logs; the list itself is updated in onActivityResult.
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                }).showSingleMediaType(true).originalEnable(true).maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true).setOnCheckedListener(new OnCheckedListener()
        {
            @Override
            public void onCheck(boolean isChecked)
            {
                Log.e("isChecked", "onCheck: isChecked=" + isChecked);
            }
        }).captureStrategy(new CaptureStrategy(false, "com.base.baseapp.provider", "test"))
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Adds the pictures picked in Matisse to the image list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Each chosen Uri is turned into a file path and appended, so new picks add to the
                // earlier ones.
                List<Uri> mSelected = Matisse.obtainResult(data);
                String image;
                for (Uri uri : mSelected) {
                    image = Utils.getRealPathFromUri(this, uri);
                    imageList.add(image);
                }
                selectAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Nothing is loaded from the network when the screen opens; requests are sent only on save.
     */
    @Override
    public void getDataInNet()
    {

    }
}
