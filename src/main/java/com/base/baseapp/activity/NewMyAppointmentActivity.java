/*
 * Shows the user's appointments as a paged list that can be pulled down to reload and pulled up to
 * fetch more. getDataInNet and onRefresh ask for page one and replace the list, while onLoadMore
 * asks for the next page and appends it. Every request goes through getMyAppointment, whose
 * callbacks fill mList, close the refresh and load-more indicators and switch between the list and
 * the empty view. pageNum is the state these paths share, and each path sets it before
 * getMyAppointment reads it.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.baseapp.R;
import com.google.gson.Gson;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.MyAppointmentBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.DividerItemDecoration;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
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

/**
 * Needs the layout from getLayoutId to hold the three bound views; ll_main and mLoadingView come
 * from the base class and are swapped to show either the content or the loading and empty view.
 */
public class NewMyAppointmentActivity extends BaseSecondActivity implements View.OnClickListener {

    @BindView(R.id.my_appointment_back)
    ImageView back;

    @BindView(R.id.swipe_target)
    RecyclerView myAppointmentRV;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Raw type; the anonymous subclass in init fixes the element type to MyAppointmentBean.
     */
    private BaseRecyclerAdapter mAdapter;

    /**
     * The adapter holds this same list, so changes here appear after notifyDataSetChanged, and
     * item clicks index into it.
     */
    private List<MyAppointmentBean> mList; //my appointment list

    /**
     * One-based page number sent as pager.pageNum: refresh sets it to 1, load-more raises it, and
     * a failed load-more lowers it again.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.act_new_my_mentor_appointment;
    }

    @Override
    public void init() {
        mList = new ArrayList<>();
        // Fills each row from a MyAppointmentBean with teacher name, skill, apply time and a head
        // image loaded through GlideHelper.
        mAdapter = new BaseRecyclerAdapter<MyAppointmentBean>(this,mList, R.layout.item_new_my_mentor_appointment) {
            @Override
            protected void convert(BaseViewHolder holder, MyAppointmentBean item) {
                holder.setText(R.id.my_appointment_mentor_name,item.getTeachername());
                holder.setText(R.id.my_appointment_mentor_profession,item.getSkill());
                holder.setText(R.id.my_appointment_time,item.getApplyTime());
                GlideHelper.getInstance().loadHeadImg(NewMyAppointmentActivity.this,item.getHeadImg(),
                        (ImageView) holder.getView(R.id.my_appointment_mentor_header_img));
            }
        };
        mAdapter.openLoadAnimation(false);
        myAppointmentRV.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, 1,R.drawable.divider_item);
        myAppointmentRV.addItemDecoration(itemDecoration);
        myAppointmentRV.setAdapter(mAdapter);

    }

    @Override
    public void initListener() {
        // With auto load-more on, the layout starts onLoadMore by itself when the list reaches its
        // bottom.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before the request because getMyAppointment reads pageNum when it builds its
                // params.
                pageNum = 1;
                getMyAppointment(false);
                // The indicator closes at once rather than waiting for the reply, and
                // resetNoMoreData lifts any earlier no-more-data state so pulling up works again.
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 1 shown this asks for page 2, and if the request fails
                // onError steps pageNum back to 1.
                pageNum++;
                getMyAppointment(true);
                // Closes the load-more indicator after at most 8000 ms if neither callback ends it
                // sooner.
                refreshLayout.finishLoadMore(8000);
            }
        });

        back.setOnClickListener(this);
        // The tapped item is turned into JSON with Gson and passed under the extra key mentor;
        // position indexes mList directly.
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //open mentor details
                ActivityJumpHelper.goTo(mContext, NewMentorDetailsActivity.class, new Intent().putExtra("mentor", new Gson().toJson(mList.get(position))));
            }
        });

        myAppointmentRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // at the bottom of the list: show the footer view
                if (!myAppointmentRV.canScrollVertically(1) && dy <= 0){
                    // Runs the footer change on a later turn of the main loop rather than inside
                    // the scroll callback itself.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            View view = DialogUtils.getInstance().getFooterView(mContext);
                            mAdapter.addFooterView(view);
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        // The first load asks for page one and replaces whatever mList holds.
        getMyAppointment(false);
    }


    //get my appointment
    private void getMyAppointment(boolean isUpData) {
        // isUpData true means append (load-more), false means replace (first load or refresh);
        // params carry the page number and the stored user id.
        Map<String, Object> params = new HashMap<>();
        params.put("pager.pageNum",pageNum);
        params.put("userId", UserMsgHelper.getUserId(this));
        NetHelper.getInstance().postData(this, NetC.URL_NEW_MY_APPIONTMENT, params, new ModelSubscriber<MyAppointmentBean>(this, new OnRequestResultCallBack<MyAppointmentBean>() {
                    @Override
                    public void analysisArrayData(List<MyAppointmentBean> arrayData) {
                        // Any array reply ends both indicators and clears the no-more-data state,
                        // then shows the content and hides the loading view.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        // Replace path: clearing and refilling keeps the same list instance that
                        // the adapter holds.
                        if (!isUpData) {
                            if (mList != null) {
                                mList.clear();
                                mList.addAll(arrayData);
                                mAdapter.addFooterView(null);
                            }
                        }else {
                            // Append path adds the new page after the rows already shown.
                            mList.addAll(arrayData);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void analysisObjectData(MyAppointmentBean model) {

                    }

                    @Override
                    public void dealEmptyData(String message) {
                        // An empty first page shows the empty view instead of the list; an empty
                        // later page only marks that there is no more data, which stops load-more
                        // until a refresh resets it.
                        if (!isUpData) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ll_main.setVisibility(View.GONE);
                            mLoadingView.setVisibility(View.VISIBLE);
                            mLoadingView.setEmptyView(R.drawable.img_no_content, "~没有内容~");
                        }else {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // false ends both indicators as failed. A failed load-more steps pageNum
                        // back so the same page is asked for again.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        if (isUpData) {
                            pageNum--;
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled, and finish closes this screen.
        switch (view.getId()) {
            case R.id.my_appointment_back:
                finish();
                break;
        }
    }
}
