/*
 * Runs a community-post search: the history panel shows saved keywords, and submitting a keyword
 * (from the keyboard's search action or a history tap) goes through checkAndRequest to
 * requestSearch, which posts the page number and title to the server. Results fill comList, which
 * is shared with a multi-type adapter that renders text/image posts, forwarded activities and
 * videos, while the response callbacks swap the history panel for the refreshable result list.
 * pageNum and keyWord are shared state: checkAndRequest and pull-to-refresh reset the page to 1,
 * load-more increments it, and a failed load-more rolls it back. Each non-empty fresh result also
 * moves its keyword into the persisted history, capped at ten entries.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.ImageAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.CommunityBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.video.SampleCoverVideo;
import com.github.library.BaseMultiItemAdapter;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 搜索社区界面-----
 */
public class SearchComActivity extends BaseSecondActivity {

    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.ll_hot_act)
    LinearLayout ll_hot_act;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_search_list;
    @BindView(R.id.ll_search_main)
    LinearLayout ll_search;
    @BindView(R.id.rl_history)
    RelativeLayout rl_history;
    @BindView(R.id.tv_search)
    EditText et_search;

    /**
     * Saved keywords, oldest first, read from and written to the "history_com" file; the history
     * adapter is built on this same list object, so it is mutated in place and followed by a
     * notify call.
     */
    private List<String> historyList;
    private BaseRecyclerAdapter historyAdapter;
    private BaseMultiItemAdapter comAdapter;

    /**
     * Backing list handed to comAdapter at creation; it is cleared and refilled rather than
     * replaced so the adapter keeps seeing the same list.
     */
    private List<CommunityBean> comList;
    /**
     * One-based page number sent with each search request.
     */
    private int pageNum;
    /**
     * Last submitted trimmed keyword; refresh and load-more reuse it instead of rereading the text
     * field.
     */
    private String keyWord;

    @Override
    public int getLayoutId() {
        return R.layout.act_search;
    }

    public void init() {
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext, this);
        // Start with the history panel visible and the result list hidden; the first search
        // response swaps them.
        ll_hot_act.setVisibility(View.INVISIBLE);
        ll_search.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        pageNum = 1;
        et_search.setHint("输入感兴趣的社区");
        initRecycler();
    }

    @OnClick({R.id.tv_cancel, R.id.iv_del_history})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                SoftKeyUtils.hideSoftKey(mContext, this);
                this.finish();
                break;
            case R.id.iv_del_history:
                // Clears the list in place, refreshes the grid and persists the empty list, so the
                // history stays cleared on the next launch.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                DataUtils.writeObjectToFile(mContext, "history_com", historyList);
                rl_history.setVisibility(View.GONE);
                break;
        }
    }


    private void initRecycler() {
        //历史记录
        historyList = new ArrayList<>();
        // Unchecked cast of whatever was saved under "history_com"; when the read yields null an
        // empty list is used and the history panel hidden, and an empty saved list hides it too.
        historyList = (List<String>) DataUtils.readFileToObject(mContext, "history_com");
        if (historyList == null) {
            historyList = new ArrayList<>();
            rl_history.setVisibility(View.GONE);
        }
        if (historyList != null && historyList.size() == 0) {
            rl_history.setVisibility(View.GONE);
        }
        //社区列表
        comList = new ArrayList<>();
        //历史记录
        historyAdapter = new BaseRecyclerAdapter<String>(mContext, historyList, R.layout.item_search) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_search_text, item);
            }
        };
        // Four-column grid with vertical scrolling turned off, so the history grid does not scroll
        // on its own.
        rv_history.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_history.setAdapter(historyAdapter);
        //搜索列表
        comAdapter = new BaseMultiItemAdapter<CommunityBean>(mContext, comList) {

            @Override
            protected void convert(final BaseViewHolder helper, final CommunityBean item) {
                helper.setText(R.id.tv_com_user_name, item.getUserName());
                helper.setText(R.id.tv_com_time, item.getUploaddate());
                helper.setText(R.id.tv_com_text, item.getTitle());
                helper.setText(R.id.tv_com_look, item.getLookcount() + " 浏览");
                helper.setText(R.id.tv_com_comment, item.getCommentcount() + " 评论");
                GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.ci_com_head));
                // The view type comes from itemType, set in requestSearch: 0 is text with an
                // optional image grid, 1 a forwarded activity, 2 a video; each type's layout is
                // registered in addItemLayout.
                switch (helper.getItemViewType()) {
                    case 0://文本消息
                        //九宫格图片类型
                        RecyclerView rv_pio = (RecyclerView) helper.getView(R.id.rv_com_pio);
                        // The nested three-column image grid is shown only when the post has an
                        // image list; otherwise it is hidden so a recycled holder does not keep a
                        // previous post's images visible.
                        if (item.getImgurl() != null) {
                            rv_pio.setVisibility(View.VISIBLE);
                            ImageAdapter adapter = new ImageAdapter(mContext, item.getImgurl());
                            rv_pio.setLayoutManager(new GridLayoutManager(mContext, 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            rv_pio.setAdapter(adapter);
                        } else {
                            rv_pio.setVisibility(View.GONE);
                        }
                        break;
                    case 1://转发
                        helper.setText(R.id.tv_transfer_text, item.getRelatedTitle());
                        //点击跳转
                        final String actId = item.getRelatedId();
                        helper.setOnClickListener(R.id.ll_transfer, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("activityId", actId);
                                ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);
                            }
                        });
                        GlideHelper.getInstance().loadSquareImg(mContext, item.getRelatedImg(), ((ImageView) helper.getView(R.id.img_transfer_com)));
                        break;
                    case 2://视频类型
                        //加载缩略图，第一个参数为Context
                        ImageView imageView = new ImageView(mContext);
                        GlideHelper.getInstance().loadNoCacheRectImg(mContext, item.getFaceurl(), imageView);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        //普通模式
                        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                        SampleCoverVideo detailPlayer = (SampleCoverVideo) helper.getView(R.id.video_item_player);
                        gsyVideoOptionBuilder.setThumbImageView(imageView)
                                .setUrl(item.getVideourl())
                                .setVideoTitle(item.getTitle())
                                .build(detailPlayer);
                        // Title, start and back controls of the embedded player are hidden for the
                        // list row.
                        detailPlayer.getTitleTextView().setVisibility(View.GONE);
                        //覆盖播放暂停按钮
                        detailPlayer.getStartButton().setVisibility(View.GONE);
                        detailPlayer.getBackButton().setVisibility(View.GONE);
                        break;
                }
            }

            /**
             * 创建多布局的时候，必须实现该方法
             */
            @Override
            protected void addItemLayout() {
                // These type ids must match the itemType values assigned in requestSearch, or rows
                // bind to the wrong layout.
                addItemType(0, R.layout.item_com_list);
                addItemType(1, R.layout.item_transfer_com);
                addItemType(2, R.layout.item_com_video);
            }
        };
        rv_search_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_search_list.setAdapter(comAdapter);
    }

    public void initListener() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page one with the last keyword and replaces the list; the
                // indicator is stopped and the no-more-data flag cleared right away, before the
                // response arrives.
                pageNum = 1;
                requestSearch(keyWord, false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page and appends it; finishLoadMore(8000) only schedules the
                // indicator to stop after 8000 ms, and the response callbacks may stop it sooner.
                pageNum++;
                requestSearch(keyWord, true);
                refreshLayout.finishLoadMore(8000);
            }
        });
        //搜索监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    checkAndRequest();
                }
                return false;
            }
        });
        historyAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // Puts the tapped keyword into the field and submits through the same validation
                // path as typed input.
                et_search.setText((String) historyAdapter.getItem(position));
                checkAndRequest();
            }
        });
        comAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                final CommunityBean data = (CommunityBean) comAdapter.getItem(position);
                // shareType 3 opens the video details after releasing every playing list video;
                // any other post opens the common details. Both log a view through addLook before
                // navigating.
                final String shareId = String.valueOf(data.getShareid());
                if (data.getShareType() != null && data.getShareType() == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("shareId", shareId);
                    addLook(shareId);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("shareId", shareId);
                    addLook(shareId);
                    ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);
                }
            }
        });
    }

    /**
     * 增加浏览量
     */
    private void addLook(String actId) {
        // The result and any error of this request are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", actId);
        map.put("relationType", "11");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody getDate) {
            }
        });
    }


    private void checkAndRequest() {
        // The trimmed text becomes keyWord even when empty; an empty or whitespace-only entry
        // shows a toast and sends nothing.
        keyWord = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastHelper.showDefaultToast(mContext, "搜索内容不能为空");
            return;
        }
        // A new search always starts from page one and replaces the list.
        pageNum = 1;
        requestSearch(keyWord, false);
    }

    /**
     * 请求搜索方法
     */
    private void requestSearch(final String keyWord, final boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        // pageNum is read at call time, so callers set or change it before calling.
        map.put("pager.pageNum", pageNum);
        map.put("title", keyWord);
        // The captured isLoad flag decides between replacing and appending; analysisArrayData
        // handles a returned list, dealEmptyData the empty case, and onError a failure.
        NetHelper.getInstance().postData(mContext, "appCall/getCommunityByType.do", map, new ModelSubscriber<CommunityBean>(
                        mContext, new OnRequestResultCallBack<CommunityBean>() {
                    @Override
                    public void analysisObjectData(CommunityBean model) {
                    }

                    @Override
                    public void analysisArrayData(List<CommunityBean> modelArray) {
                        // Stops both indicators and re-enables load-more, clearing any
                        // no-more-data state left by an earlier empty page.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        SoftKeyUtils.hideSoftKey(mContext, SearchComActivity.this);
                        // Any response swaps the history panel for the result list and hides the
                        // keyboard.
                        ll_search.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        rv_search_list.setVisibility(View.VISIBLE);
                        // A fresh search clears the list before filling it; a load-more appends
                        // below the current rows.
                        if (!isLoad) {
                            if (comList != null) {
                                comList.clear();
                            }
                            for (CommunityBean comBean : modelArray) {
                                //帖子类型
                                if (comBean.getShareType() != null && comBean.getShareType() == 3) {
                                    comBean.itemType = 2;
                                } else if (comBean.getOperateType() != null) { //转发类型
                                    if (comBean.getOperateType() == 1) {
                                        comBean.itemType = 1;
                                    }
                                } else {
                                    comBean.itemType = 0;
                                }
                                comList.add(comBean);
                            }
                            comAdapter.notifyDataSetChanged();
                            //刷新历史记录
                            historyList.remove(keyWord);
                            while (historyList.size() >= 10) {
                                historyList.remove(0);
                            }
                            historyList.add(keyWord);
                            DataUtils.writeObjectToFile(mContext, "history_com", historyList);
                        } else {
                            // Same type mapping as above, applied to the appended page's rows.
                            for (CommunityBean comBean : modelArray) {
                                if (comBean.getShareType() != null && comBean.getShareType() == 3) {
                                    comBean.itemType = 2;
                                } else if (comBean.getOperateType() != null) {
                                    if (comBean.getOperateType() == 1) {
                                        comBean.itemType = 1;
                                    }
                                } else {
                                    comBean.itemType = 0;
                                }
                                comList.add(comBean);
                            }
                            comAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        // Marks the end of data so auto load-more stops until a later non-empty
                        // response resets it.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        SoftKeyUtils.hideSoftKey(mContext, SearchComActivity.this);
                        ll_search.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        rv_search_list.setVisibility(View.VISIBLE);
                        //非加载更多的缺省页
                        if (!isLoad) {
                            if (comList != null) {
                                comList.clear();
                            }
                            View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_search_com));
                            comAdapter.addEmptyView(emptyView);
                        }
                    }
                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more rolls pageNum back so the next attempt asks for the
                        // same page again; both indicators are finished as failed.
                        super.onError(e);
                        if (isLoad) {
                            pageNum--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }
        );
    }

    /**
     * Left empty: this screen does no special handling for the no-network state or a network
     * reload.
     */
    @Override
    public void dealViewNoNet() {

    }

    @Override
    public void getDataInNet() {

    }
}
