/*
 * Shows the activities of the organization whose id is in OrgDetailsActivity.keyId as a two-column
 * grid, under a SwipeRefreshLayout. requestActList fetches one page and always appends it to
 * actList. Scrolling to the bottom requests the next page, and pull-to-refresh waits 2 seconds,
 * clears the list and starts again at page 1. isLoad is set while a request is pending and cleared
 * by every callback, which stops the scroll listener from starting overlapping requests. initData
 * must run before initListener and before the request in onActivityCreated, since both use the
 * list and adapter it creates.
 */
package com.base.baseapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.OrgActDetailsActivity;
import com.base.baseapp.activity.OrgDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ActivityBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.GlideHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgActFragment extends Fragment {
    private Context mContext;
    @BindView(R.id.frag_org_activity_list)
    RecyclerView act_list;
    @BindView(R.id.refresh_swipe)
    SwipeRefreshLayout refresh_swipe;
    private int pageNum;
    /**
     * Set to true when requestActList starts and back to false in every callback. The scroll
     * listener reads it to avoid sending a second request while one is pending.
     */
    private boolean isLoad = false;
    private boolean isFirst = false;
    private BaseRecyclerAdapter orgActAdapter;
    private List<ActivityBean> actList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_org_activity,container,false);
        ButterKnife.bind(this,view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        mContext = getActivity();
        pageNum = 1;
        refresh_swipe.setColorSchemeResources(R.color.green, R.color.orange, R.color.mine_red);
        // The spinner is shown at once because onActivityCreated starts the first request; the
        // request callbacks stop it.
        refresh_swipe.setRefreshing(true);
        actList = new ArrayList<>();
        orgActAdapter = new BaseRecyclerAdapter<ActivityBean>(mContext,actList,R.layout.item_org_act) {

            @Override
            protected void convert(BaseViewHolder holder, ActivityBean bean) {
                holder.setText(R.id.name_org_act,bean.getActivityName());
                // The look count is followed by a fixed suffix string.
                holder.setText(R.id.look_count_org_act,bean.getLookdes()+"人看过");
                GlideHelper.getInstance().loadRectImg(mContext,bean.getActivitybigPic(),(ImageView)holder.getView(R.id.img_org_act));
            }
        };
        orgActAdapter.openLoadAnimation(false);
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(mContext,2);
        act_list.setLayoutManager(manager);
        act_list.setAdapter(orgActAdapter);
    }

    private void initListener() {
        act_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // reached the bottom: load the next page
                if (!act_list.canScrollVertically(1) && !isLoad){
                    // onScrolled fires for every scroll step, so the isLoad check above is what
                    // keeps this to one request at a time. For example, at page 1 the bottom is
                    // reached, pageNum becomes 2 and page 2 is appended.
                    pageNum = pageNum+1;
                    requestActList();
                }
            }
        });
        refresh_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread, so the delayed runnable runs there.
                // The spinner keeps showing for the 2000 ms delay and until the request completes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (actList!=null){
                            // Clearing before the request is needed because analysisArrayData only
                            // appends; without it a refresh would add page 1 after the old rows.
                            actList.clear();
                            orgActAdapter.notifyDataSetChanged();
                        }

                        pageNum = 1;
                        requestActList();
                    }
                },2000);

            }
        });
        orgActAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityBean item = (ActivityBean) orgActAdapter.getItem(position);
                // The numeric id is turned into a String and sent as the "activityId" extra.
                String activityId = String.valueOf(item.getActivityId());
                Intent intent = new Intent();
                intent.putExtra("activityId",activityId);
                ActivityJumpHelper.goTo(mContext, OrgActDetailsActivity.class,intent);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First page; pageNum is already 1 from initData.
        requestActList();
    }

    private void requestActList() {
        isLoad = true;
        Map<String,Object> map = new HashMap<>();
        map.put("pager.pageNum",pageNum);
        // The organization id comes from the static OrgDetailsActivity.keyId, which must be set
        // before this fragment sends its request.
        map.put("agencyId",OrgDetailsActivity.keyId);
        NetHelper.getInstance().postData(mContext, NetC.URL_ORG_ACT_LIST, map, new ModelSubscriber<ActivityBean>(mContext, new OnRequestResultCallBack<ActivityBean>() {
            @Override
            public void analysisArrayData(List<ActivityBean> list) {
                isLoad = false;
                refresh_swipe.setRefreshing(false);
                // Always appends, both for the next page and after a refresh that cleared the
                // list.
                actList.addAll(list);
                orgActAdapter.notifyDataSetChanged();
            }
            @Override
            public void dealEmptyData(String msg) {
                // An empty page leaves the list as it is and only stops the loading state; pageNum
                // stays at the page that came back empty.
                isLoad = false;
                refresh_swipe.setRefreshing(false);
            }
            @Override
            public void analysisObjectData(ActivityBean bean) {

            }
        },"jsonArray"){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the spinner stops and pageNum steps back so the same page is asked again;
                // the list is left as it is.
                if (pageNum > 1) {
                    // The check keeps the page at 1 when the first request or a refresh fails.
                    pageNum = pageNum - 1;
                }
                isLoad = false;
                refresh_swipe.setRefreshing(false);
            }
        });
    }
}
