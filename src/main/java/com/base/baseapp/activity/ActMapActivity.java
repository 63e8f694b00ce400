/*
 * Shows where an activity takes place and, on tap, hands the venue to whatever app handles a geo:
 * URI. init reads the two intent extras once and shows the address. onClick either closes the
 * screen or calls openMap, which builds the URI from those same fields. The base-class hooks for
 * listeners and network data are left empty; everything shown comes from the intent.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.util.ToastHelper;

/**
 * Where an activity takes place: its address ("actAddress") and, on request, the venue in the
 * device's map app. "actPos" is the venue's Baidu coordinate "longitude,latitude".
 */
public class ActMapActivity extends BaseSecondActivity {
    @BindView(R.id.tv_map_address)
    TextView tv_map_address;

    private String actPos;
    private String actAddress;

    @Override
    public int getLayoutId() {
        return R.layout.act_act_map;
    }

    @Override
    public void init() {
        // Shows the base class's ll_main straight away, since this screen waits on no request.
        ll_main.setVisibility(View.VISIBLE);
        actPos = getIntent().getStringExtra("actPos");
        actAddress = getIntent().getStringExtra("actAddress");
        tv_map_address.setText(actAddress);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getDataInNet() {

    }

    @Override
    public void dealViewNoNet() {

    }

    @OnClick({R.id.ll_finish, R.id.tv_map_open})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_map_open:
                openMap();
                break;
        }
    }

    /**
     * geo: takes "latitude,longitude"; without a coordinate the address is searched instead.
     */
    private void openMap() {
        // A missing address becomes an empty query, so the query string is never built from null.
        // Example: address "A B" gives "geo:0,0?q=A%20B", a search by text.
        String query = actAddress == null ? "" : actAddress;
        String uri = "geo:0,0?q=" + Uri.encode(query);
        // Without a comma, actPos is not used. Example: actPos "116.40,39.91" is swapped to latLng
        // "39.91,116.40", giving "geo:39.91,116.40?q=39.91,116.40(encoded address)", which pins
        // the point and labels it with the address.
        if (!TextUtils.isEmpty(actPos) && actPos.contains(",")) {
            String[] lngLat = actPos.split(",");
            String latLng = lngLat[1].trim() + "," + lngLat[0].trim();
            uri = "geo:" + latLng + "?q=" + latLng + "(" + Uri.encode(query) + ")";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // resolveActivity returns null when no installed app handles the URI. Starting the intent
        // anyway would throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastHelper.showDefaultToast(mContext, "未找到地图应用");
        }
    }
}
