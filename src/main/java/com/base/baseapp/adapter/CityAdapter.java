package com.base.baseapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.constant.LocateState;
import com.base.baseapp.model.City;
import com.base.baseapp.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The city list of the city picker. Row 0 shows the located city; the cities follow, sorted by
 * their index letter, with the letter shown above the first city of each letter.
 */
public class CityAdapter extends BaseAdapter {
    private static final int VIEW_TYPE_LOCATE = 0;
    private static final int VIEW_TYPE_CITY = 1;

    private Context mContext;
    private List<City> mCities;
    private int locateState = LocateState.LOCATING;
    private String locatedCity;
    private OnCityClickListener onCityClickListener;

    public CityAdapter(Context context, List<City> cities) {
        this.mContext = context;
        this.mCities = new ArrayList<>(cities);
        Collections.sort(mCities, new Comparator<City>() {
            @Override
            public int compare(City c1, City c2) {
                return c1.getPinyin().compareTo(c2.getPinyin());
            }
        });
    }

    /**
     * Shows the located city (LocateState.SUCCESS), the locating hint (LOCATING) or the failure
     * hint (FAILED) in row 0.
     */
    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * The list position of the first city under the letter, or -1 when no city has it. "定位"
     * is the located-city row at the top.
     */
    public int getLetterPosition(String letter) {
        if ("定位".equals(letter)) {
            return 0;
        }
        for (int i = 0; i < mCities.size(); i++) {
            if (mCities.get(i).getPinyin().equals(letter)) {
                return i + 1;
            }
        }
        return -1;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_LOCATE : VIEW_TYPE_CITY;
    }

    @Override
    public int getCount() {
        return mCities.size() + 1;
    }

    @Override
    public City getItem(int position) {
        return position == 0 ? null : mCities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_LOCATE) {
            TextView tv = convertView == null ? newText() : (TextView) convertView;
            switch (locateState) {
                case LocateState.SUCCESS:
                    tv.setText("当前定位城市：" + locatedCity);
                    break;
                case LocateState.FAILED:
                    tv.setText("定位失败，点击重新定位");
                    break;
                default:
                    tv.setText("正在定位…");
                    break;
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCityClickListener == null) {
                        return;
                    }
                    if (locateState == LocateState.SUCCESS) {
                        onCityClickListener.onCityClick(locatedCity);
                    } else if (locateState == LocateState.FAILED) {
                        onCityClickListener.onLocateClick();
                    }
                }
            });
            return tv;
        }

        LinearLayout row;
        TextView letter;
        TextView name;
        if (convertView == null) {
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            letter = newText();
            letter.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
            letter.setBackgroundColor(ContextCompat.getColor(mContext, R.color.F8F8F8));
            name = newText();
            row.addView(letter);
            row.addView(name);
        } else {
            row = (LinearLayout) convertView;
            letter = (TextView) row.getChildAt(0);
            name = (TextView) row.getChildAt(1);
        }
        final City city = getItem(position);
        String pinyin = city.getPinyin();
        // The letter shows above the first city of its group only.
        boolean firstOfLetter = position == 1 || !getItem(position - 1).getPinyin().equals(pinyin);
        letter.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        letter.setText(pinyin);
        name.setText(city.getCityName());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    onCityClickListener.onCityClick(city.getCityName());
                }
            }
        });
        return row;
    }

    private TextView newText() {
        TextView tv = new TextView(mContext);
        int padding = DensityUtil.dip2px(mContext, 12);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.slight_black));
        return tv;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }
}
