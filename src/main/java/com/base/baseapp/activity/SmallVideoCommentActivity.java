/*
 * Shows the comments on one shared item and lets the user post a text comment with an optional
 * picture, praise or unpraise single comments, and praise or unpraise the item itself. init reads
 * the item id from the "shareId" intent extra, builds the comment list and installs a
 * keyboard-height listener. getDataInNet loads the item details and the first comment page.
 * Refresh, load-more and posting all go through getComment, which uses the shared pageNum and
 * commentList. Posting with a picture is a chain: checkAndComment, then uploadFile, then
 * sendComment, then getComment(false) to reload page one.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.CommentBean;
import com.base.baseapp.model.CommunityBean;
import com.base.baseapp.model.HttpResult;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.MultiLinesEditText;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.Compressor;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.ImageUtils;
import com.base.baseapp.util.ScreenUtils;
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
 * Screen state lives in plain fields that the network callbacks read and write, so every request
 * and callback here shares the same shareId, pageNum, comPic, imageRate and isPraise.
 */
public class SmallVideoCommentActivity extends BaseSecondActivity {

    /**
     * Id of the shared item from the intent. It goes out as "relationid", with relation type 11
     * for comments and for praising the item, so init must set it before any request is sent.
     */
    private String shareId;
    private String userId;
    /**
     * One-based page index sent to getComment. It is reset to 1 on refresh and before posting,
     * incremented on load-more, and decremented again when a load-more request fails.
     */
    private int pageNum;
    /**
     * Moved up or down by one only when a praise or cancel for relation type 11 returns state 200.
     */
    private int comPraiseNum;
    /**
     * Praise state of the shared item: 0 means not praised. It is set from the details response
     * and then only after a type-11 praise or cancel succeeds, and it decides which request the
     * praise button sends.
     */
    private int isPraise;
    private int isConcern;
    @BindView(R.id.tv_num_comment)
    TextView tv_num_comment;
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.et_comment)
    MultiLinesEditText et_comment;
    private BaseRecyclerAdapter commentAdapter;
    /**
     * Backing list of commentAdapter. It is changed in place (cleared, appended) and then the
     * adapter is notified, so it must stay the same instance the adapter was built with.
     */
    private List<CommentBean> commentList;
    private int acceptId;
    /**
     * Paths resolved from the picker result, refilled on each pick; only its first entry is used.
     */
    private List<String> images;
    /**
     * Request code passed to the picker's forResult and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Local file path of the picked comment picture. An empty value means a text-only comment; it
     * is cleared after a successful post.
     */
    private String comPic = "";
    @BindView(R.id.iv_com_pic)
    ImageView iv_com_pic;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Width divided by height of the compressed picture, for example 1080 by 1920 gives 0.5625. It
     * is sent as "replyImgRatio" alongside the uploaded picture.
     */
    private float imageRate = 0;

    @Override
    public void init() {
        shareId = getIntent().getStringExtra("shareId");
        // Resets pageNum to 1 and creates the lists and adapter before any response can touch
        // them.
        initRecycler();
        // Registers the layout listener that lifts the input bar when the soft keyboard opens.
        resetSendMsgRl();
    }

    private void initRecycler() {
        pageNum = 1;
        images = new ArrayList<>();
        commentList = new ArrayList<>();
        // Each row binds avatar, name, time, praise count, text and host from its CommentBean. An
        // optional reply picture and a praise toggle are added on top.
        commentAdapter = new BaseRecyclerAdapter<CommentBean>(mContext, commentList, R.layout.item_comment_com) {
            @Override
            protected void convert(BaseViewHolder helper, final CommentBean item) {
                GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.ci_head_com));
                helper.setText(R.id.tv_name_com, item.getUserName());
                helper.setText(R.id.tv_time_com, item.getCommenttime());
                helper.setText(R.id.tv_num_praise, item.getPraiseCount());
                helper.setText(R.id.tv_comment_text, item.getCommenttext());
                helper.setText(R.id.tv_host, item.getHost());

                // With no reply picture the image view is hidden. Rows are recycled, so a visible
                // picture from an earlier row must not remain.
                if (item.getReplyImg() != null && !TextUtils.isEmpty(item.getReplyImg())) {
                    helper.setVisible(R.id.iv_comment_pic, true);
                    GlideApp.with(mContext)
                            .load(item.getReplyImg())
                            .placeholder(R.drawable.img_15_8_default)
                            .into((ImageView) helper.getView(R.id.iv_comment_pic));

                    ArrayList<String> images = new ArrayList<>();
                    images.add(item.getReplyImg());

                    helper.setOnClickListener(R.id.iv_comment_pic, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the full-screen viewer on a one-item list. It passes the
                            // tapped view's window position, a width and height of 0, index 0 and
                            // one column, under the keys the viewer reads (including "hight" as
                            // spelled).
                            List<String> images = Collections.singletonList(item.getReplyImg());
                            Intent intent = new Intent(mContext, ShowPictureActivity.class);
                            Bundle bundle = new Bundle();

                            int[] location = new int[2];
                            // Fills location with the view's left and top in window coordinates;
                            // these become the "x" and "y" extras.
                            v.getLocationInWindow(location);
                            int xXxXxX = location[0];
                            int yYyYyY = location[1];

                            bundle.putInt("x", xXxXxX);
                            bundle.putInt("y", yYyYyY);
                            bundle.putInt("width", 0);
                            bundle.putInt("hight", 0);
                            bundle.putString("imgdatas", new Gson().toJson(images));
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
                // A value of 0 means this user has not praised the comment and shows the plain
                // icon; any other value shows the praised icon.
                if (item.getIsParise() == 0) {
                    helper.setImageResource(R.id.iv_comment_praise, R.drawable.icon_praise);
                } else {
                    helper.setImageResource(R.id.iv_comment_praise, R.drawable.pic_praise_yes);
                }

                // The count arrives as a string and must parse as an int; a non-numeric value
                // throws NumberFormatException while the row binds.
                final int praiseCount = Integer.parseInt(item.getPraiseCount());
                final int praiseState = item.getIsParise();
                // Comment id sent as relationid, with relation type 8, for comment praise
                // requests.
                final String comId = String.valueOf(item.getCommentid());
                helper.setOnClickListener(R.id.ll_praise, new View.OnClickListener() {
                    // The praised state and the count live in this listener and are written back
                    // to the CommentBean, so a rebind builds the new listener from the toggled
                    // values.
                    int isPraise = praiseState;
                    int comCount = praiseCount;

                    @Override
                    public void onClick(View v) {
                        // The row updates at once, without waiting for the server. For example, a
                        // count of 3 that is not praised sends a praise request and shows 4; a
                        // second tap sends a cancel and shows 3. The responses for type 8 change
                        // no activity state.
                        if (isPraise == 0) {
                            requestPraise(comId, 8);
                            comCount++;
                            helper.setText(R.id.tv_num_praise, "" + comCount);
                            helper.setImageResource(R.id.iv_comment_praise, R.drawable.pic_praise_yes);
                            isPraise = 1;
                        } else {
                            requestCanclePraise(comId, 8);
                            comCount--;
                            helper.setText(R.id.tv_num_praise, "" + comCount);
                            isPraise = 0;
                            helper.setImageResource(R.id.iv_comment_praise, R.drawable.icon_praise);
                        }
                        item.setIsParise(isPraise);
                        item.setPraiseCount(String.valueOf(comCount));
                    }
                });
            }
        };
        commentAdapter.openLoadAnimation(false);
        // Turning off vertical scrolling on the list leaves scrolling to the enclosing
        // NestedScrollView, so the list and the header scroll together.
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_comment.setAdapter(commentAdapter);
    }

    @Override
    public void initListener() {
        // Load-more is on and fires by itself when the user scrolls to the bottom; getComment
        // switches it off again when a short or empty page arrives.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 and replaces the list. The header is closed
                // right away, and the request callbacks close it again when the response arrives.
                pageNum = 1;
                getComment(false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Move to the next page before requesting it. finishLoadMore(8000) closes the
                // footer after 8000 ms unless a getComment callback closes it sooner.
                pageNum++;
                getComment(true);
                refreshLayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int vH = scrollView.getChildAt(0).getMeasuredHeight();
                int h = scrollView.getMeasuredHeight();
            }
        });


        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Send action posts. Returning false does not consume the
                // event, so the default editor-action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    checkAndComment();
                }
                return false;
            }
        });
    }

    /**
     * Posting needs non-empty trimmed text even when a picture is attached. pageNum is set to 1
     * first so the reload after a successful post fetches the first page.
     */
    private void checkAndComment() {
        pageNum = 1;
        String biaoqing = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(biaoqing)) {
            ToastHelper.showDefaultToast(mContext,"评论为空");
            return;
        }
        // With a picture, only the upload starts here. Its success callback re-reads the text and
        // calls sendComment with the returned URL, so no comment is posted if the upload fails.
        if (!TextUtils.isEmpty(comPic)) {
            uploadFile(comPic);
            return ;
        }

        sendComment(comPic, biaoqing);

    }

    /**
     * Posts the comment as relation type "11" for shareId. The picture URL and ratio are added
     * only when img is non-empty. On success it hides the keyboard, clears the text and picture,
     * restores the placeholder image and reloads comments with getComment(false).
     */
    private void sendComment(final String img, String biaoqing) {
        Map<String, Object> commentDatas = new HashMap<>();
        commentDatas.put("userid", UserMsgHelper.getUserId(mContext));
        commentDatas.put("relationid", shareId);
        commentDatas.put("relationtype", "11");
        commentDatas.put("commenttext", biaoqing);
        if (!TextUtils.isEmpty(img)) {
            commentDatas.put("replyImg", img);
            commentDatas.put("replyImgRatio", String.valueOf(imageRate));
        }

        NetHelper.getInstance().postData(mContext, "appCall/addcomment.do", commentDatas, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // A failed post leaves the text and picture in place, so the user can send again.
                ToastHelper.showDefaultToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                SoftKeyUtils.hideSoftKey(mContext, SmallVideoCommentActivity.this);
                et_comment.setText("");
                comPic = "";
                iv_com_pic.setImageResource(R.drawable.img_com_pic);
                iv_com_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                getComment(false);
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        Map<String, Object> detailsDatas = new HashMap<>();
        detailsDatas.put("shareId", shareId);
        NetHelper.getInstance().postData(mContext, NetC.URL_COM_DETAILS, detailsDatas, new ModelSubscriber<CommunityBean>(mContext, new OnRequestResultCallBack<CommunityBean>() {
            @Override
            public void analysisObjectData(CommunityBean communityBean) {
                // This header count comes from the details and is overwritten by getComment with
                // the number of comments loaded.
                String commentCount = communityBean.getCommentcount() + "条评论";
                tv_num_comment.setText(commentCount);
                acceptId = communityBean.getUserid();
                isPraise = communityBean.getIsPraise();
                // The main layout is shown and the loading view hidden in the object, empty and
                // error paths alike, so the screen leaves the loading state on each of these
                // outcomes.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void analysisArrayData(List<CommunityBean> list) {

            }

            @Override
            public void dealEmptyData(String msg) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        }, "jsonObject") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                ToastHelper.showDefaultToast(mContext,e.getMessage());
            }
        });
        getComment(false);
    }

    /**
     * Requests page pageNum of the comments for shareId. When isMore is true the page is appended;
     * otherwise it replaces the whole list.
     */
    private void getComment(final boolean isMore) {
        Map<String, Object> bundle = new HashMap<>();
        bundle.put("relationid", shareId);
        bundle.put("relationtype", "11");
        bundle.put("pageNum", pageNum);
        bundle.put("userid", UserMsgHelper.getUserId(mContext));
        NetHelper.getInstance().postData(mContext, NetC.URL_COM_COMMENT, bundle, new ModelSubscriber<CommentBean>(mContext, new OnRequestResultCallBack<CommentBean>() {
            @Override
            public void analysisObjectData(CommentBean commentBean) {

            }

            @Override
            public void analysisArrayData(List<CommentBean> list) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // A page of two comments or fewer is taken as the last one and turns load-more
                // off. For example, 2 results disable it, while 10 results leave it on.
                if (list.size() <= 2) {
                    refreshLayout.setEnableLoadMore(false);
                }
                tv_num_comment.setVisibility(View.VISIBLE);
                // The header shows how many comments are loaded, not a server total. For example,
                // 10 loaded plus a second page of 10 shows 20.
                if (isMore) {
                    commentList.addAll(list);
                    commentAdapter.notifyDataSetChanged();
                    String commentNum = commentList.size() + "条评论";
                    tv_num_comment.setText(commentNum);
                } else {
                    if (commentList != null) {
                        commentList.clear();
                        commentList.addAll(list);
                        String commentNum = commentList.size() + "条评论";
                        tv_num_comment.setText(commentNum);
                        commentAdapter.notifyDataSetChanged();
                        commentAdapter.addFooterView(null);
                    }
                }
            }

            @Override
            public void dealEmptyData(String msg) {
                // An empty response marks that there is no more data. On a first-page load it also
                // hides the count header, since there are no comments to count.
                if (!isMore) {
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
                super.onError(e);
                if (isMore) {
                    // Undo the increment from onLoadMore so that the next load-more asks for the
                    // same page again. For example, pageNum goes from 2 to 3, the request fails,
                    // and pageNum returns to 2.
                    pageNum--;
                }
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
     * Handles the close button, the picture picker and the item's praise button.
     */
    @OnClick({R.id.iv_finish, R.id.ll_selected_pic, R.id.iv_is_praise})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_is_praise:
                // The click is dropped whenever ButtonUtils.isFastDoubleClick reports true for
                // this id.
                if (ButtonUtils.isFastDoubleClick(R.id.iv_is_praise)) return;
                // isPraise changes only after the server returns state 200, so a second tap before
                // the reply sends the same request again.
                if (isPraise == 0) {
                    requestPraise(shareId, 11);
                } else {
                    requestCanclePraise(shareId, 11);
                }
                break;
            case R.id.ll_selected_pic:
                if (ButtonUtils.isFastDoubleClick(R.id.ll_selected_pic)) return;
                // The comment takes at most one picture.
                InfoMatisse(1);
                break;
        }
    }

    /**
     * Opens the Matisse picker for images only, up to max selections, without camera capture, in
     * portrait, with a GIF size filter capped at 5 * 1024 * 1024 bytes. The result comes back to
     * onActivityResult under REQUEST_CODE_CHOOSE, and the two listeners only log.
     */
    private void InfoMatisse(int max) {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .maxSelectable(max)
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
                .captureStrategy(
                        new CaptureStrategy(false, "com.base.baseapp.provider", "test"))
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Sends the cancel-praise request for the given relation. Only relation type 11 (the shared
     * item) changes activity state on state 200: it decrements comPraiseNum, clears isPraise and
     * shows a toast. Type 8 replies change nothing, because the comment row has already updated
     * itself.
     */
    private void requestCanclePraise(String relationId, final int relationType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserMsgHelper.getUserId(mContext));
        params.put("relationid", relationId);
        params.put("relationtype", relationType);
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCLE_PRAISE, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext,"网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole response body, which can be read only once. A read
                    // failure lands in the IOException catch and changes no state.
                    HttpResult<String> result = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int state = result.getState();
                    result.getMessage();
                    if (state == 200) {
                        switch (relationType) {
                            case 11:
                                comPraiseNum--;
                                isPraise = 0;
                                Toast.makeText(mContext, "你已取消点赞", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Mirror of requestCanclePraise without the success toast. On state 200 for type 11 it
     * increments comPraiseNum and sets isPraise to 1.
     */
    private void requestPraise(String relationId, final int relationType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserMsgHelper.getUserId(mContext));
        params.put("relationid", relationId);
        params.put("relationtype", relationType);
        NetHelper.getInstance().postData(mContext, NetC.URL_PRAISE, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext,"网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    HttpResult<String> result = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int state = result.getState();
                    result.getMessage();
                    if (state == 200) {
                        switch (relationType) {
                            case 11:
                                comPraiseNum++;
                                isPraise = 1;
                                break;
                        }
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

    // Keeps the input bar above the soft keyboard by adding the hidden height as bottom margin
    private void resetSendMsgRl() {
        // The listener runs on every global layout pass, including those caused by the keyboard
        // opening or closing.
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The hidden height is the screen height minus the bottom of the visible frame.
                // For example, a 1920 px screen with the visible area ending at 1100 gives a
                // margin of 820, and with the keyboard closed the bottom is 1920, giving 0.
                int height = ScreenUtils.getScreenHeight(mContext) - rect.bottom;
                // rlContent's parent must be a LinearLayout for this cast to succeed.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
                // Unchanged margin: no new layout pass, or each pass would ask for another.
                if (layoutParams.bottomMargin == height) return;
                layoutParams.setMargins(0, 0, 0, height);
                rlContent.requestLayout();
            }
        });
    }

    /**
     * Compresses the picked file and stores its width-to-height ratio in imageRate, then uploads
     * it. If compression throws IOException, a toast appears, nothing is uploaded and comPic keeps
     * the path.
     */
    private void uploadFile(String img) {
        File file = null;
        try {
            Compressor compressor = new Compressor(mContext);
            file = compressor.compressToFile(new File(img));
            int[] whchar = ImageUtils.getImageWidthHeight(file.getAbsolutePath());
            // The int width is cast to float before dividing, so the ratio keeps its fraction, for
            // example 1080 / 1920 gives 0.5625 instead of 0.
            imageRate = (float) whchar[0] / whchar[1];
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.showDefaultToast(mContext, e.getMessage());
            return;
        }

        NetHelper.getInstance().uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG, file, new ModelSubscriber<String>(mContext, new OnRequestResultCallBack<String>() {
            @Override
            public void analysisObjectData(String url) {
                // The text is read again when the upload finishes, so edits made during the upload
                // are the ones posted.
                String biaoqing = et_comment.getText().toString().trim();
                sendComment(url, biaoqing);
            }

            @Override
            public void analysisArrayData(List<String> list) {

            }

            @Override
            public void dealEmptyData(String msg) {
            }
        }, "jsonObject"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with data is handled, so a cancelled picker leaves the current
        // picture unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_CODE_CHOOSE:
                        images.clear();
                        List<Uri> result = Matisse.obtainResult(data);
                        // Each returned content Uri is turned into a file path, because
                        // compression and upload work on files.
                        for (Uri mUri : result) {
                            images.add(Utils.getRealPathFromUri(this, mUri));
                        }
                        // Relies on the picker returning at least one Uri; with an empty result
                        // get(0) would throw. The first path becomes the comment picture and is
                        // previewed in iv_com_pic.
                        comPic = images.get(0);
                        GlideHelper.getInstance().loadSquareImg(mContext, comPic, iv_com_pic);
                        break;
                }

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_smallvideocommnet;
    }
}
