/*
 * Shows one community post, chosen by the "shareId" intent extra, with its author, text, images or
 * linked items, praise and follow state, and the comments under it. It also lets the user praise,
 * follow, share and post a comment with an optional picture. init reads the id and builds the
 * comment list, and getDataInNet loads the post; that load's success callback records a view,
 * loads the comments and fills the header. The post's praise state (isPraise, comPraiseNum) and
 * follow state (isConcern, acceptId) come from the post response and later change only when the
 * server answers with state 200, while each comment row keeps its own praise state inside its
 * click listener. Posting a comment with a chosen picture runs uploadFile first and sends the
 * comment from the upload's success callback; on success the first page of comments is loaded
 * again.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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
import com.base.baseapp.adapter.ImageAdapter;
import com.base.baseapp.adapter.TransferAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.CommentBean;
import com.base.baseapp.model.CommunityBean;
import com.base.baseapp.model.HttpResult;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.ui.MultiLinesEditText;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.Compressor;
import com.base.baseapp.util.DialogUtils;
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
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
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
 * description：  社区详情
 */
public class ComDetailsActivity extends BaseSecondActivity {
    /**
     * Passed to Matisse's forResult and matched in onActivityResult to tell the picker's result
     * apart from other results this activity may receive.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    @BindView(R.id.ci_head_com)
    CircularImage ci_head_com;
    @BindView(R.id.tv_name_com)
    TextView tv_name_com;
    @BindView(R.id.tv_time_com)
    TextView tv_time_com;
    @BindView(R.id.tv_com_title)
    TextView tv_com_title;
    @BindView(R.id.iv_com_pic)
    ImageView iv_com_pic;
    @BindView(R.id.tv_com_text)
    TextView tv_com_text;
    @BindView(R.id.tv_num_praise)
    TextView tv_num_praise;
    @BindView(R.id.tv_num_comment)
    TextView tv_num_comment;
    @BindView(R.id.iv_is_praise)
    ImageView iv_is_praise;
    @BindView(R.id.iv_is_concern)
    ImageView iv_is_concern;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_com_pio)
    RecyclerView rv_com_pio;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    @BindView(R.id.et_comment)
    MultiLinesEditText et_comment;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Post title from the last successful load, used as the share title; null until the post
     * arrives.
     */
    private String comTitle;
    /**
     * Id of the post shown here, sent as shareId, relationid or relationId in the post, comment,
     * view, praise and share calls; null when the intent carries no such extra.
     */
    private String shareId;
    /**
     * Author's id as a string, handed to the user screen when the avatar is tapped; null until the
     * post loads.
     */
    private String userId;
    /**
     * Backing list handed to commentAdapter; getComment clears and refills this same instance so
     * the adapter keeps seeing the current rows.
     */
    private List<CommentBean> commentList;
    /**
     * Page number sent with the comment request; set to 1 in initRecycler, onRefresh and
     * checkAndComment.
     */
    private int pageNum;
    private BaseRecyclerAdapter commentAdapter;
    /**
     * Image URLs of the post, appended from the post response and shown through ImageAdapter in a
     * three-column grid.
     */
    private List<String> images;
    private int acceptId; //被关注人ID
    /**
     * 1 when the current user follows the author, otherwise 0; decides whether a tap on the follow
     * icon sends the follow or the unfollow request.
     */
    private int isConcern;
    /**
     * 1 when the current user has praised the post, otherwise 0; decides whether a tap sends
     * praise or cancel.
     */
    private int isPraise;
    /**
     * Praise count shown in tv_num_praise, taken from the post and moved by one on each confirmed
     * praise or cancel, so the header needs no reload.
     */
    private int comPraiseNum;

    @Override
    public int getLayoutId() {
        return R.layout.act_com_details;
    }

    @Override
    public void init() {
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // post id in every request.
        shareId = getIntent().getStringExtra("shareId");
        initRecycler();
        // Registers the keyboard listener once, before any layout pass, so the input bar follows
        // the keyboard from the start.
        resetSendMsgRl();
    }

