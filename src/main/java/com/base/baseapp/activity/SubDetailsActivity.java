/*
 * Shows one subscribed article: on creation it posts two requests through NetHelper, one for the
 * article details and one for the first page of comments, then fills the header image, author,
 * audio info, HTML introduction and praise count from the replies. Playback is shared with the
 * music service through static fields in EducationC (articles, PLAY_TYPE, isPlaying) and through
 * numeric commands sent by BroadCastRequest. A receiver registered in init() and the onStart()
 * check keep the play icons in line with that shared state. Praise and comment posts either update
 * the counter in place or reload the comment list. findViews() must run before init(), which uses
 * the found views.
 */
package com.base.baseapp.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.mediareceiver.MediaPlayActivity;
import com.base.baseapp.mediareceiver.MusicService;
import com.base.baseapp.model.Article;
import com.base.baseapp.model.CommentBean;
import com.base.baseapp.model.HttpResult;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.zhihu.matisse.GlideApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description ：订阅器具详情
 */

public class SubDetailsActivity extends Activity implements View.OnClickListener {
    private ImageView article_img;//文章封面
    private TextView article_title;//文章主题
    private TextView author_name;//作者
    private TextView article_time;//上传时间
    private TextView audio_name;//音频文件名
    private TextView audio_time;//音频时长
    private TextView audio_size;//音频大小
    private TextView leave_msg;//分割laber
    private WebView wv;//简介
    private ImageView play_img;//播放标志
    private RelativeLayout play_rl;//播放操作区域
    private LinearLayout click_praise_ll;//点赞点击区域
    private TextView click_praise;//点赞
    private TextView click_praise_num;//点赞数量
    private EditText mEdit;//评论输入栏
    private ImageView mPublicCom;//评论发布按钮
    private ImageView play_or_pause;//封面播放
    private ImageView mBack;//返回键
    private CircularImage author_img;//作者头像
    private Context mContext;
    /**
     * Starts as the "articleId" intent extra and is replaced by the id in the details reply. It is
     * also the suffix of the "book_details_play" key that marks this article as the one being
     * played.
     */
    private String articleId;//文章id
    /**
     * Set to 1 in init() and sent with every comment request. Nothing in this class changes it.
     */
    private int pageNum;
    private RecyclerView comment_lv;
    /**
     * Receives the one Article from the details reply. The same list object is handed to
     * EducationC.articles when playback starts.
     */
    private List<Article> articles;
    private BaseRecyclerAdapter commentListAdapter;
    /**
     * Backing list of commentListAdapter. Replies are copied into it with clear/addAll, so the
     * adapter keeps reading the same list object.
     */
    private List<CommentBean> comments;
    //发送广播接收者
    private PlayListReceiver mReceiver;
    public static boolean isMediaPlaying;
    /**
     * Praise count parsed from the details reply. It goes up by one after each accepted praise, so
     * the label can change without a reload.
     */
    private int praiseNum;
    /**
     * Holds the last trimmed comment text that passed the empty check.
     */
    private String commentText;
    /**
     * Stays false until analysisObjectData runs. The three play cases in onClick return early
     * while it is false.
     */
    private boolean isLoadFinish = false;

