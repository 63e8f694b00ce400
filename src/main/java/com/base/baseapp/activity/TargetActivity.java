/*
 * Shows the current user's targets in a list and lets the user open, delete or create them. The
 * list is loaded by posting the user id to the target endpoint, and each returned TargetBean adds
 * its inner list to targetList, which is the same list the adapter renders. Tapping a row opens a
 * result screen for finished targets (status "1") or an info screen otherwise. A long press or the
 * row's delete button asks for confirmation before posting the delete and removing the row
 * locally. The adapter is built in init, so initListener and both network callbacks depend on init
 * having run first.
 */
package com.base.baseapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.TargetBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.github.library.listener.OnRecyclerItemLongClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 任务活动列表界面
 */
public class TargetActivity extends BaseSecondActivity {
    /**
     * Static flag read in onStart. When it is true, each return to this screen reloads the list
     * from the server; when it is false, the list keeps what it already shows.
     */
    public static boolean isChange;
    @BindView(R.id.target_list)
    RecyclerView target_list;
    /**
     * Adapter over targetList. It also holds the footer view and, once the list becomes empty, the
     * empty-state view.
     */
    private BaseRecyclerAdapter targetAdapter;
    /**
     * Shared with the adapter by reference, so filling this list and calling notifyDataSetChanged
     * is how loaded data reaches the screen.
     */
    private List<TargetBean.Target> targetList;

    @Override
    public int getLayoutId() {
        return R.layout.act_target;
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (isChange) {
            getDataFromService();
        }
    }

