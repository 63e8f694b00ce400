/*
 * Shows a paged list of Master entries of one type in a RecyclerView inside a SmartRefreshLayout,
 * with an apply button styled from a Master passed in the arguments. newInstance stores the type
 * and that Master; onCreateView binds views and sets up refresh, list and listeners;
 * onActivityCreated reads the type and requests page 1. Each load-more raises pageNum and calls
 * getMillionList with isLoad true, which appends rows, while the first request replaces the list
 * and adds header and footer views. Each row's follow icon posts a follow or unfollow request and,
 * on state 200, flips the item's isConcern flag and icon. Returning from the apply screen with
 * RESULT_OK re-fetches the apply state and restyles the button.
 */
package com.base.baseapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.ApplyMillionActivity;
import com.base.baseapp.activity.NewUserMsgActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Master;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.ScrollSpeedLinearLayoutManager;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class MillionFansFragment extends Fragment {
    @BindView(R.id.swipe_target)
    RecyclerView rv_million ;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.up_fab)
    FloatingActionButton up_fab;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.ll_main)
    RelativeLayout ll_main;
    private Context mContext ;

    private BaseRecyclerAdapter millionAdapter;
    /**
     * The same list instance is handed to the adapter in initRecycler and is only changed in place
     * with clear and addAll followed by notifyDataSetChanged, so assigning a new list here would
     * leave the adapter showing the old one.
     */
    private List<Master> masterList;
    /**
     * One-based page index sent as "pager.pageNum": initSwipe sets it to 1, onLoadMore adds one
     * before each request, and onError takes one back for a failed load-more.
     */
    private  int pageNum;
    private String mType;
    private  Master userMaster;
    /**
     * The keys "TYPE_ID" and "master" must match the reads in onActivityCreated and
     * initApplyStatus; a null master makes initApplyStatus hide the apply button.
     */
    public static Fragment newInstance(String type,Master master) {
        MillionFansFragment fragment = new MillionFansFragment();
        Bundle args = new Bundle();
        args.putString("TYPE_ID", type);
        args.putSerializable("master",master);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_million_list, container, false);
          ButterKnife.bind(this,view);
          mContext=getContext();
          // initRecycler has to run before initListener, because initListener sets the item click
          // listener on millionAdapter, which initRecycler creates.
          initSwipe();
          initRecycler();
          initListener();
          initApplyStatus();
        return view;
    }

    private void initApplyStatus() {
        // The Master comes back as the Serializable stored by newInstance, or null if none was
        // passed.
        userMaster = (Master) getArguments().get("master");
        if(userMaster!=null){
            int canApply = userMaster.getCanApply();
            tv_apply.setText(userMaster.getRanking());
            // canApply 1 gives white text, the bg_login background and a clickable button; any
            // other value gives gray text, bg_un_click and a button that ignores taps.
            tv_apply.setTextColor(ContextCompat.getColor(mContext, canApply==1?R.color.white:R.color.text_gray));
            tv_apply.setBackgroundResource(canApply==1?R.drawable.bg_login:R.drawable.bg_un_click);
            tv_apply.setClickable(canApply==1);
        }else{
            tv_apply.setVisibility(View.GONE);
        }

    }

    private void initListener() {
        rv_million.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!rv_million.canScrollVertically(1)) { //判断RecyclerView是否已经到达底部，即不能再向下滚动
                    masterList.size();
                }
            }
        });
        up_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls smoothly back to the first row, using the ScrollSpeedLinearLayoutManager
                // set in initRecycler.
                rv_million.smoothScrollToPosition(0);
             }
        });
        //申请百万
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back to onActivityResult under APPLY_CODE.
                ActivityJumpHelper.goToForResult(mContext,MillionFansFragment.this, ApplyMillionActivity.class,APPLY_CODE);
            }
        });
        //点击逐一进入详情界面
        millionAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Master item =(Master) millionAdapter.getItem(position);
                Intent intent =new Intent();
                // The tapped row's userId is turned into a string and passed to the detail screen
                // as "searchId".
                intent.putExtra("searchId", String.valueOf(item.getUserId()));
                ActivityJumpHelper.goTo(mContext,NewUserMsgActivity.class,intent);

            }
        });

    }

    private void initSwipe() {
        pageNum = 1 ;
        // With refresh turned off, new data only comes from the bottom load-more path.
        refreshLayout.setEnableRefresh(false);      //不需要顶部刷新
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);   //加载到底部自动加载更多

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(true);
                refreshlayout.resetNoMoreData();

             }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so getMillionList sends the next
                // page. The onError handler in getMillionList steps it back when the request fails.
                pageNum+=1;
                getMillionList(true);
                // The delay form of finishLoadMore closes the footer after 8000 ms if no response
                // has closed it first; the request callbacks call finishLoadMore(true) or
                // finishLoadMore(false) sooner.
                refreshLayout.finishLoadMore(8000);

             }
        });
        //隐藏元素
        up_fab.setVisibility(View.GONE);
        // These views stay hidden until the first response; analysisArrayData and dealEmptyData
        // make ll_main visible.
        ll_main.setVisibility(View.GONE);
        tv_apply.setVisibility(View.GONE);
    }

    private void initRecycler() {
        masterList =new ArrayList<>();
        millionAdapter = new BaseRecyclerAdapter<Master>(mContext,masterList, R.layout.item_million) {
            @Override
            protected void convert(BaseViewHolder holder, final Master item) {
                // The rank text is the holder's adapter position, so it counts the header view
                // that the first load adds above the rows.
                holder.setText(R.id.tv_rank,holder.getAdapterPosition()+"");
                holder.setText(R.id.tv_nick_name,item.getUserName());
                holder.setText(R.id.tv_info,item.getFansInfo());
                GlideHelper.getInstance().loadHeadImg(mContext,item.getHeadImg(),(ImageView)holder.getView(R.id.ci_head));
                // 自己不显示关注按钮；复用的条目需恢复显示
                holder.setVisible(R.id.iv_is_concern,
                        !UserMsgHelper.getUserId(mContext).equals(String.valueOf(item.getUserId())));
                // isConcern 1 shows the followed icon; any other value shows the follow icon.
                if (item.getIsConcern()==1){
                    holder. setImageResource(R.id.iv_is_concern,R.drawable.img_have_concern);
                } else {
                    holder. setImageResource(R.id.iv_is_concern,R.drawable.img_concern);
                }
                // The listener reads item.getIsConcern() at click time, so once a follow succeeds
                // and sets the flag to 1, the next tap on the same icon sends an unfollow.
                final ImageView imageView = holder.getView(R.id.iv_is_concern);
                final String acceptId = String.valueOf(item.getUserId());
                holder.setOnClickListener(R.id.iv_is_concern, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIsConcern()==0){
                            requestConcern(item, imageView,acceptId);
                        }else{
                            requestCancelConcern(item, imageView,acceptId);
                        }
                    }
                });
            }
        };
        millionAdapter.addEmptyView(DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, "sjfhjdh"));
        millionAdapter.openLoadAnimation(false);
        rv_million.setLayoutManager(new ScrollSpeedLinearLayoutManager(mContext));
        rv_million.setAdapter(millionAdapter);
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The type is read before the first request, because getMillionList sends it as
        // "darenStyle".
        mType = getArguments().getString("TYPE_ID");
        getMillionList(false);
    }

    /**
     * isLoad true appends the page in pageNum to the current rows, false replaces all rows; the
     * "jsonArray" mode sends a list to analysisArrayData and an empty result to dealEmptyData.
     */
    private void getMillionList(final boolean isLoad) {
        Map<String ,Object>map =new HashMap<>();
        map.put("darenStyle",mType);
        map.put("pager.pageNum",pageNum);
        NetHelper.getInstance().postData(mContext,NetC.URL_MILLION_LIST, map, new ModelSubscriber<Master>(mContext, new OnRequestResultCallBack<Master>() {
            @Override
            public void analysisArrayData( List<Master> list) {
                //刚刷新下来需要加是否需要再次加载的判断
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                // A page of 0 or 1 entries turns load-more off; for example, 1 entry disables it
                // while 2 entries keep it on.
                if (list.size()<=1){
                    refreshLayout.setEnableLoadMore(false);    //加载到底部不再加载
                }
                ll_main.setVisibility(View.VISIBLE);
                if (up_fab.getVisibility()==View.GONE)up_fab.setVisibility(View.VISIBLE);
                if(isLoad){
                    masterList.addAll(list);
                    millionAdapter.notifyDataSetChanged();
                    // After appending, the list is scrolled 50 dp, converted to pixels, so the new
                    // rows start coming into view.
                    rv_million.scrollBy(0, DensityUtil.dip2px(mContext,50));
                }else{
                    if(masterList!=null){
                        masterList.clear();
                        masterList.addAll(list);
                        millionAdapter.notifyDataSetChanged();
                        // On a replacing load the header is added, and the footer is added only
                        // when the page has under 20 entries; for example, 15 entries get the
                        // footer and 20 do not.
                        millionAdapter.addHeaderView(DialogUtils.getInstance().getHeaderView(mContext));
                        int size = masterList.size();
                        if (size<20){
                            View millionFooterView = DialogUtils.getInstance().getMillionFooterView(mContext);
                            millionAdapter.addFooterView(millionFooterView);
                        }
                    }
                }
            }

            @Override
            public void dealEmptyData(String message) {
                //刚刷新下来需要加是否需要再次加载的判断
                if (!isLoad ){
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    ll_main.setVisibility(View.VISIBLE);
                    if(masterList!=null){
                        masterList.clear();
                        millionAdapter.notifyDataSetChanged();
                    }
                    View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                    millionAdapter.addEmptyView(emptyView);
                }else{
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();

                }

             }

            @Override
            public void analysisObjectData(Master bean) {
            }

        },"jsonArray"){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only load-more raised pageNum before sending, so only load-more steps it back;
                // for example, a failed request for page 3 resets pageNum to 2, and the next
                // load-more asks for page 3 again.
                if (isLoad) pageNum-=1;
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
    // 关注
    private void requestConcern(final Master master, final ImageView imageView, String acceptId) {
        // The current user is the sender and the row's user is the receiver; concernType "0" is
        // sent as given.
        Map<String,Object>param =new HashMap<>();
        param.put("sendId", UserMsgHelper.getUserId(mContext));
        param.put("acceptId",acceptId);
        param.put("concernType","0");
        NetHelper.getInstance().postData(mContext,NetC.URL_CONCERN_USER, param, new BaseSubscriber<ResponseBody>(){
            @Override
            public void onError(Throwable e) {
                // A failed request shows a toast and leaves the item's flag and icon unchanged.
                ToastHelper.showDefaultToast(mContext,"网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    // Only state 200 switches the icon to followed and sets isConcern to 1; other
                    // states change nothing, and an IOException from reading the body is only
                    // printed.
                    if (GsonTransform.fromObjectJson(json, String.class).getState()==200){
                        imageView.setImageResource(R.drawable.img_have_concern);
                        master.setIsConcern(1);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    // 取消关注
    private void requestCancelConcern(final Master master, final ImageView imageView, String acceptId) {
        // Takes the same parameters as requestConcern but posts them to the cancel endpoint.
        Map<String,Object>param =new HashMap<>();
        param.put("sendId", UserMsgHelper.getUserId(mContext));
        param.put("acceptId",acceptId);
        param.put("concernType","0");
        NetHelper.getInstance().postData(mContext,NetC.URL_CANCEL_CONCERN_USER, param, new BaseSubscriber<ResponseBody>(){
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext,"网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    // State 200 restores the follow icon and sets isConcern to 0, so the next tap
                    // sends a follow again.
                    if (GsonTransform.fromObjectJson(json, String.class).getState()==200){
                        imageView.setImageResource(R.drawable.img_concern);
                        master.setIsConcern(0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Request code that links the apply screen launched from tv_apply to the check in
     * onActivityResult.
     */
    private final int APPLY_CODE =111;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The apply state is fetched again only when this request code comes back with RESULT_OK;
        // super still runs for every result.
        if (requestCode==APPLY_CODE && resultCode==Activity.RESULT_OK){
            viewApplyStatus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新流程状态
     */
    private void viewApplyStatus() {
        HashMap<String, Object> params = new HashMap<>();
        // The "jsonObject" mode sends a single Master to analysisObjectData, so analysisArrayData
        // is left empty.
        NetHelper.getInstance().postData(mContext, NetC.URL_MILLION_APPLY_STATE, params, new ModelSubscriber<>(mContext, new OnRequestResultCallBack<Master>() {
            @Override
            public void analysisArrayData(List<Master> list) {

            }

            @Override
            public void analysisObjectData(Master object) {
                int canApply = object.getCanApply();
                tv_apply.setText(object.getRanking());
                // The rules match initApplyStatus, except that an enabled button here gets
                // indicator_color text instead of white.
                tv_apply.setTextColor(ContextCompat.getColor(mContext, canApply==1?R.color.indicator_color:R.color.text_gray));
                tv_apply.setBackgroundResource(canApply==1?R.drawable.bg_login:R.drawable.bg_un_click);
                tv_apply.setClickable(canApply==1);
            }

            @Override
            public void dealEmptyData(String message) {
                // An empty response shows the server's message as a toast and leaves the button as
                // it was.
                ToastHelper.showDefaultToast(mContext,message);
            }
        }, "jsonObject"));
    }
}
