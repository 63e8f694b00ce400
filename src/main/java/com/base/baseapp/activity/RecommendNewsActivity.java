/*
 * Shows a newspaper page in a WebView with a comment list and a comment input box below it.
 * initListener is the real entry point: it runs init (reads paperId and title from the intent and
 * sets up the WebView), then initRecycler (creates commentList and its adapter), then the first
 * getComment load. shareId, taken from paperId, is the relation id used both to fetch comments and
 * to post them. A successful comment post, or a praise or un-praise request answered with state
 * 200, calls getComment(false), which replaces the list contents and refreshes the count label.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.CommentBean;
import com.base.baseapp.model.HttpResult;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.MultiLinesEditText;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.base.baseapp.util.showPicture.NormalUtil;
import com.base.baseapp.util.showPicture.ShowPictureActivity;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.GlideApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class RecommendNewsActivity extends BaseActivity {

    @BindView(R.id.view_topview)
    View mTopView;
    @BindView(R.id.ww_news)
    WebView wv_act;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.tv_num_comment)
    TextView tv_num_comment;
    @BindView(R.id.et_comment)
    MultiLinesEditText et_comment;
    @BindView(R.id.iv_com_pic)
    ImageView iv_com_pic;
    /**
     * Image value attached to the next comment; while it is empty the comment is sent as text
     * only, and it is reset to empty after each post that gets a response.
     */
    private String comPic = "";
    /**
     * Sent as replyImgRatio, but only in a comment that also carries a non-empty comPic.
     */
    private float imageRate = 0;
    @Override
    public int getLayoutId() {
        return R.layout.act_newsweb;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    private static final int REQUEST_CODE_CHOOSE = 23;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    /**
     * Paper id from the intent; getComment and sendComment both send it as relationid, so init
     * must run before either of them.
     */
    private String shareId;

    private Context mContext;

    /**
     * Called from initListener, not from the framework's init(Bundle), which is left empty.
     */
    public void init() {
        // The status bar colour is applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(this, mTopView, R.color.text_gray);
        }
        mContext = this;
        Intent intent = getIntent();
        String paperId = intent.getStringExtra("paperId");
        shareId = paperId;
        String title = intent.getStringExtra("title");
        tv_title.setText(title);
        // The host comes from the baseapp.server system property, or the default when that
        // property is unset. paperId and the stored account and password are joined in as raw
        // query text, so a missing paperId extra becomes the literal text null.
        String url = System.getProperty("baseapp.server", "https://www.newspaper.example/") + "newspaper/AppNewPaper.do?paperId="+paperId+"&password="+ UserMsgHelper.getUserPwd(mContext)+"&account="+ UserMsgHelper.getPhone(mContext);
        // Script must be enabled for the page's own scripts and for the Android bridge added
        // below.
        wv_act.getSettings().setJavaScriptEnabled(true);
        wv_act.loadUrl(url);
        // 日志中不输出密码
        Log.e("=====", "init: paperId=" + paperId);
        wv_act.requestFocusFromTouch();
        wv_act.requestFocus(View.FOCUS_DOWN);
        // Page scripts reach AndroidAndJSInterface through the global name Android, for example
        // Android.pushpersoncenter(id).
        wv_act.addJavascriptInterface(new AndroidAndJSInterface(), "Android");
        // Loading the URL here and returning true keeps every link the page follows inside this
        // WebView instead of passing it to another app.
        wv_act.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        // Page alert() calls are shown as a native dialog titled 提示 instead of the WebView's
        // default one.
        wv_act.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {

                Log.d("main", "onJsAlert:" + message);
                RecommendNewsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(RecommendNewsActivity.this).setTitle("提示").setMessage(message)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                    }
                });
                // The alert is confirmed at once, without waiting for the dialog button, so the
                // page script continues while the dialog is still open. Returning true tells the
                // WebView the alert has been handled.
                result.confirm();
                return true;
            }
        });


    }


    class AndroidAndJSInterface {
        @JavascriptInterface
        public void pushpersoncenter(String searchId) {
            Intent intent = new Intent();
            intent.putExtra("searchId", searchId);
            ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent);
        }
    }




    /**
     * Startup sequence for the screen, run after the views are bound.
     */
    @Override
    public void initListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //获取内容控件的高度
                View view = v.getChildAt(0);
                int itemHeight = view.getMeasuredHeight();
                //获取scrollView本身的高度
                int Hight = v.getMeasuredHeight();

            }
        });
        // Order matters: init sets mContext and shareId, which initRecycler and getComment read.
        // initRecycler creates commentList and commentAdapter, which the getComment callbacks
        // write into.
        init();
        initRecycler();
        getComment(false);
        // Returning true consumes the long press, so the WebView's default long-press handling,
        // such as text selection, does not start.
        wv_act.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Only the keyboard's send action posts a comment. Returning false still lets the default
        // editor action run.
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        checkAndComment();
                        break;
                }
                return false;
            }
        });
        wv_act.setFocusable(true);
    }

    /**
     * Page number sent by getComment. It is set to 1 before the first load and again before each
     * comment post.
     */
    private int pageNum;

    /**
     * Text is trimmed first, so input made only of spaces counts as empty: it shows a toast and
     * sends nothing.
     */
    private void checkAndComment() {
        pageNum = 1;
        String text = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showDefaultToast(mContext, "评论为空");
            return;
        } else {
            sendComment(comPic, text);
        }
    }

    /**
     * Posts the comment under shareId with relationtype "13". The image fields are added only when
     * imgPath is non-empty.
     */
    private void sendComment(String imgPath, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserMsgHelper.getUserId(mContext));
        params.put("relationid", shareId);
        params.put("relationtype", "13");
        params.put("commenttext", text);
        if (!TextUtils.isEmpty(imgPath)) {
            params.put("replyImg", imgPath);
            params.put("replyImgRatio", String.valueOf(imageRate));
        }
        BaseSubscriber<ResponseBody> subscriber = new BaseSubscriber<ResponseBody>() {

            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                SoftKeyUtils.hideSoftKey(mContext, RecommendNewsActivity.this);
                et_comment.setText("");
                comPic = "";
                iv_com_pic.setImageResource(R.drawable.img_com_pic);
                iv_com_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                getComment(false);
            }
        };
        NetHelper.getInstance().postData(mContext, "appCall/addcomment.do", params, subscriber);
    }


    private List<CommentBean> commentList;
    private BaseRecyclerAdapter commentAdapter;

    /**
     * When isLoad is true, results are appended to the list; when it is false, they replace it.
     * The label shows the size of the list, not a server total. For example, 10 loaded and then 10
     * more appended gives "20条评论".
     */
    private void getComment(final boolean isLoad) {
        Map<String, Object> params = new HashMap<>();
        params.put("relationid", shareId);
        params.put("relationtype", "13");
        params.put("pageNum", pageNum);
        params.put("userid",UserMsgHelper.getUserId(mContext));

        NetHelper.getInstance().postData(mContext, NetC.URL_COM_COMMENT, params, new ModelSubscriber<CommentBean>(mContext, new OnRequestResultCallBack<CommentBean>() {

            @Override
            public void analysisArrayData(List<CommentBean> result) {
                tv_num_comment.setVisibility(View.VISIBLE);
                if (isLoad) {
                    commentList.addAll(result);
                    commentAdapter.notifyDataSetChanged();
                    String numComment = commentList.size() + "条评论";
                    tv_num_comment.setText(numComment);
                } else {
                    // Replacing the list is skipped if initRecycler has not created it yet. On the
                    // append path there is no such check.
                    if (commentList != null) {
                        commentList.clear();
                        commentList.addAll(result);
                        String numComment = commentList.size() + "条评论";
                        tv_num_comment.setText(numComment);
                        commentAdapter.notifyDataSetChanged();
                        commentAdapter.addFooterView(null);

                    }
                }
            }

            @Override
            public void analysisObjectData(CommentBean result) {

            }

            @Override
            public void dealEmptyData(String error) {
                if (isLoad) {
                    View footerView = DialogUtils.getInstance().getFooterView(mContext);
                    commentAdapter.addFooterView(footerView);
                } else {
                    tv_num_comment.setVisibility(View.GONE);
                }
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * The finish button only closes this activity. The ViewBinding class attaches this handler.
     */
    @OnClick({R.id.iv_finish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;

        }

    }

    private int isPraise ;
    private int comPraiseNum ;
    /**
     * Builds the comment adapter over commentList, which getComment then fills in place. The
     * adapter keeps this same list instance, so getComment must clear and add to it rather than
     * assign a new one.
     */
    private void initRecycler() {
        Log.e("======", "convert: 00000");
        pageNum = 1;
        images = new ArrayList<>();
        commentList = new ArrayList<>();
        commentAdapter = new BaseRecyclerAdapter<CommentBean>(mContext, commentList, R.layout.item_comment_com) {

            @Override
            protected void convert(final BaseViewHolder helper, final CommentBean item) {

                GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.ci_head_com));
                helper.setText(R.id.tv_name_com, item.getUserName());
                helper.setText(R.id.tv_time_com, item.getCommenttime());
                helper.setText(R.id.tv_num_praise, item.getPraiseCount());
                helper.setText(R.id.tv_comment_text, item.getCommenttext());
                helper.setText(R.id.tv_host, item.getHost());
                // The picture view is shown only when replyImg is non-empty. It is hidden
                // otherwise, so a reused row does not keep an earlier comment's picture.
                if (item.getReplyImg() != null && !TextUtils.isEmpty(item.getReplyImg())) {
                    helper.setVisible(R.id.iv_comment_pic, true);
                    GlideApp.with(mContext).load(item.getReplyImg()).placeholder(R.drawable.img_15_8_default).into((ImageView) helper.getView(R.id.iv_comment_pic));
                    new ArrayList<String>().add(item.getReplyImg());
                    //评论的图片点击事件
                    helper.setOnClickListener(R.id.iv_comment_pic, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tapped picture is passed to ShowPictureActivity as a one-item
                            // JSON list, with its on-screen position, index 0, one column, size 0
                            // by 0, and 3dp spacing.
                            List<String> images = Collections.singletonList(item.getReplyImg());
                            Intent intent = new Intent(mContext, ShowPictureActivity.class);
                            Bundle bundle = new Bundle();
                            //x,y坐标
                            int[] location = new int[2];
                            view.getLocationInWindow(location);
                            int mX = location[0];
                            int mY = location[1];
                            bundle.putInt("x", mX);
                            bundle.putInt("y", mY);
                            bundle.putInt("width", 0);
                            bundle.putInt("hight", 0);
                            String imagedata = new Gson().toJson(images);
                            bundle.putString("imgdatas", imagedata);
                            bundle.putInt("position", 0);
                            bundle.putInt("column_num", 1);
                            bundle.putInt("horizontal_space", NormalUtil.dip2px(mContext, 3));
                            bundle.putInt("vertical_space", NormalUtil.dip2px(mContext, 3));
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });

                } else {
                    helper.setVisible(R.id.iv_comment_pic, false);
                }
                Log.d("xxx", "XXX" + item.getIsParise());
                // isParise 0 shows the not-praised icon; any other value shows the praised one.
                if (item.getIsParise() == 0) {
                    helper.setImageResource(R.id.iv_comment_praise, R.drawable.icon_praise);
                } else {
                    helper.setImageResource(R.id.iv_comment_praise, R.drawable.pic_praise_yes);
                }

                // The praise count text must be an integer, otherwise parseInt throws
                // NumberFormatException while the row is being bound.
                final int comment_PraiseCount = Integer.parseInt(item.getPraiseCount());
                final int isPraise_comment = item.getIsParise();
                final String comId= String.valueOf(item.getCommentid());


                // Each listener keeps its own copy of the praise state and count and updates the
                // row at once, before the server answers. For example, count 4 and not praised: a
                // tap gives 5, praised, and a second tap gives 4 again. A 200 reply then reloads
                // the list, and the rows are rebound from server data.
                helper.setOnClickListener(R.id.ll_praise, new View.OnClickListener() {

                    // 记录点赞/取消点赞的状态
                    int isPraise_comment_temp = isPraise_comment;
                    int conut_temp = comment_PraiseCount;

                    @Override
                    public void onClick(View view) {

                        //未点赞时点赞，否则取消点赞
                        if (isPraise_comment_temp == 0) {

                            // Relation type 8 is also the value the reply handler checks before
                            // reloading the comments.
                            requestPraise(comId, 8);
                            conut_temp++;
                            helper.setText(R.id.tv_num_praise, "" + conut_temp);
                            helper.setImageResource(R.id.iv_comment_praise, R.drawable.pic_praise_yes);
                            isPraise_comment_temp = 1;

                        } else {
                            requestCanclePraise(comId, 8);

                            conut_temp--;
                            helper.setText(R.id.tv_num_praise, "" + conut_temp);
                            isPraise_comment_temp = 0;
                            helper.setImageResource(R.id.iv_comment_praise, R.drawable.icon_praise);
                        }


                    }
                });

            }


        };
        commentAdapter.openLoadAnimation(false);

        // Vertical scrolling is turned off in the layout manager, so the list does not scroll on
        // its own and moves with the container around it.
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_comment.setAdapter(commentAdapter);
    }


    /**
     * Sends a praise for the given relation. Only a parsed state of 200 with relation type 8
     * triggers a reload. Other states are ignored, a network error shows a toast, and a failure to
     * read the body is only printed.
     */
    private void requestPraise(String relationId, final int relationType) {//点赞
        Map<String, Object> params = new HashMap<>();

        params.put("userid", UserMsgHelper.getUserId(mContext));
        params.put("relationid", relationId);
        params.put("relationtype", relationType);
        NetHelper.getInstance().postData(mContext, NetC.URL_PRAISE, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once, so it is turned into a string here and
                    // parsed into an HttpResult that carries String data.
                    HttpResult result = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int state = result.getState();
                    String message = result.getMessage();
                    if (state == 200) {
                        if (relationType == 8) {
                            getComment(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        });

    }

    /**
     * Same flow as requestPraise, but it posts to the cancel-praise address. A 200 reply for
     * relation type 8 reloads the comments the same way.
     */
    private void requestCanclePraise(String relationId, final int relationType) {//取消点赞
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserMsgHelper.getUserId(mContext));
        params.put("relationid", relationId);
        params.put("relationtype", relationType);
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCLE_PRAISE, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    HttpResult result = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int state = result.getState();
                    String message = result.getMessage();
                    if (state == 200) {
                        if (relationType == 8) {
                            getComment(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        });

    }
    private List<String> images;
}
