/*
 * Publishes a video in three chained steps. init reads the video from the intent's data, picks the
 * long or small layout from the share type, and saves a frame of the video as the default cover; a
 * cover chosen in the picker replaces it in onActivityResult. The release button uploads the
 * video, uploadCover then compresses and uploads the cover, and addShare posts the text with both
 * returned paths. Each step starts only from the previous step's callback. The progress dialog
 * shown at the start is dismissed by whichever step ends the chain.
 */
package com.base.baseapp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.Compressor;
import com.base.baseapp.util.ImageUtils;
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

//视频发布
/**
 * Publishes the video that HomeFragment2 forwards in the intent's data: "ShareType" "3" is a
 * video from the chooser (ll_Long_video), "4" a 15-second small video from the camera
 * (ll_Small_video). The video's first frame is its cover unless the user sets a picture. The
 * video and the cover are uploaded, then the post is added with that share type.
 */
public class ReleaseVideoActivity extends BaseSecondActivity {
    @BindView(R.id.et_release_video_text)
    EditText et_release_video_text;
    @BindView(R.id.tv_video_release)
    TextView tv_video_release;
    @BindView(R.id.ns_content)
    NestedScrollView ns_content;
    @BindView(R.id.release_video_face)
    ImageView video_face;
    @BindView(R.id.release_video_cover)
    ImageView video_cover;
    @BindView(R.id.ll_Long_video)
    LinearLayout ll_Long_video;
    @BindView(R.id.ll_Small_video)
    LinearLayout ll_Small_video;
    @BindView(R.id.release_video_face_1)
    ImageView video_face_1;
    @BindView(R.id.release_video_cover_1)
    ImageView video_cover_1;
    @BindView(R.id.ll_check_Cover)
    LinearLayout ll_check_Cover;

