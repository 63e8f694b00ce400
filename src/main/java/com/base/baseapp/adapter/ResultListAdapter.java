package com.base.baseapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.model.City;
import com.base.baseapp.util.DensityUtil;

import java.util.List;

/**
 * The cities that match the picker's search text, one name per row.
 */
public class ResultListAdapter extends BaseAdapter {
    private Context mContext;
    private List<City> mCities;

    public ResultListAdapter(Context context, List<City> cities) {
        this.mContext = context;
        this.mCities = cities;
    }

    public void changeData(List<City> cities) {
        this.mCities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            tv = new TextView(mContext);
            int padding = DensityUtil.dip2px(mContext, 12);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.slight_black));
        } else {
            tv = (TextView) convertView;
        }
        tv.setText(getItem(position).getCityName());
        return tv;
    }
}
