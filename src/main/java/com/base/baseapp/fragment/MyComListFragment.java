/*
 * Shows one of the signed-in user's community lists (own posts, replies or viewed posts) in a
 * paged, pull-to-refresh RecyclerView. The type string given to newInstance picks the request URL
 * in onCreate and, in onCreateView, which of two adapters is attached. Both adapters wrap the same
 * communityList, so every page from the server lands in one shared list. A refresh resets pageNum
 * to 1 and replaces the list, while a load-more increments it and appends. Tapping a row opens a
 * detail screen chosen by the item's share type, and own posts can be deleted through a confirm
 * dialog and a server call.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.ComDetailsActivity;
import com.base.baseapp.activity.ComVideoDetailsActivity;
import com.base.baseapp.activity.RecommendNewsActivity;
import com.base.baseapp.activity.SmallVideoActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.CommunityBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.UserMsgHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import org.json.JSONObject;

public class MyComListFragment extends Fragment {
    /**
     * Set to the hosting activity in onCreateView and initRecycler, and used by the adapters,
     * dialogs, requests and navigation, so it is null until the view is created.
     */
    private Context mContext;

    // 传过来自的类型标识
    private String mType;

    /**
     * Backing list shared by comAdapter and replyAdapter; getDataFromService clears it or appends
     * to it, then notifies whichever adapter is attached.
     */
    private List<CommunityBean> communityList;
    /**
     * Adapter for post rows, used for every type except reply; only the public type shows a delete
     * button in its rows.
     */
    private BaseRecyclerAdapter comAdapter;
    /**
     * Adapter for reply rows, attached instead of comAdapter when mType is reply.
     */
    private BaseRecyclerAdapter replyAdapter;

    /**
     * These two fields are filled by MyComListFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.swipe_target)
    RecyclerView rv_com;

    // 向服务器请求的页数
    private int pageNum;

    /**
     * Chosen in onCreate from mType; stays null for a type other than public, reply or look.
     */
    private String requestUrl;

    /**
     * Stores the type in the arguments under COM_TYPE, so it survives fragment re-creation and is
     * read back in onCreate.
     */
    public static Fragment newInstance(String type) {
        Fragment fragment = new MyComListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COM_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null here for fragments built through newInstance, which always
        // sets a bundle.
        mType = getArguments().getString("COM_TYPE");

        // 判断请求的URL
        if (mType == null || TextUtils.isEmpty(mType)) {
            // A missing or empty type leaves requestUrl unset.
            return;
        }
        if (mType.equals("public")) {
            requestUrl = NetC.URL_MINE_PUBLIC;
        } else if (mType.equals("reply")) {
            requestUrl = NetC.URL_MINE_REPLY;
        } else if (mType.equals("look")) {
            requestUrl = NetC.URL_MINE_LOOK;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载视图并绑定
        View view = inflater.inflate(R.layout.frag_interest_1list, container, false);
        // Binding has to come first, because initRecycler and initListener use refreshLayout and
        // rv_com.
        ButterKnife.bind(this, view);
        // mContext is set before initRecycler so the adapters and layout manager get the activity,
        // and initRecycler must run before initListener, which sets listeners on both adapters.
        mContext = getActivity();

        // 初始化RecyclerView
        initRecycler();

        // 刷新/Item点击监听
        initListener();

        return view;
    }

    /**
     * 刷新/Item点击监听
     */
    private void initListener() {
        // 刷新&加载监听
        refreshLayout.autoRefresh();
        // The autoRefresh call above triggers onRefresh, which makes the first page request;
        // load-more starts enabled and is switched off later when a page comes back with fewer
        // than eight items.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; onError in getDataFromService steps it back. For
                // example, from page 2 a load-more asks for page 3, and if that fails pageNum
                // returns to 2 so the next attempt asks for page 3 again.
                pageNum++;
                getDataFromService(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and, with isLoad false, replaces the list
                // contents instead of appending.
                pageNum = 1;
                getDataFromService(false);
                // Clears a no-more-data state left by an earlier empty or final page, so load-more
                // can run again after the refresh.
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });

        // 给RecyclerView添加滑动监听
        rv_com.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rv_com.canScrollVertically(1);
            }
        });

        // Item点击事件监听
        comAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes communityList. Share type 3 opens the video details, 5 the
                // recommended-news screen, 4 the short-video player with the item's fields copied
                // into extras, and any other or null type the generic details screen.
                CommunityBean model = (CommunityBean) comAdapter.getItem(position);
                String ids = String.valueOf(model.getShareid());
                if (model.getShareType() != null && model.getShareType() == 3) {//视频分享
                    Intent intent = new Intent();
                    intent.putExtra("shareId", ids);
                    // Stops all playing videos before leaving this screen, so playback does not
                    // carry on behind the next one.
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);
                } else if (model.getShareType() != null && model.getShareType() == 5) {
                    Intent intent = new Intent();
                    intent.putExtra("paperId", ids);
                    // The title is added only when it is not the empty string; a null title still
                    // passes this test and is put as a null extra.
                    if (!"".equals(model.getTitle())) {
                        intent.putExtra("title", model.getTitle());
                    }
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, RecommendNewsActivity.class, intent);
                } else if (model.getShareType() != null && model.getShareType() == 4) {//短视频
                    // String.valueOf turns a null field into the text "null" instead of failing,
                    // so every extra here is a non-null string.
                    String headImg = String.valueOf(model.getHeadImg());
                    String commentcount = String.valueOf(model.getCommentcount());
                    String praisecount = String.valueOf(model.getPraisecount());
                    String userName = String.valueOf(model.getUserName());
                    String userid = String.valueOf(model.getUserid());
                    String videourl = String.valueOf(model.getVideourl());
                    String isConcern = String.valueOf(model.getIsConcern());
                    String isPraise = String.valueOf(model.getIsPraise());
                    String text = String.valueOf(model.getText());

                    Intent intent = new Intent();
                    intent.putExtra("shareId", ids);//分享id
                    intent.putExtra("headImage", headImg);//头像地址
                    intent.putExtra("commentcount", commentcount);//评论数
                    intent.putExtra("praisecount", praisecount);//点赞数
                    intent.putExtra("userName", userName);//用户名
                    intent.putExtra("userid", userid);//作者id
                    intent.putExtra("videourl", videourl);//视频地址
                    intent.putExtra("isConcern", isConcern);//是否关注
                    intent.putExtra("isPraise", isPraise);//是否点赞
                    intent.putExtra("text", text);//文本内容

                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, SmallVideoActivity.class, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("shareId", ids);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);
                }
            }
        });

        // Reply rows are routed the same way as post rows; the item is read by position from
        // comAdapter, which wraps the same communityList that replyAdapter shows.
        replyAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommunityBean model = (CommunityBean) comAdapter.getItem(position);
                String ids = String.valueOf(model.getShareid());
                if (model.getShareType() != null && model.getShareType() == 3) {//视频分享
                    Intent intent = new Intent();
                    intent.putExtra("shareId", ids);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComVideoDetailsActivity.class, intent);
                } else if (model.getShareType() != null && model.getShareType() == 5) {
                    Intent intent = new Intent();
                    intent.putExtra("paperId", ids);
                    if (!"".equals(model.getTitle())) {
                        intent.putExtra("title", model.getTitle());
                    }
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, RecommendNewsActivity.class, intent);
                } else if (model.getShareType() != null && model.getShareType() == 4) {//短视频
                    String headImg = String.valueOf(model.getHeadImg());
                    String commentcount = String.valueOf(model.getCommentcount());
                    String praisecount = String.valueOf(model.getPraisecount());
                    String userName = String.valueOf(model.getUserName());
                    String userid = String.valueOf(model.getUserid());
                    String videourl = String.valueOf(model.getVideourl());
                    String isConcern = String.valueOf(model.getIsConcern());
                    String isPraise = String.valueOf(model.getIsPraise());
                    String text = String.valueOf(model.getText());

                    Intent intent = new Intent();
                    intent.putExtra("shareId", ids);//分享id
                    intent.putExtra("headImage", headImg);//头像地址
                    intent.putExtra("commentcount", commentcount);//评论数
                    intent.putExtra("praisecount", praisecount);//点赞数
                    intent.putExtra("userName", userName);//用户名
                    intent.putExtra("userid", userid);//作者id
                    intent.putExtra("videourl", videourl);//视频地址
                    intent.putExtra("isConcern", isConcern);//是否关注
                    intent.putExtra("isPraise", isPraise);//是否点赞
                    intent.putExtra("text", text);//文本内容

                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, SmallVideoActivity.class, intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("shareId", ids);
                    GSYVideoPlayer.releaseAllVideos();
                    ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);
                }
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        // Paging starts at 1; onRefresh sets it to 1 again before every refresh.
        pageNum = 1;
        mContext = getActivity();

        // One list instance is handed to both adapters below, so updating it updates whichever
        // adapter is attached.
        communityList = new ArrayList<>();

        // 适配器
        comAdapter = new BaseRecyclerAdapter<CommunityBean>(mContext, communityList, R.layout.item_my_com) {
            @Override
            protected void convert(final BaseViewHolder helper, final CommunityBean model) {
                helper.setText(R.id.tv_name_my_com, model.getTitle());
                // Only the public type shows the upload date and a delete button; every other type
                // shown by this adapter gets the operation time and has the button hidden.
                if (mType.equals("public")) {
                    helper.setText(R.id.tv_time_my_com, model.getUploaddate());
                    helper.setVisible(R.id.tv_del_my_com, true);
                    final int id = model.getShareid();
                    final int finalType = model.getShareType();
                    helper.setOnClickListener(R.id.tv_del_my_com, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignores a repeated tap within ButtonUtils' fast-click window for
                            // this view id.
                            if (!ButtonUtils.isFastDoubleClick(R.id.tv_del_my_com)) {
                                // The position is read at click time rather than bind time, so it
                                // stays correct after earlier rows were removed; -1 is
                                // RecyclerView's NO_POSITION, meaning the row is no longer in the
                                // adapter.
                                if (helper.getAdapterPosition() == -1) {
                                    return;
                                } else {
                                    showDelDialog(id, finalType, helper.getAdapterPosition());
                                }
                            }
                        }
                    });
                } else {
                    helper.setText(R.id.tv_time_my_com, model.getOperateTime());
                    helper.setVisible(R.id.tv_del_my_com, false);
                }
            }
        };

        // 回复的适配器
        replyAdapter = new BaseRecyclerAdapter<CommunityBean>(mContext, communityList, R.layout.item_my_reply) {

            @Override
            protected void convert(BaseViewHolder helper, CommunityBean item) {
                // Reply rows show the comment text, the original post's title and the reply time,
                // and never show a delete button.
                helper.setText(R.id.tv_replay, item.getCommentText());
                helper.setText(R.id.tv_com_title, "原贴：" + item.getTitle());
                helper.setText(R.id.tv_replay_time, item.getOperateTime());
                helper.setVisible(R.id.tv_del_its, false);
            }
        };

        comAdapter.openLoadAnimation(false);
        replyAdapter.openLoadAnimation(false);
        rv_com.setLayoutManager(new LinearLayoutManager(mContext));
        // mType picks the adapter here, and the same check in getDataFromService decides which
        // adapter is notified, so the two must stay in step.
        if (mType.equals("reply")) {
            rv_com.setAdapter(replyAdapter);
        } else {
            rv_com.setAdapter(comAdapter);
        }
    }

    /**
     * 展示删除帖子的DIALOG
     */
    private void showDelDialog(final int id, final int finalType, final int position) {
        // Nothing is sent to the server unless the user confirms; cancel only dismisses the
        // dialog.
        new AlertDialog.Builder(mContext).setMessage("确定删除这条帖子")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position captured at click time is passed on, so delShare can remove
                        // that row once the server accepts the deletion.
                        delShare(id, finalType, position);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 请求后台接口删除
     */
    private void delShare(final int id, int shareType, final int position) {
        // Sends the share id, its type and the current user id; the list is changed only after the
        // server answers.
        Map<String, Object> map = new HashMap<>();
        map.put("shareid", id);
        map.put("shareType", shareType);
        map.put("userid", UserMsgHelper.getUserId(mContext));

        NetHelper.getInstance().postData(mContext, "appCall/deleteshare.do", map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // On a failed request only a toast is shown and the row stays in the list.
                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // State 200 removes the row at the captured position; another state shows the
                // server's message. If removal throws, a full notify redraws the rows from the list.
                try {
                    // responseBody.string() reads the whole body once; a reply without state or
                    // message makes getInt or getString throw into the catch below.
                    JSONObject reply = new JSONObject(responseBody.string());
                    if (reply.getInt("state") != 200) {
                        Toast.makeText(mContext, reply.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Removes from comAdapter, the adapter for the public type, which is the only
                    // type whose rows show the delete button.
                    comAdapter.remove(position);
                } catch (Exception e) {
                    if (comAdapter != null) {
                        comAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Posts pageNum to requestUrl and lets ModelSubscriber parse the reply as a JSON array:
     * analysisArrayData handles a returned page, dealEmptyData the empty case, and onError a
     * failed request. isLoad tells these callbacks whether the call came from load-more (append)
     * or refresh (replace).
     */
    private void getDataFromService(final boolean isLoad) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);

        NetHelper.getInstance().postData(mContext, requestUrl, map, new ModelSubscriber<CommunityBean>(mContext,
                new OnRequestResultCallBack<CommunityBean>() {
                    @Override
                    public void analysisArrayData(List<CommunityBean> beanList) {
                        // Both finish calls run whichever gesture started the request, so either
                        // spinner stops.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.resetNoMoreData();
                        // A page with fewer than eight items is taken as the last one: 5 items
                        // turns load-more off, while 8 leaves it on so the next page is requested.
                        if (beanList.size() < 8) {
                            refreshLayout.setEnableLoadMore(false);
                        }

                        // A refresh replaces the old rows with the new page; a load-more appends
                        // the page after the rows already shown.
                        if (!isLoad) {
                            if (communityList != null) {
                                communityList.clear();
                                communityList.addAll(beanList);
                            }
                        } else {
                            communityList.addAll(beanList);
                        }

                        if (mType.equals("reply")) {
                            replyAdapter.notifyDataSetChanged();
                            replyAdapter.addFooterView(null);
                        } else {
                            comAdapter.notifyDataSetChanged();
                            comAdapter.addFooterView(null);
                        }
                    }

                    @Override
                    public void analysisObjectData(CommunityBean bean) {

                    }

                    @Override
                    public void dealEmptyData(String msg) {

                        // On a refresh an empty answer clears the old rows and shows the
                        // empty-state view; on a load-more the rows already shown stay and only
                        // the no-more-data state is set.
                        if (!isLoad) {
                            View errView = DialogUtils.getInstance().getEmptyView(mContext,
                                    R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                            if (communityList != null && communityList.size() > 0) {
                                communityList.clear();
                            }

                            if (mType.equals("reply")) {
                                replyAdapter.notifyDataSetChanged();
                                replyAdapter.addEmptyView(errView);
                            } else {
                                comAdapter.notifyDataSetChanged();
                                comAdapter.addEmptyView(errView);
                            }

                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            // Blocks further load-more until onRefresh calls resetNoMoreData.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadMore(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }, "jsonArray") {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Undoes the increment made in onLoadMore so the next load-more asks for the same
                // page again; after a failed refresh pageNum stays at 1.
                if (isLoad) {
                    pageNum--;
                }
                // Passing false ends the refresh and load-more animations with a failed state.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }
}
