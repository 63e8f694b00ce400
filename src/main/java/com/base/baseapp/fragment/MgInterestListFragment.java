/*
 * A support-library fragment that shows a paged list of the user's activities from the server, for
 * one of three kinds chosen by the "INTEREST_TYPE" argument: collected, joined or shared. The
 * pull-to-refresh layout drives loading. A refresh sets pageNum to 1 and replaces the contents of
 * activityBeanList, and a load-more raises pageNum and appends to it. Two adapters share that one
 * list. searchType decides which adapter is attached and notified, and which delete request the
 * confirm dialog sends. The request callbacks use the adapters and views, so they rely on
 * onCreateView having bound the views and built the adapters first.
 */
package com.base.baseapp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.ActDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ActivityBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.SnackbarUtil;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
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

import org.json.JSONObject;

public class MgInterestListFragment extends Fragment {
    private Context mContext;

    /**
     * Holds the raw "INTEREST_TYPE" argument; it is read only in onCreate, to derive searchType.
     */
    private String mType;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv_interest;

    /**
     * One backing list handed to both adapters, so clearing or appending here changes whichever
     * adapter is attached; the delete handlers also search it with indexOf.
     */
    private List<ActivityBean> activityBeanList;
    private BaseRecyclerAdapter itsAdapter;
    private BaseRecyclerAdapter transferAdapter;
    /**
     * One-based page sent as "pager.pageNum"; it is reset to 1 on refresh, raised before a
     * load-more and lowered again if that load-more fails.
     */
    private int pageNum;
    /**
     * 1 for "collect", 2 for "join", 3 for "transfer"; any other or empty type leaves it at 0,
     * which selects the collect adapter and cancelCollect and is also sent to the server as 0.
     */
    private int searchType;


    /**
     * Stores the type in the arguments bundle so it is kept when the fragment is re-created;
     * onCreate reads it back under the same key.
     */
    public static Fragment newInstance(String type) {
        MgInterestListFragment fragment = new MgInterestListFragment();
        Bundle args = new Bundle();
        args.putString("INTEREST_TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getString("INTEREST_TYPE");
        // An empty type returns early, leaving searchType at its default 0.
        if (TextUtils.isEmpty(mType)) {
            return;
        }
        if (mType.equals("collect")) {
            searchType = 1;
        } else if (mType.equals("join")) {
            searchType = 2;
        } else if (mType.equals("transfer")) {
            searchType = 3;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_interest_1list, container, false);
        // Binding must come before initRecycler and initListener, which both use refreshLayout and
        // rv_interest.
        ButterKnife.bind(this, view);
        mContext = getContext();
        // initRecycler creates both adapters; initListener then attaches click listeners to them,
        // so running it first would find the adapters still null.
        initRecycler();
        initListener();
        return view;
    }

    private void initListener() {
        // Starts the first refresh, whose onRefresh callback below requests page 1.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always goes back to the first page, and passing false makes the
                // response replace the list instead of extending it.
                pageNum = 1;
                getDataFromService(false);
                // Clears any earlier no-more-data state so paging can resume after a list that had
                // ended.
                refreshLayout.resetNoMoreData();
            }


            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; if the request fails, onError lowers it again, so a
                // load-more from page 3 that fails on page 4 retries page 4 next time.
                pageNum = pageNum + 1;
                getDataFromService(true);
            }
        });
        rv_interest.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rv_interest.canScrollVertically(1);
            }
        });

        itsAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter, so the bean is the row that was tapped; its
                // activity id is passed as the "activityId" extra.
                ActivityBean bean = (ActivityBean) itsAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("activityId", String.valueOf(bean.getActivityId()));
                ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);

            }
        });

