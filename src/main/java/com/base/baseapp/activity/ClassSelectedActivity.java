/*
 * Shows interest categories fetched from the server in a three-column grid, lets the user toggle
 * each one, and posts the chosen category ids before opening MainActivity. init builds the adapter
 * over interestList and starts the fetch. The fetch callback refills that same list in place so
 * the adapter sees the new items. Item clicks flip each model's isSelected flag, and the finish
 * button gathers the flagged ids into a comma-separated string. The skip button opens MainActivity
 * without posting anything.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.fragment.MainActivity;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.InterestClass;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassSelectedActivity extends BaseActivity {
    private Context mContext;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tv_ignore)
    TextView tv_ignore;
    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    @BindView(R.id.rv_class)
    RecyclerView rv_class;
    private BaseRecyclerAdapter classChooseAdapter;
    /**
     * Backing list shared by the adapter, the fetch callback and updateInterest; it is refilled
     * rather than replaced so the adapter keeps pointing at it.
     */
    private List<InterestClass> interestList;

    @Override
    public int getLayoutId() {
        return R.layout.act_enter_choose;
    }

    @Override
    public void init(Bundle bundle) {
        mContext = this;
        // The top view is sized and coloured for the status bar only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        }
        // Clears the enterChoose flag in the app preferences as soon as the screen opens, before
        // any choice is made or posted.
        SpUtils.getInitAppPreferences(mContext).edit().putBoolean("enterChoose", false).apply();
        interestList = new ArrayList<>();
        classChooseAdapter = new BaseRecyclerAdapter<InterestClass>(mContext, interestList, R.layout.item_enter_class) {
            @Override
            protected void convert(BaseViewHolder holder, InterestClass interestClass) {
                holder.setText(R.id.tv_name, interestClass.getCategoryName());
                // An isSelected of 0 draws the unselected style with the check icon hidden; any
                // other value draws the selected style.
                if (interestClass.getIsSelected() == 0){
                    holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_gray));
                    holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_enter_un);
                    holder.setVisible(R.id.iv_selected, false);
                }else {
                    holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.indicator_color));
                    holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_enter_se);
                    holder.setVisible(R.id.iv_selected, true);
                }
            }
        };
        classChooseAdapter.openLoadAnimation(false);
        rv_class.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_class.setAdapter(classChooseAdapter);

        // The fetch runs last so the adapter and layout manager are ready when results arrive.
        getDataFromService();
    }

    private void getDataFromService() {
        HashMap<String, Object> map = new HashMap<>();
        // Only analysisArrayData acts on the response; the empty-data and object callbacks do
        // nothing, so an empty result leaves the grid as it was.
        NetHelper.getInstance().post(mContext, NetC.URL_GET_CLASS, map,
                new ModelSubscriber<InterestClass>(mContext,  new OnRequestResultCallBack<InterestClass>() {
                    @Override
                    public void dealEmptyData(String msg) {

                    }

                    @Override
                    public void analysisObjectData(InterestClass interestClass) {
                    }

                    @Override
                    public void analysisArrayData(List<InterestClass> modelList) {

                        // Clears and refills the shared list in place; assigning a new list would
                        // leave the adapter showing the old one.
                        if (interestList != null) {
                            interestList.clear();
                            interestList.addAll(modelList);
                        }
                        classChooseAdapter.notifyDataSetChanged();
                    }
                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }

    @Override
    public void initListener() {
        classChooseAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InterestClass interestClass = (InterestClass) classChooseAdapter.getItem(position);
                // Toggle: 0 becomes 1 and any other value becomes 0, so a value outside 0 and 1 is
                // reset to 0.
                if (interestClass.getIsSelected() == 0) {
                    interestClass.setIsSelected(1);
                }else {
                    interestClass.setIsSelected(0);
                }
                // Redraws every cell rather than only the clicked one.
                classChooseAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_ignore, R.id.iv_finish})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_finish:
                // Posting is attempted only when the network is reachable; otherwise a no-network
                // toast shows and the screen stays open.
                if (NetWorkUtil.isNetworkAvailable(mContext)) {
                    updateInterest();
                }else {
                    ToastHelper.showDefaultToast(mContext,mContext.getString(R.string.no_net));
                }
                break;
            case R.id.tv_ignore:
                // Skip opens MainActivity and closes this screen without posting any interests.
                ActivityJumpHelper.goTo(mContext, MainActivity.class);
                finish();
                break;
        }
    }

    private void updateInterest() {
        // Ids are appended with a trailing comma; for example, selected ids 3 and 7 give "3,7,",
        // which the substring step below trims to "3,7".
        StringBuilder builder = new StringBuilder();
        for (InterestClass entity : interestList) {
            if (entity.getIsSelected() == 1) {

                builder.append(entity.getCategoryId()).append(",");
            }
        }
        String cIds = builder.toString();
        // Nothing appended means no category has isSelected 1, so the user gets a toast and no
        // request is sent; this check also keeps substring from getting a negative end index.
        if(TextUtils.isEmpty(cIds)){
            ToastHelper.showDefaultToast(mContext,"您还没有选择感兴趣的内容");
            return;
        }
        cIds = cIds.substring(0, cIds.length() - 1);
        Map<String,Object> map = new HashMap<>();
        // Sent under addCategoryIds as one comma-joined string.
        map.put("addCategoryIds",cIds);
        NetHelper.getInstance().post(mContext,NetC.URL_GET_ADD_DEL,map
                ,new ModelSubscriber<String>(mContext, new OnRequestResultCallBack<String>() {
                    @Override
                    public void dealEmptyData(String msg) {

                    }

                    // A single-object response counts as success: MainActivity opens and this
                    // screen closes. No other callback navigates, so an empty or array response
                    // leaves the user here.
                    @Override
                    public void analysisObjectData(String cId) {
                        ActivityJumpHelper.goTo(mContext, MainActivity.class);
                        finish();
                    }

                    @Override
                    public void analysisArrayData(List<String> modelList) {

                    }
                },"jsonObject"));
    }
}
