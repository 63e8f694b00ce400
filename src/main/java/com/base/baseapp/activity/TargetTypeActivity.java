/*
 * Loads a list of target types from the server and returns the one the user taps. init creates an
 * empty list and its adapter. getDataInNet fills that same list from the response and notifies the
 * adapter, so the list object must not be replaced. A tap puts the type's name under "targtype"
 * and its id under "typeid", sets RESULT_OK and closes the screen at once.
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
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.TargetType;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TargetTypeActivity extends BaseSecondActivity implements OnRecyclerItemClickListener {

    @BindView(R.id.target_type_rv)
    RecyclerView target_type_rv;

    private BaseRecyclerAdapter<TargetType> typeAdapter;
    /**
     * Shared with typeAdapter. The network callback appends into it.
     */
    private List<TargetType> types;

    @Override
    public void init() {

        types = new ArrayList<>();

        typeAdapter = new BaseRecyclerAdapter<TargetType>(mContext, types, R.layout.item_target_type) {

            @Override
            protected void convert(BaseViewHolder holder, TargetType targetType) {
                holder.setText(R.id.tv_type, targetType.getObjectivetypeName());
            }
        };
        typeAdapter.openLoadAnimation(false);
        target_type_rv.setLayoutManager(new LinearLayoutManager(mContext));
        target_type_rv.setAdapter(typeAdapter);
    }

    @Override
    public void initListener() {
        typeAdapter.setOnRecyclerItemClickListener(this);
    }

    @Override
    public void getDataInNet() {
        // The base class runs its own step before the request is sent.
        super.getDataInNet();
        getTypesFromService();
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    private void getTypesFromService() {
        // The request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();

        NetHelper.getInstance().postData(mContext, NetC.URL_GET_TYPE, map, new ModelSubscriber<TargetType>(mContext, new OnRequestResultCallBack<TargetType>() {
            @Override
            public void analysisArrayData(List<TargetType> list) {
                // The main content is shown and the loading view hidden only once the request
                // answers, with data here or with no data in dealEmptyData.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                // Appends rather than replaces, so any items already in the list stay.
                types.addAll(list);
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void analysisObjectData(TargetType targetType) {

            }

            @Override
            public void dealEmptyData(String errorMsg) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

        }, "jsonArray") {
            @Override
            public void onError(Throwable e) {
                // Leaves error handling to ModelSubscriber. The loading view is not hidden here.
                super.onError(e);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_target_type;
    }

    @OnClick(R.id.ll_finish)
    void onClick() {
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The check image is set on the tapped row, then the screen finishes right away.
        ImageView view1 = view.findViewById(R.id.img_type);
        view1.setImageResource(R.drawable.ff);

        Intent intent = new Intent();
        // getItem(position) reads from the list that the request filled.
        intent.putExtra("targtype", typeAdapter.getItem(position).getObjectivetypeName());
        intent.putExtra("typeid", typeAdapter.getItem(position).getObjectivetypeId());
        setResult(RESULT_OK, intent);
        finish();
    }
}
