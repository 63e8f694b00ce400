/*
 * Searches users by nickname with paged results and keeps a saved list of past search words. init
 * shows the history panel and hides the results, and initRecycler reads the saved history and
 * builds the history grid and result list adapters. initListener connects the keyboard search key,
 * history taps, pull-to-refresh and load-more to checkAndRequest and requestSearch. These paths
 * share the fields keyWord and pageNum: a new search or a refresh sets page 1, load-more raises
 * it, and requestSearch sends both. Each response either replaces or extends masterList, and a
 * successful first page also moves the keyword to the end of the saved history.
 */
package com.base.baseapp.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.base.baseapp.activity.BaseSecondActivity;
import com.base.baseapp.activity.NewUserMsgActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Master;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.ScrollSpeedLinearLayoutManager;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.ToastHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

// 搜索页面
public class SearchMillionActivity extends BaseSecondActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_search_list;
    @BindView(R.id.tv_search)
    EditText et_search;
    @BindView(R.id.ll_hot_act)
    LinearLayout ll_hot_act;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.ll_search_main)
    LinearLayout ll_search;
    @BindView(R.id.rl_history)
    RelativeLayout rl_history;//搜索历史
    /**
     * Trimmed text of the last accepted search; refresh and load-more send this value rather than
     * whatever is currently typed.
     */
    private String keyWord;
    /**
     * Page sent as pager.pageNum, starting at 1. requestSearch reads this field rather than a
     * parameter, so each caller sets or changes it before calling.
     */
    private int pageNum;
    private BaseRecyclerAdapter historyAdapter;
    /**
     * Saved search words, oldest first and newest last, stored under the file key history_million
     * by each reader and writer in this class.
     */
    private List<String> historyList;
    private BaseRecyclerAdapter millionAdapter;
    /**
     * Backing list of millionAdapter: replaced on a first-page response and appended to on
     * load-more.
     */
    private List<Master> masterList;

    @Override
    public int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    public void dealViewNoNet() {

    }

    @Override
    public void getDataInNet() {

    }

    @Override
    public void init() {
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext, this);
        // Before any search the history panel is shown and the results area is GONE; INVISIBLE
        // hides the hot-activity block but keeps its space in the layout.
        ll_hot_act.setVisibility(View.INVISIBLE);
        ll_search.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        pageNum = 1;
        et_search.setHint("输入用户昵称");
        initRecycler();
    }

    @OnClick ({R.id.tv_cancel, R.id.iv_del_history})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del_history: // 删除历史
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                // Writing the empty list keeps the history cleared the next time initRecycler
                // reads the file.
                DataUtils.writeObjectToFile(mContext, "history_million", historyList);
                rl_history.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel: // 取消
                SoftKeyUtils.hideSoftKey(mContext, this);
                finish();
                break;
            default:
                break;
        }
    }

    // 初始化recycler
    private void initRecycler() {
        historyList = new ArrayList<>();
        // The read can return null when nothing was saved. A null list and an empty list both hide
        // the history panel, and a null is replaced so later add and clear calls have a list to
        // work on.
        historyList = (List<String>) DataUtils.readFileToObject(mContext, "history_million");
        if (historyList == null) {
            historyList = new ArrayList<>();
            rl_history.setVisibility(View.GONE);
        }
        if (historyList != null && historyList.size() == 0) {
            rl_history.setVisibility(View.GONE);
        }
        masterList = new ArrayList<>();
        historyAdapter = new BaseRecyclerAdapter<String>(mContext, historyList, R.layout.item_search) {
            @Override
            protected void convert(BaseViewHolder holder, String str) {
                holder.setText(R.id.tv_search_text, str);

            }
        };
        // Four history words per row; vertical scrolling is switched off so the grid never scrolls
        // on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_history.setLayoutManager(gridLayoutManager);
        // 设置历史记录 adapter
        rv_history.setAdapter(historyAdapter);
        // 设置用户搜索结果 adapter
        millionAdapter = new BaseRecyclerAdapter<Master>(mContext, masterList,R.layout.item_million) {
            @Override
            protected void convert(BaseViewHolder holder, Master master) {
                // Rank is the 1-based row. The addition runs before the string join, so position 4
                // gives "5", not "41".
                holder.setText(R.id.tv_rank, holder.getAdapterPosition() + 1 + "");
                holder.setText(R.id.tv_nick_name,master.getUserName());
                // With 3 fans and 7 posts this reads 拥有3个粉丝，7篇帖子.
                holder.setText(R.id.tv_info,"拥有"+master.getFansCount()+"个粉丝，" + master.getShareCount() + "篇帖子");
                ImageView ci_head = (ImageView) holder.getView(R.id.ci_head);
                GlideHelper.getInstance().loadHeadImg(mContext,master.getHeadImg(),ci_head);
                holder.setVisible(R.id.iv_is_concern,false);
            }
        };
        millionAdapter.openLoadAnimation(false);
        rv_search_list.setLayoutManager(new ScrollSpeedLinearLayoutManager(mContext));
        rv_search_list.setAdapter(millionAdapter);

    }

    // 初始化监听
    @Override
    public void initListener() {
        // Auto load-more calls onLoadMore when the list is scrolled to its end, without a pull.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pull-to-refresh repeats the last keyword from page 1 as a new search, so the
                // list is replaced and the keyword is moved to the end of the history again.
                pageNum = 1;
                requestSearch(keyWord, false);
                // The header is closed at once rather than on the response, and the response
                // handlers call finishRefresh again. resetNoMoreData re-enables loading after an
                // earlier empty page.
                layout.finishRefresh(true);
                layout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The page is advanced before the request; onError steps it back if the load
                // fails.
                pageNum++;
                requestSearch(keyWord, true);
                // Schedules the footer to close after 8000 ms as a fallback; the response handlers
                // close it sooner.
                layout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 点击搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    checkAndRequest();
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });
        // 历史记录, 单击搜索
        historyAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Putting the word into the field first sends it through checkAndRequest, so
                // trimming, the empty check and the page reset apply just as for typed text.
                et_search.setText((String) historyAdapter.getItem(position));
                checkAndRequest();
            }
        });
        millionAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Master master=(Master) millionAdapter.getItem(position);
                // 跳转到用户信息页面
                Intent intent = new Intent();
                // The user id goes to NewUserMsgActivity as a String extra named searchId.
                intent.putExtra("searchId",String.valueOf(master.getUserId()));
                ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent);
            }
        });
    }

    /**
     * 增加浏览次数
     *
     * @param searchId 关联ID
     */
    private void addLook(String searchId) {
        Map<String, Object> params = new HashMap<>();
        params.put("relationId", searchId);
        params.put("relationType", "11");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }
        });
    }


    // 检查是否可以搜索
    private void checkAndRequest() {
        // Saving the trimmed text in keyWord lets refresh and load-more repeat this search.
        // Whitespace-only input trims to empty and is rejected with a toast.
        keyWord = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastHelper.showDefaultToast(mContext, "搜索内容不能为空");
            return;
        }
        // A new search always starts from page 1, whatever page the previous search reached.
        pageNum = 1;
        requestSearch(keyWord, false);
    }

    // 请求搜索
    private void requestSearch(final String keyword, final boolean isLoad) {
        Map<String, Object> params = new HashMap<>();
        params.put("pager.pageNum", pageNum);
        params.put("userName", keyword);
        NetHelper.getInstance().postData(mContext, NetC.URL_MILLION_LIST, params, new ModelSubscriber<Master>(mContext, new OnRequestResultCallBack<Master>() {
            @Override
            public void analysisArrayData(List<Master> modelArray) {
                // Each successful page closes both indicators and re-enables load-more, undoing a
                // no-more-data state left by an earlier empty page. It then swaps the history
                // panel for the results.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                SoftKeyUtils.hideSoftKey(mContext, SearchMillionActivity.this);
                ll_search.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                rv_search_list.setVisibility(View.VISIBLE);
                // isLoad false means a first page from a new search or a refresh, so the list is
                // replaced and the keyword recorded. isLoad true means the page is appended.
                if (!isLoad) {
                    if (masterList != null) {
                        masterList.clear();
                        masterList.addAll(modelArray);
                        millionAdapter.notifyDataSetChanged();

                    }
                    // The history keeps the newest word last. With 11 saved words, a new word
                    // drops the oldest and is appended, leaving 11; with [a, b, c], searching b
                    // gives [a, c, b].
                    if (historyList != null && historyList.size() > 10) {
                        historyList.remove(0);
                    }
                    historyList.remove(keyword);
                    historyList.add(keyword);
                    DataUtils.writeObjectToFile(mContext, "history_million", historyList);
                } else {
                    masterList.addAll(modelArray);
                    millionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void analysisObjectData(Master model) {
            }

            @Override
            public void dealEmptyData(String tip) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // No results stop load-more for this keyword until resetNoMoreData is called by a
                // refresh or a later success.
                refreshLayout.finishLoadMoreWithNoMoreData();
                SoftKeyUtils.hideSoftKey(mContext, SearchMillionActivity.this);
                ll_search.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                rv_search_list.setVisibility(View.VISIBLE);
                // Only an empty first page clears the list and shows the no-user view; an empty
                // later page keeps the rows already shown.
                if (!isLoad) {
                    if (masterList != null)
                        masterList.clear();
                    View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_user));
                    millionAdapter.addEmptyView(emptyView);
                }
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failed load-more steps the page back so the next attempt asks for the same
                // page. For example, page 3 becomes 4 on load-more, and a failure returns it to 3.
                // Page 1 is never lowered.
                if (isLoad && pageNum > 1) {
                    pageNum--;
                }
                // Passing false closes both indicators in their failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
