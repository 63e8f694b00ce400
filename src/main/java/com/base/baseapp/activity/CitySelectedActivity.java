/*
 * Lets the user pick a city from a bundled alphabetical list, by text search, or from the last
 * located city, and returns the chosen name as the activity result. init loads every city from the
 * citydict.plist asset into cityList. That list feeds both the main CityAdapter and the searchCity
 * filter. init also sets the adapter's locate row from the locCity and locDistrict preferences.
 * The side letter bar jumps the main list to a letter's position, and typing fills a separate
 * result list with matching cities. Every pick goes through backWithData, which sets RESULT_OK
 * with a cityName extra and finishes.
 */
package com.base.baseapp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.CityAdapter;
import com.base.baseapp.adapter.ResultListAdapter;
import com.base.baseapp.model.City;
import com.base.baseapp.ui.SideLetterBar;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.PermissionUtils;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.StringUtils;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市界面
 */
public class CitySelectedActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;

    private List<City> cityList;
    private List<City> mResultCities;
    private CityAdapter cityAdapter;
    private ResultListAdapter mResultAdapter;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.lv_city)
    ListView lv_city;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search_clear)
    ImageView clearBtn;
    @BindView(R.id.lv_search_result)
    ListView mResultListView;
    @BindView(R.id.side_letter_bar)
    SideLetterBar mLetterBar;
    @BindView(R.id.tv_letter_overlay)
    TextView overlay;


    @Override
    public void init(Bundle savedInstanceState) {
        SystemStatesBarUtils.setTopViewHeightColor(this, mTopView, R.color.text_gray);
        // City and district come from shared preferences, and an empty city string counts as no
        // known location.
        String tempCity = SpUtils.getSharedPreferences(this).getString("locCity", "");
        String tempDist = SpUtils.getSharedPreferences(this).getString("locDistrict", "");

        cityList = new ArrayList<>();
        // cityList is filled before it is handed to CityAdapter.
        getAllCity();

        cityAdapter = new CityAdapter(this, cityList);
        lv_city.setAdapter(cityAdapter);
        // With a stored city, StringUtils.extractLocation builds the display name from city and
        // district, and that name is passed with 888. Otherwise 666 is passed with no name.
        if (!TextUtils.isEmpty(tempCity)) {
            tempCity = StringUtils.extractLocation(tempCity, tempDist);
            cityAdapter.updateLocateState(888, tempCity);
        } else {
            cityAdapter.updateLocateState(666, null);
        }

        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition maps the letter to a row index, which is used directly as the
                // ListView selection.
                int position = cityAdapter.getLetterPosition(letter);
                lv_city.setSelection(position);
            }
        });

        // Starts with no data; changeData fills it once a search has matches.
        mResultAdapter = new ResultListAdapter(this, null);
        mResultListView.setAdapter(mResultAdapter);
    }

    @Override
    public void initListener() {
        cityAdapter.setOnCityClickListener(new CityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                backWithData(name);
            }

            @Override
            public void onLocateClick() {
                // With permission granted, it sends the location broadcast with 100 and sets the
                // row to 111. It then sets the row from the stored preferences, the same way init
                // does.
                if (PermissionUtils.isGrantedLocate(CitySelectedActivity.this)) {
                    BroadCastRequest.sendLocationBroadcast(CitySelectedActivity.this, 100);
                    cityAdapter.updateLocateState(111, null);
                    String tempCity = SpUtils.getSharedPreferences(CitySelectedActivity.this).getString("locCity", "");
                    String tempDist = SpUtils.getSharedPreferences(CitySelectedActivity.this).getString("locDistrict", "");
                    if (!TextUtils.isEmpty(tempCity)) {
                        tempCity = StringUtils.extractLocation(tempCity, tempDist);
                        cityAdapter.updateLocateState(888, tempCity);
                    } else {
                        cityAdapter.updateLocateState(666, null);
                    }
                } else {
                    // Without permission, a dialog offers to open the app's details page so the
                    // user can grant location access. Cancel only closes the dialog.
                    new AlertDialog.Builder(CitySelectedActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("位置权限被禁止可在设置中重新授权")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PermissionUtils.showInstalledAppDetails(CitySelectedActivity.this,
                                            "com.base.baseapp");
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Empty text hides the clear button, the empty view and the result list.
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);

                    mResultCities = searchCity(keyword);
                    // No match shows the empty view. A match hides the empty view and replaces the
                    // result adapter's data.
                    if (mResultCities == null || mResultCities.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(mResultCities);
                    }
                }
            }
        });

        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mResultAdapter's data, which was set by the last search that
                // had matches.
                String cityName = mResultAdapter.getItem(position).getCityName();
                backWithData(cityName);
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onClick() {
        super.onBackPressed();
    }

    /**
     * Each top-level plist key is used as the first City argument, and its value is cast to an
     * array of names, with one City built per name. Any parse or cast failure is printed and stops
     * loading, keeping the cities added so far. The finally block closes the stream whenever it
     * was opened.
     */
    private void getAllCity() {
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("citydict.plist");
            NSDictionary rootDict = (NSDictionary) PropertyListParser.parse(inputStream);
            for (String key : rootDict.allKeys()) {
                Object[] allCities = (Object[]) rootDict.objectForKey(key).toJavaObject();
                for (Object s : allCities) {
                    City city = new City(key, s.toString());
                    cityList.add(city);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Case-sensitive substring match over all loaded cities in list order. For example, the
     * keyword "an" matches any name containing "an". It never returns null; no match gives an
     * empty list.
     */
    private List<City> searchCity(String keyword) {
        List<City> result = new ArrayList<>();
        for (City city : cityList) {
            if (city.getCityName().contains(keyword)) {
                result.add(city);
            }
        }
        return result;
    }

    /**
     * The result carries only cityName, with no cityId extra.
     */
    private void backWithData(String cityName) {
        Intent intent = new Intent();
        intent.putExtra("cityName", cityName);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_city_select;
    }
}