    /**
     * Runs findViews, then init, then setViewsListener. init() uses wv and comment_lv and starts
     * the requests, so the views must be found before it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_booked_article_details);
        mContext = this;
        findViews();
        init();
        setViewsListener();
    }

    private void findViews() {
        article_img = (ImageView) findViewById(R.id.pro_details_img);//文章封面
        play_or_pause = (ImageView) findViewById(R.id.play_or_pause);//封面播放键
        author_img = (CircularImage) findViewById(R.id.pro_details_owner_url);//作者头像
        article_title = (TextView) findViewById(R.id.pro_details_title);//文章主题
        author_name = (TextView) findViewById(R.id.pro_details_owner_name);//作者
        article_time = (TextView) findViewById(R.id.pro_details_time);//上传时间
        audio_name = (TextView) findViewById(R.id.audio_name);//音频文件名
        audio_time = (TextView) findViewById(R.id.audio_time);//音频时长
        audio_size = (TextView) findViewById(R.id.audio_size);//音频大小
        leave_msg = (TextView) findViewById(R.id.leave_msg_tab);//分割laber
        comment_lv = (RecyclerView) findViewById(R.id.comment_list);//评论列表
        wv = (WebView) findViewById(R.id.introduce_wv);//简介
        play_rl = (RelativeLayout) findViewById(R.id.play_rl);//播放操作
        click_praise_ll = (LinearLayout) findViewById(R.id.click_praise_ll);//点赞点击区域
        click_praise = (TextView) findViewById(R.id.click_praise);//点赞
        click_praise_num = (TextView) findViewById(R.id.click_praise_num);//点赞数量
        mEdit = (EditText) findViewById(R.id.share_comment_input);//评论框
        mPublicCom = (ImageView) findViewById(R.id.share_comment_send);//发表评论
        play_img = (ImageView) findViewById(R.id.play_img);//底部播放键
        mBack = (ImageView) findViewById(R.id.iv_finish);//返回键
    }

    /**
     * Registers PlayListReceiver, prepares the WebView and the comment list, then starts both
     * requests. The receiver stays registered until onDestroy.
     */
    private void init() {
        pageNum = 1;
        // A missing extra leaves articleId null. It is then sent as null in the first two
        // requests.
        articleId = getIntent().getStringExtra("articleId");
        mReceiver = new PlayListReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.czgps.mid.BOOK_DETAILS_ACTION");
        mContext.registerReceiver(mReceiver, intentFilter);
        // With a plain WebViewClient set, links tapped in the introduction load inside this
        // WebView and are not handed to another app.
        wv.setWebViewClient(new WebViewClient());
        wv.getSettings().setJavaScriptEnabled(true);
        articles = new ArrayList<>();
        comments = new ArrayList<>();
        // Binds each CommentBean row: user name, text, time, and an avatar loaded through
        // GlideHelper.
        commentListAdapter = new BaseRecyclerAdapter<CommentBean>(mContext, comments, R.layout.item_comment_list) {

            @Override
            protected void convert(BaseViewHolder holder, CommentBean bean) {
                holder.setText(R.id.comment_user_name, bean.getUserName());
                holder.setText(R.id.comment_text, bean.getCommenttext());
                holder.setText(R.id.comment_time, bean.getCommenttime());
                GlideHelper.getInstance().loadHeadImg(mContext, bean.getHeadImg(), (ImageView) holder.getView(R.id.comment_user_img));
            }
        };
        commentListAdapter.openLoadAnimation(false);
        // Vertical scrolling is turned off for the comment list itself, so the rows move only with
        // the layout that contains the list.
        comment_lv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        comment_lv.setAdapter(commentListAdapter);
        // Both requests start together, so getComments() sends the intent's articleId and not the
        // id returned by the details reply.
        getArticleDetails();
        getComments();
    }