    /**
     * Builds the comment adapter over commentList, with a row binder that sets avatar, name, time,
     * text, host, reply picture and praise state for each CommentBean.
     */
    private void initRecycler() {
        pageNum = 1;
        images = new ArrayList<>();
        commentList = new ArrayList<>();
        commentAdapter = new BaseRecyclerAdapter<CommentBean>(mContext, commentList, R.layout.item_comment_com) {
            @Override
            protected void convert(BaseViewHolder helper, CommentBean item) {
                //设置头像
                GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.ci_head_com));
                //设置姓名
                helper.setText(R.id.tv_name_com, item.getUserName());
                //设置发表时间
                helper.setText(R.id.tv_time_com, item.getCommenttime());
                //设置赞的个数
                helper.setText(R.id.tv_num_praise, item.getPraiseCount());
                //设置文字
                helper.setText(R.id.tv_comment_text, item.getCommenttext());
                //设置评论人(楼主)
                helper.setText(R.id.tv_host, item.getHost());
                // TextUtils.isEmpty already covers null, so any non-empty reply image URL shows
                // the picture; the else branch hides it because recycled rows would otherwise keep
                // a picture from an earlier comment.
                if (item.getReplyImg() != null && !TextUtils.isEmpty(item.getReplyImg())) {
                    helper.setVisible(R.id.iv_comment_pic, true);
                    GlideApp.with(mContext).
                            load(item.getReplyImg()).
                            placeholder(R.drawable.img_15_8_default).
                            into(((ImageView) helper.getView(R.id.iv_comment_pic)));
                    List<String> bigList = new ArrayList<>();
                    bigList.add(item.getReplyImg());
                    helper.setOnClickListener(R.id.iv_comment_pic, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 点击打开查看大图
                            List<String> relatedImg = Collections.singletonList(item.getReplyImg());
                            Intent intent2 = new Intent(mContext, ShowPictureActivity.class);
                            Bundle bundle = new Bundle();
                            int x, y;
                            int[] location = new int[2];
                            // Fills location with the tapped view's top-left corner in window
                            // coordinates, for example {40, 900}, which the viewer gets as its x
                            // and y start point.
                            v.getLocationInWindow(location);
                            x = location[0];
                            y = location[1];
                            bundle.putInt("x", x);
                            bundle.putInt("y", y);
                            bundle.putInt("width", 0);
                            bundle.putInt("hight", 0);
                            // The single reply URL goes as a one-item JSON array, so with position
                            // 0 and one column the viewer opens exactly that picture.
                            bundle.putString("imgdatas", new Gson().toJson(relatedImg));
                            bundle.putInt("position", 0);
                            bundle.putInt("column_num", 1);   // 单列显示
                            bundle.putInt("horizontal_space", NormalUtil.dip2px(mContext, 3));
                            bundle.putInt("vertical_space", NormalUtil.dip2px(mContext, 3));
                            intent2.putExtras(bundle);
                            mContext.startActivity(intent2);
                        }
                    });
                } else {
                    helper.setVisible(R.id.iv_comment_pic, false);
                }
                //设置赞
                Log.d("xxx", "XXX" + item.getIsParise());
                // Only 0 counts as not praised; any other value shows the filled icon, and both
                // branches are set because rows are recycled.
                if (item.getIsParise() == 0) {
                    helper.setImageResource(R.id.iv_comment_praise, R.drawable.icon_praise);
                } else {
                    helper.setImageResource(R.id.iv_comment_praise, R.drawable.pic_praise_yes);
                }
                // 每条评论的点赞状态和数量由点击监听自己保存
                final int[] comment_PraiseCount = {Integer.parseInt(item.getPraiseCount())};
                // One-element arrays let the anonymous listener change values captured from this
                // method; parseInt throws NumberFormatException when the praise count string is
                // not a plain integer.
                final int[] isPraise_comment = {item.getIsParise()};
                final String comId = String.valueOf(item.getCommentid());
                helper.setOnClickListener(R.id.ll_praise, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row changes at once, before the request returns. For example, with
                        // count "4" and not praised, a tap sends praise, shows 5 and sets the flag
                        // to 1; a second tap sends cancel and shows 4 again.
                        if (isPraise_comment[0] == 0) {
                            // Relation type 8 marks a comment; requestPraise and
                            // requestCanclePraise update the header only for type 11, so a
                            // comment's row depends solely on the changes made here.
                            requestPraise(comId, 8);
                            helper.setText(R.id.tv_num_praise, "" + (++comment_PraiseCount[0]));
                            helper.setImageResource(R.id.iv_comment_praise, R.drawable.pic_praise_yes);
                            isPraise_comment[0] = 1;
                        } else {
                            requestCanclePraise(comId, 8);
                            helper.setText(R.id.tv_num_praise, "" + (--comment_PraiseCount[0]));
                            isPraise_comment[0] = 0;
                            helper.setImageResource(R.id.iv_comment_praise, R.drawable.icon_praise);
                        }
                    }
                });
            }
        };
        commentAdapter.openLoadAnimation(false);
        // Vertical scrolling is turned off so the list lays out all its rows inside the
        // NestedScrollView and scrolls with the page instead of on its own.
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_comment.setAdapter(commentAdapter);
    }

    /**
     * Load-more starts disabled; getComment enables it once a first page of comments arrives.
     */
    @Override
    public void initListener() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads only the comments from page 1, not the post header; finishRefresh
                // runs at once so the header closes without waiting for the network, and
                // getComment finishes it again when the reply comes.
                pageNum = 1;
                getComment(false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only closes the footer; no further page is requested from here.
                refreshLayout.finishLoadMore(true);
            }
        });
        /*滑动监听*/
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = v.getChildAt(0);
                int measuredHeight1 = contentView.getMeasuredHeight();
                int measuredHeight2 = v.getMeasuredHeight();
            }
        });
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send key triggers posting, and returning false leaves the event
                // unconsumed so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    checkAndComment();
                }
                return false;
            }
        });
    }

    /**
     * Local file path of the picture picked for the next comment, "" when none; set in
     * onActivityResult and cleared after a comment is sent.
     */
    private String comPic = "";

    /**
     * Text is required even when a picture is chosen; with a picture the path is uploadFile, then
     * its success callback, then sendComment, which rereads the text at that moment.
     */
    private void checkAndComment() {
        pageNum = 1;
        String commentText = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(commentText)) {
            ToastHelper.showDefaultToast(mContext, "评论为空");
            return;
        }
        if (!TextUtils.isEmpty(comPic)) { //有图片则先上传图片再评论
            uploadFile(comPic);
            // Returns here so the comment is sent once, from the upload callback, and not also
            // without the picture.
            return;
        }
        sendComment(comPic, commentText);
    }

    /**
     * Posts a comment on this post with relation type "11"; replyImg and replyImgRatio are added
     * only when a picture URL exists, and the ratio is the imageRate left by the last uploadFile.
     */
    private void sendComment(String replyImg, String commentText) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));//用户ID
        map.put("relationid", shareId);//信息ID
        map.put("relationtype", "11");//社区评论信息传11
        map.put("commenttext", commentText);
        if (!TextUtils.isEmpty(replyImg)) {
            map.put("replyImg", replyImg);
            map.put("replyImgRatio", String.valueOf(imageRate));
        }
        // Any response reaching onNext clears the input, since its body is not read; failures only
        // show the error message and keep the text.
        NetHelper.getInstance().postData(mContext, "appCall/addcomment.do", map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                //隐藏键盘
                SoftKeyUtils.hideSoftKey(mContext, ComDetailsActivity.this);
                //清除文本
                et_comment.setText("");
                // Clearing comPic and the preview means the next comment goes without a picture
                // unless a new one is picked.
                comPic = "";
                iv_com_pic.setImageResource(R.drawable.img_com_pic);
                iv_com_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // pageNum was set to 1 in checkAndComment, so this replaces the list with the
                // first page, which includes the new comment if the server lists it there.
                getComment(false);
            }

        });
    }

    /**
     * 添加浏览量
     */
    private void addLook(String relationId) {
        // Counts one view of the post; both callbacks are empty, so the result and any failure go
        // unnoticed.
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", relationId);//信息ID
        map.put("relationType", "11");  //关联信息类型
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
            }
        });
    }

    /**
     * Loads the post; analysisObjectData, dealEmptyData and onError each show ll_main and hide
     * mLoadingView so the screen never stays on the loading view.
     */
    @Override
    public void getDataInNet() {
        super.getDataInNet();
        Map<String, Object> map = new HashMap<>();
        map.put("shareId", shareId);
        NetHelper.getInstance().postData(mContext, NetC.URL_COM_DETAILS, map, new ModelSubscriber<CommunityBean>(mContext, new OnRequestResultCallBack<CommunityBean>() {
            @Override
            public void analysisObjectData(CommunityBean t) {
                //上传浏览量
                addLook(shareId);
                // The view count and the comment list are requested only after the post itself has
                // loaded.
                getComment(false);
                // Category id -3 gets the hot-topic title; every other value gets the post-details
                // title.
                if (t.getCategoryId() == -3) {
                    tv_title.setText("热点话题");
                }else{
                    tv_title.setText("帖子详情");
                }
                userId = String.valueOf(t.getUserid());
                //设置关注人可见性
                if (UserMsgHelper.getUserId(mContext).equals(String.valueOf(t.getUserid()))) {
                    iv_is_concern.setVisibility(View.GONE);
                } else {
                    iv_is_concern.setVisibility(View.VISIBLE);
                }
                //设置头像
                GlideHelper.getInstance().loadHeadImg(mContext, t.getHeadImg(), ci_head_com);
                //设置姓名
                tv_name_com.setText(t.getUserName());
                tv_time_com.setText(t.getUploaddate());
                comTitle = t.getTitle();
                tv_com_title.setText(t.getTitle());
                if (TextUtils.isEmpty(t.getText())) {
                    tv_com_text.setVisibility(View.GONE);
                } else {
                    tv_com_text.setVisibility(View.VISIBLE);
                    tv_com_text.setText(t.getText());
                }
                // getOperateType returns an object that may be null, so it is checked before
                // comparing with 1. Type 1 shows related items in one column; otherwise image URLs
                // go in a three-column grid, and with neither rv_com_pio gets no adapter.
                if (t.getOperateType() != null && t.getOperateType() == 1) {
                    TransferAdapter transferAdapter = new TransferAdapter(mContext,
                            t.getRelatedImg(), t.getRelatedTitle(), t.getRelatedId());
                    rv_com_pio.setLayoutManager(new LinearLayoutManager(mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    rv_com_pio.setAdapter(transferAdapter);
                } else if (t.getImgurl() != null && t.getImgurl().size() > 0) {
                    images.addAll(t.getImgurl());
                    ImageAdapter imageAdapter = new ImageAdapter(mContext, images);
                    rv_com_pio.setLayoutManager(new GridLayoutManager(mContext, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    rv_com_pio.setAdapter(imageAdapter);
                }
                //设置点赞
                String s = " " + t.getPraisecount();
                // Keeps the local counter equal to the shown number so later ±1 updates start from
                // the server value.
                comPraiseNum = t.getPraisecount();
                tv_num_praise.setText(s);
                // This count comes from the post; getComment later replaces it with the number of
                // loaded comments.
                String s1 = t.getCommentcount() + "条评论";
                tv_num_comment.setText(s1);
                //设置是否关注
                isConcern = t.getIsConcern();
                if (isConcern == 1) {
                    iv_is_concern.setImageResource(R.drawable.img_have_concern);
                } else {
                    iv_is_concern.setImageResource(R.drawable.img_concern);
                }
                //关注用
                acceptId = t.getUserid();
                //是否点赞
                isPraise = t.getIsPraise();
                if (isPraise == 0) {
                    iv_is_praise.setImageResource(R.drawable.icon_praise);
                } else {
                    iv_is_praise.setImageResource(R.drawable.pic_praise_yes);
                }
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void dealEmptyData(String message) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void analysisArrayData(List<CommunityBean> s) {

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
    }

    /**
     * Requests one page of comments; isLoad true appends to the list and false replaces it, and
     * every call here passes false.
     */
    private void getComment(boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        map.put("relationid", shareId);//信息ID
        map.put("relationtype", "11");//关联信息类型
        map.put("pageNum", pageNum);
        map.put("userid", UserMsgHelper.getUserId(mContext));
        NetHelper.getInstance().postData(mContext, NetC.URL_COM_COMMENT, map, new ModelSubscriber<CommentBean>(mContext, new OnRequestResultCallBack<CommentBean>() {
            @Override
            public void analysisArrayData(List<CommentBean> list) {
                // Closes both indicators and enables load-more now that a page exists, clearing
                // any earlier no-more-data mark.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                tv_num_comment.setVisibility(View.VISIBLE);
                if (isLoad) {
                    commentList.addAll(list);
                    commentAdapter.notifyDataSetChanged();
                    String s = commentList.size() + "条评论";
                    tv_num_comment.setText(s);
                } else {
                    if (commentList != null) {
                        // Clears and refills in place to keep the adapter's reference. The label
                        // counts loaded rows, so if 10 arrive it reads "10条评论" even when the post
                        // reported more.
                        commentList.clear();
                        commentList.addAll(list);
                        String s = commentList.size() + "条评论";
                        tv_num_comment.setText(s);
                        commentAdapter.notifyDataSetChanged();
                        commentAdapter.addFooterView(null);
                    }
                }
            }

            @Override
            public void dealEmptyData(String message) {
                // No comments: both indicators close and load-more is marked as having no more
                // data; in append mode a footer view is added, in replace mode the count label is
                // hidden.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
                if (isLoad) {
                    View view = DialogUtils.getInstance().getFooterView(mContext);
                    commentAdapter.addFooterView(view);
                } else {
                    tv_num_comment.setVisibility(View.GONE);
                }
            }

            @Override
            public void analysisObjectData(CommentBean t) {

            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                // Finishing with false lets the refresh header and footer show a failed state.
                super.onError(e);
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    /**
     * Each action runs only when ButtonUtils.isFastDoubleClick returns false for that view's id.
     */
    @OnClick({R.id.ci_head_com, R.id.iv_finish, R.id.iv_is_concern, R.id.iv_share,
            R.id.iv_is_praise, R.id.ll_selected_pic})
    void onClick(View view) {
        switch (view.getId()) {
            /*查看用户信息*/
            case R.id.ci_head_com:
                if (!ButtonUtils.isFastDoubleClick(R.id.ci_head_com)) {
                    Intent intent = new Intent();
                    // Carries the author id as a string; it is null if the post has not loaded
                    // yet.
                    intent.putExtra("searchId", userId);
                    ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent);
                }
                break;
            /*选择图片*/
            case R.id.ll_selected_pic:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_selected_pic)) {
                    InfoMatisse(1);
                }
                break;
            case R.id.iv_finish:
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_finish)) {
                    //隐藏键盘
                    SoftKeyUtils.hideSoftKey(mContext, ComDetailsActivity.this);
                    finish();
                }
                break;
            /*添加关注*/
            case R.id.iv_is_concern:
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_is_concern)) {
                    // isConcern changes only after the server confirms, so a second tap before the
                    // reply sends the same request again.
                    if (isConcern == 0) {
                        requestConcern();
                    } else {
                        requestCancelConcern();
                    }
                }
                break;
            case R.id.iv_is_praise:
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_is_praise)) {
                    // Post praise uses relation type 11, so the header icon, count and flag update
                    // when the server answers with 200.
                    if (isPraise == 0) {
                        requestPraise(shareId, 11);
                    } else {
                        requestCanclePraise(shareId, 11);
                    }
                }
                break;
            case R.id.iv_share:
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_share)) {
                    // The share text is built from the author name currently on screen;
                    // ShareHelper gets the title, a base address and shareId as separate
                    // arguments.
                    String message = "本帖子由" + tv_name_com.getText() + "发布，了解更多内容，请下载“示例应用”app";
                    ShareHelper.showShare(mContext, comTitle,
                            "", "https://app.example/AppPlatform/wechat/sharedetail.do?shareId=", shareId, message);
                }
                break;
        }
    }

    /**
     * Opens the Matisse picker for images only, up to selectCount files with no camera, and its
     * result comes back through onActivityResult under REQUEST_CODE_CHOOSE. The GIF filter gets
     * 30, 30 and a byte limit of 5 * 1024 * 1024 = 5242880, and both listeners only log.
     */
    private void InfoMatisse(int selectCount) {
        Matisse.from(this)
                //只选择图片
                .choose(MimeType.ofImage(), false)
                .maxSelectable(selectCount)
                //不开启相机选项
                .capture(false)
                //显示已选数量
                .countable(true)
                .addFilter(new GifSizeFilter(30, 30, 5 * 1024 * 1024))
                //列表中图片的大小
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
                //原图选项
                .originalEnable(true)
                .maxOriginalSize(10)
                //单击时自动隐藏标题栏
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                //拍照的图片路径
                .captureStrategy(new CaptureStrategy(false, "com.base.baseapp.provider",
                        "test"))
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 取消点赞
     */
    private void requestCanclePraise(String relationId, int type) {
        // Cancels a praise for a post (type 11) or a comment (type 8); only type 11 touches the
        // header. For example, a count of 5 becomes 4 and isPraise becomes 0; other states show
        // the server message in a snackbar anchored on iv_is_praise.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("relationid", relationId);
        map.put("relationtype", type);
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCLE_PRAISE, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is parsed with String as the data type, and only state and message
                    // are read; state 200 means success.
                    HttpResult result = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int state = result.getState();
                    String message = result.getMessage();
                    if (state == 200) {
                        if (type == 11) {
                            iv_is_praise.setImageResource(R.drawable.icon_praise);
                            comPraiseNum--;
                            tv_num_praise.setText("" + comPraiseNum);
                            isPraise = 0;
                            Toast.makeText(mContext, "你已取消点赞", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (type == 11) {
                            SnackbarUtil.show(iv_is_praise, message, 0);
                        }
                    }
                } catch (IOException e) {
                    // A failure to read the body is only logged, so the UI stays as it was.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 取消关注
     */
    private void requestCancelConcern() {
        // Unfollows the post author with concern type "0"; on state 200 the icon and isConcern
        // return to not following, otherwise the server message appears anchored on the praise
        // icon.
        Map<String, Object> map = new HashMap<>();
        map.put("sendId", UserMsgHelper.getUserId(mContext));
        map.put("acceptId", acceptId);
        map.put("concernType", "0");
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCEL_CONCERN_USER, map,
                new BaseSubscriber<ResponseBody>() {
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

    /*点赞*/
    private void requestPraise(String relationId, int type) {
        // Praises a post (type 11) or a comment (type 8); for type 11 and state 200 the icon
        // fills, the count rises by one and isPraise becomes 1, while other states show the
        // message only for type 11.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));//用户ID
        map.put("relationid", relationId);//信息ID
        map.put("relationtype", type); //关联信息类型
        NetHelper.getInstance().postData(mContext, NetC.URL_PRAISE, map, new BaseSubscriber<ResponseBody>() {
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
                        if (type == 11) {
                            iv_is_praise.setImageResource(R.drawable.pic_praise_yes);
                            comPraiseNum++;
                            isPraise = 1;
                            tv_num_praise.setText("" + comPraiseNum);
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

    /*添加关注*/
    private void requestConcern() {
        // Follows the post author with concern type "0"; on state 200 the icon switches and
        // isConcern becomes 1, otherwise the server message appears in a snackbar.
        Map<String, Object> map = new HashMap<>();
        map.put("sendId", UserMsgHelper.getUserId(mContext));//关注人ID
        map.put("acceptId", acceptId);
        map.put("concernType", "0");
        NetHelper.getInstance().postData(mContext, NetC.URL_CONCERN_USER, map,
                new BaseSubscriber<ResponseBody>() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * On every layout pass, takes the keyboard height as screen height minus the bottom of the
     * visible frame and uses it as rlContent's bottom margin. For example, with a 1920 screen and
     * a visible bottom of 1100 the margin is 820, and with the keyboard closed it returns to 0.
     */
    private void resetSendMsgRl() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom;
                int height = ScreenUtils.getScreenHeight(mContext);
                int keyboardHeight = height - displayHeight;
                // The cast requires rlContent's parent to be a LinearLayout; any other parent
                // throws ClassCastException here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                // Unchanged margin: no new layout pass, or each pass would ask for another.
                if (params.bottomMargin == keyboardHeight) return;
                params.setMargins(0, 0, 0, keyboardHeight);
                rlContent.requestLayout();
            }
        });
    }

    /**
     * Width divided by height of the last compressed upload, for example 1080 x 1440 gives 0.75;
     * sent as replyImgRatio and 0 until a picture has been compressed.
     */
    private float imageRate = 0;

    /**
     * 本地缩略图压缩+上传(1张)
     */
    private void uploadFile(String path) {
        // 压缩
        File newFile = null;
        // Compresses the picked picture, measures it for imageRate and uploads it; a compression
        // failure shows a toast and returns, so no comment is sent and the text stays.
        try {
            newFile = new Compressor(mContext).compressToFile(new File(path));
            int[] widthHeight = ImageUtils.getImageWidthHeight(newFile.getAbsolutePath());
            // Float division, so a zero height yields Infinity or NaN instead of throwing.
            imageRate = widthHeight[0] * 1f / widthHeight[1];
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.showDefaultToast(mContext, "图片处理失败");
            return;
        }
        NetHelper.getInstance().uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG,
                newFile, new ModelSubscriber<>(mContext, new OnRequestResultCallBack<String>() {
                    @Override
                    public void analysisArrayData(List<String> list) {
                    }

                    @Override
                    public void analysisObjectData(String url) {
                        // Text is read again when the upload finishes, so edits made during the
                        // upload are what gets posted; empty-data replies send nothing.
                        String cmt = et_comment.getText().toString().trim();
                        sendComment(url, cmt);
                    }

                    @Override
                    public void dealEmptyData(String message) {
                    }
                }, "jsonObject"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result with data for the picker's request code.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                List<String> comImages = new ArrayList<>();
                for (Uri selected : Matisse.obtainResult(data)) {
                    comImages.add(Utils.getRealPathFromUri(this, selected));
                }
                // The picker allows one picture, so the first converted path becomes the comment
                // picture and is shown as a square preview.
                comPic = comImages.get(0);
                GlideHelper.getInstance().loadSquareImg(mContext, comPic, iv_com_pic);
            }
        }
    }

}
