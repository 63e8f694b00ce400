/*
 * Shows the user's footprint list, loads it from the server, lets the user open, delete or add
 * entries, and swaps between a list layout and an empty-state layout. getDataInNet, onStart and
 * onActivityResult all lead to getFoot, which refills the shared footList in place and notifies
 * the adapter. A delete goes through showDelDialog, then delFoot, which removes the row only after
 * the server call succeeds. The static isEditorFoot flag decides whether returning to the screen
 * triggers a reload. The ll_main and mLoadingView views come from BaseSecondActivity and are
 * switched here as each request finishes.
 */
package com.base.baseapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.FootBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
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

public class FootActivity extends BaseSecondActivity {
    @BindView(R.id.rv_foot)
    RecyclerView rv_foot;

    @BindView(R.id.rl_no_foot)
    RelativeLayout rl_no_foot;

    @BindView(R.id.iv_add_foot)
    ImageView iv_add_foot;

    @BindView(R.id.main_content)
    LinearLayout main_content;

    /**
     * The adapter is built over footList itself, so getFoot refreshes rows by clearing and
     * refilling this same list and then notifying, never by swapping the reference.
     */
    private BaseRecyclerAdapter footAdapter;
    private List<FootBean> footList;
    /**
     * Static, so one value is shared by every instance and is readable from other classes;
     * initViewStatus sets it to false on init, and onStart refetches the list whenever it is true.
     */
    public static boolean isEditorFoot;

    @Override
    public int getLayoutId() {
        return R.layout.act_foot;
    }

    @Override
    public void init() {
        initViewStatus();
        initRecycler();

    }

    /**
     * Hides both the list and the empty-state layout; one of them is shown only when a getFoot
     * callback or a delete reports the outcome.
     */
    private void initViewStatus() {
        isEditorFoot = false;
        main_content.setVisibility(View.GONE);
        rl_no_foot.setVisibility(View.GONE);
    }

    private void initRecycler() {
        footList = new ArrayList<>();
        footAdapter = new BaseRecyclerAdapter<FootBean>(this, footList, R.layout.item_foot) {

            @Override
            protected void convert(final BaseViewHolder helper, final FootBean item) {
                //  title
                helper.setText(R.id.tv_foot, item.getMarkText());
                // A missing or empty picture hides the image view instead of leaving an image a
                // recycled holder showed for an earlier row.
                if (item.getListPic() == null || TextUtils.isEmpty(item
                        .getListPic())) {
                    helper.setVisible(R.id.iv_foot, false);
                } else {
                    helper.setVisible(R.id.iv_foot, true);
                    GlideHelper.getInstance().loadSquareImg(mContext, item.getListPic(), (ImageView) helper.getView(R.id
                            .iv_foot));
                }

                //time
                helper.setText(R.id.tv_year_and_month, item.getYearMonth());
                helper.setText(R.id.tv_day, item.getTheDay());
                //delete
                helper.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int footmarkId = item.getFootmarkId();
                        // getAdapterPosition is read at click time rather than bind time, so the
                        // position handed to the delete matches where the holder sits now.
                        showDelDialog(footmarkId, helper.getAdapterPosition());
                    }
                });

                helper.setOnClickListener(R.id.rl_main, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("footBean", item);
                        ActivityJumpHelper.goTo(mContext, FootDetailsActivity.class, intent);
                    }
                });

            }
        };
        // The footer counts as one adapter item; delFoot relies on that when it checks whether any
        // entries remain.
        View footerView = DialogUtils.getInstance().getFooterView(mContext);
        footAdapter.addFooterView(footerView);
        footAdapter.openLoadAnimation(false);
        // Vertical scrolling is switched off in the layout manager, so the RecyclerView does not
        // scroll its rows by itself.
        rv_foot.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_foot.setAdapter(footAdapter);
    }

    @Override
    public void initListener() {
        footAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                FootBean item = (FootBean) footAdapter.getItem(i);
                Intent intent = new Intent();
                intent.putExtra("footBean", item);
                ActivityJumpHelper.goTo(mContext, FootDetailsActivity.class, intent);
            }
        });

        // Returning true consumes the long press, so a normal item click that would open the
        // details screen does not follow it.
        footAdapter.setOnRecyclerItemLongClickListener(new OnRecyclerItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int i) {
                int footmarkId = ((FootBean) footAdapter.getItem(i)).getFootmarkId();
                showDelDialog(footmarkId, i);
                return true;

            }
        });
    }

    /**
     * Only the positive button starts the server delete; footId and position are captured as they
     * were when the dialog was opened.
     */
    private void showDelDialog(final int footId, final int position) {
        new AlertDialog.Builder(mContext).setMessage("确定删除这条足迹").setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                delFoot(footId, position);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        }).show();

    }

    private void delFoot(int footId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("footmarkid", footId);
        // The row is removed locally only when the call reaches onNext, and the response body is
        // not read; on error the list stays as it was and a no-network toast appears.
        NetHelper.getInstance().postData(mContext, "appCall/delfootmark.do", map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
            }

            @Override
            public void onNext(ResponseBody body) {
                //删除
                footAdapter.remove(position);
                // only the footer view is left
                if ((footAdapter.getItemCount() - 1) == 0) {
                    ll_main.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    rl_no_foot.setVisibility(View.VISIBLE);
                    main_content.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        getFoot();
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (isEditorFoot) {
            getFoot();
        }

    }

    /**
     * Sends the current user id; every callback also reveals ll_main and hides the loading view
     * before choosing between the list and the empty layout.
     */
    private void getFoot() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        NetHelper.getInstance().postData(mContext, NetC.URL_FOOT, map, new ModelSubscriber<>(mContext,

                new OnRequestResultCallBack<FootBean>() {
                    @Override
                    public void analysisArrayData(List<FootBean> list) {
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        rl_no_foot.setVisibility(View.GONE);
                        main_content.setVisibility(View.VISIBLE);
                        // Filled in place because the adapter holds this same list object.
                        if (footList != null) {
                            footList.clear();
                            footList.addAll(list);
                        }
                        footAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void analysisObjectData(FootBean footBean) {

                    }

                    @Override
                    public void dealEmptyData(String str) {
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        rl_no_foot.setVisibility(View.VISIBLE);
                        main_content.setVisibility(View.GONE);
                        if (footList != null) {
                            footList.clear();
                        }
                        footAdapter.notifyDataSetChanged();
                    }
                }, "jsonArray"));
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @OnClick({R.id.iv_finish, R.id.tv_public, R.id.iv_add_foot, R.id.rl_no_foot})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            // The publish text, the add icon and the empty-state layout all open NewFootActivity
            // with request code 5; each double-click guard is keyed by that view's own id.
            case R.id.tv_public:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_public)) {
                    ActivityJumpHelper.goToForResult(mContext, this, NewFootActivity.class,
                            5);
                }
                break;
            case R.id.iv_add_foot:
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_add_foot)) {
                    ActivityJumpHelper.goToForResult(mContext, this, NewFootActivity.class,
                            5);
                }
                break;
            case R.id.rl_no_foot:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_no_foot)) {
                    ActivityJumpHelper.goToForResult(mContext, this, NewFootActivity.class,
                            5);

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 matches the launches in onClick; the list reloads only when the
        // new-footprint screen reports RESULT_OK.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            getFoot();
        }
    }
}
