/*
 * Searches travel entries by name and keeps a saved history of past keywords. A keyword comes from
 * the keyboard's search action or a tapped history chip. It goes through checkAndRequest to
 * requestSearch, which posts it with the shared pageNum to the travel list endpoint. The response
 * callbacks swap the search panel for the result list. They replace the results or append to them
 * depending on isLoad, and on a fresh search they move the keyword to the end of the history file
 * "history_travel". Pull-to-refresh resets pageNum to 1, load-more raises it, and a failed
 * load-more steps it back.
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
import com.base.baseapp.model.TravelAll;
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

//搜索的旅事
public class SearchTravelActivity extends BaseSecondActivity {
    /**
     * Search box; its trimmed text becomes keyWord when a search is started.
     */
    @BindView(R.id.tv_search)
    EditText et_search;
    //热门
    @BindView(R.id.ll_hot_act)
    LinearLayout ll_hot_act;
    @BindView(R.id.ll_search_main)
    LinearLayout ll_search;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_search_list;
    /**
     * Draws travelAllList; results are changed in place on that list and then notifyDataSetChanged
     * is called.
     */
    private BaseRecyclerAdapter travelAdapter;
    //旅事集合
    private List<TravelAll> travelAllList;
    @BindView(R.id.rl_history)
    RelativeLayout rl_history;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    private BaseRecyclerAdapter historyAdapter;
    /**
     * Past keywords, oldest first; read from and written back to the "history_travel" file as a
     * whole list.
     */
    private List<String> historyList;
    /**
     * Last keyword that passed the empty check. Refresh and load-more reuse it, so they repeat the
     * latest search rather than whatever the box now holds.
     */
    private String keyWord;
    /**
     * Page sent as pager.pageNum, counted from 1. It is reset to 1 for each new search or refresh
     * and raised by load-more.
     */
    private int pageNum;

    @Override
    public int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    public void init() {
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext, this);
        // Start state: the hot panel is hidden but keeps its space, and the search/history panel
        // is shown. The result list stays hidden until the first response arrives.
        ll_hot_act.setVisibility(View.INVISIBLE);
        ll_search.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        pageNum = 1;
        et_search.setHint("请输入搜索内容");
        initRecycler();
    }

    @OnClick({R.id.tv_cancel, R.id.iv_del_history})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                SoftKeyUtils.hideSoftKey(mContext, SearchTravelActivity.this);
                finish();
                break;
            case R.id.iv_del_history:
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                // The emptied list is written rather than the file removed, so the next
                // initRecycler reads an empty list and hides the history panel.
                DataUtils.writeObjectToFile(mContext, "history_travel", historyList);
                rl_history.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds both adapters that initListener later attaches click listeners to, so it has to run
     * before those listeners are set.
     */
    private void initRecycler() {
        historyList = new ArrayList<>();
        historyList = (List<String>) DataUtils.readFileToObject(mContext, "history_travel");
        // A null read is replaced with an empty list. Both that case and an empty saved list hide
        // the history panel.
        if (historyList == null) {
            historyList = new ArrayList<>();
            rl_history.setVisibility(View.GONE);
        }
        if (historyList != null) {
            if (historyList.size() == 0) {
                rl_history.setVisibility(View.GONE);
            }
        }
        travelAllList = new ArrayList<>();

        historyAdapter = new BaseRecyclerAdapter<String>(mContext, historyList, R.layout.item_search) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_search_text, item);
            }
        };
        // Four columns of history chips; vertical scrolling is switched off so the grid does not
        // scroll on its own.
        rv_history.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_history.setAdapter(historyAdapter);

        travelAdapter = new BaseRecyclerAdapter<TravelAll>(mContext, travelAllList, R.layout.item_travel) {
            @Override
            protected void convert(BaseViewHolder holder, TravelAll item) {
                GlideHelper.getInstance().loadNoCacheRectImg(mContext, item.getFaceurl(), (ImageView) holder.getView(R.id.iv_travel_logo));
                holder.setText(R.id.tv_name, item.getWorldname());
                holder.setText(R.id.tv_address, item.getWorldaddress());
                holder.setText(R.id.tv_type, item.getCategoryName());
            }
        };
        travelAdapter.openLoadAnimation(false);
        rv_search_list.setLayoutManager(new ScrollSpeedLinearLayoutManager(mContext));
        rv_search_list.setAdapter(travelAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh repeats the last keyword from page 1. The refresh indicator is finished
                // at once here, and the response callbacks finish it again.
                pageNum = 1;
                requestSearch(keyWord, false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page. finishLoadMore(8000) schedules the footer to
                // end after 8 seconds, and a response ends it sooner through finishLoadMore(true).
                pageNum++;
                requestSearch(keyWord, true);
                refreshLayout.finishLoadMore(8000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false leaves the key
                // event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    checkAndRequest();
                }
                return false;
            }
        });
        historyAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The chip's text is copied into the box so checkAndRequest reads and checks it
                // exactly like typed input.
                et_search.setText((String) historyAdapter.getItem(position));
                checkAndRequest();
            }
        });
        travelAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The entry's worldid is sent as a string extra named "worldId" to the details
                // screen.
                String worldId = String.valueOf(((TravelAll) travelAdapter.getItem(position)).getWorldid());
                Intent intent = new Intent();
                intent.putExtra("worldId", worldId);
                ActivityJumpHelper.goTo(mContext, TravelDetailsActivity.class, intent);
            }
        });
    }

    /**
     * Posts relationId with relationType "11" to the add-look endpoint; success and error are both
     * ignored.
     */
    private void addLook(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("relationId", id);
        params.put("relationType", "11");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void checkAndRequest() {
        // Empty or whitespace-only input shows a toast and sends nothing. Otherwise the keyword is
        // stored and page 1 is requested.
        keyWord = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastHelper.showDefaultToast(mContext, "搜索内容不能为空");
            return;
        }
        pageNum = 1;
        requestSearch(keyWord, false);
    }

    /**
     * isLoad picks between replacing results (new search or refresh) and appending them
     * (load-more). Only the array and empty callbacks do work; analysisObjectData is left empty.
     */
    private void requestSearch(final String keyWord, final boolean isLoad) {
        Map<String, Object> params = new HashMap<>();
        params.put("pager.pageNum", pageNum);
        params.put("worldname", keyWord);
        NetHelper.getInstance().postData(mContext, NetC.URL_TRAVEL_LIST, params, new ModelSubscriber<TravelAll>(mContext,
                new OnRequestResultCallBack<TravelAll>() {
                    @Override
                    public void analysisObjectData(TravelAll objectData) {
                    }

                    @Override
                    public void analysisArrayData(List<TravelAll> datas) {
                        // Any non-empty page re-enables load-more and clears an earlier
                        // no-more-data state. It then swaps the search panel for the result list.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        SoftKeyUtils.hideSoftKey(mContext, SearchTravelActivity.this);
                        ll_search.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        rv_search_list.setVisibility(View.VISIBLE);
                        if (!isLoad) {
                            if (travelAllList != null) {
                                travelAllList.clear();
                                travelAllList.addAll(datas);
                                travelAdapter.notifyDataSetChanged();
                            }
                            // Removing before appending keeps each keyword once and moves the
                            // latest search to the end. The oldest entries (index 0) are dropped
                            // so the list tops out at 10.
                            historyList.remove(keyWord);
                            // With ten saved keywords a to j, searching "k" drops "a" and appends
                            // "k". Searching "c" first removes it, leaving nine, so nothing is
                            // dropped and "c" moves to the end.
                            while (historyList.size() >= 10) {
                                historyList.remove(0);
                            }
                            historyList.add(keyWord);
                            // Rewritten after every fresh search so the saved file follows the
                            // in-memory order.
                            DataUtils.writeObjectToFile(mContext, "history_travel", historyList);
                        } else {
                            // Load-more pages are added after the current results, and history is
                            // left unchanged.
                            travelAllList.addAll(datas);
                            travelAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void dealEmptyData(String emptyMessage) {
                        // An empty page marks no more data so auto load-more stops. For a fresh
                        // search the old results are cleared and an empty-state view is attached.
                        // An empty load-more page leaves the list as it is, and the keyword is not
                        // added to history here.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        SoftKeyUtils.hideSoftKey(mContext, SearchTravelActivity.this);
                        ll_search.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        rv_search_list.setVisibility(View.VISIBLE);
                        if (!isLoad) {
                            if (travelAllList != null)
                                travelAllList.clear();
                            View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                            travelAdapter.addEmptyView(emptyView);
                        }
                    }
                }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                // After the base handling, a failed load-more takes pageNum back so the next
                // load-more retries that page. For example, 3 becomes 4 on load-more and returns
                // to 3 on failure. Both indicators end in the failed state.
                super.onError(e);
                if (isLoad) {
                    pageNum--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Left empty, so nothing is fetched until a search is made.
     */
    @Override
    public void getDataInNet() {
    }

    @Override
    public void dealViewNoNet() {

    }
}
