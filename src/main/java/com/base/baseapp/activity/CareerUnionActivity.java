/*
 * Shows a paged, pull-to-refresh list of organisations fetched from the server, and opens a detail
 * screen when one is tapped. init builds an empty list and adapter, initListener wires scrolling,
 * refresh and item taps, and getDataInNet asks for the first page. Every request goes through
 * getOrgList, which appends results to the same orgList the adapter displays. pageNum and isLoad
 * are shared by the scroll listener, the refresh listener and the request callbacks: pageNum picks
 * the page to request, and isLoad stops a second scroll-triggered request while one is in flight.
 * initListener uses orgAdapter, so init must run before it.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Org;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.SnackbarUtil;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class CareerUnionActivity extends BaseSecondActivity {

    @BindView(R.id.list_career)
    RecyclerView career_list;

    @BindView(R.id.refresh_swipe)
    SwipeRefreshLayout refresh_swipe;

    @BindView(R.id.top_view)
    View mTopView;

    /**
     * One-based page number sent as pager.pageNum. init and pull-to-refresh reset it to 1, and
     * each scroll to the end of the list increments it.
     */
    private int pageNum;
    /**
     * Set by getOrgList and cleared by analysisArrayData, dealEmptyData or onError. The scroll
     * listener checks it so that repeated onScrolled calls at the bottom don't send several page
     * requests.
     */
    private boolean isLoad = false;
    private boolean isFirst = true;

    /**
     * Backing list shared with orgAdapter. Pages are appended to it and only pull-to-refresh
     * clears it, so the adapter must be notified after every change.
     */
    private List<Org> orgList;
    private BaseRecyclerAdapter orgAdapter;

    @Override
    public void init() {
        pageNum = 1;
        initRecycler();
    }

    private void initRecycler() {
        refresh_swipe.setColorSchemeResources(R.color.green, R.color.orange, R.color.mine_red);
        // The spinner starts on before any data arrives, and the request callbacks turn it off.
        refresh_swipe.setRefreshing(true);

        orgList = new ArrayList<>();
        // Fills one row. The badge image is set only for orgtype "0" or "1"; for any other value,
        // including null, it is left untouched.
        orgAdapter = new BaseRecyclerAdapter<Org>(mContext, orgList, R.layout.item_career_org) {
            @Override
            protected void convert(BaseViewHolder holder, Org org) {
                holder.setText(R.id.org_name, org.getName());
                holder.setText(R.id.org_intro, org.getSlogan());//标语作为简介展示
                // For example, a lookcount of 12 is shown as "12人看过".
                holder.setText(R.id.org_look_total, org.getLookcount() + "人看过");
                GlideHelper.getInstance().loadOrgImg(mContext, org.getLogourl(), (ImageView) holder.getView(R.id.img_org_logo));
                //根据orgtype进行展示
                if (org.getOrgtype() != null && org.getOrgtype().equals("0")) {
                    holder.setImageResource(R.id.org_attr, R.drawable.img_sign_school);
                } else if (org.getOrgtype() != null && org.getOrgtype().equals("1")) {
                    holder.setImageResource(R.id.org_attr, R.drawable.img_sign_org);
                }
            }
        };
        orgAdapter.openLoadAnimation(false);
        career_list.setLayoutManager(new LinearLayoutManager(mContext));
        career_list.setAdapter(orgAdapter);
    }

    @Override
    public void initListener() {
        career_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //无法继续向下滑动时加载下一页
                if (!isLoad && !career_list.canScrollVertically(1)) {
                    refresh_swipe.setRefreshing(true);
                    pageNum++;
                    getOrgList();
                }
            }
        });

        refresh_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 2000 ms and then restarts from page 1. The list is cleared and the adapter
                // notified before the request, so old pages aren't kept alongside the fresh ones.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        if (orgList != null) {
                            orgList.clear();
                            orgAdapter.notifyDataSetChanged();
                        }
                        getOrgList();
                    }
                }, 2000);
            }
        });

        orgAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the org's display fields to OrgDetailsActivity as string extras. It calls
                // addLook before navigating, but does not wait for addLook's result.
                Org org = (Org) orgAdapter.getItem(position);
                String keyId = org.getKeyid();
                String bannerPath = org.getBannerpath();
                String name = org.getName();
                String slogan = org.getSlogan();
                String logourl = org.getLogourl();
                String intro = org.getIntro();
                Intent intent = new Intent();
                intent.putExtra("keyId", keyId);
                intent.putExtra("name", name);
                intent.putExtra("bannerPath", bannerPath);
                intent.putExtra("slogan", slogan);
                intent.putExtra("logourl", logourl);
                intent.putExtra("intro", intro);
                addLook(keyId);
                ActivityJumpHelper.goTo(mContext, OrgDetailsActivity.class, intent);
            }
        });
    }

    /**
     * 增加浏览量
     */
    private void addLook(String relationId) {
        // Posts relationId with relationType "4" to URL_ADD_LOOK. Both callbacks are empty, so the
        // outcome is ignored and the row's count is not updated locally.
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", relationId);
        map.put("relationType", "4");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
            }
        });
    }

    @Override
    public void getDataInNet() {
        // Loads the current page, which is 1 right after init.
        super.getDataInNet();
        getOrgList();
    }

    private void getOrgList() {
        // Set before sending, so scrolling during the request can't queue another page.
        isLoad = true;
        Map<String, Object> map = new HashMap<>();
        map.put("pager.pageNum", pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_ORG_LIST, map, new ModelSubscriber<Org>(mContext, new OnRequestResultCallBack<Org>() {
            @Override
            public void analysisArrayData(List<Org> models) {
                isLoad = false;
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                refresh_swipe.setRefreshing(false);
                // Appends rather than replaces, because pages accumulate; refresh empties the list
                // beforehand.
                orgList.addAll(models);
                orgAdapter.notifyDataSetChanged();
            }

            @Override
            public void analysisObjectData(Org model) {

            }

            @Override
            public void dealEmptyData(String error) {
                // Shows a "no more data" snackbar and stops the spinner without touching orgList.
                isLoad = false;
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                SnackbarUtil.show(refresh_swipe, "没有更多数据", 0);
                refresh_swipe.setRefreshing(false);
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the scroll listener's increment so the failed page is requested again.
                // For example, a failed page 3 leaves pageNum at 2, while page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                isLoad = false;
                refresh_swipe.setRefreshing(false);
            }
        });
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @OnClick({R.id.ll_finish, R.id.ll_search})
    void onClick(View view) {
        // finish() ends this screen when ll_finish is clicked.
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_career_union;
    }
}