    @Override
    public void init() {
        initRecyclerView();
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @Override
    public void initListener() {
        // Row taps pass the whole Target as the "target" extra. A status of exactly "1" selects
        // TargetResultActivity; anything else, including null or empty, goes to
        // TargetInfoActivity.
        targetAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View recyclerView, int position) {
                TargetBean.Target method = (TargetBean.Target) targetAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("target", method);
                if (!TextUtils.isEmpty(method.getStatus()) && method.getStatus().equals("1")) {
                    ActivityJumpHelper.goTo(mContext, TargetResultActivity.class, intent);
                } else {
                    ActivityJumpHelper.goTo(mContext, TargetInfoActivity.class, intent);
                }
            }
        });
        targetAdapter.setOnRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View recyclerView, int position) {
                // A long press only opens the confirm dialog; the row is removed later, and only
                // if the delete request succeeds.
                TargetBean.Target method = (TargetBean.Target) targetAdapter.getItem(position);
                String id = method.getObjectiveId(); //获取id
                showDelDialog(id,position);

                return false;
            }
        });
    }

    /**
     * Builds a two-button confirm dialog. Only the positive button sends the delete and the
     * negative one just dismisses, so cancelling changes nothing.
     */
    private void showDelDialog(final String id,final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除这条目标")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delTarget(id,position);

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).show();
    }

    /**
     * Posts the objective id for deletion and, on success, removes the row at the position
     * captured when the dialog opened. On failure the list is left untouched and a network toast
     * is shown.
     */
    private void delTarget(String id, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("objectiveid", id);
        NetHelper.getInstance().post(mContext, NetC.URL_DEL_OBJECTIVE, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                targetAdapter.remove(position);
                // Once the removal leaves getItemCount() returning 1, the empty-state view is
                // added; with any higher count nothing else happens.
                int itemCount = targetAdapter.getItemCount();
                if (itemCount -1 == 0) {
                    View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_content));
                    targetAdapter.addEmptyView(emptyView);

                }
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.showToast(mContext, "请检查网络连接", 0);

            }
        });

    }


    /**
     * Runs the base network step first, then fetches the targets.
     */
    @Override
    public void getDataInNet() {
        super.getDataInNet();
        getDataFromService();
    }

    /**
     * Creates the list, the adapter with its per-row binding, a footer at the bottom and a
     * vertical LinearLayoutManager. It must run before initListener, which registers listeners on
     * targetAdapter.
     */
    private void initRecyclerView() {
        targetList = new ArrayList<>();
        targetAdapter = new BaseRecyclerAdapter<TargetBean.Target>(mContext, targetList, R.layout.item_target) {

            protected void convert(BaseViewHolder helper, final TargetBean.Target item) {
                String day = "";
                String port = "";
                RelativeLayout clock_rl = helper.getView(R.id.clock_rl);
                // An empty rule or "-1" means no reminder, so the clock row is hidden and the time
                // text is blank. Otherwise the rule is split on ';'. A first token of "0" or
                // exactly seven tokens means every day (每天); otherwise the days follow 每周 with ';'
                // turned into ','. For example, rule "1;3;5" with warnTime "08:00" gives
                // "每周1,3,5-08:00". Rule ";" splits to no tokens, so day stays empty and the text
                // is "-08:00".
                if (TextUtils.isEmpty(item.getRule()) || item.getRule().equals("-1")) {
                    clock_rl.setVisibility(View.GONE);
                    port = "";
                } else {
                    clock_rl.setVisibility(View.VISIBLE);
                    String[] duo = item.getRule().split(";");
                    if (duo.length > 0) {
                        if (duo[0].equals("0") || duo.length == 7) {
                            day = "每天";
                        } else
                            day = "每周" + item.getRule().replace(";", ",");
                    } else {
                        day = "";
                    }
                    port = day + "-" + item.getWarnTime();
                }
                // Status "1" shows the done icon; null, empty or any other value shows the task
                // icon.
                String status = item.getStatus();
                if (!TextUtils.isEmpty(status) && status.equals("1")) {
                    helper.setImageResource(R.id.act_target_status, R.drawable.img_target_done);
                } else {
                    helper.setImageResource(R.id.act_target_status, R.drawable.img_target_task);
                }
                helper.setText(R.id.act_target_title, item.getObjectivetypeName());
                helper.setText(R.id.target_col, item.getObjectiveText());
                // The date is shown only when both bounds exist, otherwise it is cleared. Each '-'
                // inside a bound becomes '.', and the two bounds are joined with '-'.
                if (item.getBeginTime() != null && item.getEndTime() != null) {
                    helper.setText(R.id.target_date, item.getBeginTime().replace("-", ".") + "-" + item.getEndTime().replace("-", "."));
                } else {
                    helper.setText(R.id.target_date, "");
                }
                helper.setText(R.id.target_time, port);

                // The delete button reads its position at click time through getAdapterPosition
                // rather than the position known at binding, so the position reflects rows removed
                // since then.
                helper.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String id = item.getObjectiveId();
                        showDelDialog(id, helper.getAdapterPosition());

                    }
                });
                // Tapping the row body repeats the status-based navigation of the adapter's
                // item-click listener.
                helper.setOnClickListener(R.id.ll_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.putExtra("target", item);
                        if (!TextUtils.isEmpty(item.getStatus()) && item.getStatus().equals("1")) {
                            ActivityJumpHelper.goTo(mContext, TargetResultActivity.class, intent);
                        } else {
                            ActivityJumpHelper.goTo(mContext, TargetInfoActivity.class, intent);

                        }

                    }
                });
            }
        };
        targetAdapter.openLoadAnimation(false);
        //在recyclerview底部添加view
        View footerView = DialogUtils.getInstance().getFooterView(mContext);
        targetAdapter.addFooterView(footerView);
        target_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        target_list.setAdapter(targetAdapter);
    }

    /**
     * Posts the stored user id and reads a JSON array under the "jsonArray" key. For both data and
     * an empty result, the main layout is shown and the loading view is hidden.
     */
    private void getDataFromService() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserMsgHelper.getUserId(mContext));
        NetHelper.getInstance().post(mContext, NetC.URL_GET_TARGET, params, new ModelSubscriber<>(mContext, new OnRequestResultCallBack<TargetBean>() {
            @Override
            public void analysisArrayData(List<TargetBean> jsonArray) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                // Clearing before adding keeps repeated loads, such as those from onStart, from
                // duplicating rows. For example, two beans holding 2 and 3 targets leave 5 rows.
                if (targetList != null)
                    targetList.clear();
                for (TargetBean item : jsonArray) {
                    targetList.addAll(item.getList());
                }
                targetAdapter.notifyDataSetChanged();

            }

            @Override
            public void analysisObjectData(TargetBean object) {

            }

            @Override
            public void dealEmptyData(String message) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                // Uses the no-target message here, while the delete path uses the generic
                // no-content message.
                View emptyView = DialogUtils.getInstance().getEmptyView(mContext, R.drawable.img_no_content, mContext.getString(R.string.state_no_target));
                targetAdapter.addEmptyView(emptyView);


            }
        }, "jsonArray"));
    }

    /**
     * Handles the two toolbar buttons bound by ButterKnife: back finishes this screen and new
     * opens NewTargetActivity.
     */
    @OnClick({R.id.iv_finish, R.id.tv_new})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_new:
                //新建界面
                ActivityJumpHelper.goTo(mContext, NewTargetActivity.class);
                break;

        }
    }

}
