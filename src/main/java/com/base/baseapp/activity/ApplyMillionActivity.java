/*
 * Lets the user apply under a person type (1) or an organisation type (2) and a category. The
 * categories are read from the locally stored "million_class" object and shown in a popup list.
 * Tapping the chooser builds the popup around the single shared adapter, and picking an item
 * stores the category name and id. Apply checks that both choices are made, asks for confirmation,
 * and posts them to NetC.URL_MILLION_APPLY. On success it returns RESULT_OK and finishes. Every
 * exit path first dismisses the popup if it is showing.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.InterestClass;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyMillionActivity extends BaseActivity {

    @BindView(R.id.iv_person_flag)
    ImageView iv_person_flag;
    @BindView(R.id.iv_org_flag)
    ImageView iv_org_flag;
    @BindView(R.id.rl_choose)
    RelativeLayout rl_choose;
    @BindView(R.id.tv_its_class)
    TextView tv_its_class;
    @BindView(R.id.top_view)
    View mTopView;
    /**
     * A local alias set in init; every helper call in this class uses it.
     */
    private Context mContext;
    /**
     * -1 means no type chosen yet; flagType sets 1 for person or 2 for organisation.
     */
    private int mType = -1;
    private String mBelongType = "";
    /**
     * Stays empty until a category is picked, and apply refuses to send while it is empty.
     */
    private String mBelongTypeId = "";
    /**
     * Null until the chooser is first tapped, and replaced by a new window on each tap, which is
     * why every use checks it for null.
     */
    private PopupWindow popWindow;
    private List<InterestClass> classList;
    private BaseRecyclerAdapter classAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_apply_million;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mContext = this;
        // The top view is only sized and coloured for the status bar on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(this, mTopView, R.color.text_gray);
        }
        classList = new ArrayList<>();
        // The fresh ArrayList above is immediately replaced by the stored list, so the adapter
        // shows whatever was saved under "million_class".
        classList = (List<InterestClass>) DataUtils.readFileToObject(mContext, "million_class");
        classAdapter = new BaseRecyclerAdapter<InterestClass>(mContext, classList, R.layout.item_million_class) {
            @Override
            protected void convert(BaseViewHolder holder, InterestClass item) {
                holder.setText(R.id.tv_class, item.getCategoryName());
                holder.setTextColor(R.id.tv_class, ContextCompat.getColor(mContext, R.color.item_title_color));
            }
        };
        // Turns off the adapter's item load animation.
        classAdapter.openLoadAnimation(false);
    }

    @Override
    public void initListener() {
        // Relies on init having already created classAdapter, so init must run before
        // initListener.
        classAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Item clicks can only come from the list inside the popup, so popWindow is set
                // here; it is closed before the choice is applied.
                popWindow.dismiss();
                InterestClass its = (InterestClass) classAdapter.getItem(position);
                mBelongType = its.getCategoryName();
                tv_its_class.setText(mBelongType);
                tv_its_class.setTextColor(ContextCompat.getColor(mContext, R.color.item_title_color));
                // The name is only shown in the chooser, while the id is what sendApply posts as
                // darenStyle.
                mBelongTypeId = its.getCategoryId();
            }
        });
    }

    @OnClick({R.id.ll_million_person, R.id.ll_million_org, R.id.rl_choose, R.id.tv_apply, R.id.iv_finish})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                if (popWindow != null && popWindow.isShowing())
                    popWindow.dismiss();
                finish();
                break;
            case R.id.ll_million_org:
                flagType(2);
                break;
            case R.id.ll_million_person:
                flagType(1);
                break;
            case R.id.rl_choose:
                // Each tap builds a new popup and reattaches the same adapter, so the loaded list
                // and its click listener are reused rather than rebuilt.
                popWindow = DialogUtils.getInstance().showFansWindow(mContext, this, rl_choose, R.layout.dialog_choose_million_class);
                RecyclerView rvClass = (RecyclerView) popWindow.getContentView().findViewById(R.id.rv_its_class);
                LinearLayoutManager classLayoutManager = new LinearLayoutManager(mContext);
                rvClass.setLayoutManager(classLayoutManager);
                rvClass.setAdapter(classAdapter);
                break;
            case R.id.tv_apply:
                // Type is checked before category, so a user missing both sees only the type
                // message first.
                if (mType == -1) {
                    ToastHelper.showDefaultToast(mContext, "请选择申请类型");
                    return;
                }
                if (TextUtils.isEmpty(mBelongTypeId)) {
                    ToastHelper.showDefaultToast(mContext, "请选择所属分类");
                    return;
                }
                new AlertDialog.Builder(mContext)
                        .setMessage("确定申请？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button sends the request; the negative one just closes
                        // the dialog.
                        sendApply();
                    }
                }).show();

                break;
        }
    }

    private void sendApply() {
        Map<String, Object> params = new HashMap<>();
        params.put("darenType", mType);
        params.put("darenStyle", mBelongTypeId);
        NetHelper.getInstance().postData(mContext, NetC.URL_MILLION_APPLY, params, new ModelSubscriber<>(mContext, new OnRequestResultCallBack<String>() {
            @Override
            public void analysisArrayData(List<String> entity) {

            }

            @Override
            public void analysisObjectData(String entity) {
                if (popWindow != null && popWindow.isShowing())
                    popWindow.dismiss();
                // RESULT_OK tells the starting screen that the application was accepted.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void dealEmptyData(String msg) {

            }
        }, "jsonObject"));
    }

    /**
     * Also closes any open popup. For example, i = 2 hides the person mark, shows the organisation
     * mark and sets mType to 2; any other value hides both marks.
     */
    private void flagType(int i) {
        if (popWindow != null && popWindow.isShowing())
            popWindow.dismiss();
        iv_person_flag.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        iv_org_flag.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        mType = i;
    }

    @Override
    public void onBackPressed() {
        // Closes the popup first so it does not outlive the finishing activity.
        if (popWindow != null && popWindow.isShowing())
            popWindow.dismiss();
        super.onBackPressed();
    }
}