    /**
     * Request code that onActivityResult matches to the picker started in chooseCover.
     */
    private static final int REQUEST_CODE_COVER = 25;
    /**
     * Content Uri of the video, taken from getIntent().getData(); it is null when the intent
     * carried none.
     */
    private Uri videoUri;
    /**
     * Raw "ShareType" extra. Only "4" counts as small; any other value, including null, is treated
     * as 3.
     */
    private String shareType;
    /**
     * Local picture uploaded as the cover: the first frame, or the picture the user set.
     */
    private String coverPath;
    /**
     * Created on each release tap and dismissed in the upload and post callbacks, so those
     * callbacks rely on OnClick having set it.
     */
    private ProgressDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_release_video;
    }

    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
        videoUri = getIntent().getData();
        shareType = getIntent().getStringExtra("ShareType");
        // isSmall chooses which layout block is shown. The same "4" test in onActivityResult and
        // addShare picks the cover view and the share type.
        boolean isSmall = "4".equals(shareType);
        ll_Long_video.setVisibility(isSmall ? View.GONE : View.VISIBLE);
        ll_Small_video.setVisibility(isSmall ? View.VISIBLE : View.GONE);
        tv_video_release.setText(isSmall ? "发布小视频" : "发布视频");
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Reading a frame can fail for a source that can't be read. The RuntimeException catch
        // leaves frame null, so the post goes out without a default cover.
        try {
            retriever.setDataSource(mContext, videoUri);
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // release is attempted whether or not the read succeeded. Its own failure is caught so
            // init still finishes.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a frame that was read sets coverPath. It goes into the face view of the visible
        // layout and is handed to Bitmap2File under video_cover.jpg in the cache directory, a name
        // every release reuses.
        if (frame != null) {
            (isSmall ? video_face_1 : video_face).setImageBitmap(frame);
            coverPath = new File(getCacheDir(), "video_cover.jpg").getPath();
            ImageUtils.Bitmap2File(frame, coverPath);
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

    @OnClick(R.id.iv_finish)
    void iv_finish(View view) {
        finish();
    }

    @OnClick(R.id.ll_set_Cover)
    void ll_set_Cover() {
        // Both cover buttons open the same single-image picker. Its result comes back to
        // onActivityResult with REQUEST_CODE_COVER.
        chooseCover();
    }

    @OnClick(R.id.ll_set_Cover_1)
    void ll_set_Cover_1() {
        chooseCover();
    }

    private void chooseCover() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .maxSelectable(1)
                .imageEngine(new MyGlideEngine())
                .forResult(REQUEST_CODE_COVER);
    }

    @OnClick(R.id.bt_video_release)
    void OnClick(View view) {
        // Repeated taps on the release button are filtered through ButtonUtils, so one tap starts
        // one upload chain.
        if (ButtonUtils.isFastDoubleClick(R.id.bt_video_release)) {
            return;
        }
        // The Uri is turned into a file path because the upload takes a File. A null Uri, or one
        // that can't be resolved, ends here with a toast before any dialog is shown.
        String videoPath = videoUri == null ? null : Utils.getRealPathFromUri(this, videoUri);
        if (videoPath == null) {
            ToastHelper.showDefaultToast(mContext, "未获取到视频");
            return;
        }
        // The dialog can't be closed by touching outside, so the screen stays blocked until a
        // callback dismisses it.
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("正在上传....");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        File videoFile = new File(videoPath);
        NetHelper.getInstance().uploadvideoSingle(mContext, NetC.URL_UPLOAD_VIDEO, videoFile,
                new ModelSubscriber<>(mContext, new OnRequestResultCallBack<String>() {
                    @Override
                    public void analysisObjectData(String uploadedPath) {
                        // The server path of the uploaded video is passed on, and the dialog stays
                        // up through the cover upload and the post.
                        uploadCover(uploadedPath);
                    }

                    @Override
                    public void analysisArrayData(List<String> list) {
                    }

                    @Override
                    public void dealEmptyData(String message) {
                        // No data came back for the video, so the chain stops here and the server
                        // message is shown.
                        dialog.dismiss();
                        ToastHelper.showDefaultToast(mContext, message);
                    }
                }, "jsonObject"));
    }

    private void uploadCover(final String videoPath) {
        // A null cover path, as when no frame was read and no picture was picked, skips the cover
        // upload and posts an empty face url.
        if (coverPath == null) {
            addShare(videoPath, "");
            return;
        }
        try {
            // The cover is compressed before upload. An IOException from compression goes to the
            // catch, which still posts without a cover.
            File coverFile = new Compressor(mContext).compressToFile(new File(coverPath));
            NetHelper.getInstance().uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG, coverFile,
                    new ModelSubscriber<>(mContext, new OnRequestResultCallBack<String>() {
                        @Override
                        public void analysisObjectData(String facePath) {
                            // facePath is the server path of the uploaded cover.
                            addShare(videoPath, facePath);
                        }

                        @Override
                        public void analysisArrayData(List<String> list) {
                        }

                        @Override
                        public void dealEmptyData(String message) {
                            // A cover upload without data does not stop the post; it goes out with
                            // an empty face url.
                            addShare(videoPath, "");
                        }
                    }, "jsonObject"));
        } catch (IOException e) {
            e.printStackTrace();
            addShare(videoPath, "");
        }
    }

    private void addShare(String videoPath, String facePath) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        // Example: ShareType "4" posts shareType 4, while "3", null or any other value posts 3.
        map.put("shareType", "4".equals(shareType) ? 4 : 3);
        // The text is trimmed and may be empty.
        map.put("text", et_release_video_text.getText().toString().trim());
        map.put("videourl", videoPath);
        map.put("faceurl", facePath);
        User userMsg = UserMsgHelper.getUserMsg(mContext);
        // pubname is sent only when a stored user exists.
        if (userMsg != null) {
            map.put("pubname", userMsg.getUserName());
        }
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_POST, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // Any failure of the post closes the dialog and shows the no-network message. The
                // activity stays open, so the user can tap release again.
                dialog.dismiss();
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Success does not read the response body. It closes the dialog and returns
                // RESULT_OK to the caller.
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a different request code, leaves the current cover as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_COVER) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris != null && uris.size() > 0) {
                // The picked image replaces the frame as the cover. If its path can't be resolved,
                // coverPath becomes null and the post goes out with no cover at all.
                coverPath = Utils.getRealPathFromUri(this, uris.get(0));
                // The preview goes to the cover view of the layout that init showed, chosen by the
                // same "4" test.
                ImageView cover = "4".equals(shareType) ? video_cover_1 : video_cover;
                cover.setImageURI(uris.get(0));
            }
        }
    }
}
