/*
 * Shows an organisation's teachers as a two-column grid with pull-to-refresh and load-more on
 * scroll. onCreateView binds the views, and initData sets the context, the page and the adapter
 * over teacherList. initListener then wires scrolling, refresh and item clicks, and
 * onActivityCreated fetches page 1. requestTeacherList sets the isLoad guard and posts the page
 * with OrgDetailsActivity.keyId as orgId. Its callback always appends to teacherList, so a refresh
 * empties the list before it asks for page 1.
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
import com.base.baseapp.activity.OrgDetailsActivity;
import com.base.baseapp.activity.TeacherDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Teacher;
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

/**
 *  机构老师
 */
public class OrgTeachersFragment extends Fragment {

    @BindView(R.id.frag_org_teachers_list)
    RecyclerView teachers_list;          //教师列表
    @BindView(R.id.refresh_swipe)
    SwipeRefreshLayout refresh_swipe;

    private Context mContext;
    /**
     * 1-based. It is raised before a load-more, reset to 1 by a refresh, and lowered again when a
     * load-more fails.
     */
    private int pageNum;               //当前页面
    /**
     * Set at the start of every request, not only a load-more, so the first fetch and any refresh
     * also block scroll loads until they end.
     */
    private boolean isLoad = false;            //是否加载更多数据
    private boolean isFirst = true;
    private List<Teacher> teacherList;
    private BaseRecyclerAdapter orgTeacherAdapter;  //教师列表Adapter

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_org_teachers, container, false);
        ButterKnife.bind(this, view);
        initData();
        // initListener must run after initData, because initData creates orgTeacherAdapter, and
        // the click listener is set on that adapter.
        initListener();
        return view;
    }

    private void initListener() {
        //上拉加载
        teachers_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) turns false at the bottom of the grid, or when all items
                // fit on screen. The next page is then requested, unless a request is still
                // loading or the last page was reached.
                if (!teachers_list.canScrollVertically(1) && !isLoad){
                    // For example, pageNum 1 becomes 2. requestTeacherList sets isLoad itself, so
                    // later scroll events are ignored until this request ends.
                    pageNum++;
                    requestTeacherList();
                }
            }
        });

        //刷新方法
        refresh_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 2000 ms delay the list is emptied and redrawn before page 1 is
                // requested, because analysisArrayData only appends.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (teacherList != null){
                            teacherList.clear();
                            orgTeacherAdapter.notifyDataSetChanged();
                        }
                        pageNum = 1;
                        requestTeacherList();
                    }
                }, 2000);
            }
        });

        orgTeacherAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                Teacher teacher = (Teacher) orgTeacherAdapter.getItem(position);
                // TeacherDetailsActivity gets the teacher's keyId and name as extras.
                String keyId = teacher.getKeyId();
                String name = teacher.getName();
                Intent intent = new Intent();
                intent.putExtra("keyId", keyId);
                intent.putExtra("name", name);
                ActivityJumpHelper.goTo(mContext, TeacherDetailsActivity.class, intent);
            }
        });
    }

    private void initData() {
        mContext = getActivity();
        pageNum = 1;
        //设置顶部刷新颜色
        refresh_swipe.setColorSchemeResources(R.color.green, R.color.orange, R.color.mine_red);
        refresh_swipe.setRefreshing(true);

        teacherList = new ArrayList<>();
        orgTeacherAdapter = new BaseRecyclerAdapter<Teacher>(mContext, teacherList, R.layout.item_org_teachers) {
            @Override
            protected void convert(BaseViewHolder holder, Teacher item) {
                holder.setText(R.id.name_org_teacher, item.getName());
                holder.setText(R.id.intro_org_teacher, item.getBrief());
                // Shows the view count followed by the text 热度.
                holder.setText(R.id.look_count_org_teacher, item.getLookcount()+"热度");

                //加载头像
                ImageView teacher_img = holder.getView(R.id.img_org_teacher);
                GlideHelper.getInstance().loadHeadImg(mContext, item.getHeadUrl(), teacher_img);
            }
        };

        // Two columns; the scroll listener's canScrollVertically check applies to this grid.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        teachers_list.setLayoutManager(manager);
        teachers_list.setAdapter(orgTeacherAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first fetch uses pageNum 1 from initData, and the spinner started there stops when
        // the fetch ends.
        requestTeacherList();
    }

    private void requestTeacherList() {
        isLoad = true;

        Map<String, Object> map = new HashMap<>();
        map.put("pager.pageNum", pageNum);
        map.put("orgId", OrgDetailsActivity.keyId);

        NetHelper.getInstance().postData(mContext, NetC.URL_ORG_TEACHER, map, new ModelSubscriber<Teacher>(mContext, new OnRequestResultCallBack<Teacher>() {
            @Override
            public void analysisObjectData(Teacher obj) {

            }

            @Override
            public void analysisArrayData(List<Teacher> objList) {
                // New rows always go to the end of the list. For page 1 after a refresh, the list
                // has already been emptied.
                teacherList.addAll(objList);
                orgTeacherAdapter.notifyDataSetChanged();
                isLoad = false;
                refresh_swipe.setRefreshing(false);
            }

            @Override
            public void dealEmptyData(String msg) {
                // An empty page leaves the list as it is and stops the spinner. isLoad stays set,
                // so no further page is requested until a refresh.
                refresh_swipe.setRefreshing(false);
            }
        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more undoes its increment: if page 3 fails, pageNum goes back to
                // 2, so the next scroll retries page 3. A failure on page 1 leaves pageNum at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Clearing the guard on error lets the next scroll retry at once.
                isLoad = false;
                refresh_swipe.setRefreshing(false);     //关闭刷新
            }
        });
    }
}