//点击回复条目
        transferAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A shared row opens the details screen of the activity it belongs to, using the
                // activity id and not the share id.
                ActivityBean bean = (ActivityBean) transferAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("activityId", String.valueOf(bean.getActivityId()));
                ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);

            }
        });

    }

    private void initRecycler() {
        // Replaces the getContext() value set in onCreateView with the host activity; both
        // adapters and every later dialog, toast and request use this context.
        mContext = getActivity();
        pageNum = 1;
        // A new list is created each time the view is built, so rows from an earlier view are not
        // carried over.
        activityBeanList = new ArrayList<>();
        itsAdapter = new BaseRecyclerAdapter<ActivityBean>(mContext, activityBeanList, R.layout.item_mg_interest) {
            @Override
            protected void convert(BaseViewHolder holder, final ActivityBean bean) {
                ImageView iv_mg_its = holder.getView(R.id.iv_mg_its);
                GlideHelper.getInstance().loadRectImg(mContext, bean.getActivitybigPic(), iv_mg_its);
                holder.setText(R.id.tv_name_its, bean.getActivityName());
                holder.setText(R.id.tv_time_its, bean.getOperateTime());
                // Joined activities (searchType 2) hide the delete button, so only collected rows
                // can be removed from here.
                if (searchType == 2) {
                    holder.setVisible(R.id.tv_del_its, false);
                } else {
                    holder.setVisible(R.id.tv_del_its, true);
                }
                final String activityId = String.valueOf(bean.getActivityId());
                // The row's index in the list, looked up on click, is the index removed from the
                // list after a successful delete.
                holder.setOnClickListener(R.id.tv_del_its, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDelDialog("取消收藏？", activityId, activityBeanList.indexOf(bean));
                    }
                });
            }
        };

        // Used for searchType 3; each row shows a share's title, the activity it belongs to and
        // its time, from the item_my_reply layout.
        transferAdapter = new BaseRecyclerAdapter<ActivityBean>(mContext, activityBeanList, R.layout.item_my_reply) {
            @Override
            protected void convert(BaseViewHolder holder, final ActivityBean bean) {
                holder.setText(R.id.tv_replay, bean.getShareTitle());
                holder.setText(R.id.tv_com_title, "活动：" + bean.getActivityName());
                holder.setText(R.id.tv_replay_time, bean.getOperateTime());
                // Despite its name, this holds the share id, which delShare sends as "shareid".
                final String activityId = String.valueOf(bean.getShareid());
                holder.setOnClickListener(R.id.tv_del_its, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // indexOf runs when the button is clicked, against the current list, so
                        // the position reflects any rows already removed.
                        showDelDialog("确定删除？", activityId, activityBeanList.indexOf(bean));
                    }
                });
            }
        };

        itsAdapter.openLoadAnimation(false);
        transferAdapter.openLoadAnimation(false);
        rv_interest.setLayoutManager(new LinearLayoutManager(mContext));
        // Only the adapter attached here is the one later notified in getDataFromService and
        // removed from after a delete.
        if (searchType == 3) {
            rv_interest.setAdapter(transferAdapter);
        } else {
            rv_interest.setAdapter(itsAdapter);
        }

    }

    /**
     * Shows op as the message; on confirm, searchType 3 deletes a share and any other type cancels
     * a collect, passing position through so the right row can be removed.
     */
    private void showDelDialog(String op, final String activityId, final int position) {
        new AlertDialog.Builder(mContext)
                .setMessage(op)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (searchType == 3) {
                            delShare(activityId, position);
                        } else {
                            cancelCollect(activityId, position);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The row is removed when the server answers state 200; otherwise its message is shown.
     */
    private void delShare(String shareId, final int position) {
        Map<String, Object> params = new HashMap<>();
        // The share id is sent together with the stored user id.
        params.put("shareid", shareId);
        params.put("userid", UserMsgHelper.getUserId(mContext));
        NetHelper.getInstance().postData(mContext, "appCall/deleteshare.do", params, new BaseSubscriber<ResponseBody>() {

            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "删除失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read as a string once; a body without "state", or without
                    // "message" on failure, throws and is only logged, so no row is removed.
                    JSONObject respJson = new JSONObject(responseBody.string());
                    if (respJson.getInt("state") == 200) {
                        transferAdapter.remove(position);
                    } else {
                        ToastHelper.showDefaultToast(mContext, respJson.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void cancelCollect(String activityId, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        // Sends only the activity id, with no user id, unlike delShare.
        NetHelper.getInstance().postData(mContext, NetC.URL_COLLECT_ACT, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "取消收藏失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseJson = responseBody.string();
                    JSONObject respJson = new JSONObject(responseJson);
                    int state = respJson.getInt("state");
                    // "message" is read before state is checked, so a reply missing it goes to the
                    // catch even when state is 200, and the row stays.
                    String msg = respJson.getString("message");
                    if (state == 200) {
                        ToastHelper.showDefaultToast(mContext, "取消收藏成功");
                        // Removes the row at the position found when the delete button was
                        // clicked, then the success toast above has already shown.
                        itsAdapter.remove(position);
                    } else {
                        SnackbarUtil.show(rv_interest, msg, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * isLoad is true for a load-more, which appends, and false for a refresh, which replaces the
     * list; the page and search type come from the fields.
     */
    private void getDataFromService(final boolean isLoad) {
        Map<String, Object> params = new HashMap<>();
        // The location comes from shared preferences under "locLat" and "locLon", with an empty
        // string sent when none is stored.
        String latitude = SpUtils.getSharedPreferences(mContext).getString("locLat", "");
        params.put("f_lon", SpUtils.getSharedPreferences(mContext).getString("locLon", ""));
        params.put("f_lat", latitude);
        params.put("pager.pageNum", pageNum);
        params.put("searchType", searchType);
        // A list reaches analysisArrayData and a no-data reply reaches dealEmptyData; onError is
        // overridden below to stop the spinners on failure.
        NetHelper.getInstance().postData(mContext, NetC.URL_MY_ACT, params, new ModelSubscriber<ActivityBean>(mContext,
                new OnRequestResultCallBack<ActivityBean>() {
                    @Override
                    public void analysisArrayData(List<ActivityBean> activityBeanList) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        // A page shorter than 5 is taken as the last one: 3 items turn paging off,
                        // while exactly 5 leave it on, and an empty next page then ends it in
                        // dealEmptyData.
                        if (activityBeanList.size() < 5) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // A refresh clears the list before adding, and a load-more only appends.
                        if (!isLoad) {
                            if (MgInterestListFragment.this.activityBeanList != null) {
                                MgInterestListFragment.this.activityBeanList.clear();
                                MgInterestListFragment.this.activityBeanList.addAll(activityBeanList);
                            }
                        } else {
                            MgInterestListFragment.this.activityBeanList.addAll(activityBeanList);
                        }
                        if (searchType == 3) {
                            transferAdapter.notifyDataSetChanged();
                            transferAdapter.addFooterView(null);
                        } else {
                            itsAdapter.notifyDataSetChanged();
                            itsAdapter.addFooterView(null);
                        }
                    }

                    @Override
                    public void analysisObjectData(ActivityBean hotActivity) {
                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        // An empty reply stops both spinners and marks that there is nothing more
                        // to load.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        // On a refresh, an empty reply clears the list and shows the no-content
                        // view; on a load-more, the rows already shown stay.
                        if (!isLoad) {
                            View emptyView = DialogUtils.getInstance().getEmptyView(mContext,
                                    R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                            if (activityBeanList != null && activityBeanList.size() > 0) {
                                activityBeanList.clear();
                            }
                            if (searchType == 3) {
                                transferAdapter.notifyDataSetChanged();
                                transferAdapter.addEmptyView(emptyView);
                            } else {
                                itsAdapter.notifyDataSetChanged();
                                itsAdapter.addEmptyView(emptyView);
                            }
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
                // Passing false ends the refresh or load-more animation as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Only a load-more raised pageNum, so only then is it lowered again; a refresh
                // keeps page 1.
                if (isLoad) {
                    pageNum = pageNum - 1;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
