/*
 * Shows the comments on one shared item, named by the "relationid" and "relationtype" intent
 * extras, and lets the user like rows, like the item, and post a text comment with at most one
 * picture. getDataInNet loads the item details and the first page, and the pull-to-refresh layout
 * drives getComment with the page counter pageNum. commentList is the adapter's backing list and
 * is always changed in place. Posting runs checkAndComment, then uploadFile when a picture is set,
 * then sendComment, then a page-1 reload. comPic and imageRate carry the picked picture from
 * onActivityResult through upload to send.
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
 * 评论列表
 */
public class CommentListActivity extends BaseSecondActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The whole page scrolls in this view; the comment RecyclerView inside it has vertical
     * scrolling turned off and only grows.
     */
    @BindView(R.id.swipe_target)
    NestedScrollView scrollView;
    @BindView(R.id.tv_num_comment)
    TextView tv_num_comment;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.iv_com_pic)
    ImageView iv_com_pic;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * comPraiseNum moves by one in the praise and cancel callbacks, and only when their type is
     * 11.
     */
    private int acceptId, comPraiseNum;
    @BindView(R.id.et_comment)
    MultiLinesEditText et_comment;//评论内容
    /**
     * One-based page number. Refresh and posting reset it to 1, load-more adds one, and a failed
     * load-more takes that one back.
     */
    private int pageNum;
    private BaseRecyclerAdapter commentAdapter;
    /**
     * Backing list handed to commentAdapter. getComment only changes it in place with clear and
     * addAll, then notifies the adapter.
     */
    private List<CommentBean> commentList;
    /**
     * 0 means the item is not praised. It is filled from the detail response and decides which
     * request the header praise button sends.
     */
    private int isPraise;
    private int isConcern; // 是否已关注
    private String relationId;
    private String relationType;
    private String userId;
    private List<String> images;
    /**
     * Local file path of the picked picture. An empty string means a text-only comment; it is
     * cleared again after a successful send.
     */
    private String comPic = "";//图片地址
    /**
     * Width divided by height of the last compressed upload. It is sent as replyImgRatio only when
     * a picture URL goes with the comment.
     */
    private float imageRate = 0;
    /**
     * Links the picker started in InfoMatisse to the branch in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @Override
    public int getLayoutId() {
        return R.layout.act_comment_list;
    }

    @Override
    public void init() {
        mContext = this;
        // Missing extras stay null. The header praise button parses relationType with
        // Integer.valueOf, so it must hold a decimal number.
        relationId = getIntent().getStringExtra("relationid");
        relationType = getIntent().getStringExtra("relationtype");
        // Must run before any getComment call, since the response callbacks use commentList and
        // commentAdapter, which are created here.
        initRecycler();
        // Installs the keyboard layout listener once for the life of the activity.
        resetSendMsgRl();
    }

    /**
     * 评论列表
     */
    private void initRecycler() {
        pageNum = 1;
        images = new ArrayList<>();
        commentList = new ArrayList<>();
        commentAdapter = new BaseRecyclerAdapter<CommentBean>(mContext, commentList, R.layout.item_comment_com) {
            @Override
            protected void convert(final BaseViewHolder helper, final CommentBean item) {
                // Praise count is bound as a string straight from the bean; the reply picture is
                // handled separately below.
                GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.ci_head_com));
                helper.setText(R.id.tv_name_com, item.getUserName());
                helper.setText(R.id.tv_time_com, item.getCommenttime());
                helper.setText(R.id.tv_num_praise, item.getPraiseCount());
                helper.setText(R.id.tv_comment_text, item.getCommenttext());
                helper.setText(R.id.tv_host, item.getHost());

                // The picture view shows only for a non-empty reply image; recycled rows without
                // one hide it again.
                if (item.getReplyImg() != null && !TextUtils.isEmpty(item.getReplyImg())) {
                    helper.setVisible(R.id.iv_comment_pic, true);
                    GlideApp.with(mContext)
                            .load(item.getReplyImg())
                            .placeholder(R.drawable.img_15_8_default)
                            .into((ImageView) helper.getView(R.id.iv_comment_pic));
                    final List<String> url = new ArrayList<>();
                    url.add(item.getReplyImg());
                    helper.setOnClickListener(R.id.iv_comment_pic, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer gets the tapped view's top-left corner in window
                            // coordinates and a zero size. It also gets the one-element URL list
                            // as JSON, start index 0, and a one-column grid with 3 dp gaps
                            // converted to pixels.
                            List<String> un_url = Collections.singletonList(item.getReplyImg());
                            Intent intent = new Intent(mContext, ShowPictureActivity.class);
                            Bundle bundle = new Bundle();
                            int[] loc = new int[2];  // 创建长度为2数组 参数值为view左上角坐标
                            v.getLocationInWindow(loc);
                            int x = loc[0];    //布局的左上角x坐标
                            int y = loc[1];    //布局的左上角y坐标
                            bundle.putInt("x", x);
                            bundle.putInt("y", y);
                            bundle.putInt("width", 0);
                            bundle.putInt("hight", 0);
                            bundle.putString("imgdatas", new Gson().toJson(un_url));
                            bundle.putInt("position", 0);
                            bundle.putInt("column_num", 1);
                            bundle.putInt("horizontal_space", NormalUtil.dip2px(mContext, 3));
                            bundle.putInt("vertical_space", NormalUtil.dip2px(mContext, 3));
                            intent.putExtras(bundle);//这里解释intent传递bundle
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    helper.setVisible(R.id.iv_comment_pic, false);
                }

                Log.d("xxx", "XXX" + item.getIsParise());
                // Any value other than 0 shows the filled praise icon.
                if (item.getIsParise() == 0) {
                    helper.setImageResource(R.id.iv_comment_praise, R.drawable.icon_praise);
                } else {
                    helper.setImageResource(R.id.iv_comment_praise, R.drawable.pic_praise_yes);
                }

                // parseInt needs the count to be a decimal string, e.g. "12" becomes 12. Any other
                // text throws NumberFormatException while the row binds.
                final int comment_PraiseCount = Integer.parseInt(item.getPraiseCount());
                final int isPraise_comment = item.getIsParise();
                final String comId = String.valueOf(item.getCommentid());
                helper.setOnClickListener(R.id.ll_praise, new View.OnClickListener() {
                    // Each bound row gets its own listener, which starts from the item's praise
                    // state and count. A toggle is written back to the CommentBean, so it
                    // survives a rebind.
                    private int praiseState = isPraise_comment;
                    private int conut = comment_PraiseCount;

                    @Override
                    public void onClick(View v) {
                        // The row changes at once, without waiting for a reply: "12" becomes "13"
                        // and the icon fills. requestPraise's error path only shows a toast, and
                        // type 8 makes no further change in its callback.
                        if (praiseState == 0) { // 未点赞
                            requestPraise(comId, 8);
                            helper.setText(R.id.tv_num_praise, ++conut + "");
                            helper.setImageResource(R.id.iv_comment_praise, R.drawable.pic_praise_yes);
                            praiseState = 1;
                        } else {
                            requestCanclePraise(comId, 8);
                            helper.setText(R.id.tv_num_praise, --conut + "");
                            praiseState = 0;
                            helper.setImageResource(R.id.iv_comment_praise, R.drawable.icon_praise);
                        }
                        item.setIsParise(praiseState);
                        item.setPraiseCount(String.valueOf(conut));
                    }
                });
            }
        };
        commentAdapter.openLoadAnimation(false);   // 关闭动画效果
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //解决ScrollView里存在多个RecyclerView时滑动卡顿的问题
                //如果你的RecyclerView高度写死了，高度不会变化，可以设置为false
                return false;
            }
        });
        rv_comment.setAdapter(commentAdapter);
    }

    @Override
    public void initListener() {
        // With auto load-more on, reaching the bottom of the list calls onLoadMore without a pull.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // The header is closed right after the request is sent, not when it returns.
                // resetNoMoreData lets load-more work again after an earlier empty page.
                getComment(false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                // finishLoadMore(8000) closes the footer after 8000 ms as a fallback; getComment's
                // callbacks close it sooner when a reply arrives.
                getComment(true);
                refreshLayout.finishLoadMore(8000);
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int scrollViewMeasuredHeight = v.getChildAt(0).getMeasuredHeight();
                int scrollViewHeight = v.getMeasuredHeight();
            }
        });

        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == 4) { // 软键盘发送操作
                    checkAndComment();  // 发送评论
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    /**
     * 请求网络评论
     */
    private void checkAndComment() {
        // Resetting here makes the reload after a successful send show page 1.
        pageNum = 1;
        String content = et_comment.getText().toString().trim();
        // The text is trimmed, so a whitespace-only comment is refused as empty.
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showDefaultToast(mContext, "评论为空");
            return;
        }
        // With a picture, the comment is sent from uploadFile's callback with the server URL.
        // Without one, it goes out now with the empty string, and sendComment then adds no picture
        // fields.
        if (!TextUtils.isEmpty(comPic)) {
            uploadFile(comPic);
        } else {
            sendComment(comPic, content);
        }
    }

    private void sendComment(String reply_url, String content) {
        // replyImg and replyImgRatio are added only for a non-empty URL, e.g. a 1080x1920 upload
        // sends "0.5625".
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("relationid", relationId);
        map.put("relationtype", relationType);
        map.put("commenttext", content);
        if (!TextUtils.isEmpty(reply_url)) {
            map.put("replyImg", reply_url);
            map.put("replyImgRatio", String.valueOf(imageRate));
        }
        NetHelper.getInstance().postData(mContext, "appCall/addcomment.do", map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable t) {
                ToastHelper.showDefaultToast(mContext, t.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                SoftKeyUtils.hideSoftKey(mContext, CommentListActivity.this); // 收起键盘
                et_comment.setText(""); // 清空输入框
                comPic = "";
                // Restores the placeholder picture and crop mode in the picker button.
                iv_com_pic.setImageResource(R.drawable.img_com_pic);
                iv_com_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                getComment(false); // 获取评论列表
            }
        });
    }

    /**
     * 获取评论列表
     *
     * @param isLoad 是否为加载更多
     */
    private void getComment(final boolean isLoad) {
        // The current pageNum is sent, along with userid so the server can mark this user's praise
        // state on each row.
        Map<String, Object> map = new HashMap<>();
        map.put("relationid", relationId);
        map.put("relationtype", relationType);
        map.put("pageNum", pageNum);
        map.put("userid", UserMsgHelper.getUserId(mContext));
        NetHelper.getInstance().postData(mContext, NetC.URL_COM_COMMENT, map, new ModelSubscriber<CommentBean>(mContext, new OnRequestResultCallBack<CommentBean>() {
            @Override
            public void analysisArrayData(List<CommentBean> arrayData) {
                // Both indicators are closed whichever one started the request. Load-more is
                // turned back on before the page size is checked.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // A short page counts as the last one. Five rows turn load-more off, while six
                // leave it on.
                if (arrayData.size() <= 5) {
                    refreshLayout.setEnableLoadMore(false);//禁止加载更多（不超过五条数据）
                }
                tv_num_comment.setVisibility(View.VISIBLE);
                // Load-more appends rows, and the label counts the rows held, e.g. 10 earlier plus
                // 4 new shows "14条评论".
                if (isLoad) {
                    commentList.addAll(arrayData);
                    commentAdapter.notifyDataSetChanged();
                    String tvResult = commentList.size() + "条评论";
                    tv_num_comment.setText(tvResult);
                } else {
                    // A refresh replaces the rows in place, so the adapter keeps the same list.
                    if (commentList != null) {
                        commentList.clear();
                        commentList.addAll(arrayData);
                        String tvResult = commentList.size() + "条评论";
                        tv_num_comment.setText(tvResult);
                        commentAdapter.notifyDataSetChanged();
                        commentAdapter.addFooterView(null);
                    }
                }
            }

            @Override
            public void analysisObjectData(CommentBean objData) {

            }

            @Override
            public void dealEmptyData(String errorCode) {
                // An empty first page hides the count label. An empty later page keeps the rows
                // already shown and only marks the end of the data.
                if (!isLoad) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据
                    tv_num_comment.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据
                }
            }
        }, "jsonArray") {

            @Override
            public void onError(Throwable e) {
                // The page counter steps back after a failed load-more, e.g. page 3 fails, pageNum
                // returns to 2, and the next load-more asks for 3 again. The indicators close with
                // the failure flag.
                super.onError(e);
                if (isLoad) {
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
     * ButterKnife sends clicks on these three views here.
     */
    @OnClick({R.id.iv_finish, R.id.ll_selected_pic, R.id.iv_is_praise})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_is_praise:
                // Rapid repeat taps on the same view id are dropped before any request goes out.
                if (ButtonUtils.isFastDoubleClick(R.id.iv_is_praise)) {
                    return;
                }
                // The item itself is praised with relationId and relationType as the type.
                // isPraise flips only in the callbacks, and only when that type is 11.
                if (isPraise == 0) {
                    requestPraise(relationId, Integer.valueOf(relationType));
                } else {
                    requestCanclePraise(relationId, Integer.valueOf(relationType));
                }
                break;
            case R.id.ll_selected_pic:
                if (ButtonUtils.isFastDoubleClick(R.id.ll_selected_pic)) {
                    return;
                }
                // At most one picture can be attached to a comment.
                InfoMatisse(1);
                break;
        }
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        Map<String, Object> map = new HashMap<>();
        // The item is fetched by relationId sent as shareId, so init must have read the extras
        // first.
        map.put("shareId", relationId);
        NetHelper.getInstance().postData(mContext, NetC.URL_COM_DETAILS, map, new ModelSubscriber<CommunityBean>(mContext, new OnRequestResultCallBack<CommunityBean>() {
            @Override
            public void analysisArrayData(List<CommunityBean> arrayData) {

            }

            @Override
            public void analysisObjectData(CommunityBean objData) {
                // The server's total comment count is shown here. getComment's callback also
                // writes this label, with the number of loaded rows instead.
                String tvResult = objData.getCommentcount() + "条评论";
                tv_num_comment.setText(tvResult);
                acceptId = objData.getUserid();
                isPraise = objData.getIsPraise();

                // Whether the reply is an object, empty or an error, the content is shown and the
                // loading view hidden, so this request cannot leave the page loading.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void dealEmptyData(String errorCode) {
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

        // The first comment page is requested at once, without waiting for the detail reply.
        getComment(false);

    }

    /**
     * 选取评论图片
     *
     * @param maxNum 最大选择张数
     */
    private void InfoMatisse(int maxNum) {
        // Picker setup: images only, no camera, and a GifSizeFilter with 30, 30 and 5 * 1024 *
        // 1024 = 5,242,880 bytes. The two listeners only log; the chosen files arrive in
        // onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false) // ofAll(),ofImage(),ofVideo()开启的媒体类型
                .maxSelectable(maxNum) // 最大选择张数
                .capture(false) // 是否开启拍摄
                .countable(true) // 选择后显示序号，否则显示√
                .addFilter(new GifSizeFilter(30, 30, 5 * 1024 * 1024)) // 图片大小过滤规则
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp120)) // 网格大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置屏幕模式
                .thumbnailScale(0.85f) // 设置缩略图缩放比例
                .imageEngine(new MyGlideEngine()) // 设置图片加载引擎
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        // 图片选择回调
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                }).showSingleMediaType(true) // 不需要同时展示不同格式文件
                .originalEnable(true) // 显示原图按钮
                .maxOriginalSize(10) // 原图最大大小
                .autoHideToolbarOnSingleTap(true) // 单击预览时隐藏工具栏
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        // 原图申请回调
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .captureStrategy(new CaptureStrategy(false, "com.base.baseapp.provider", "test"))
                .forResult(REQUEST_CODE_CHOOSE); // 设置回调码
    }

    /*
     * 取消点赞接口 relationtype 8:评论点赞
     */
    private void requestCanclePraise(String id, final int type) {
        // Same body as requestPraise. Page state changes only on state 200 from the parsed
        // HttpResult.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("relationid", id);
        map.put("relationtype", type);
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCLE_PRAISE, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable t) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body text can be read only once. An IOException is printed and changes
                    // nothing.
                    HttpResult httpResult = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int state = httpResult.getState();
                    String resultMsg = httpResult.getMessage();
                    if (state == 200) {
                        // Only type 11 updates page state here. Type 8 comment rows were already
                        // updated by their own listener.
                        switch (type) {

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
     * 点赞接口 relationtype 8:评论点赞
     */
    private void requestPraise(String id, final int type) {
        // userid, relationid and relationtype go to the praise endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("relationid", id);
        map.put("relationtype", type);
        NetHelper.getInstance().postData(mContext, NetC.URL_PRAISE, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable t) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    HttpResult httpResult = GsonTransform.fromObjectJson(responseBody.string(),
                            String.class);
                    int state = httpResult.getState();
                    String resultMsg = httpResult.getMessage();
                    // A state other than 200 leaves isPraise and comPraiseNum unchanged.
                    if (state == 200) {
                        switch (type) {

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

    /**
     * 解决软键盘遮挡输入框
     */
    private void resetSendMsgRl() {
        final View decorView = getWindow().getDecorView();
        // The listener is never removed, so it runs on every layout pass of the window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = ScreenUtils.getScreenHeight(mContext);
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                // The cast needs rlContent's parent to be a LinearLayout, or it throws
                // ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlContent
                        .getLayoutParams();
                // The keyboard height becomes the bottom margin, which lifts the input row above
                // the keyboard. It drops back to 0 when the keyboard closes.
                // Unchanged margin: no new layout pass, or each pass would ask for another.
                if (layoutParams.bottomMargin == heightDifference) return;
                layoutParams.setMargins(0, 0, 0, heightDifference);
                rlContent.requestLayout();
            }
        });

    }

    /**
     * 压缩文件并上传
     *
     * @param uri 上传图片地址
     */
    private void uploadFile(String uri) {
        // The picture is compressed first, and the ratio is measured on the compressed file, e.g.
        // 1080x1920 gives 0.5625.
        File compressedImageFile = null;
        try {
            compressedImageFile = new Compressor(mContext).compressToFile(new File(uri));
            int[] wh = ImageUtils.getImageWidthHeight(compressedImageFile.getAbsolutePath());
            imageRate = ((float) wh[0]) / wh[1];
        } catch (IOException e) {
            // If compression or measuring fails, the comment is not sent. comPic stays set, so
            // sending again retries the upload.
            e.printStackTrace();
            ToastHelper.showDefaultToast(mContext, "图片处理失败");
            return;
        }
        // Only an object reply, the URL, leads to sendComment. Empty or array replies end the flow
        // without posting.
        NetHelper.getInstance().uploadImageSingle(mContext, NetC.URL_UPLOAD_IMG, compressedImageFile, new ModelSubscriber<>(mContext, new OnRequestResultCallBack<String>() {

            @Override
            public void analysisObjectData(String url) {// 分析返回的对象数据
                // The text is read again when the upload returns, so the sent comment matches the
                // input box at that moment.
                String content = et_comment.getText().toString().trim();
                sendComment(url, content);
            }

            @Override
            public void analysisArrayData(List<String> arrayData) {

            }

            @Override
            public void dealEmptyData(String errorCode) {

            }
        }, "jsonObject"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the current picture as it is.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE) { // 选择图片
                // Paths replace any earlier pick; with one allowed picture, the first path becomes
                // comPic and is previewed in the picker button.
                images.clear();
                for (Uri uri : Matisse.obtainResult(data)) {
                    images.add(Utils.getRealPathFromUri(this, uri));
                }
                comPic = images.get(0);
                GlideHelper.getInstance().loadSquareImg(mContext, comPic, iv_com_pic);
                return;
            }
        }
    }
}
