/*
 * Shows a paged list of users, with its kind picked by the integer extra concernType. Each value
 * from 0 to 3 has its own title, endpoint, id parameter and empty-state text. init sets the title
 * and loads page 1. The refresh layout's listener resets to page 1 on pull-down and advances the
 * page on load-more, both through getListData. getListData posts the request, and its callbacks
 * either replace or append into userList, the list the adapter displays. pageNum is state shared
 * by the listener, the request and its error handler.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.User;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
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
 * 关注列表
 */
public class ConcernListActivity extends BaseSecondActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_concern;
    @BindView(R.id.tv_various_title)
    TextView tv_various_title;

    /**
     * One-based page index sent with each request. Load-more raises it, refresh resets it to 1,
     * and a failed load-more lowers it back.
     */
    private int pageNum;
    private String relationId;//0：活动ID 1：组织机构ID 2、3：用户id
    private List<User> userList;
    private BaseRecyclerAdapter concernAdapter;
    /**
     * Taken from the concernType extra, and -1 when the extra is absent. Only 0 to 3 match any
     * branch in init or getListData.
     */
    private int type;
    /**
     * requestUrl and noticeMessage are reassigned on every getListData call. noticeMessage is read
     * later by that request's empty-data callback.
     */
    private String requestUrl;
    private String noticeMessage;

    @Override
    public int getLayoutId() {
        return R.layout.act_concern_list;
    }

    @Override
    public void init() {
        pageNum = 1;
        type = getIntent().getIntExtra("concernType", -1);
        relationId = getIntent().getStringExtra("relationid");
        if (type == 1) {
            tv_various_title.setText("已关注");
        } else if (type == 0) {
            tv_various_title.setText("报名者列表");
        } else if (type == 2) {
            tv_various_title.setText("关注者列表");
        } else if (type == 3) {
            tv_various_title.setText("粉丝列表");
        }
        // initRecycler creates userList and the adapter before the first request, because the
        // result callbacks write into that list and notify that adapter.
        initRecycler();
        getListData(false);
    }

    @Override
    public void initListener() {
        //加载更多
        refreshLayout.setEnableLoadMore(true);
        // With auto load-more on, reaching the end of the list fires onLoadMore without a pull-up
        // gesture.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request. It is rolled back when the request
                // fails, but not when it returns an empty page.
                pageNum++;
                getListData(true);
                // Schedules the load-more indicator to close after 8000 ms as a fallback. The
                // request callbacks close it earlier when a reply or an error arrives.
                refreshlayout.finishLoadMore(8000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                getListData(false);
                // The refresh indicator is closed as successful right away, before the reply
                // arrives. Resetting no-more-data lets load-more work again after an earlier empty
                // page.
                refreshlayout.finishRefresh(true);
                // 重设状态
                refreshlayout.resetNoMoreData();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });

        rv_concern.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                rv_concern.canScrollVertically(1);
            }
        });
        //关注项点击事件
        concernAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's items, which are User objects. The numeric id is
                // turned into a string for the extra.
                String userId = String.valueOf(((User) concernAdapter.getItem(position)).getUserId());
                Intent intent = new Intent();
                intent.putExtra("searchId", userId);
                ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent);
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void getListData(final boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        // Page size is fixed at 20, so with pageNum 3 the request asks for the third block of 20
        // entries.
        map.put("pager.pageNum", pageNum);
        map.put("pager.pageSize", 20);
        // type decides both the id parameter name and the endpoint: 0 sends activityId, 1 sends
        // orgId, and 2 and 3 both send searchUserId but to different lists.
        if (type == 1) {
            map.put("orgId", relationId);
            requestUrl = NetC.URL_ORG_FANS;
            noticeMessage = mContext.getString(R.string.state_no_org_concern);
        } else if (type == 0) {
            map.put("activityId", relationId);
            requestUrl = NetC.URL_REPORT_LIST;
            noticeMessage = mContext.getString(R.string.state_no_sign);
        } else if (type == 2) {
            map.put("searchUserId", relationId);
            requestUrl = NetC.URL_CONCERN_LIST;
            noticeMessage = mContext.getString(R.string.state_no_concern);
        } else if (type == 3) {
            map.put("searchUserId", relationId);
            requestUrl = NetC.URL_FANS_LIST;
            noticeMessage = mContext.getString(R.string.state_no_fan);
        }
        // The list, empty and error handlers below each close both the refresh and the load-more
        // indicators.
        NetHelper.getInstance().postData(mContext, requestUrl, map,
                new ModelSubscriber<User>(mContext, new OnRequestResultCallBack<User>() {
                    @Override
                    public void analysisArrayData(List<User> modelList) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        // A non-empty page re-enables load-more and clears any no-more-data state
                        // that an earlier empty page set.
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        // A first load or refresh replaces the list contents, while a load-more
                        // appends. For example, page 2 with 20 users on top of 20 already shown
                        // gives 40 items.
                        if (!isLoad) {
                            if (userList != null) {
                                userList.clear();
                                userList.addAll(modelList);
                                concernAdapter.addFooterView(null);
                            }
                        } else {
                            userList.addAll(modelList);
                        }
                        concernAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void analysisObjectData(User model) {
                    }

                    @Override
                    public void dealEmptyData(String message) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        // Marks the end of the data, so the layout stops triggering load-more
                        // until a refresh or a later non-empty page resets it.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        // An empty first page or refresh replaces the list with the empty view,
                        // showing this type's noticeMessage. An empty later page keeps the rows
                        // and adds the footer view below them.
                        if (!isLoad) {
                            ll_main.setVisibility(View.GONE);
                            mLoadingView.setVisibility(View.VISIBLE);
                            mLoadingView.setEmptyView(R.drawable.img_no_concern, noticeMessage);
                        } else {
                            ll_main.setVisibility(View.VISIBLE);
                            mLoadingView.setVisibility(View.GONE);
                            View footerView = DialogUtils.getInstance().getFooterView(mContext);
                            concernAdapter.addFooterView(footerView);
                        }
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    }
                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a load-more rolls the page back. If page 3 fails, pageNum returns
                        // to 2, so the next load-more asks for page 3 again.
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

    private void initRecycler() {
        // The callbacks change this list and then call notifyDataSetChanged on the adapter built
        // on it.
        userList = new ArrayList<>();
        concernAdapter = new BaseRecyclerAdapter<User>(this, userList, R.layout.item_concern) {
            @Override
            protected void convert(BaseViewHolder holder, User modelBean) {
                //头像
                GlideHelper.getInstance().loadHeadImg(mContext, modelBean.getHeadImg(), (ImageView) holder.getView(R.id.ci_concern_head));
                //昵称
                holder.setText(R.id.tv_concern_name, modelBean.getUserName());
            }
        };
        concernAdapter.openLoadAnimation(false);
        rv_concern.setLayoutManager(new LinearLayoutManager(this) {
        });
        rv_concern.setAdapter(concernAdapter);
    }

    @OnClick({R.id.ll_finish})
    void onClick() {
        // Both exits report RESULT_OK to the caller. It is set before finishing so that the result
        // is delivered.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }
}
