/*
 * Shows one short video with its author, caption, comment count and like count, taking every value
 * from the launching Intent's string extras, then starts playback and posts a view-count record.
 * Taps on the follow, like, share, back and avatar views all reach OnClick, which picks a network
 * request or a navigation by view id. The follow and like requests run asynchronously. On a state
 * of 200, their callbacks update the icon, the local praiseNum counter and the isConcern or
 * isPraise flag, so the next tap sends the opposite request. init must run after view binding,
 * because it writes into the bound views.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.baseapp.R;
import com.base.baseapp.app.AppManager;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.model.HttpResult;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.ShareHelper;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class SmallVideoActivity extends RxAppCompatActivity {

    /**
     * Set to this activity in onCreate before init runs, and passed as the Context to every
     * helper, toast and request below.
     */
    public Context mContext;

    protected Unbinder unBinder;

    private String shareId;
    private int pageNum;
    private String headImage;
    private String commentcount;
    private String praisecount;
    private String userName;
    private String userid;
    private String videourl;
    /**
     * isConcern and isPraise hold "1" or "0" as strings from the extras; OnClick compares them
     * with "0" to choose the request, and only the success callbacks overwrite them.
     */
    private String isConcern;
    private String isPraise;
    private String text;
    private List<String> images;

    /**
     * Numeric copy of praisecount that the like callbacks raise and lower; the praisecount string
     * itself is shown once in init and never updated.
     */
    private int praiseNum;


    @BindView(R.id.ci_user_head)
    ImageView ci_user_head;//用户头像
    @BindView(R.id.iv_small_concern)
    ImageView iv_small_concern;//关注图标
    @BindView(R.id.iv_smallvideo_praise)
    ImageView iv_smallvideo_praise;//点赞图标
    @BindView(R.id.tv_smallvideo_commentcount)
    TextView tv_smallvideo_commentcount;//评论总数
    @BindView(R.id.tv_smallvideo_praisecount)
    TextView tv_smallvideo_praisecount;//点赞总数
    @BindView(R.id.tv_small_user_name)
    TextView tv_small_user_name;//用户昵称
    @BindView(R.id.tv_small_text)
    TextView tv_small_text;//文案
    @BindView(R.id.vv_smallvideo)
    VideoView vv_smallvideo;//视频

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Keeps the soft keyboard from opening when this screen appears.
        this.
                getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Bound after setContentView so the layout's views exist, and before init, which writes
        // into those views.
        unBinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // Assigned before init, because addLook and the Glide call there read mContext.
        mContext = this;
        init();
        initListener();
    }

    /**
     * The layout inflated by onCreate; it must contain every id the view binding looks up, or that
     * lookup throws.
     */
    public int getLayoutId() {
        return R.layout.smallvideoplayer;
    }


    public void initListener() {

    }

    /**
     * Reads all display data from the Intent's string extras, records a view, fills in the views
     * and queues playback; any extra absent from the Intent comes back as null.
     */
    public void init() {
        Intent intent = getIntent();
        shareId = intent.getStringExtra("shareId");
        pageNum = 1;
        headImage = intent.getStringExtra("headImage");
        commentcount = intent.getStringExtra("commentcount");
        praisecount = intent.getStringExtra("praisecount");
        userName = intent.getStringExtra("userName");
        userid = intent.getStringExtra("userid");
        videourl = intent.getStringExtra("videourl");
        isConcern = intent.getStringExtra("isConcern");
        isPraise = intent.getStringExtra("isPraise");
        text = intent.getStringExtra("text");
        // Precondition: the praisecount extra must be a decimal integer string such as "12", or
        // Integer.valueOf throws NumberFormatException and onCreate fails.
        praiseNum = Integer.valueOf(praisecount);
        addLook(shareId);
        GlideHelper.getInstance().loadNoCacheRectImg(mContext, headImage, ci_user_head);
        // Only the exact value "1" switches to the filled icon; any other value, null included,
        // keeps the layout's default icon.
        if ("1".equals(isConcern)) {
            Drawable drawable = getResources().getDrawable(R.drawable.pic_concern_yes);
            iv_small_concern.setImageDrawable(drawable);
        }
        if ("1".equals(isPraise)) {
            Drawable drawable = getResources().getDrawable(R.drawable.pic_praise_yes);
            iv_smallvideo_praise.setImageDrawable(drawable);
        }
        tv_smallvideo_commentcount.setText(commentcount);
        tv_smallvideo_praisecount.setText(praisecount);
        tv_small_user_name.setText("@" + userName);
        tv_small_text.setText(text);
        Uri uri = Uri.parse(videourl);

        // Playback is posted to the view's queue, so it runs later on the UI thread instead of
        // inside this onCreate pass.
        vv_smallvideo.post(new Runnable() {
            @Override
            public void run() {
                vv_smallvideo.setVideoURI(uri);
                vv_smallvideo.requestFocus();
                vv_smallvideo.start();
            }
        });
    }


    /**
     * 记录播放量
     */
    private void addLook(String shareId) {
        // Sends shareId with relation type "11", the same type the like requests send; both
        // callbacks are empty, so neither success nor failure changes the screen.
        Map<String, Object> params = new HashMap<>();
        params.put("relationId", shareId);
        params.put("relationType", "11");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody body) {

            }
        });
    }

    /**
     * The follow, like and avatar branches first drop the tap when ButtonUtils.isFastDoubleClick
     * reports a repeat for that id; the share and back branches have no such check.
     */
    @OnClick({R.id.iv_small_concern, R.id.iv_smallvideo_praise, R.id.iv_smallvideo_share, R.id.smallvideo_return,R.id.ci_user_head})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_small_concern://关注图标
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_small_concern)) {
                    // When the author is the signed-in user, only a toast is shown and no request
                    // is sent.
                    if (userid.equals(UserMsgHelper.getUserId(mContext))) {
                        Toast.makeText(mContext, "不能关注自己哦", Toast.LENGTH_LONG).show();
                    } else {
                        // Only "0" sends a follow request; any other value, null included, sends
                        // an unfollow.
                        if ("0".equals(isConcern)) {
                            requestConcern();
                        } else {
                            requestCancelConcern();
                        }
                    }
                }
                break;
            case R.id.iv_smallvideo_praise://点赞图标
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_smallvideo_praise)) {
                    // Same choice as for following: only "0" likes, and any other value sends an
                    // unlike.
                    if ("0".equals(isPraise)) {
                        requestPraise(shareId, 11);//11 小视频
                    } else {
                        requestCanclePraise(shareId, 11);
                    }
                }
                break;
            case R.id.iv_smallvideo_share://分享图标
                // The author name is embedded in the message passed as the last argument to
                // ShareHelper.
                String shareContent = "本小视频由" + userName + "发布，了解更多内容，" + "请下载“成长GPS”app";
                ShareHelper.showShare(mContext, text, "", "https://app.sharehost.example/AppPlatform/wechat/sharedetail.do?shareId=", shareId, shareContent);
                break;
            case R.id.smallvideo_return:
                finish();
                break;
            case R.id.ci_user_head:
                if (!ButtonUtils.isFastDoubleClick(R.id.ci_user_head)) {
                    Intent intent = new Intent();
                    intent.putExtra("searchId",userid);
                    // All GSYVideoPlayer instances are released before opening the author's
                    // profile screen, which receives the author id under "searchId".
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent);
                }
                break;

        }
    }

    /**
     * 取消点赞
     */
    private void requestCanclePraise(String id, final int postType) {
        // Sends the signed-in user id, the content id and the type; the screen reverts only when
        // the state is 200 and postType is 11, and any other state or type leaves it unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserMsgHelper.getUserId(mContext));
        params.put("relationid", id);
        params.put("relationtype", postType);
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCLE_PRAISE, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // A failed request only shows a toast; the icon, counter and isPraise keep their
                // values, so the next tap repeats the same request.
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // responseBody.string() reads the body and can throw IOException, which the
                    // catch below only prints.
                    HttpResult httpResult = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int state = httpResult.getState();
                    String message = httpResult.getMessage();
                    if (state == 200 && postType == 11) {
                        iv_smallvideo_praise.setImageResource(R.drawable.pic_praise_no);
                        // With praisecount "5", a like brings praiseNum to 6, and this unlike
                        // brings it back to 5; the label text is replaced with the new number.
                        praiseNum = praiseNum - 1;
                        tv_smallvideo_praisecount.setText(String.valueOf(praiseNum));
                        isPraise = "0";

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 点赞
     */
    private void requestPraise(String id, final int postType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserMsgHelper.getUserId(mContext));
        params.put("relationid", id);
        params.put("relationtype", postType);
        Log.e("======", "requestPraise: " + params);
        NetHelper.getInstance().postData(mContext, NetC.URL_PRAISE, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    HttpResult httpResult = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int state = httpResult.getState();
                    String message = httpResult.getMessage();
                    // Nothing changes unless the state is 200; then, for type 11, the icon,
                    // praiseNum, label and isPraise all move to the liked state together, so the
                    // next tap sends an unlike.
                    if (state == 200) {
                        if (postType == 11) {
                            iv_smallvideo_praise.setImageResource(R.drawable.pic_praise_yes);
                            praiseNum = praiseNum + 1;
                            tv_smallvideo_praisecount.setText(String.valueOf(praiseNum));
                            isPraise = "1";
                            Toast.makeText(mContext, "点赞成功", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消关注
     */
    private void requestCancelConcern() {
        // Sends the signed-in user as sendId and the author as acceptId with concernType "0";
        // requestConcern sends the same fields to a different URL.
        Map<String, Object> params = new HashMap<>();
        params.put("sendId", UserMsgHelper.getUserId(mContext));
        params.put("acceptId", userid);
        params.put("concernType", "0");
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCEL_CONCERN_USER, params,
                new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.showDefaultToast(mContext, "网络不给力");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            HttpResult httpResult = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                            int state = httpResult.getState();
                            String message = httpResult.getMessage();
                            // On state 200 the icon and isConcern switch to not-followed, so the
                            // next tap on the follow icon sends a follow request.
                            if (state == 200) {
                                iv_small_concern.setImageResource(R.drawable.pic_concern_no);
                                isConcern = "0";
                                Toast.makeText(mContext, "取消关注成功", Toast.LENGTH_LONG).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * 关注
     */
    private void requestConcern() {
        Map<String, Object> params = new HashMap<>();
        params.put("sendId", UserMsgHelper.getUserId(mContext));
        params.put("acceptId", userid);
        params.put("concernType", "0");
        NetHelper.getInstance().postData(mContext, NetC.URL_CONCERN_USER, params,
                new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.showDefaultToast(mContext, "网络不给力");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            HttpResult httpResult = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                            int state = httpResult.getState();
                            String message = httpResult.getMessage();
                            // On state 200 the icon and isConcern switch to followed, so the next
                            // tap sends an unfollow request.
                            if (state == 200) {
                                iv_small_concern.setImageResource(R.drawable.pic_concern_yes);
                                isConcern = "1";
                                Toast.makeText(mContext, "关注成功", Toast.LENGTH_LONG).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
