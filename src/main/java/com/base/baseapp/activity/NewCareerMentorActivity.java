/*
 * Shows a paged mentor list that can be filtered by category and city. The list fetch is
 * getMentorList, and every path that changes the list calls it with the current pageNum,
 * categoryId and cityName: the first load, pull-to-refresh, load-more, the category popup and the
 * city picker. A first-page response replaces mList. A load-more response is appended only if no
 * newer first-page request has started, which listRequestId tracks. getMentorCategory fills two
 * parallel lists of category names and ids, and the popup position indexes both.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baseapp.R;
import com.google.gson.Gson;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.MentorBean;
import com.base.baseapp.model.MentorCategoryBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.DividerItemDecoration;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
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

public class NewCareerMentorActivity extends BaseSecondActivity implements View.OnClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.career_mentor_back)
    ImageView careerMentorBack;
    @BindView(R.id.career_mentor_search)
    ImageView careerMentorSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mentorRecyclerView;
    @BindView(R.id.career_mentor_category)
    LinearLayout mentorCategory;
    @BindView(R.id.career_mentor_category_text)
    TextView mentorCategoryText;
    @BindView(R.id.career_mentor_category_icon)
    ImageView mentorCategoryIcon;
    @BindView(R.id.career_mentor_category_layout)
    LinearLayout careerMentorCategoryLayout;
    @BindView(R.id.career_mentor_city_text)
    TextView cityText;
    @BindView(R.id.career_mentor_choose_city)
    RelativeLayout chooseCity;
    @BindView(R.id.career_mentor_category_line)
    View line;
    private RecyclerView mentorCategoryRV;

    @BindView(R.id.mentor_to_be_mentor)
    TextView toBeMentor;

    @BindView(R.id.mentor_list_bg)
    View mentorListBg;
    @BindView(R.id.mentor_my_appointment)
    LinearLayout myAppointment;
    @BindView(R.id.mentor_to_be_mentor_layout)
    LinearLayout toBeMentorLayout;

    private List<MentorBean> mList;
    private BaseRecyclerAdapter<MentorBean> mAdapter;

    private PopupWindow popupWindow;

    /**
     * Tag and prefix used only by the log line written when a category is picked.
     */
    private String TAG = "CzGps";
    private String FLAG = "---------->";


    /**
     * One-based page number sent as "pager.pageNum". It is reset to 1 before every first-page
     * request and incremented before each load-more. onError steps it back when the load-more that
     * failed is still current.
     */
    private int pageNum;
    /**
     * Counts first-page requests, so a load-more response from an older filter can be told apart.
     */
    private int listRequestId = 0;
    /**
     * Starts at 0, so the popup highlights the first category before any pick, even though
     * categoryId is still -1.
     */
    private int categoryIndex = 0;//分类在列表里的位置
    /**
     * Sent as categoryid until a category is picked in the popup, which copies the id at the same
     * position from categoryIdList.
     */
    private int categoryId = -1;//分类id
    /**
     * Sent as cityname until the city picker returns a result in onActivityResult.
     */
    private String cityName = "全部";//城市
    /**
     * Parallel to categoryIdList: getMentorCategory appends both in the same loop, so index i of
     * each describes the same category.
     */
    private List<String> categoryNameList = new ArrayList<>();//分类名字集合
    private List<Integer> categoryIdList = new ArrayList<>();//分类id集合

    /**
     * 页面初始化
     */
    @Override
    public void init() {
        // pageNum is set to 1 here because an int field starts at 0.
        pageNum = 1;
        initRecyclerView();
    }

    /**
     * getMentorList later changes mList in place (clear, addAll) and then calls
     * notifyDataSetChanged on this adapter.
     */
    private void initRecyclerView() {
        mList = new ArrayList<>();
        mAdapter = new BaseRecyclerAdapter<MentorBean>(this, mList, R.layout.item_new_mentor_list) {
            @Override
            protected void convert(BaseViewHolder holder, MentorBean s) {
                holder.setText(R.id.career_mentor_item_name, s.getTeachername());
                holder.setText(R.id.career_mentor_item_city, s.getCityname());
                holder.setText(R.id.career_mentor_item_speciality, s.getSkill());
                GlideHelper.getInstance().loadHeadImg(NewCareerMentorActivity.this, s.getHeadImg(), (ImageView) holder.getView(R.id.career_mentor_item_header));
            }
        };
        mAdapter.openLoadAnimation(false);
        mentorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, 1, R.drawable.divider_item);
        mentorRecyclerView.addItemDecoration(decoration);
        mentorRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        // Auto load-more fires onLoadMore when the list reaches its end, without a pull-up
        // gesture.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getMentorList(false, categoryId, cityName);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getMentorList(true, categoryId, cityName);
                refreshLayout.finishLoadMore(8000);
            }

        });
        careerMentorBack.setOnClickListener(this);
        careerMentorSearch.setOnClickListener(this);
        mentorCategory.setOnClickListener(this);
        chooseCity.setOnClickListener(this);
        myAppointment.setOnClickListener(this);
        toBeMentorLayout.setOnClickListener(this);

        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MentorBean mentorBean = mAdapter.getItem(position);
                // The whole bean travels to the detail screen as a JSON string in the "mentor"
                // extra.
                ActivityJumpHelper.goTo(mContext, NewMentorDetailsActivity.class, new Intent().putExtra("mentor", new Gson().toJson(mentorBean)));
            }
        });
        mentorRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isBottom = !mentorRecyclerView.canScrollVertically(1);//如果返回false则已经划到底部
                if (isBottom && dy <= 0) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            View v = DialogUtils.getInstance().getFooterView(mContext);
                            mAdapter.addFooterView(v);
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
        getMentorList(false, categoryId, cityName);
        getMentorCategory();
    }

    /**
     * 当前页面联网
     */
    private void getMentorList(boolean isUp, int categoryId, String cityName) {
        if (!isUp) listRequestId++;
        final int requestId = listRequestId;
        Map<String, Object> map = new HashMap<>();
        map.put("pager.pageNum", pageNum);
        map.put("categoryid", categoryId);
        map.put("cityname", cityName);
        NetHelper.getInstance().postData(this, NetC.URL_NEW_MENTOR_LIST, map,
                new ModelSubscriber<MentorBean>(this, new OnRequestResultCallBack<MentorBean>() {
                    @Override
                    public void analysisArrayData(List<MentorBean> dataList) {
                        //刷新加载结束
                        refreshLayout.finishRefresh(true);
                        // A successful response ends both indicators and re-enables load-more,
                        // clearing any no-more-data state.
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();

                        // Undoes the empty view that dealEmptyData shows for an empty first page.
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);

                        // A first-page result replaces the list contents without checking
                        // requestId.
                        if (!isUp) {
                            if (mList != null) {
                                mList.clear();
                                mList.addAll(dataList);
                                mAdapter.addFooterView(null);
                            }

                        } else if (requestId == listRequestId) {
                            // Appended only when no newer first-page request has started since
                            // this load-more was sent.
                            mList.addAll(dataList);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void analysisObjectData(MentorBean bean) {

                    }

                    @Override
                    public void dealEmptyData(String message) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        if (!isUp) {
                            ll_main.setVisibility(View.GONE);
                            mLoadingView.setVisibility(View.VISIBLE);
                            mLoadingView.setEmptyView(R.drawable.img_no_content, "~没有内容~");
                        } else {
                            ll_main.setVisibility(View.VISIBLE);
                            mLoadingView.setVisibility(View.GONE);
                            View v = DialogUtils.getInstance().getFooterView(mContext);
                            mAdapter.addFooterView(v);
                        }
                    }
                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        if (isUp && requestId == listRequestId) pageNum--;
                    }
                });
    }

    /**
     * 当前页面联网
     */
    private void getMentorCategory() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserMsgHelper.getUserId(this));
        NetHelper.getInstance().postData(this, NetC.URL_NEW_MENTOR_CATEGORY, map,
                new ModelSubscriber<MentorCategoryBean>(this, new OnRequestResultCallBack<MentorCategoryBean>() {
                    @Override
                    public void analysisArrayData(List<MentorCategoryBean> dataList) {

                    }

                    @Override
                    public void analysisObjectData(MentorCategoryBean bean) {
                        toBeMentor.setText(bean.getButtonChar());
                        for (int i = 0; i < bean.getTeacherCategoryList().size(); i++) {
                            categoryNameList.add(bean.getTeacherCategoryList().get(i).getCategoryName());
                            categoryIdList.add(bean.getTeacherCategoryList().get(i).getCategoryId());
                        }
                    }

                    @Override
                    public void dealEmptyData(String message) {

                    }
                }, "jsonObject"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_new_career_mentor;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.career_mentor_back:
                finish();
                break;
            case R.id.career_mentor_search:
                Intent intent = new Intent();
                // The SEARCH_TYPE value 2 is passed as is to SearchCollegeActivity.
                intent.putExtra("SEARCH_TYPE", 2);
                ActivityJumpHelper.goTo(this, SearchCollegeActivity.class, intent);
                break;
            case R.id.career_mentor_category:
                setMentorCategory();
                break;
            case R.id.career_mentor_choose_city:
                setChooseCity();
                break;
            case R.id.mentor_my_appointment:
                ActivityJumpHelper.goTo(mContext, NewMyAppointmentActivity.class);
                break;
            case R.id.mentor_to_be_mentor_layout:
                ActivityJumpHelper.goTo(mContext, ToBeMentorStepOneActivity.class);
                break;
        }
    }

    /**
     * Highlights the city tab and its underline, greys the category tab, then opens the picker
     * with request code 1001, which onActivityResult checks.
     */
    private void setChooseCity() {
        cityText.setTextColor(getResources().getColor(R.color.mentor_category_text));
        line.setBackgroundColor(getResources().getColor(R.color.mentor_category_text));
        line.setVisibility(View.VISIBLE);
        mentorCategoryText.setTextColor(getResources().getColor(R.color.gray_text));
        mentorCategoryIcon.setImageDrawable(getResources().getDrawable(R.drawable.mentor_pull_down_normal));
        Intent intent = new Intent(this, CitySelectedActivity.class);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String cityName = data.getExtras().getString("cityName");
            pageNum = 1;
            getMentorList(false, categoryId, cityName);
            this.cityName = cityName;
        }
    }

    /**
     * Reverse of setChooseCity: highlights the category tab, hides the underline, then opens the
     * popup.
     */
    private void setMentorCategory() {
        cityText.setTextColor(getResources().getColor(R.color.gray_text));
        line.setVisibility(View.GONE);
        mentorCategoryText.setTextColor(getResources().getColor(R.color.mentor_category_text));
        mentorCategoryIcon.setImageDrawable(getResources().getDrawable(R.drawable.mentor_pull_down_selector));
        showPopupWindow();
    }

    /**
     * The popup view and its adapter are rebuilt on each opening, so the highlight always reflects
     * the current categoryIndex and the latest category lists.
     */
    private void showPopupWindow() {
        View popView = getLayoutInflater().inflate(R.layout.pop_mentor_category, null);
        setMentorRecyclerView(popView);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 250), true);
        // A transparent 1x1 bitmap gives the popup a non-null background, which PopupWindow uses
        // to dismiss itself on outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow.showAsDropDown(careerMentorCategoryLayout);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        mentorListBg.setVisibility(View.VISIBLE);
        // 102 of 255 is about 40% opacity for the dimming overlay. mutate keeps the change from
        // reaching other users of the same drawable.
        mentorListBg.getBackground().mutate().setAlpha(102);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, whether by a pick or an outside touch, so the
                // overlay never stays visible.
                mentorListBg.setVisibility(View.GONE);
            }
        });
    }

    private void setMentorRecyclerView(View popView) {
        mentorCategoryRV = (RecyclerView) popView.findViewById(R.id.career_mentor_category_rv);
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(this, categoryNameList, R.layout.item_college_filter) {
            @Override
            protected void convert(BaseViewHolder holder, String name) {
                // Selection is decided by comparing names, so two categories with the same name
                // would both show as selected.
                if (categoryNameList.get(categoryIndex).equals(name)) {
                    holder.setVisible(R.id.iv_filter, true);
                    holder.setTextColor(R.id.tv_filter, ContextCompat.getColor(mContext, R.color.indicator_color));
                    holder.setText(R.id.tv_filter, name);
                } else {
                    holder.setVisible(R.id.iv_filter, false);
                    holder.setTextColor(R.id.tv_filter, ContextCompat.getColor(mContext, R.color.item_title_color));
                    holder.setText(R.id.tv_filter, name);
                }
            }
        };
        adapter.openLoadAnimation(false);
        mentorCategoryRV.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, 1, R.drawable.divider_item);
        mentorCategoryRV.addItemDecoration(decoration);
        mentorCategoryRV.setAdapter(adapter);

        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                categoryIndex = position;
                categoryId = categoryIdList.get(position);
                pageNum = 1;
                getMentorList(false, categoryId, cityName);
                Log.e(TAG, FLAG + cityName + ":" + categoryId);
                popupWindow.dismiss();
            }
        });
    }

}
