/*
 * Shows a paged list of notable people for one major, whose id arrives in the "majorId" intent
 * extra. init builds the RecyclerView and its adapter over majorFamousList, initListener wires
 * pull-to-refresh and load-more, and getDataInNet sends the first request. Every request goes
 * through getMajorFamous, which posts the current pageNum and majorId. Its isLoad flag decides
 * whether the reply replaces the list (first page or refresh) or is appended to it (load-more).
 * pageNum is the shared cursor: refresh resets it to 1, load-more increments it, and a failed
 * load-more steps it back.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.MajorFamous;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 专业名家
 */
public class MajorFamousActivity extends BaseSecondActivity {
    @BindView(R.id.swipe_target)
    RecyclerView mFamousRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    private int majorId;
    /**
     * 1-based page index sent as "pager.pageNum"; onRefresh, onLoadMore and onError are the only
     * places that move it after init.
     */
    private int pageNum;
    private BaseRecyclerAdapter famousAdapter;
    /**
     * Backing list shared with famousAdapter; it is changed in place and assigned only in
     * initRecycler, so the adapter always sees the same list object.
     */
    private List<MajorFamous> majorFamousList;

    @Override
    public int getLayoutId() {
        return R.layout.act_major_famous;
    }

    @Override
    public void init() {
        mContext = this;
        // -1 is sent as majorId when the extra is missing.
        majorId = getIntent().getIntExtra("majorId", -1);
        pageNum = 1;
        initRecycler();
    }

    private void initRecycler() {
        majorFamousList = new ArrayList<>();
        // convert fills one row from a MajorFamous: the avatar goes through GlideHelper into
        // ci_head, the name into tv_name and the remark into tv_intro.
        famousAdapter = new BaseRecyclerAdapter<MajorFamous>(mContext, majorFamousList, R.layout.item_major_famous) {
            @Override
            protected void convert(BaseViewHolder helper, MajorFamous major) {
                GlideHelper.getInstance().loadHeadImg(mContext, major.getHeadurl(), (ImageView) helper.getView(R.id.ci_head));
                helper.setText(R.id.tv_name, major.getFamousname());
                helper.setText(R.id.tv_intro, major.getFamousremark());
            }
        };
        famousAdapter.openLoadAnimation(false);
        mFamousRv.setLayoutManager(new LinearLayoutManager(mContext));
        mFamousRv.setAdapter(famousAdapter);
    }

    @Override
    public void initListener() {
        // Auto load-more lets the layout call onLoadMore on its own when the list reaches its end,
        // without a pull gesture.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 with isLoad false, so the reply replaces the
                // list. finishRefresh is called at once, before the reply arrives, and
                // resetNoMoreData reopens load-more that an earlier empty page may have closed.
                pageNum = 1;
                getMajorFamous(false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent. After an error it is stepped
                // back; after an empty reply it stays advanced.
                pageNum++;
                getMajorFamous(true);
                // Schedules the load-more state to end after 8000 ms; the reply handlers also end
                // it when the response arrives.
                refreshLayout.finishLoadMore(8000);
            }
        });
        mFamousRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false when the list cannot move further down. dy <= 0
                // also matches the dy 0 that RecyclerView reports after a layout pass. The footer
                // is added in a posted Runnable so the adapter is not changed while RecyclerView
                // is still dispatching this callback.
                if (!mFamousRv.canScrollVertically(1) && dy <= 0){
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            View footerVie = DialogUtils.getInstance().getFooterView(mContext);
                            famousAdapter.addFooterView(footerVie);
                            famousAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        // The first load uses page 1 because init set pageNum, and isLoad is false so the list is
        // filled fresh.
        getMajorFamous(false);
    }

    @OnClick(R.id.iv_finish)
    void onClick() {
        finish();
    }

    /**
     * isLoad is true only for load-more; it decides between replacing and appending, and whether
     * onError rolls pageNum back.
     */
    private void getMajorFamous(final boolean isLoad) {
        Map<String, Object> params = new HashMap<>();
        params.put("pager.pageNum", pageNum);
        params.put("majorId", majorId);
        // The subscriber is given "jsonArray", and only the array and empty-data callbacks act
        // here; analysisObjectData does nothing.
        NetHelper.getInstance().postData(mContext, NetC.URL_MAJOR_FAMOUS, params,
                new ModelSubscriber<MajorFamous>(mContext, new OnRequestResultCallBack<MajorFamous>() {
                    @Override
                    public void analysisObjectData(MajorFamous jsonBean) {

                    }

                    @Override
                    public void analysisArrayData(List<MajorFamous> jsonArray) {
                        // A non-empty page ends both the refresh and load-more states and clears
                        // any no-more-data flag, then swaps the loading placeholder for the main
                        // layout.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        mLoadingView.setVisibility(View.GONE);
                        ll_main.setVisibility(View.VISIBLE);
                        // Example: a refresh that returns 10 items clears the list and holds those
                        // 10; a following load-more of page 2 with 10 more items appends them,
                        // giving 20 rows.
                        if (!isLoad) {
                            majorFamousList.clear();
                            majorFamousList.addAll(jsonArray);
                            famousAdapter.addFooterView(null);
                        } else {
                            majorFamousList.addAll(jsonArray);
                            famousAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        mLoadingView.setVisibility(View.GONE);
                        ll_main.setVisibility(View.VISIBLE);
                        // On an empty first page the rows are cleared and an empty-state view is
                        // shown. On an empty later page the existing rows stay, and load-more is
                        // only marked as having no more data.
                        if (!isLoad) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            if (majorFamousList != null) {
                                majorFamousList.clear();
                                famousAdapter.notifyDataSetChanged();
                            }
                            View emptyView= DialogUtils.getInstance().getEmptyView(mContext,R.drawable.img_no_content,mContext.getString(R.string.state_no_content));
                            famousAdapter.addEmptyView(emptyView);
                        }else{
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so ModelSubscriber's own error handling still
                        // happens.
                        super.onError(e);
                        // Example: load-more moved pageNum from 2 to 3; on failure it returns to
                        // 2, so the next load-more asks for page 3 again.
                        if (isLoad) {
                            pageNum--;
                        }
                        refreshLayout.finishRefresh(false);//传入false表示刷新失败
                        refreshLayout.finishLoadMore(false);//传入false表示加载失败
                    }
                });
    }
}
