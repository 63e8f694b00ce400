/*
 * Lists the user's notifications of one message type and opens a related screen when an entry is
 * tapped. The type is read from the Intent in init, and it decides which of two adapters is
 * attached to the RecyclerView; both adapters share notifyBeanList. getNotification fetches the
 * list and refills that shared list in place. Tapping an entry calls sendReadFlag, which posts the
 * read mark and then navigates by type and relationId. It then fetches the list again so the read
 * state refreshes. Leaving through the back control sets MsgActivity.isRefreshMsg.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.NotifyBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.UserMsgHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class NotifyActivity extends BaseSecondActivity {
    @BindView(R.id.rv_notify)
    RecyclerView rv_notify;

    /**
     * Plain-text rows with a read marker, attached for every message type except "11".
     */
    private BaseRecyclerAdapter notifyAdapter;
    /**
     * Rows with a large image, attached only when messageType is "11".
     */
    private BaseRecyclerAdapter pushNotifyAdapter;
    /**
     * One list backs both adapters, so it is only ever mutated in place; assigning a new list
     * would leave the adapters showing the old one.
     */
    private List<NotifyBean> notifyBeanList;
    private String messageType;

    @Override
    public void init() {
        // Must run before initRecycler, which reads messageType to choose the adapter.
        messageType = getIntent().getStringExtra("messageType");
        initRecycler();
    }

    private void initRecycler() {
        notifyBeanList = new ArrayList<>();
        notifyAdapter = new BaseRecyclerAdapter<NotifyBean>(mContext, notifyBeanList, R.layout.item_notify) {
            @Override
            protected void convert(BaseViewHolder holder, NotifyBean bean) {
                holder.setText(R.id.tv_nf_title, bean.getMessagecontent());
                holder.setText(R.id.tv_insert_time, bean.getInserttime());
                // The iv_read marker shows for any nonzero hasread value and is hidden only for 0.
                holder.setVisible(R.id.iv_read, bean.getHasread() != 0);
            }
        };

        pushNotifyAdapter = new BaseRecyclerAdapter<NotifyBean>(mContext, notifyBeanList, R.layout.item_push_notify) {
            @Override
            protected void convert(BaseViewHolder holder, NotifyBean bean) {
                holder.setText(R.id.tv_notify_title, bean.getMessagecontent());
                holder.setText(R.id.tv_insert_time, bean.getInserttime());
                // Image width is the screen width minus 30dp, and height is width / 15 * 8 with
                // integer division; for a 1080px screen at density 3, width is 1080 - 90 = 990 and
                // height is 66 * 8 = 528.
                int screenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, screenWidth / 15 * 8);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_notify);
                imageView.setLayoutParams(layoutParams);
                GlideHelper.getInstance().loadRectImg(mContext, bean.getRelationImg(), imageView);
            }
        };
        notifyAdapter.openLoadAnimation(false);
        pushNotifyAdapter.openLoadAnimation(false);
        rv_notify.setLayoutManager(new LinearLayoutManager(mContext));
        // Only one adapter is attached, but both are built so initListener can register a listener
        // on each.
        if (messageType.equals("11")) {
            rv_notify.setAdapter(pushNotifyAdapter);
        } else {
            rv_notify.setAdapter(notifyAdapter);
        }
    }

    @Override
    public void initListener() {
        // The tapped entry's message id is sent as the read mark, and the entry itself is passed
        // on for navigation after the server replies.
        notifyAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NotifyBean notifyBean = (NotifyBean) notifyAdapter.getItem(position);
                String messageid = String.valueOf(notifyBean.getMessagecenterId());
                sendReadFlag(messageid, notifyBean);
            }
        });

        pushNotifyAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NotifyBean notifyBean = (NotifyBean) notifyAdapter.getItem(position);
                String messageid = String.valueOf(notifyBean.getMessagecenterId());
                sendReadFlag(messageid, notifyBean);
            }
        });
    }

    /**
     * Navigation and the refetch happen only in onNext, so if the read request fails the user
     * stays on this list with no message.
     */
    private void sendReadFlag(String messageid, NotifyBean notifyBean) {
        Map<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("msgid", messageid);

        NetHelper.getInstance().postData(mContext, "appCall/readMsg.do", stringObjectHashMap, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String relationId = notifyBean.getRelationId();

                // For "11", relationId is an activity id; for "14", it holds two ids separated by
                // ";", so "a;b" yields reportId "a" and checkId "b". Any other type only refreshes
                // the list.
                switch (messageType) {
                    case "11":
                        // 活动
                        if (!TextUtils.isEmpty(relationId)) {
                            Intent intent = new Intent();
                            intent.putExtra("activityId", relationId);
                            ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);
                        }
                        break;
                    case "14":
                        if (!TextUtils.isEmpty(relationId)) {
                            Intent intent = new Intent();
                            String[] split = relationId.split(";");
                            intent.putExtra("reportId", split[0]);
                            intent.putExtra("checkId", split[1]);
                            ActivityJumpHelper.goTo(mContext, ReportDetailsActivity.class, intent);
                        }
                        break;
                    default:
                        break;
                }

                // Refetching after the read mark lets rows show the updated hasread state.
                getNotification();
            }
        });

    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        getNotification();
    }

    private void getNotification() {
        Map<String, Object> stringObjectHashMap = new HashMap<>();
        // The request is keyed by the stored user id and this screen's message type.
        stringObjectHashMap.put("userid", UserMsgHelper.getUserId(mContext));
        stringObjectHashMap.put("messageType", messageType);
        NetHelper.getInstance().postData(mContext, "appCall/messageListDetail.do",
                stringObjectHashMap, new ModelSubscriber<>(mContext, new OnRequestResultCallBack<NotifyBean>() {
                    @Override
                    public void analysisArrayData(List<NotifyBean> entityList) {
                        // Clear followed by addAll keeps the same list object that both adapters
                        // hold; only the attached adapter is notified.
                        if (notifyBeanList != null) {
                            notifyBeanList.clear();
                            notifyBeanList.addAll(entityList);
                        }
                        if (messageType.equals("11")) {
                            pushNotifyAdapter.notifyDataSetChanged();
                        } else {
                            notifyAdapter.notifyDataSetChanged();
                        }
                        // The list becomes visible only once data arrives; until then the loading
                        // view stays in front.
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void analysisObjectData(NotifyBean entity) {

                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // An empty result hides the list and turns the loading view into an
                        // empty-state image and message.
                        ll_main.setVisibility(View.GONE);
                        mLoadingView.setVisibility(View.VISIBLE);
                        mLoadingView.setEmptyView(R.drawable.img_no_content, mContext.getString(R.string.state_no_notify));
                    }
                }, "jsonArray"));
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
        // finish only schedules closing, so this static flag is still set during the same click.
        MsgActivity.isRefreshMsg = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_notify;
    }
}
