/*
 * Searches users by nickname, shows the results in pages and keeps a saved history of recent
 * keywords. init shows the search panel, hides the result area, loads the saved history into a
 * four-column grid and sets up both adapters. initListener then wires the keyboard search key,
 * history taps, result taps and pull-to-refresh. Every search ends in requestSearch, which posts
 * the page number and keyword. It either replaces the result list and records the keyword in
 * history, or appends a further page. pageNum and keyWord are shared by these callbacks, so
 * refresh and load-more reuse the last submitted keyword.
 */
package com.base.baseapp.activity;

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
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Master;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.ScrollSpeedLinearLayoutManager;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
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

public class SearchMillionActivity extends BaseSecondActivity {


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
     * Saved keywords, oldest first; after initRecycler the same list object backs historyAdapter,
     * so it is only changed in place and then notified, never replaced.
     */
    private List<String> historyList;
    private BaseRecyclerAdapter historyAdapter;
    private BaseRecyclerAdapter millionAdapter;
    /**
     * Backs millionAdapter: cleared and refilled for a first page, appended to for later pages.
     */
    private List<Master> masterList;

    /**
     * Page sent as pager.pageNum, starting at 1; reset to 1 by a new search or refresh, raised by
     * load-more and lowered again if that load fails.
     */
    private int pageNum;

    /**
     * Last trimmed keyword accepted by checkAndRequest; refresh and load-more send this value, not
     * whatever is typed in the field now.
     */
    private String keyWord;

    @Override
    public int getLayoutId() {
        return R.layout.act_search;
    }

