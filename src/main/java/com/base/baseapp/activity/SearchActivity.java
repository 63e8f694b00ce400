/*
 * Runs the search screen. init reads the cached city and the saved history, and initRecycler
 * builds three grids: history, hot keywords and results. getDataInNet fetches the hot keywords. A
 * keyboard search or a tap on a history or hot item goes through checkAndRequest, which sets
 * pageNum to 1 and calls requestSearch. Pull-to-refresh and load-more reuse the stored keyWord,
 * with the page reset or raised. The reply callbacks replace or append actList and record the
 * keyword in the saved history. initListener uses adapters that initRecycler creates, so init has
 * to run before it.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ActivityBean;
import com.base.baseapp.model.CityBean;
import com.base.baseapp.model.HotSearch;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.SpUtils;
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

/**
 * 搜索页
 */
public class SearchActivity extends BaseSecondActivity {

    @BindView(R.id.rv_history)
    RecyclerView rv_history;//历史搜索
    @BindView(R.id.rv_hot_act)
    RecyclerView rv_hot_act;//大家都在搜列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//智能刷新控件
    @BindView(R.id.swipe_target)
    RecyclerView rv_search_list;//搜索展示列表
    @BindView(R.id.ll_search_main)
    LinearLayout ll_search;//搜索前展示界面
    @BindView(R.id.rl_history)
    RelativeLayout rl_history;//历史记录布局
    @BindView(R.id.tv_search)
    EditText et_search;//搜索关键字输入框

    /**
     * Each list is handed to its adapter in initRecycler and afterwards only changed in place,
     * followed by notifyDataSetChanged, so the adapter keeps showing the current contents.
     */
    private BaseRecyclerAdapter historyAdapter, hotActAdapter, actAdapter;
    private List<String> historyList;
    private List<HotSearch> hotActList;
    private List<ActivityBean> actList;
    /**
     * One-based page sent with each search; set to 1 by init, by a new search and by
     * pull-to-refresh, and raised by one on each load-more.
     */
    private int pageNum;
    /**
     * Taken from the cached CityBean; null when no city is cached, and then sCityName is left out
     * of the search request.
     */
    private String cityName;
    /**
     * The last trimmed text submitted through checkAndRequest; refresh and load-more search with
     * it again instead of rereading the input field.
     */
    private String keyWord;

