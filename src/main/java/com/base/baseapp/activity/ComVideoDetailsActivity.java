/*
 * Shows one shared video post, identified by the "shareId" intent extra, with its author header,
 * like and follow state, an inline player and a paged comment list that the user can add text and
 * one picture to. getDataInNet loads the post details, records a view and loads the first comment
 * page at the same time; pull-to-refresh and load-more move pageNum and call getComment again.
 * Likes, follows and comments are separate POST requests whose callbacks update the header fields
 * or reload page 1. The video player and OrientationUtils share lifecycle state (isPlay, isPause)
 * that gates rotation handling, and getCurPlay picks the full-screen or inline player for pause,
 * resume and release.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.interfaces.SampleListener;
import com.base.baseapp.model.CommentBean;
import com.base.baseapp.model.CommunityBean;
import com.base.baseapp.model.HttpResult;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.ui.MultiLinesEditText;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.Compressor;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.ImageUtils;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.ShareHelper;
import com.base.baseapp.util.SnackbarUtil;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.base.baseapp.util.Utils;
import com.base.baseapp.util.showPicture.NormalUtil;
import com.base.baseapp.util.showPicture.ShowPictureActivity;
import com.base.baseapp.video.SampleCoverVideo;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.zhihu.matisse.GifSizeFilter;
import com.zhihu.matisse.GlideApp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.MyGlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 发现视频详情
 */
