/*
 * Shows a paged, filterable list of colleges for one education level, posting the page number and
 * four filter ids to the server and rendering the results with school logo, name, province and
 * feature labels. A four-cell header row of filter categories opens a drop-down popup that lists
 * the names from the matching SchoolConstant map. Picking a name rewrites that header cell's
 * title, and closing the popup turns the four titles back into ids and reloads from page one.
 * Pull-to-refresh resets the page to 1, while load-more increments it and appends, stepping it
 * back on error. catalogList is the shared state: it drives the header display and also stores
 * each chosen filter by name, with originalList holding the default titles that mean no filter.
 */
package com.base.baseapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.CollegeDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.College;
import com.base.baseapp.model.SchoolConstant;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.DividerItemDecoration;
import com.base.baseapp.ui.LabelsView;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.NetWorkUtil;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 学校模块Fragment
 */
public class CollegeFragment extends Fragment {

    /**
     * Set from getActivity in onCreateView and used by every adapter, popup and network call, so
     * it is null until the view has been created.
     */
    private Context mContext;
    @BindView(R.id.rv_catalog)
    RecyclerView rv_catalog;
    @BindView(R.id.swipe_target)
    RecyclerView rv_college;
    @BindView(R.id.rv_top_view)
    View rv_top_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//上拉刷新下拉加载控件
    private BaseRecyclerAdapter catalogAdapter;//类别adapter
    private BaseRecyclerAdapter filterAdapter;//过滤adapter
    private BaseRecyclerAdapter collegeAdapter;//学校adapter
    private List<String> catalogList = new ArrayList<>();//类别List
    private List<String> originalList = new ArrayList<>();//默认类别
    private List<College> collegeList = new ArrayList<>();//学校信息list
    private List<String> labelList = new ArrayList<>();//标签list
    private PopupWindow popupWindow;//筛选弹出窗
    /**
     * Compared with each header cell's adapter position in catalogAdapter.convert to highlight the
     * category whose popup is open; the popup's dismiss listener sets it back to -1.
     */
    private int currentIndex = -1;//判断哪个类目是被点击的状态，-1代表都不是被点击的状态
    /**
     * Set true only when an entry in the popup is tapped, so closing the popup by touching outside
     * it does not trigger a reload.
     */
    private boolean isClickFilter;//是否已点击过过滤的选择
    /**
     * Keys are the category positions below, the same indexes used in catalogList and
     * originalList, so one index selects the header cell, its default title and its id-to-name
     * map.
     */
    private Map<Integer , Map<Integer , String>> catalogMap = new LinkedHashMap<>();//分类条件Map
    /**
     * These values must match the order in which initRecycler adds titles to catalogList and
     * originalList, because getFilterParameter reads catalogList at these positions.
     */
    private static final int CCITY = 0 , CNATURE = 1 , CTYPE = 2 , CFEATURE = 3;//分别代表：城市，性质，分类，特色

    //筛选条件，-1代表全部
    private int province , schooltype , nature , feature; // 城市（省/市 ）；类别；办学性质；院校特色
    /**
     * Sent to the server as "education"; onCreate sets it to 1 when the argument is
     * "Undergraduate" and to 2 for any other value, including null.
     */
    private int type;  //本科或专科
    /**
     * One-based page sent as "pager.pageNum"; reset to 1 on refresh and on a new filter,
     * incremented before each load-more and decremented if that load fails.
     */
    private int pageNum;//请求页码

    //类目默认标题
    private final String COLLEGE_CITY = "院校属地";
    private final String COLLEGE_NATURE = "办学性质";
    private final String COLLEGE_TYPE = "院校分类";
    private final String COLLEGE_FEATURE = "院校特色";

    public CollegeFragment() {

    }