    private void setViewsListener() {
        play_rl.setOnClickListener(this);
        play_or_pause.setOnClickListener(this);
        mPublicCom.setOnClickListener(this);
        click_praise_ll.setOnClickListener(this);
        play_img.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    /**
     * Posts articleId and handles only an object reply. Array and empty replies leave the screen
     * unchanged.
     */
    private void getArticleDetails() {
        Map<String, Object> field = new HashMap<>();
        field.put("articleId", articleId);
        NetHelper.getInstance().postData(mContext, NetC.URL_ARTICLE_DETAILS, field, new ModelSubscriber<Article>(mContext, new OnRequestResultCallBack<Article>() {
            @Override
            public void analysisObjectData(Article article) {
                articles.add(article);
                GlideHelper.getInstance().loadHeadImg(mContext, article.getOwnerUrl(), author_img);
                ViewGroup.LayoutParams params = article_img.getLayoutParams();
                params.width = ScreenUtils.getScreenWidth(mContext);
                // Gives the cover a 5:2 width-to-height ratio. The division comes first in integer
                // math, so a width of 1080 gives 216 × 2 = 432, and 1081 also gives 432.
                params.height = (params.width / 5) * 2;
                article_img.setLayoutParams(params);
                GlideHelper.getInstance().loadRectSlideImg(mContext, article.getArticleUrl(), article_img);

                // From here on, praise, comment and play keys use the id the server returned.
                articleId = article.getArticleId();
                // Play taps are ignored until the article and its id are in place.
                isLoadFinish = true;
                author_name.setText(article.getOwnerName());
                article_title.setText(article.getTitle());
                article_time.setText(article.getAddTime());
                audio_time.setText(article.getAudioTime());
                audio_size.setText(article.getAudioSize());
                // The title with ".mp3" added is shown as the file name, so "Lesson" becomes
                // "Lesson.mp3".
                String fileName = article.getTitle() + ".mp3";
                audio_name.setText(fileName);
                // The introduction is loaded as HTML text in UTF-8 with no base URL.
                wv.loadDataWithBaseURL(null, article.getIntroduce(), "text/html", "utf-8", null);
                // The praise count arrives as a string. It is parsed here so sendPraise can add to
                // it.
                praiseNum = Integer.parseInt(article.getPraiseCount());
                click_praise_num.setText(article.getPraiseCount());

            }

            @Override
            public void analysisArrayData(List<Article> list) {
            }

            @Override
            public void dealEmptyData(String what) {
            }
        }, "jsonObject"));
    }

    /**
     * Requests one page of comments for articleId, using relation type "6" and the current
     * pageNum.
     */
    private void getComments() {
        Map<String, Object> field = new HashMap<>();
        field.put("relationid", articleId);
        field.put("relationtype", "6");
        field.put("pageNum", pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_COM_COMMENT, field, new ModelSubscriber<CommentBean>(mContext, new OnRequestResultCallBack<CommentBean>() {
            @Override
            public void analysisArrayData(List<CommentBean> list) {
                // A non-empty reply replaces the whole list and shows the comments label.
                if (comments != null) {
                    comments.clear();
                    comments.addAll(list);
                }
                commentListAdapter.notifyDataSetChanged();
                leave_msg.setVisibility(View.VISIBLE);
            }

            @Override
            public void dealEmptyData(String what) {
                // An empty reply hides the label but does not clear comments, so rows already
                // shown stay visible.
                leave_msg.setVisibility(View.GONE);
            }

            @Override
            public void analysisObjectData(CommentBean o) {
            }
        }, "jsonArray") {
            // Only passes the error on to the base class. No UI changes are made here.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Handles every view registered in setViewsListener, dispatching on view id.
     */
    @Override
    public void onClick(View v) {
        Intent mIntent;
        switch (v.getId()) {
            case R.id.play_or_pause:
                if (!isLoadFinish) {
                    return;
                }
                // The shared list is replaced before any broadcast. It holds what
                // getArticleDetails() has added, so taps before that response are ignored.
                EducationC.articles = articles;
                // The cover button toggles only when PLAY_TYPE already names this article. For
                // example, with articleId "12" the key is "book_details_play12". If the key
                // matches and EducationC.isPlaying is true, it shows the play icons and sends 292.
                // If the key matches and isPlaying is false, it shows the pause icons and sends
                // 291.
                if (EducationC.PLAY_TYPE.equals("book_details_play" + articleId)) {
                    if (EducationC.isPlaying) {
                        play_or_pause.setBackgroundResource(R.drawable.col_play_icon);
                        GlideApp.with(mContext).load(R.drawable.play_img_icon_m).override(DensityUtil.dip2px(mContext, 24), DensityUtil.dip2px(mContext, 24)).into(play_img);
                        BroadCastRequest.sendBroadcastToService(mContext, 292);
                    } else {
                        play_or_pause.setBackgroundResource(R.drawable.col_pause_icon);
                        GlideApp.with(mContext).load(R.drawable.play_audio).override(DensityUtil.dip2px(mContext, 24), DensityUtil.dip2px(mContext, 24)).into(play_img);
                        BroadCastRequest.sendBroadcastToService(mContext, 291);
                    }
                } else {
                    // A different or empty PLAY_TYPE means another source owns playback. In that
                    // case 306 is sent with 0 and this article's key, and the icons switch to the
                    // playing look.
                    BroadCastRequest.sendBroadcastToService(mContext, 306, 0, "book_details_play" + articleId);
                    GlideApp.with(mContext).load(R.drawable.play_audio).into(play_img);
                    play_or_pause.setBackgroundResource(R.drawable.col_pause_icon);
                }
                // Set after every branch, so the next tap on the cover takes the toggle path.
                EducationC.PLAY_TYPE = "book_details_play" + articleId;
                break;
            // Always sends 306 for this article, even if it is already playing, and then opens
            // MediaPlayActivity with the articleId extra.
            case R.id.play_rl:
                if (!isLoadFinish) {
                    return;
                }
                EducationC.articles = articles;
                BroadCastRequest.sendBroadcastToService(mContext, 306, 0, "book_details_play" + articleId);
                EducationC.PLAY_TYPE = "book_details_play" + articleId;
                mIntent = new Intent();
                mIntent.putExtra("articleId", articleId);
                ActivityJumpHelper.goTo(mContext, MediaPlayActivity.class, mIntent);
                break;
            case R.id.click_praise_ll:
                sendPraise();
                break;
            case R.id.share_comment_send:
                // This checks the trimmed text, so input of only spaces is refused and nothing
                // is sent.
                if (TextUtils.isEmpty(mEdit.getText().toString().trim())) {
                    ToastHelper.showDefaultToast(mContext, "评论不能为空");
                } else {
                    commentText = mEdit.getText().toString().trim();
                    sendComment(commentText);
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
            // Playback starts from this article only when nothing has been set up yet, meaning
            // EducationC.articles is null or PLAY_TYPE is empty. In that case the player opens
            // with position 0. Otherwise the player opens without sending a command.
            case R.id.play_img:
                if (!isLoadFinish) {
                    return;
                }
                if (EducationC.articles == null || EducationC.PLAY_TYPE.equals("")) {
                    EducationC.articles = articles;
                    BroadCastRequest.sendBroadcastToService(mContext, 306, 0, "book_details_play" + articleId);
                    EducationC.PLAY_TYPE = "book_details_play" + articleId;
                    mIntent = new Intent();
                    mIntent.putExtra("position", 0);
                    ActivityJumpHelper.goTo(mContext, MediaPlayActivity.class, mIntent);
                } else {
                    ActivityJumpHelper.goTo(mContext, MediaPlayActivity.class);
                }
                break;
        }
    }

    /**
     * Posts the user id and articleId with relation type "4". Only a reply whose state is 200
     * changes the screen.
     */
    private void sendPraise() {
        Map<String, Object> field = new HashMap<>();
        String userId = UserMsgHelper.getUserId(mContext);
        field.put("userid", userId);
        field.put("relationid", articleId);
        field.put("relationtype", "4");
        NetHelper.getInstance().postData(mContext, NetC.URL_PRAISE, field, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                if (NetWorkUtil.isNetworkAvailable(mContext))
                    ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read as a string and mapped to HttpResult. An IOException while
                    // reading it is only printed, and the UI stays as it was.
                    HttpResult httpResult = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int state = httpResult.getState();
                    httpResult.getMessage();
                    if (state == 200) {
                        // For example, praiseNum 7 becomes 8. The area is then made unclickable so
                        // the same screen cannot send a second praise.
                        praiseNum += 1;
                        click_praise_num.setText(String.valueOf(praiseNum));
                        click_praise.setText("已赞");
                        click_praise_ll.setClickable(false);
                        click_praise_ll.setBackgroundResource(R.drawable.praised_oval);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the comment for articleId with relation type "6" to a fixed relative path. On error,
     * the exception message is shown as a toast.
     */
    private void sendComment(String commentText) {
        Map<String, Object> field = new HashMap<>();
        String userId = UserMsgHelper.getUserId(mContext);
        field.put("userid", userId);
        field.put("relationid", articleId);
        field.put("relationtype", "6");
        field.put("commenttext", commentText);
        NetHelper.getInstance().postData(mContext, "appCall/addcomment.do", field, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Any reply counts as success here, and the body is not read. The keyboard is
                // hidden, the input is cleared, and page pageNum is fetched again so the new
                // comment can appear.
                SoftKeyUtils.hideSoftKey(mContext, SubDetailsActivity.this);
                mEdit.setText("");
                getComments();
            }
        });
    }

    /**
     * Listens for the book-details action registered in init() and redraws the play icons from
     * EducationC.isPlaying. The cover button is changed only when the "notice" extra is true; the
     * bottom icon is redrawn on every broadcast.
     */
    public class PlayListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("notice", false)) {
                if (EducationC.isPlaying) {
                    // While audio is playing, the cover shows the pause icon, so a tap on it will
                    // pause.
                    play_or_pause.setBackgroundResource(R.drawable.col_pause_icon);

                } else {
                    play_or_pause.setBackgroundResource(R.drawable.col_play_icon);
                }
            }
            if (EducationC.isPlaying) {
                GlideApp.with(mContext).load(R.drawable.play_audio).override(DensityUtil.dip2px(mContext, 24), DensityUtil.dip2px(mContext, 24)).into(play_img);
            } else {
                GlideApp.with(mContext).load(R.drawable.play_img_icon_m).override(DensityUtil.dip2px(mContext, 24), DensityUtil.dip2px(mContext, 24)).into(play_img);
            }
        }
    }

    /**
     * Each time the screen becomes visible, the icons are read again from shared state. The cover
     * shows pause only if this article's key is the current PLAY_TYPE and EducationC.isPlaying is
     * true.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (EducationC.PLAY_TYPE.equals("book_details_play" + articleId) && EducationC.isPlaying) {
            play_or_pause.setBackgroundResource(R.drawable.col_pause_icon);
        } else {
            play_or_pause.setBackgroundResource(R.drawable.col_play_icon);
        }
        // The bottom icon follows MusicService.mediaPlayer directly. While that player is null,
        // the icon is left unchanged.
        if (MusicService.mediaPlayer != null) {
            if (MusicService.mediaPlayer.isPlaying()) {
                GlideApp.with(mContext).load(R.drawable.play_audio).override(DensityUtil.dip2px(mContext, 24), DensityUtil.dip2px(mContext, 24)).into(play_img);
            } else {
                GlideApp.with(mContext).load(R.drawable.play_img_icon_m).override(DensityUtil.dip2px(mContext, 24), DensityUtil.dip2px(mContext, 24)).into(play_img);
            }
        }
    }

    /**
     * Unregisters the receiver registered in init(). mReceiver is set there, so the null check
     * only matters if init() did not run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
    }
}