    @Override
    public void init() {
        SoftKeyUtils.setupUI(getWindow().getDecorView(), mContext, SearchActivity.this);//初始化监听其他区域以达到隐藏软键盘的效果

        CityBean city = (CityBean) DataUtils.readCacheToObject(mContext, "city");//读取缓存的城市
        cityName = city == null ? null : city.getCityName();

        pageNum = 1;

        // Before any reply the pre-search panel shows and the result area is hidden; the
        // requestSearch callbacks swap the two.
        ll_search.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        // Gives the two-column result grid 7.5dp of padding on its left and right.
        rv_search_list.setPadding(DensityUtil.dip2px(mContext, 7.5f), 0, DensityUtil.dip2px(mContext, 7.5f), 0);

        initRecycler();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_cancel, R.id.iv_del_history})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                SoftKeyUtils.hideSoftKey(mContext, SearchActivity.this);
                this.finish();
                break;
            case R.id.iv_del_history://清空历史搜索
                // The empty list is also written to the "history" file, so history stays cleared
                // the next time initRecycler reads it.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                DataUtils.writeObjectToFile(mContext, "history", historyList);
                rl_history.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化列表
     */
    private void initRecycler() {
        //初始化历史记录列表
        historyList = new ArrayList<>();
        // Reads back the list that requestSearch and the clear button store under "history"; the
        // result is null when nothing can be read.
        historyList = (List<String>) DataUtils.readFileToObject(mContext, "history");

        // A null read is replaced by an empty list so later remove and add calls work; with no
        // entries the history section stays hidden.
        if (historyList == null) {
            historyList = new ArrayList<>();
            rl_history.setVisibility(View.GONE);
        }
        if (historyList != null && historyList.size() == 0) {
            rl_history.setVisibility(View.GONE);
        }
        hotActList = new ArrayList<>();
        actList = new ArrayList<>();

        historyAdapter = new BaseRecyclerAdapter<String>(mContext, historyList, R.layout.item_search) {
            @Override
            protected void convert(BaseViewHolder holder, String bean) {
                holder.setText(R.id.tv_search_text, bean);
            }
        };
        historyAdapter.openLoadAnimation(false);
        // Four-column grid whose layout manager refuses vertical scrolling, so the grid never
        // scrolls on its own.
        rv_history.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_history.setAdapter(historyAdapter);


        //初始化热门活动列表
        hotActAdapter = new BaseRecyclerAdapter<HotSearch>(mContext, hotActList, R.layout.item_search) {
            @Override
            protected void convert(BaseViewHolder holder, HotSearch bean) {
                holder.setText(R.id.tv_search_text,bean.getKeyword());
            }
        };
        hotActAdapter.openLoadAnimation(false);
        rv_hot_act.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_hot_act.setAdapter(hotActAdapter);


        //初始化展示列表
        actAdapter = new BaseRecyclerAdapter<ActivityBean>(mContext, actList, R.layout.item_home_act) {
            @Override
            protected void convert(BaseViewHolder holder, ActivityBean bean) {
                holder.setText(R.id.name_home_act, bean.getActivityName());//活动名称
                holder.setText(R.id.start_time_home_act, "开始时间： " + bean.getBeginTime());//活动开始时间
                holder.setText(R.id.far_home_act, bean.getDistance());//活动距离
                //付费
                if (bean.getActivitymoney().equals("0")) {
                    holder.setText(R.id.price_home_act, "免费");
                }else {
                    holder.setText(R.id.price_home_act, "\u00a5" + bean.getActivitymoney());
                }

                //图片
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                //图片设置为长方形  宽高比  15  ：  8
                int actImgWidth = (screenWidth - DensityUtil.dip2px(mContext, 45)) / 2-DensityUtil.dip2px(mContext, 0.9f);
                // The width is half of the screen width minus 45dp, less 0.9dp more. For example,
                // if 45dp is 135px and 0.9dp is 3px on a 1080px screen, the width is
                // (1080-135)/2-3 = 469 and the height is (469/15)*8 = 31*8 = 248, because the
                // integer division happens first.
                int actImgHeight = (actImgWidth / 15) * 8;
                ImageView imageView = (ImageView) holder.getView(R.id.img_home_act);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = actImgWidth;
                params.height = actImgHeight;
                imageView.setLayoutParams(params);
                GlideHelper.getInstance().loadRectImg(mContext, bean.getActivitybigPic(), imageView);
            }
        };
        actAdapter.openLoadAnimation(false);
        rv_search_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_search_list.setAdapter(actAdapter);
    }

    /**
     * 监听
     */
    @Override
    public void initListener() {
        // With auto load-more on, the library calls onLoadMore when the list reaches its end;
        // requestSearch and the error handler then finish the footer.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and replaces the results. The header is finished
                // straight away, and the reply callbacks finish it again when the answer arrives.
                pageNum = 1;
                requestSearch(keyWord, false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page; onError steps it back if this request fails. The footer
                // is finished with an 8000 ms delay unless a reply callback finishes it sooner.
                pageNum++;
                requestSearch(keyWord, true);
                refreshLayout.finishLoadMore(8000);
            }
        });

        //键盘搜索监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    checkAndRequest();
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });

        //历史记录读取点击监听
        historyAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Puts the tapped history entry into the field, so checkAndRequest searches
                // exactly that text.
                et_search.setText((String) historyAdapter.getItem(position));
                checkAndRequest();//发起搜索请求
            }
        });

        //热门活动点击监听
        hotActAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HotSearch item = (HotSearch) hotActAdapter.getItem(position);
                et_search.setText(item.getKeyword());
                checkAndRequest();//发起搜索请求
            }
        });

        //展示项点击监听
        actAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityBean item = (ActivityBean) actAdapter.getItem(position);
                Intent intent = new Intent();
                // The detail screen receives the activity id as a string extra named "activityId".
                intent.putExtra("activityId", String.valueOf(item.getActivityId()));
                ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);
            }
        });
    }

    //判断并请求
    private void checkAndRequest() {
        // Surrounding spaces are trimmed; empty or blank input only shows a toast and sends no
        // request.
        keyWord = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            ToastHelper.showDefaultToast(mContext, "搜索内容不能为空");
            return;
        }
        // A new search always starts at page 1 and replaces the results (isLoad false).
        pageNum = 1;
        requestSearch(keyWord, false);
    }

    /**
     * 搜索
     */
    private void requestSearch(final String keyWord, final boolean isLoad) {
        // The location comes from shared preferences and is sent as empty strings when none is
        // stored.
        String locLat = SpUtils.getSharedPreferences(mContext).getString("locLat", "");
        String locLon = SpUtils.getSharedPreferences(mContext).getString("locLon", "");
        Map<String, Object> map = new HashMap<>();
        map.put("f_lon", locLon);
        map.put("f_lat", locLat);
        // Sends pageNum as it stands at the time of the call, so every caller sets the page before
        // calling.
        map.put("pager.pageNum", pageNum);//页码
        if (cityName != null) {
            map.put("sCityName", cityName);
        }
        map.put("activityName",keyWord);
        NetHelper.getInstance().postData(mContext, "appCall/getNewActByFilter.do", map, new ModelSubscriber<ActivityBean>(mContext, new OnRequestResultCallBack<ActivityBean>() {
            @Override
            public void analysisObjectData(ActivityBean bean) {
            }

            @Override
            public void analysisArrayData(List<ActivityBean> list) {
                // On data, both header and footer finish. Load-more is enabled again, and the
                // no-more-data flag that dealEmptyData may have set is cleared. The keyboard is
                // hidden and the result area replaces the pre-search panel.
                refreshLayout.finishRefresh(true);//结束刷新
                refreshLayout.finishLoadMore(true);//结束加载
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                SoftKeyUtils.hideSoftKey(mContext, SearchActivity.this);//隐藏软键盘
                ll_search.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                rv_search_list.setVisibility(View.VISIBLE);
                // A new search or refresh replaces the results; a load-more appends the new page
                // to them.
                if (!isLoad) {
                    if (actList != null) {
                        actList.clear();
                        actList.addAll(list);
                    }
                    actAdapter.notifyDataSetChanged();

                    // Removing the keyword first moves a repeated search to the end without a
                    // duplicate. Example: with 10 entries that lack it, the loop drops one and the
                    // add makes 10. If it was already there, the removal leaves 9, nothing is
                    // trimmed and the add makes 10.
                    historyList.remove(keyWord);
                    // The oldest entries (index 0) are dropped so the add leaves at most 10.
                    while (historyList.size() >= 10) {
                        historyList.remove(0);
                    }
                    historyList.add(keyWord);
                    DataUtils.writeObjectToFile(mContext,"history",historyList);

                } else {
                    actList.addAll(list);
                    actAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dealEmptyData(String msg) {
                refreshLayout.finishRefresh(true);//结束刷新
                refreshLayout.finishLoadMore(true);//结束加载
                // An empty reply marks the footer as having no more data, so auto load-more stops
                // until a successful reply or a refresh resets it.
                refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                SoftKeyUtils.hideSoftKey(mContext, SearchActivity.this);//隐藏软键盘
                ll_search.setVisibility(View.GONE);
                // Only a new search or refresh clears the shown results; an empty load-more keeps
                // the pages already loaded.
                if (actList != null && !isLoad) {
                    actList.clear();
                    actAdapter.notifyDataSetChanged();
                }
                refreshLayout.setVisibility(View.VISIBLE);
                rv_search_list.setVisibility(View.VISIBLE);
                if (!isLoad) {
                    View emptyContentView = DialogUtils.getInstance().getEmptyView(mContext,
                            R.drawable.img_no_content, mContext.getString(R.string.state_no_search_act));
                    // For a new search or refresh that returns nothing, the adapter gets an
                    // empty-state view with the no-content image and message.
                    actAdapter.addEmptyView(emptyContentView);
                }
            }
        },"jsonArray"){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isLoad) {
                    // A failed load-more steps the page back, so the next load-more asks for the
                    // same page again; both finish calls pass false to mark failure.
                    pageNum--;
                }
                refreshLayout.finishRefresh(false);//结束刷新
                refreshLayout.finishLoadMore(false);//结束加载
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    public void getDataInNet() {
        // Runs the base-class step first, then requests the hot keyword list with no parameters.
        super.getDataInNet();
        HashMap<String, Object> params = new HashMap<>();
        NetHelper.getInstance().postData(mContext, "appCall/getTopSearchList.do", params, new ModelSubscriber<HotSearch>(mContext, new OnRequestResultCallBack<HotSearch>() {
            @Override
            public void analysisObjectData(HotSearch bean) {
            }

            @Override
            public void analysisArrayData(List<HotSearch> list) {
                // Both the data and the empty callback reveal ll_main and hide mLoadingView, so
                // the screen leaves its loading state either way.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                // Hot keywords are appended to hotActList, which is never cleared.
                hotActList.addAll(list);
                hotActAdapter.notifyDataSetChanged();
            }

            @Override
            public void dealEmptyData(String msg) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        },"jsonArray"));
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }
}