    @OnClick({R.id.tv_cancel, R.id.iv_del_history})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Hides the keyboard before finishing so it does not stay up over the previous
                // screen.
                SoftKeyUtils.hideSoftKey(mContext, SearchMillionActivity.this);
                finish();
                break;
            case R.id.iv_del_history:
                // Ignores a repeat tap that follows too quickly, so the history is not cleared and
                // written twice.
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_del_history)) {
                    historyList.clear();
                    historyAdapter.notifyDataSetChanged();
                    // Saves the emptied list so the cleared history persists under the same key
                    // that initRecycler reads.
                    DataUtils.writeObjectToFile(mContext, "history_million", historyList);
                    rl_history.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void init() {
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext, SearchMillionActivity.this);
        // Starts in search mode: the search panel is shown and the result area stays hidden until
        // a response arrives.
        ll_hot_act.setVisibility(View.INVISIBLE);
        ll_search.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        pageNum = 1;
        et_search.setHint("输入用户昵称");
        initRecycler();
    }

    private void initRecycler() {
        historyList = new ArrayList<>();
        // Loads the list last saved under history_million; a null result falls back to an empty
        // list and hides the history panel.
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
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_search_text, item);
            }
        };

        // Four keywords per row, with vertical scrolling turned off for this grid.
        rv_history.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_history.setAdapter(historyAdapter);

        millionAdapter = new BaseRecyclerAdapter<Master>(mContext, masterList, R.layout.item_million) {
            @Override
            protected void convert(BaseViewHolder holder, Master master) {
                // Rank is the 1-based adapter position: the integer sum is built before the string
                // concatenation, so position 0 shows "1".
                holder.setText(R.id.tv_rank, holder.getAdapterPosition() + 1 + "");
                holder.setText(R.id.tv_nick_name, master.getUserName());
                // Info line built from the user's fan count and post count.
                holder.setText(R.id.tv_info, "拥有" + master.getFansCount() + "个粉丝，" + master.getShareCount() + "篇帖子");
                GlideHelper.getInstance().loadHeadImg(mContext, master.getHeadImg(), (ImageView) holder.getView(R.id.ci_head));
                // The follow icon is always hidden in search results.
                holder.setVisible(R.id.iv_is_concern, false);
            }
        };
        millionAdapter.openLoadAnimation(false);
        rv_search_list.setLayoutManager(new ScrollSpeedLinearLayoutManager(mContext));
        rv_search_list.setAdapter(millionAdapter);
    }


    @Override
    public void initListener() {
        // Load-more is triggered automatically when the list is scrolled to its end.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before requesting; onError in requestSearch steps back if
                // the request fails.
                pageNum++;
                requestSearch(keyWord, true);
                // Schedules the footer to close after 8000 ms; the response callbacks close it
                // sooner.
                refreshLayout.finishLoadMore(8000);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and replaces the list, then clears any no-more-data
                // state that dealEmptyData set.
                pageNum = 1;
                requestSearch(keyWord, false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a search; returning false leaves the
                // event unconsumed, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    checkAndRequest();
                }
                return false;
            }
        });
        historyAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Fills the field with the tapped keyword and runs the same check as a typed
                // search, so a successful search moves it to the end of the history.
                et_search.setText( (String) historyAdapter.getItem(position));
                checkAndRequest();
            }
        });

        millionAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Master master = (Master) millionAdapter.getItem(position);
                Intent intent = new Intent();
                // The user id is passed to NewUserMsgActivity as a String extra named searchId.
                intent.putExtra("searchId", String.valueOf(master.getUserId()));
                ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent);
            }
        });
    }

    /**
     * Posts a view record for relationId with relationType "11"; both the response and any error
     * are ignored.
     */
    private void addLook(String relationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", relationId);
        map.put("relationType", "11");
        NetHelper.getInstance().
                postData(mContext, NetC.URL_ADD_LOOK, map, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                });
    }

    private void checkAndRequest(){
        // Trimming makes whitespace-only input count as empty, which shows a toast and sends
        // nothing.
        keyWord = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastHelper.showDefaultToast(mContext, "搜索内容不能为空");
            return;
        }
        // A new keyword always starts from the first page.
        pageNum = 1;
        requestSearch(keyWord, false);
    }

    /**
     * isLoad true appends the returned page (load-more); false replaces the results and records
     * the keyword in history.
     */
    private void requestSearch(String keyWord, boolean isLoad) {

        Map<String, Object> map = new HashMap<>();
        map.put("pager.pageNum", pageNum);
        map.put("userName", keyWord);
        NetHelper.getInstance().postData(mContext, NetC.URL_MILLION_LIST, map, new ModelSubscriber<Master>(mContext, new OnRequestResultCallBack<Master>() {

            @Override
            public void analysisObjectData(Master entity) {

            }

            @Override
            public void analysisArrayData(List<Master> entitys) {
                // Closes both indicators and clears any earlier no-more-data state, so load-more
                // works again after an empty page.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                SoftKeyUtils.hideSoftKey(mContext, SearchMillionActivity.this);

                ll_search.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                rv_search_list.setVisibility(View.VISIBLE);
                // First page: replace the results and record the keyword.
                if (!isLoad) {
                    if (masterList != null) {
                        masterList.clear();
                        masterList.addAll(entitys);
                        millionAdapter.notifyDataSetChanged();
                    }
                    // Keep the search history short and move the keyword to the end
                    historyList.remove(keyWord);
                    // Example: with ten saved entries and a new keyword, index 0 is removed once,
                    // leaving nine, and the add brings it back to ten. A keyword already present
                    // is removed above, so the loop does not run.
                    while (historyList.size() >= 10) {
                        historyList.remove(0);
                    }
                    historyList.add(keyWord);
                    DataUtils.writeObjectToFile(mContext, "history_million", historyList);

                } else {
                    // Load-more: the new page is added after the existing results.
                    masterList.addAll(entitys);
                    millionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dealEmptyData(String message) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // Marks the list as having no more data, so auto load-more stops until a refresh
                // or a successful response resets it.
                refreshLayout.finishLoadMoreWithNoMoreData();

                SoftKeyUtils.hideSoftKey(mContext, SearchMillionActivity.this);
                ll_search.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                rv_search_list.setVisibility(View.VISIBLE);
                // An empty first page clears old results and sets the no-user empty-state view; an
                // empty later page leaves the list as it is.
                if (!isLoad) {
                    if (masterList != null) masterList.clear();
                    View emptyView = DialogUtils.getInstance().getEmptyView(mContext,
                            R.drawable.img_no_content, mContext.getString(R.string.state_no_user));
                    millionAdapter.addEmptyView(emptyView);
                }
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Marks both indicators as failed instead of successful.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (isLoad) {
                    // Example: loading page 3 fails, so pageNum drops back to 2 and the next
                    // load-more asks for page 3 again.
                    pageNum--;
                }
            }
        });
    }

    @Override
    public void getDataInNet() {

    }

    @Override
    public void dealViewNoNet() {

    }
}