    /**
     * The fragment must be created through this method, because onCreate reads the "COLLEGE_TYPE"
     * argument without checking that arguments exist.
     */
    public static CollegeFragment newInstance(String data) {
        CollegeFragment fragment = new CollegeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COLLEGE_TYPE" , data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = "Undergraduate".equals(getArguments().getString("COLLEGE_TYPE")) ? 1 : 2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_college, container, false);
        // Binding has to come first, since the init steps below all use the bound views.
        ButterKnife.bind(this , view);
        mContext = getActivity();
        // 半透明遮罩层 --透明度设置为0，弹出筛选对话框后设为0.4
        rv_top_view.getBackground().mutate().setAlpha(0);
        // initMapAndList must run before the popups are used, since they read catalogMap;
        // initRecycler creates the adapters that initListener then attaches click listeners to.
        initMapAndList();
        initRecycler();
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The first load happens here, with page 1 and every filter at -1 as set by
        // initMapAndList, because onCreateView has already run by this point.
        super.onActivityCreated(savedInstanceState);
        //学校列表
        getCollegeList(province , schooltype , nature , feature , false);
    }

    /**
     * 获取学校列表接口
     *
     * @param province：城市（省/市 ）
     * @param schooltype：类别
     * @param nature：办学性质
     * @param feature：院校--其他特色
     */
    private void getCollegeList(int province , int schooltype , int nature , int feature , final boolean isLoad) {
        // The page comes from the pageNum field, not from an argument, so callers set pageNum
        // before calling; a filter of -1 means no restriction.
        Map<String , Object> parMap = new HashMap<>();
        parMap.put("pager.pageNum" , pageNum);
        parMap.put("education" , type);
        parMap.put("province" , province);
        parMap.put("nature" , nature);//办学性质
        parMap.put("schooltype" , schooltype);//类别
        parMap.put("feature" , feature);
        // A non-empty result arrives in analysisArrayData and an empty one in dealEmptyData, while
        // failures reach the onError overridden on the subscriber; isLoad tells each callback
        // whether to replace or append.
        NetHelper.getInstance().postData(mContext , NetC.URL_COLLEGE , parMap ,
                new ModelSubscriber<College>(mContext , new OnRequestResultCallBack<College>() {
                    @Override
                    public void analysisArrayData(List<College> data) {
                        // Both indicators are stopped whatever kind of request this was, and
                        // load-more is re-enabled with its no-more-data state cleared before the
                        // page size decides it again.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        // A page of zero or one schools disables pulling up for more; for example,
                        // a page holding one school leaves load-more off until a later refresh
                        // returns a larger page.
                        if (data.size() <= 1) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // collegeList is the same list the adapter was built on, so after
                        // replacing it on refresh or appending a page on load-more only a notify
                        // is needed.
                        if (!isLoad) {//刷新，不是加载更多
                            if (collegeList != null && collegeList.size() > 0)
                                collegeList.clear();
                            collegeList.addAll(data);
                            collegeAdapter.addFooterView(null);
                        } else {
                            collegeList.addAll(data);
                        }
                        collegeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void analysisObjectData(College data) {

                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // On refresh the old rows are cleared and the empty view is shown; on
                        // load-more the rows already shown are kept and only the no-more-data
                        // state is set.
                        if (!isLoad) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            if (collegeList != null && collegeList.size() > 0)
                                collegeList.clear();
                            View emptyView = DialogUtils.getInstance().
                                    getEmptyView(mContext , R.drawable.img_no_content , "~没有内容~");
                            collegeAdapter.addEmptyView(emptyView);
                            collegeAdapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } , "jsonArray") {
            @Override
            public void onError(Throwable e) {
                // Passing false marks both the refresh and the load-more as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Stepping back makes the next load-more ask for the same page again; for example,
                // if page 3 fails, pageNum returns to 2 and the next pull requests 3 once more.
                if (isLoad) {
                    pageNum--;
                }
                if (!isLoad) {
                    // Only for a refresh or the first load. A failed load-more stops the
                    // indicator and steps pageNum back.
                    NetWorkUtil.isNetworkAvailable(mContext);
                }
            }

        });
    }

    /**
     * Resets paging and all four filters to their defaults, and fills catalogMap with the
     * SchoolConstant maps under the category positions; it runs on every view creation, so a
     * recreated view starts unfiltered.
     */
    private void initMapAndList() {
        pageNum = 1;
        isClickFilter = false;
        province = -1;
        schooltype = -1;
        feature = -1;
        nature = -1;
        //筛选类目map
        catalogMap.put(CCITY , SchoolConstant.provinceMap);
        catalogMap.put(CNATURE , SchoolConstant.natureMap);
        catalogMap.put(CTYPE , SchoolConstant.schoolTypeMap);
        catalogMap.put(CFEATURE , SchoolConstant.featureMap);
    }

    //初始化recyclerView
    private void initRecycler() {
        //目录列表初始化
        originalList.clear();
        // Both lists are cleared before refilling so a recreated view does not duplicate titles;
        // catalogList starts equal to originalList, which is how every category reads as
        // unfiltered.
        catalogList.clear();
        originalList.add(COLLEGE_CITY);//0
        originalList.add(COLLEGE_NATURE);//1
        originalList.add(COLLEGE_TYPE);//2
        originalList.add(COLLEGE_FEATURE);//3
        catalogList.add(COLLEGE_CITY);//城市
        catalogList.add(COLLEGE_NATURE);//办学性质
        catalogList.add(COLLEGE_TYPE);//类别
        catalogList.add(COLLEGE_FEATURE);//院校特色

        // Each header cell shows the current catalogList entry, either the default title or the
        // chosen filter name, and the cell at currentIndex is drawn in the indicator color with
        // the pressed arrow.
        catalogAdapter = new BaseRecyclerAdapter<String>(mContext , catalogList , R.layout.item_catalog) {
            @Override
            protected void convert(BaseViewHolder holder , String item) {
                if (holder.getAdapterPosition() == currentIndex) {
                    holder.setTextColor(R.id.tv_catalog , ContextCompat.getColor(mContext , R.color.indicator_color));
                    holder.setImageResource(R.id.iv_catalog , R.drawable.icon_down_clicked);
                } else {
                    holder.setTextColor(R.id.tv_catalog , ContextCompat.getColor(mContext , R.color.item_title_color));
                    holder.setImageResource(R.id.iv_catalog , R.drawable.icon_arrow_down);
                }
                holder.setText(R.id.tv_catalog , item);
            }
        };
        // 关闭加载动画
        catalogAdapter.openLoadAnimation(false);
        //设置布局管理器
        rv_catalog.setLayoutManager(new GridLayoutManager(mContext , 4));
        // The grid above uses four spans, one per category, so all four titles sit in a single
        // row.
        rv_catalog.setAdapter(catalogAdapter);
        //设置分割线
        DividerItemDecoration horizontalDecoration =
                new DividerItemDecoration(mContext , LinearLayoutManager.HORIZONTAL , R.drawable.divider_item);
        rv_catalog.addItemDecoration(horizontalDecoration);
        DividerItemDecoration verticalDecoration =
                new DividerItemDecoration(mContext , LinearLayoutManager.VERTICAL , R.drawable.divider_item);
        rv_catalog.addItemDecoration(verticalDecoration);
        //学校列表初始化
        collegeAdapter = new BaseRecyclerAdapter<College>(mContext , collegeList , R.layout.item_college) {
            @Override
            protected void convert(BaseViewHolder holder , College item) {
                GlideHelper.getInstance().loadOrgImg(mContext , item.getLogo() , (ImageView) holder.getView(R.id.iv_logo));
                holder.setText(R.id.tv_college_name , item.getSchoolname());
                holder.setText(R.id.tv_address , item.getProvinceString());
                // labelList is one field reused for every row: it is cleared and refilled from the
                // bound school's features on each bind before being handed to that row's
                // LabelsView, and a null feature list leaves it empty.
                if (labelList != null && labelList.size() > 0)
                    labelList.clear();
                if (item.getFeatureList() != null)
                    labelList.addAll(item.getFeatureList());
                ((LabelsView) holder.getView(R.id.rv_label)).setLabels(labelList);
            }
        };
        collegeAdapter.openLoadAnimation(false);
        rv_college.setLayoutManager(new LinearLayoutManager(mContext));
        rv_college.setAdapter(collegeAdapter);
        DividerItemDecoration collegeDecoration = new DividerItemDecoration(mContext ,
                LinearLayoutManager.VERTICAL , R.drawable.divider_item);
        rv_college.addItemDecoration(collegeDecoration);
    }

    private void initListener() {
        // With auto load-more on, reaching the end of the list starts onLoadMore without a pull.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header , boolean isDragging , float percent , int offset ,
                                       int headerHeight , int maxDragHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 with the current filters; the indicator is finished
                // here right away, and the request's callbacks finish it again when the result
                // arrives.
                pageNum = 1;
                getCollegeList(province , schooltype , nature , feature , false);
                refreshLayout.finishRefresh(true); // 传入false表示刷新失败
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is raised before the request and lowered again in onError;
                // finishLoadMore(8000) schedules the indicator to close after 8000 ms as a
                // fallback to the callbacks' own finishLoadMore calls.
                pageNum++;
                getCollegeList(province , schooltype , nature , feature , true);
                refreshLayout.finishLoadMore(8000);
            }
        });

        catalogAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view , int position) {
                // Records the tapped category so the redraw highlights it, then opens that
                // category's popup anchored below the header row.
                currentIndex = position;
                catalogAdapter.notifyDataSetChanged();
                showAlertDialog(mContext , rv_catalog , position);
            }
        });

        collegeAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view , int position) {
                // The tapped school's id is passed to the details screen as the "schoolId" extra.
                College college = (College) collegeAdapter.getItem(position);
                int schoolId = college.getSchoolid();
                Intent intent = new Intent();
                intent.putExtra("schoolId" , schoolId);
                ActivityJumpHelper.goTo(mContext , CollegeDetailsActivity.class , intent);
            }
        });

        //设置上拉RecyclerView到达最下方监听事件
        rv_college.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView , int newState) {//滚动
                super.onScrollStateChanged(recyclerView , newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView , int dx , int dy) {
                super.onScrolled(recyclerView , dx , dy);
                // canScrollVertically(1) is false when nothing is left below; together with dy <=
                // 0 this also matches an onScrolled call with no movement, for example after a
                // layout pass on a list shorter than the screen.
                boolean scrollToBottom = !rv_college.canScrollVertically(1);
                if (scrollToBottom && dy <= 0) {
                    { // 到达最底部了
                        // Posting defers the footer change until after this callback, because
                        // RecyclerView rejects data-change notifications while it is computing a
                        // layout or scrolling.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                View footerView;
                                footerView = DialogUtils.getInstance().getFooterView(mContext);
                                collegeAdapter.addFooterView(footerView);
                                collegeAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 展示选择类别
     */
    public void showAlertDialog(final Context context , final View parentView , final int index) {
        // The layout is inflated without a parent because the popup provides its container; the
        // dialog's list is filled for the tapped category before the popup is built.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_college_filter , null);

        //初始化Recyclerview
        initDialogRecyclerView(view , index);

        // 点击rv_filter中的item后popupWindow消失，消失时更新筛选条件
        popupWindow = new PopupWindow(view , ViewGroup.LayoutParams.MATCH_PARENT ,
                DensityUtil.dip2px(context , 250) , true);

        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getApplicationContext().getResources() ,
                Bitmap.createBitmap(1 , 1 , Bitmap.Config.ARGB_8888)));
        // 设置PopupWindow响应外部点击事件，点击区域外部关闭
        popupWindow.setOutsideTouchable(true);
        // 设置PopupWindow是否能响应点击事件
        popupWindow.setFocusable(true);
        // The popup is anchored below the header row, and the mask alpha becomes 102 of 255, which
        // is the 0.4 opacity mentioned where the mask is first cleared.
        popupWindow.showAsDropDown(parentView);
        rv_top_view.getBackground().mutate().setAlpha(102);
        // onDismiss runs for every close, by outside touch or by tapping an entry, so the mask and
        // header highlight are always cleared, but a reload happens only after an entry was
        // tapped, and the flag is then reset for the next popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                rv_top_view.getBackground().mutate().setAlpha(0);
                currentIndex = -1;
                catalogAdapter.notifyDataSetChanged();
                if (isClickFilter)
                    getFilterParameter();
                isClickFilter = false;
            }
        });
    }

    private void initDialogRecyclerView(View view , final int index) {
        RecyclerView rv_filter = (RecyclerView) view.findViewById(R.id.rv_filter);

        // The popup lists every name of the selected category's map, in that map's iteration
        // order, in a new list built for this popup.
        List<String> countyList = getValue(catalogMap.get(index));
        if (countyList == null)
            return;
        filterAdapter = new BaseRecyclerAdapter<String>(mContext , countyList , R.layout.item_college_filter) {

            @Override
            protected void convert(BaseViewHolder holder , String item) {
                // The entry equal to the header's current title is ticked and colored, marking the
                // filter already in effect; while the header shows its default title, normally no
                // entry is marked.
                if (catalogList.get(index).equals(item)) {
                    holder.setVisible(R.id.iv_filter , true);
                    holder.setTextColor(R.id.tv_filter , ContextCompat.getColor(mContext , R.color.indicator_color));
                    holder.setText(R.id.tv_filter , item);
                } else {
                    holder.setVisible(R.id.iv_filter , false);
                    holder.setTextColor(R.id.tv_filter , ContextCompat.getColor(mContext , R.color.item_title_color));
                    holder.setText(R.id.tv_filter , item);
                }
            }
        };
        filterAdapter.openLoadAnimation(false);
        rv_filter.setLayoutManager(new LinearLayoutManager(mContext));
        rv_filter.setAdapter(filterAdapter);
        DividerItemDecoration dataDecoration = new DividerItemDecoration(mContext ,
                LinearLayoutManager.VERTICAL , R.drawable.divider_item);
        rv_filter.addItemDecoration(dataDecoration);

        filterAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view , int position) {
                // Tapping "不限" restores the category's default title, which getFilterParameter
                // reads as -1; any other name becomes the header title, and its id is looked up
                // when the popup closes.
                isClickFilter = true;
                String strFilterItem = (String) filterAdapter.getItem(position);
                if (!strFilterItem.equals("不限"))
                    catalogList.set(index , strFilterItem);//点击项复制给Title
                else //复制原始标题
                    catalogList.set(index , originalList.get(index));
                // dismiss runs the listener set in showAlertDialog, which performs the reload
                // because isClickFilter is now true.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 获取选择条件ID
     */
    private void getFilterParameter() {
        // A title still equal to its default gives -1; otherwise the id is found by reverse lookup
        // on the name, and a page-1 request replaces the list.
        pageNum = 1;
        province = COLLEGE_CITY.equals(catalogList.get(CCITY)) ? -1 : getKey(SchoolConstant.provinceMap , catalogList.get(CCITY));//全部为-1
        nature = COLLEGE_NATURE.equals(catalogList.get(CNATURE)) ? -1 : getKey(SchoolConstant.natureMap , catalogList.get(CNATURE));
        schooltype = COLLEGE_TYPE.equals(catalogList.get(CTYPE)) ? -1 : getKey(SchoolConstant.schoolTypeMap , catalogList.get(CTYPE));
        feature = COLLEGE_FEATURE.equals(catalogList.get(CFEATURE)) ? -1 : getKey(SchoolConstant.featureMap , catalogList.get(CFEATURE));
        getCollegeList(province , schooltype , nature , feature , false);
    }

    /**
     * 根据value获取map中的key
     *
     * @param map    map
     * @param value  value
     * @return key
     */
    private int getKey(Map<Integer , String> map , String value) {
        // The loop never stops early, so if two ids share the same name the last one iterated
        // wins; a name with no match gives -1, the same as no filter.
        int key = -1;//-1 默认为全部
        for (Map.Entry<Integer , String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                key = entry.getKey();
            }
        }
        return key;
    }

    /**
     * 获取map中的value值
     *
     * @param map    map
     * @return value
     */
    private List<String> getValue(Map<Integer , String> map) {
        List<String> list = new ArrayList<>();
        // The raw entry type needs a cast of each value to String; the values are copied in the
        // map's iteration order.
        for (Map.Entry entry  : map.entrySet() ) {
            list.add((String)entry.getValue());
        }
        return list;
    }

}
