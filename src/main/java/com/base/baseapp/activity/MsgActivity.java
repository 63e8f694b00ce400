/*
 * Shows the current user's message categories as a list, each row with a title, an unread count
 * and a square image; tapping a row opens NotifyActivity for that category's message type. The
 * list is loaded by posting the user id to appCall/messageListNew.do, first from getDataInNet and
 * again in onStart whenever the static isRefreshMsg flag is true. A non-empty result replaces the
 * list contents in place and refreshes the adapter; an empty result hides the main layout and
 * shows an empty-state image and text in the loading view.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.MsgBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgActivity extends BaseSecondActivity {

    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled, never reassigned after
     * initRecycler, so the adapter always sees the same instance.
     */
    private List<MsgBean> msgList;
    private BaseRecyclerAdapter msgAdapter;
    // 是否需要刷新通知页面信息
    public static boolean isRefreshMsg = false;

    @Override
    public int getLayoutId() {
        return R.layout.act_msg;
    }

    @Override
    public void init() {
        // The main layout is shown before any data arrives; dealEmptyData may hide it again.
        ll_main.setVisibility(View.VISIBLE);
        initRecycler();
        // Reset here so the first onStart does not fetch on top of getDataInNet.
        isRefreshMsg = false;
    }

    private void initRecycler() {
        msgList = new ArrayList<>();
        // Each row shows the count with a fixed suffix, e.g. a count of 3 becomes "3条新消息".
        msgAdapter = new BaseRecyclerAdapter<MsgBean>(mContext,msgList,R.layout.item_msg_list) {
            @Override
            protected void convert(BaseViewHolder holder, MsgBean data) {
                holder.setText(R.id.tv_title,data.getTitle());
                holder.setText(R.id.tv_num_msg,data.getCountMsg() + "条新消息");
                GlideHelper.getInstance().loadSquareImg(mContext,data.getImgUrl(),(ImageView) holder.getView(R.id.iv_msg));
            }
        };
        msgAdapter.openLoadAnimation(false);
        rv_msg.setLayoutManager(new LinearLayoutManager(mContext));
        rv_msg.setAdapter(msgAdapter);
    }

    @Override
    public void initListener() {
        msgAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The message type is sent as a string extra under "messageType", e.g. type 2 is
                // passed as "2".
                MsgBean msgBean = (MsgBean) msgAdapter.getItem(position);
                int messageType = msgBean.getMessageType();
                Intent intent = new Intent();
                intent.putExtra("messageType",String.valueOf(messageType));
                ActivityJumpHelper.goTo(mContext,NotifyActivity.class,intent);
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        // Initial load; onStart can fetch again later when the refresh flag is set.
        getMsgList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Nothing in this class sets the flag back to false after the reload, so while it stays
        // true every onStart fetches again.
        if(isRefreshMsg){
            getMsgList();
        }
    }

    private void getMsgList() {
        Map<String,Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        // Results arrive as a list in analysisArrayData; the single-object callback does nothing
        // in this screen.
        ModelSubscriber<MsgBean> subscriber = new ModelSubscriber<MsgBean>(mContext, new OnRequestResultCallBack<MsgBean>() {
            @Override
            public void analysisObjectData(MsgBean data) {

            }

            @Override
            public void analysisArrayData(List<MsgBean> dataList) {
                // Clearing and refilling keeps the list instance the adapter holds, so
                // notifyDataSetChanged is enough to redraw.
                if (msgList!=null){
                    msgList.clear();
                    msgList.addAll(dataList);
                }
                msgAdapter.notifyDataSetChanged();
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void dealEmptyData(String message) {
                // With no messages the main layout is hidden and the loading view becomes the
                // empty-state display.
                ll_main.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setEmptyView(R.drawable.img_no_msg,mContext.getString(R.string.state_no_msg));
            }
        }, "jsonArray");
        NetHelper.getInstance().postData(mContext, "appCall/messageListNew.do",map,subscriber);
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();

    }

    @OnClick({R.id.ll_finish})
    void onClick(View view){
        // Only ll_finish is bound to this handler, so any other id is ignored.
        if(view.getId() == R.id.ll_finish){
            finish();
        }
    }
}
