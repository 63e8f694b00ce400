/*
 * Lets the user pick a city from a server-provided grid and returns it to the calling activity as
 * a result. init reads a previously chosen city from the "city" cache. If one exists, it is shown
 * and tapping it returns it at once; otherwise the shortcut views are hidden. getDataInNet fills
 * the grid from the server, and tapping a cell writes that city to the cache before returning it,
 * so the next visit offers it as the shortcut. Both paths return cityId as a string and cityName
 * with RESULT_OK, then finish.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.CityBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.DataUtils;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityActivity extends BaseSecondActivity {

    @BindView(R.id.tv_locate)
    TextView tv_locate;

    @BindView(R.id.tv_choose_city)
    TextView tv_choose_city;

    @BindView(R.id.rv_city)
    RecyclerView rv_city;

    private List<CityBean> cityBeanList;
    private BaseRecyclerAdapter cityAdapter;

    @Override
    public void init() {
        CityBean cityBean = (CityBean) DataUtils.readCacheToObject(mContext, "city");
        // A null cache entry hides both shortcut views, leaving only the grid.
        if (cityBean == null) {
            tv_locate.setVisibility(View.GONE);
            tv_choose_city.setVisibility(View.GONE);
        } else {
            tv_locate.setVisibility(View.VISIBLE);
            tv_choose_city.setVisibility(View.VISIBLE);
            tv_locate.setText(cityBean.getCityName());
            tv_locate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // +"" turns cityid into a String extra, so 12 becomes "12", and callers must
                    // read it with getStringExtra.
                    String cityId = cityBean.getCityid()+"";
                    String cityName = cityBean.getCityName();
                    Intent intent = new Intent();
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("cityName", cityName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        initRecycler();
    }

    private void initRecycler() {
        cityBeanList = new ArrayList<>();
        cityAdapter = new BaseRecyclerAdapter<CityBean>(mContext, cityBeanList, R.layout.item_city) {
            @Override
            protected void convert(BaseViewHolder holder, CityBean cityBean) {
                holder.setText(R.id.tv_city_name, cityBean.getCityName());
            }
        };
        // Four cities per row.
        rv_city.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_city.setAdapter(cityAdapter);
    }

    @Override
    public void initListener() {
        cityAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CityBean cityBean = (CityBean) cityAdapter.getItem(position);
                // Cached before returning, so init can offer this city as the shortcut next time.
                DataUtils.writeObjectToCache(mContext, "city", cityBean);
                String cityId = cityBean.getCityid()+"";
                String cityName = cityBean.getCityName();
                Intent intent = new Intent();
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void getDataInNet() {
        // Sends an empty parameter map. Each call appends the server's cities to cityBeanList
        // rather than replacing them.
        HashMap<String, Object> map = new HashMap<>();
        NetHelper.getInstance().postData(mContext, "appCall/activitycity.do", map,
                new ModelSubscriber<CityBean>(mContext, new OnRequestResultCallBack<CityBean>() {
                    @Override
                    public void analysisArrayData(List<CityBean> models) {
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        cityBeanList.addAll(models);
                        cityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void dealEmptyData(String error) {
                        // With no cities, the content is shown empty and the loading view is
                        // hidden.
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void analysisObjectData(CityBean model) {

                    }
                }, "jsonArray"));
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @OnClick(R.id.ll_finish)
    void onClick(View view) {
        // Only ll_finish is bound here, so finish() is the single branch.
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_city;
    }
}