public class ComVideoDetailsActivity extends BaseSecondActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ci_head_com)
    CircularImage ci_head_com;
    @BindView(R.id.tv_name_com)
    TextView tv_name_com;
    @BindView(R.id.tv_time_com)
    TextView tv_time_com;
    @BindView(R.id.iv_is_concern)
    ImageView iv_is_concern;
    @BindView(R.id.tv_com_title)
    TextView tv_com_title;
    @BindView(R.id.tv_num_praise)
    TextView tv_num_praise;
    @BindView(R.id.tv_num_comment)
    TextView tv_num_comment;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    /**
     * Inline player; getCurPlay returns its full-window copy instead while full screen is open.
     */
    @BindView(R.id.scv_video)
    SampleCoverVideo scv_video;
    @BindView(R.id.iv_is_praise)
    ImageView iv_is_praise;
    @BindView(R.id.et_comment)
    MultiLinesEditText et_comment;
    /**
     * Bottom comment-entry bar; resetSendMsgRl moves it above the soft keyboard by changing its
     * bottom margin.
     */
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Preview of the picture picked for the next comment; reset to the placeholder once a comment
     * is sent.
     */
    @BindView(R.id.iv_com_pic)
    ImageView iv_com_pic;


    /**
     * Post id from the launching intent, sent as the relation id in details, view, like and
     * comment requests.
     */
    private String shareId;
    /**
     * Author id as text, passed as "searchId" when the avatar is tapped.
     */
    private String userId;
    /**
     * One-based comment page; reset to 1 by refresh and after sending, raised by load-more and
     * lowered again if that load fails.
     */
    private int pageNum;
    /**
     * Backing list shared with commentAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<CommentBean> commentList;
    private BaseRecyclerAdapter<CommentBean> commentAdapter;
    private String comTitle;
    /**
     * Local like count for the post, seeded from the details response and stepped by one on each
     * successful like or unlike.
     */
    private int comPraiseNum;
    /**
     * Width divided by height of the compressed comment picture, sent as "replyImgRatio"; stays 0
     * when no picture has been compressed.
     */
    private float imageRate = 0;
    /**
     * Local path of the picked comment picture; an empty string means the comment is sent as text
     * only.
     */
    private String comPic = "";
    /**
     * 1 when the viewer already follows the author, otherwise 0; chooses between follow and
     * unfollow on tap.
     */
    private int isConcern;
    /**
     * Numeric author id sent as "acceptId" in follow and unfollow requests.
     */
    private int acceptId;
    /**
     * Paths of the pictures returned by the picker; only the first is used.
     */
    private List<String> images;

    /**
     * Set once the video reports prepared; together with isPause it decides whether rotation is
     * passed to the player.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume.
     */
    private boolean isPause;
    /**
     * Handles screen rotation for the player; created disabled in init and enabled only after
     * playback is prepared.
     */
    private OrientationUtils orientationUtils;
    /**
     * Request code for the picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * 1 when the viewer has liked the post, otherwise 0; set from the details response and flipped
     * by the like requests.
     */
    private int isPraise;

    @Override
    public int getLayoutId() {
        return R.layout.act_com_video_details;
    }

    @Override
    public void init() {
        shareId = getIntent().getStringExtra("shareId");
        initRecycler();
        resetSendMsgRl();
        // Rotation stays off until onPrepared, so turning the device before the video is ready
        // changes nothing.
        orientationUtils = new OrientationUtils(this, scv_video);
        orientationUtils.setEnable(false);
    }

    /**
     * Builds the comment adapter over commentList and attaches it; each row shows author, time,
     * text, like count and an optional picture, and has its own like toggle.
     */
    private void initRecycler() {
        pageNum = 1;
        commentList = new ArrayList<>();
        images = new ArrayList<>();
        commentAdapter = new BaseRecyclerAdapter<CommentBean>(mContext, commentList, R.layout.item_comment_com) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentBean item) {
                GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.ci_head_com));
                helper.setText(R.id.tv_name_com, item.getUserName());
                helper.setText(R.id.tv_time_com, item.getCommenttime());
                helper.setText(R.id.tv_num_praise, item.getPraiseCount());
                helper.setText(R.id.tv_comment_text, item.getCommenttext());
                helper.setText(R.id.tv_host, item.getHost());
                // Recycled rows can still show an old picture, so rows without a reply image must
                // hide the view in the else branch.
                if (item.getReplyImg() != null && !TextUtils.isEmpty(item.getReplyImg())) {
                    helper.setVisible(R.id.iv_comment_pic, true);
                    GlideApp.with(mContext).load(item.getReplyImg()).placeholder(R.drawable.img_15_8_default).into
                            ((ImageView) helper.getView(R.id.iv_comment_pic));
                    final List<String> iamgeList = new ArrayList<>();
                    iamgeList.add(item.getReplyImg());
                    helper.setOnClickListener(R.id.iv_comment_pic, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the picture viewer with this one image at position 0 in a
                            // single column, passing the tapped view's window position.
                            List<String> images = Collections.singletonList(item.getReplyImg());
                            Intent intent_img = new Intent(mContext, ShowPictureActivity.class);
                            Bundle b = new Bundle();
                            int[] location = new int[2];
                            view.getLocationInWindow(location);
                            int x = location[0];
                            int y = location[1];
                            b.putInt("x", x);
                            b.putInt("y", y);
                            b.putInt("width", 0);
                            b.putInt("hight", 0);
                            b.putString("imgdatas", new Gson().toJson(images));
                            b.putInt("position", 0);
                            b.putInt("column_num", 1);
                            b.putInt("horizontal_space", NormalUtil.dip2px(mContext, 3));
                            b.putInt("vertical_space", NormalUtil.dip2px(mContext, 3));
                            intent_img.putExtras(b);
                            mContext.startActivity(intent_img);
                        }
                    });
                } else {
                    helper.setVisible(R.id.iv_comment_pic, false);
                }
                // isParise 0 means not liked; both branches set the icon because row views are
                // reused.
                if (item.getIsParise() == 0) {
                    helper.setImageResource(R.id.iv_comment_praise, R.drawable.icon_praise);
                } else {
                    helper.setImageResource(R.id.iv_comment_praise, R.drawable.pic_praise_yes);
                }
                int comment_PraiseCount = Integer.parseInt(item.getPraiseCount());
                final int isPraise_comment = item.getIsParise();
                final String comId = item.getCommentid() + "";
                // The listener holds its own copy of the like state and count, so repeated taps on
                // one row toggle locally: starting at 0 likes and not liked, the first tap shows 1
                // and sends a like, the second shows 0 and sends an unlike.
                helper.setOnClickListener(R.id.ll_praise, new View.OnClickListener() {
                    int praiseState = isPraise_comment;
                    int conut = comment_PraiseCount;

                    @Override
                    public void onClick(View view) {
                        if (praiseState == 0) {
                            // Type 8 marks a comment like; on success requestPraise reloads
                            // comment page 1, which replaces the locally shown count with the
                            // server's.
                            requestPraise(comId, 8);
                            conut++;
                            helper.setText(R.id.tv_num_praise, conut + "");
                            praiseState = 1;

                        } else {
                            requestCanclePraise(comId, 8);
                            conut--;
                            helper.setText(R.id.tv_num_praise, conut + "");
                            praiseState = 0;

                        }
                    }
                });
            }
        };
        commentAdapter.openLoadAnimation(false);
        // Vertical scrolling is turned off here so the enclosing NestedScrollView scrolls the post
        // and the comments as one page.
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_comment.setAdapter(commentAdapter);

    }

    /**
     * Likes either the post (type 11, from the header button) or a comment (type 8, from a row),
     * with the first argument as the relation id. On a 200 state a post like updates the icon,
     * count and isPraise locally, while a comment like reloads page 1. Failure messages are shown
     * only for post likes, and a body that cannot be read is printed and otherwise ignored.
     */
    private void requestPraise(final String shareId, final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("relationid", shareId);
        map.put("relationtype", type);
        NetHelper.getInstance().postData(mContext, NetC.URL_PRAISE, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    HttpResult<String> httpResult = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int code = httpResult.getState();
                    String message = httpResult.getMessage();
                    if (code == 200) {
                        if (type == 11) {
                            iv_is_praise.setImageResource(R.drawable.pic_praise_yes);
                            comPraiseNum++;
                            // Example: a post loaded with 5 likes shows 6 after one successful
                            // like.
                            tv_num_praise.setText(comPraiseNum + "点赞");
                            isPraise = 1;
                        } else if (type == 8) {
                            pageNum = 1;
                            getComment(false);
                        }
                    } else {
                        if (type == 11) {
                            SnackbarUtil.show(iv_is_praise, message, 0);
                        }

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListener() {
        //刷新控件
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A refresh always restarts from page 1 and replaces the list; the indicator is
                // closed at once and again by getComment's callback.
                pageNum = 1;
                getComment(false);
                layout.finishRefresh(true);
                layout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Moves to the next page before asking for it; getComment rolls this back if the
                // request fails.
                pageNum++;
                getComment(true);
                // Closes the load-more indicator after 8000 ms if no response has closed it
                // earlier.
                layout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int

                    headerHeight, int extendHeight) {

            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int
                    oldScrollY) {
                int offset = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
            }
        });
        //发评论
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's send action posts a comment; returning false leaves the
                // default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    checkAndComment();
                }
                return false;
            }
        });
    }

    //检查并发评论
    private void checkAndComment() {
        // Set before sending so the reload after a successful comment fetches page 1.
        pageNum = 1;
        final String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showDefaultToast(mContext, "评论为空");
        } else {
            if (!TextUtils.isEmpty(comPic)) {
                uploadFile(comPic);
            } else {
                sendComment(comPic, content);
            }
        }
    }

    /**
     * Posts a comment on the video post (relation type "11"). The picture path and its ratio are
     * added only when a path is given. On any response it hides the keyboard, clears the text and
     * picked picture, and reloads comments, which replace the list because pageNum is already 1.
     */
    private void sendComment(String imagePath, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("relationid", shareId);
        map.put("relationtype", "11");
        map.put("commenttext", content);
        if (!TextUtils.isEmpty(imagePath)) {

            map.put("replyImg", imagePath);
            map.put("replyImgRatio", String.valueOf(imageRate));
        }
        NetHelper.getInstance().postData(mContext, "appCall/addcomment.do", map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                SoftKeyUtils.hideSoftKey(mContext, ComVideoDetailsActivity.this);
                et_comment.setText("");
                comPic = "";
                iv_com_pic.setImageResource(R.drawable.img_com_pic);
                iv_com_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                getComment(false);
            }
        });
    }

    /**
     * Loads comment page pageNum for this post. With isLoadMore the page is appended to
     * commentList; otherwise it replaces the list. The count label shows how many comments are
     * loaded, so after a first page of 10 and a second of 4 it reads 14, overriding the total from
     * the details response.
     */
    private void getComment(final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("relationid", shareId);
        map.put("relationtype", "11");
        map.put("pageNum", pageNum);
        map.put("userid", UserMsgHelper.getUserId(mContext));
        NetHelper.getInstance().postData(mContext, NetC.URL_COM_COMMENT, map, new ModelSubscriber<CommentBean>(mContext, new OnRequestResultCallBack<CommentBean>() {
            @Override
            public void analysisObjectData(CommentBean resultBean) {

            }

            @Override
            public void analysisArrayData(List<CommentBean> list) {
                // Both indicators are closed and load-more is switched back on for each arriving
                // page, then turned off again below when the page is small.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // A page of zero or one comments ends paging: load-more is disabled until the next
                // refresh.
                if (list.size() <= 1) {
                    refreshLayout.setEnableLoadMore(false);
                }
                tv_num_comment.setVisibility(View.VISIBLE);
                if (isLoadMore) {
                    commentList.addAll(list);
                    commentAdapter.notifyDataSetChanged();
                    String com_num = commentList.size() + "条评论";
                    tv_num_comment.setText(com_num);
                } else {
                    if (commentList != null) {
                        commentList.clear();
                        commentList.addAll(list);
                        String com_num = commentList.size() + "条评论";
                        tv_num_comment.setText(com_num);
                        commentAdapter.notifyDataSetChanged();
                        commentAdapter.addFooterView(null);
                    }
                }
            }

            // An empty response closes both indicators and marks no more data; on a first-page
            // load the count label is also hidden because there are no comments to count.
            @Override
            public void dealEmptyData(String message) {
                if (!isLoadMore) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    tv_num_comment.setVisibility(View.GONE);

                } else {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                // A failed load-more steps pageNum back, so the next attempt asks for the same
                // page instead of skipping it.
                super.onError(e);
                if (isLoadMore) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * Compresses the picked picture, records its width-to-height ratio and uploads the compressed
     * file. If compression or measuring throws an IOException a toast is shown and no comment is
     * sent. The upload's returned server path is what the comment carries.
     */
    private void uploadFile(String imagePath) {
        File newFile = null;
        try {
            newFile = new Compressor(mContext).compressToFile(new File(imagePath));
            int[] wh = ImageUtils.getImageWidthHeight(newFile.getAbsolutePath());
            // Example: a 1080 by 720 picture gives 1080 / 720 = 1.5.
            imageRate = (float) wh[0] / wh[1];
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.showDefaultToast(mContext, "图片处理失败");
            return;
        }

        NetHelper.getInstance().uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG, newFile, new ModelSubscriber<>(mContext, new OnRequestResultCallBack<String>() {
            @Override
            public void analysisObjectData(String path) {
                // The text is read again here, when the upload finishes, rather than captured when
                // sending began.
                String content = et_comment.getText().toString().trim();
                sendComment(path, content);
            }

            @Override
            public void analysisArrayData(List<String> list) {


            }

            @Override
            public void dealEmptyData(String message) {

            }
        }, "jsonObject"));

    }

    /**
     * Requests the post details and fills the header and player from them; the view record and
     * first comment page are requested right after, without waiting for the details.
     */
    @Override
    public void getDataInNet() {
        super.getDataInNet();
        Map<String, Object> map = new HashMap<>();
        map.put("shareId", shareId);
        NetHelper.getInstance().postData(mContext, NetC.URL_COM_DETAILS, map, new ModelSubscriber<CommunityBean>(mContext, new OnRequestResultCallBack<CommunityBean>() {
            @Override
            public void analysisObjectData(CommunityBean resultBean) {
                tv_title.setText("视频详情");
                userId = resultBean.getUserid() + "";
                // The follow button is hidden when the viewer is the author, since following
                // oneself is not offered.
                if (UserMsgHelper.getUserId(mContext).equals(resultBean.getUserid() + "")) {
                    iv_is_concern.setVisibility(View.GONE);
                } else {
                    iv_is_concern.setVisibility(View.VISIBLE);
                }
                GlideHelper.getInstance().loadHeadImg(mContext, resultBean.getHeadImg(), ci_head_com);
                tv_name_com.setText(resultBean.getUserName());
                String date = resultBean.getUploaddate();
                tv_time_com.setText(date);
                comTitle = resultBean.getTitle();
                tv_com_title.setText(resultBean.getTitle());
                String praiseCount = resultBean.getPraisecount() + "点赞";
                // Kept as a number so likes and unlikes can adjust it without parsing the label.
                comPraiseNum = resultBean.getPraisecount();
                tv_num_praise.setText(praiseCount);
                isPraise = resultBean.getIsPraise();
                String comment = resultBean.getCommentcount() + "条评论";
                tv_num_comment.setText(comment);
                isConcern = resultBean.getIsConcern();
                if (isConcern == 1) {
                    iv_is_concern.setImageResource(R.drawable.img_have_concern);
                } else {
                    iv_is_concern.setImageResource(R.drawable.img_concern);
                }
                acceptId = resultBean.getUserid();
                if (resultBean.getIsPraise() == 0) {
                    iv_is_praise.setImageResource(R.drawable.icon_praise);
                } else {
                    iv_is_praise.setImageResource(R.drawable.pic_praise_yes);
                }
                // The main layout is revealed and the loading view hidden only after the header is
                // filled; dealEmptyData and onError do the same so the screen never stays on the
                // loading view.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                final GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                // Title and back button of the player are hidden in the inline layout.
                resolveNormalVideoUI();
                //增加封面
                ImageView img_cover = new ImageView(mContext);
                GlideHelper.getInstance().loadNoCacheRectImg(mContext, resultBean.getFaceurl(), img_cover);
                img_cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The player streams without caching, allows touch gestures, does not rotate by
                // itself and locks its controls in full screen.
                gsyVideoOption.setThumbImageView(img_cover)
                        .setUrl(resultBean.getVideourl())
                        .setCacheWithPlay(false)
                        .setVideoTitle(" ")
                        .setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setShowFullAnimation(false)
                        .setSeekRatio(1.00f)
                        .setNeedLockFull(true)
                        .setStandardVideoAllCallBack(new SampleListener() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);

                                // From here rotation may drive full screen, and
                                // onConfigurationChanged forwards changes while not paused.
                                orientationUtils.setEnable(true);
                                isPlay = true;
                                // While EducationC.isPlaying is set, a broadcast with the current
                                // index and play type is sent to the service when the video
                                // becomes ready.
                                if (EducationC.isPlaying) {
                                    BroadCastRequest.sendBroadcastToService(mContext, 292,
                                            EducationC.currentIndex, EducationC.PLAY_TYPE);
                                }

                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                // Leaving full screen restores the inline controls and the
                                // portrait orientation.
                                resolveNormalVideoUI();
                                if (orientationUtils != null) {
                                    orientationUtils.backToProtVideo();
                                }
                            }
                        }).build(scv_video);

                // The full-screen button rotates through OrientationUtils first and then opens the
                // player's full-window copy.
                scv_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orientationUtils.resolveByClick();
                        resolveFullBtn(scv_video);
                    }
                });
            }

            @Override
            public void analysisArrayData(List<CommunityBean> list) {

            }

            @Override
            public void dealEmptyData(String message) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        }, "jsonObject") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                ToastHelper.showDefaultToast(mContext, e.getMessage());
            }
        });
        // Records a view of the post; its response and errors are ignored.
        addLook(shareId);
        getComment(false);
    }

    private void addLook(String shareId) {
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", shareId);
        map.put("relationType", "11");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }
        });
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    /**
     * Keeps the comment bar above the soft keyboard. On each global layout, the height hidden
     * below the visible frame becomes the bar's bottom margin: with a 1920 px screen and a visible
     * bottom of 1100, the margin is 820; with the keyboard closed it returns to about 0.
     */
    private void resetSendMsgRl() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        decorView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = ScreenUtils.getScreenHeight(mContext);
                        int hiddenHeight = screenHeight - r.bottom;
                        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) rlContent
                                .getLayoutParams());
                        // Unchanged margin: no new layout pass, or each pass would ask for another.
                        if (layoutParams.bottomMargin == hiddenHeight) return;
                        layoutParams.setMargins(0, 0, 0, hiddenHeight);
                        rlContent.requestLayout();
                    }
                });

    }

    /**
     * One click handler for the views bound by ButterKnife; the view id picks the action.
     */
    @OnClick({R.id.iv_is_concern, R.id.iv_is_praise, R.id.iv_share, R.id.iv_finish, R.id.ci_head_com, R.id.ll_selected_pic})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                SoftKeyUtils.hideSoftKey(mContext, this);
                // The player in use, full-screen or inline, is released before the activity
                // closes.
                getCurPlay().release();
                finish();
                break;

            case R.id.iv_is_concern:
                // Follow and unfollow are chosen from isConcern, which changes only after the
                // server returns state 200.
                if (isConcern == 0) {
                    requestConcern();
                } else {
                    requestCancelConcern();
                }
                break;
            case R.id.iv_is_praise:
                // Type 11 marks a like on the post itself rather than on a comment.
                if (isPraise == 0) {
                    requestPraise(shareId, 11);
                } else {
                    requestCanclePraise(shareId, 11);
                }
                break;
            case R.id.iv_share:
                // The share text names the author from the header; the share helper receives the
                // base link and the post id as separate arguments.
                String title = "本帖子由" + tv_name_com.getText() + "发布，了解更多内容，请下载“示例应用”app";
                String url = "https://share.example/AppPlatform/wechat/sharedetail.do?shareId=";
                ShareHelper.showShare(mContext, comTitle, "", url, shareId, title);
                break;
            case R.id.ci_head_com:
                Intent intent = new Intent();
                // The author's id is passed to the profile screen as "searchId".
                intent.putExtra("searchId", userId);
                ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent);
                break;
            case R.id.ll_selected_pic:
                // The picker allows at most one picture per comment.
                InfoMatisse(1);
                break;
        }
    }


    /**
     * Mirror of requestPraise: type 11 un-likes the post and updates the icon, count and isPraise
     * locally with a toast; type 8 un-likes a comment and reloads page 1.
     */
    private void requestCanclePraise(final String shareId, final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("relationid", shareId);
        map.put("relationtype", type);
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCLE_PRAISE, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    HttpResult<String> httpResult = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int code = httpResult.getState();
                    String message = httpResult.getMessage();
                    if (code == 200) {
                        if (type == 11) {
                            iv_is_praise.setImageResource(R.drawable.icon_praise);
                            comPraiseNum--;
                            tv_num_praise.setText(comPraiseNum + "点赞");
                            isPraise = 0;
                            Toast.makeText(mContext, "你已取消点赞", Toast.LENGTH_SHORT).show();
                        } else if (type == 8) {
                            pageNum = 1;
                            getComment(false);
                        }
                    } else {
                        if (type == 11) {
                            SnackbarUtil.show(iv_is_praise, message, 0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unfollows the post author; on state 200 the icon shows not followed and isConcern becomes 0,
     * otherwise the server message is shown.
     */
    private void requestCancelConcern() {
        Map<String, Object> map = new HashMap<>();
        map.put("sendId", UserMsgHelper.getUserId(mContext));
        map.put("acceptId", acceptId);
        map.put("concernType", "0");
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCEL_CONCERN_USER, map, new
                BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.showDefaultToast(mContext, "网络不给力");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            HttpResult<String> httpResult = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                            int code = httpResult.getState();
                            String message = httpResult.getMessage();
                            if (code == 200) {
                                iv_is_concern.setImageResource(R.drawable.img_concern);
                                isConcern = 0;
                            } else {
                                SnackbarUtil.show(iv_is_praise, message, 0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Follows the post author with the same parameters as the unfollow request; on state 200 the
     * icon shows followed and isConcern becomes 1.
     */
    private void requestConcern() {
        Map<String, Object> map = new HashMap<>();
        map.put("sendId", UserMsgHelper.getUserId(mContext));
        map.put("acceptId", acceptId);
        map.put("concernType", "0");
        NetHelper.getInstance().postData(mContext, NetC.URL_CONCERN_USER, map, new
                BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.showDefaultToast(mContext, "网络不给力");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            HttpResult<String> httpResult = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                            int code = httpResult.getState();
                            String message = httpResult.getMessage();
                            if (code == 200) {
                                iv_is_concern.setImageResource(R.drawable.img_have_concern);
                                isConcern = 1;
                            } else {
                                SnackbarUtil.show(iv_is_praise, message, 0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the Matisse picker for up to maxCount images only, with no camera capture,
     * portrait-only and with original-size selection enabled; the result returns to
     * onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void InfoMatisse(int maxCount) {
        Matisse.from(this)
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
                        // Only logs the selection; the chosen picture is read in onActivityResult.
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
     * A picker result replaces the stored paths with the real file paths of the chosen Uris and
     * keeps the first as the comment picture. The picture is only previewed here and is uploaded
     * when the comment is sent. Cancelled results or a missing intent change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                images.clear();
                List<Uri> mSelected = Matisse.obtainResult(data);
                for (Uri uri : mSelected) {
                    String path = Utils.getRealPathFromUri(ComVideoDetailsActivity.this, uri);
                    images.add(path);
                }
                comPic = images.get(0);
                //图片
                GlideHelper.getInstance().loadSquareImg(mContext, comPic, iv_com_pic);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The screen is turned back to portrait first; if the player was in full screen, leaving
        // it consumes the back press and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        // Otherwise the current player is released before the activity closes.
        getCurPlay().release();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whichever player is in use and sets isPause, which stops rotation from being
        // forwarded while in the background.
        getCurPlay().onVideoPause();
        isPause = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player in use and clears isPause.
        getCurPlay().onVideoResume();
        isPause = false;

    }

    @Override
    protected void onDestroy() {
        // The player and the orientation listener are released before the activity itself is torn
        // down.
        getCurPlay().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only after it has been prepared and while the
        // activity is not paused.
        if (isPlay && !isPause) {
            scv_video.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    private void resolveNormalVideoUI() {
        scv_video.getTitleTextView().setVisibility(View.GONE);
        scv_video.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Returns the full-window player while one exists, otherwise the inline player, so pause,
     * resume and release act on whichever is showing.
     */
    private GSYVideoPlayer getCurPlay() {
        if (scv_video.getFullWindowPlayer() != null) {
            return scv_video.getFullWindowPlayer();
        }
        return scv_video;
    }
}
