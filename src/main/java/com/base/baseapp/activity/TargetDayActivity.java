/*
 * Lets the user pick weekdays within a date range and returns them to the caller. init reads the
 * "targetstart" and "targetend" extras and derives the start weekday and the span in days. getDays
 * turns those into the list of weekdays the range covers, each held as a map of number, label and
 * check flag. Row taps and the select-all toggle flip those flags. Save joins the checked numbers
 * with ';' and returns them as the "targday" result.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baseapp.R;
import com.base.baseapp.util.DateTimeUtils;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择星期几
 */
public class TargetDayActivity extends BaseSecondActivity implements OnRecyclerItemClickListener, View.OnClickListener {
    @BindView(R.id.iv_finish)
    ImageView mBack;
    @BindView(R.id.tv_save)
    TextView mOk;
    @BindView(R.id.target_day_img_over_ll)
    LinearLayout mAll;
    @BindView(R.id.target_day_lv)
    RecyclerView target_day_lv;
    /**
     * One map per offered weekday: KEY_NUMBER is "1" to "7", KEY_DAY is the label, and KEY_CHECK
     * is "1" when selected and "0" otherwise.
     */
    private List<Map<String, String>> days;

    private BaseRecyclerAdapter dayAdapter;
    /**
     * Holds only the select-all state under KEY_CHECK, either "0" or "1".
     */
    private Map<String, String> over;
    @BindView(R.id.target_day_img_over)
    ImageView img_over;

    static final String KEY_CHECK = "check";
    static final String KEY_DAY = "day";
    static final String KEY_NUMBER = "number";

    /**
     * Weekday number of the start date as returned by DateTimeUtils; it stays 0 if parsing fails.
     */
    int week;
    /**
     * Days between the start and end dates; it also stays 0 if parsing fails.
     */
    int dayCount;

    private String reString;

    @Override
    public int getLayoutId() {
        return R.layout.act_target_day;
    }

    @Override
    public void init() {
        // Shown directly because this screen loads nothing from the network.
        ll_main.setVisibility(View.VISIBLE);
        reString = "";
        over = new HashMap<>();
        over.put(KEY_CHECK, "0");
        try {
            week = DateTimeUtils.dayForWeek(getIntent().getStringExtra("targetstart"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dayCount = DateTimeUtils.daysBetween(getIntent().getStringExtra("targetstart"), getIntent().getStringExtra("targetend"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        days = new ArrayList<>();
        getDays();
        initRecycler();
    }

    /**
     * A span of more than six days offers all seven weekdays. Otherwise the loop walks from week
     * for dayCount more days, wrapping from 7 back to 1. Week 6 with dayCount 3 gives 6, 7, 1, 2,
     * and week 2 with dayCount 3 gives 2, 3, 4, 5.
     */
    private void getDays() {
        List<String> total = new ArrayList<>();
        if (dayCount > 6) {
            for (int i = 1; i <= 7; i++) {
                total.add(i + "");
            }
        } else {
            if (week + dayCount <= 7) {
                for (int i = week; i <= week + dayCount; i++) {
                    total.add(i + "");
                }
            } else {
                for (int i = week; i <= 7; i++) {
                    total.add(i + "");
                }
                for (int i = 1; i <= week + dayCount - 7; i++) {
                    total.add(i + "");
                }
            }
        }

        // Each number becomes a map with its label and an unchecked flag. A value outside 1 to 7
        // yields an empty map, which is skipped. So if both dates failed to parse, week and
        // dayCount are 0, total holds just "0", and no days are offered.
        for (int i = 0; i < total.size(); i++) {
            Map<String, String> map = new HashMap<>();
            if (total.get(i).equals("1")) {
                map.put(KEY_NUMBER, "1");
                map.put(KEY_DAY, "星期一");
                map.put(KEY_CHECK, "0");
            } else if (total.get(i).equals("2")) {
                map.put(KEY_NUMBER, "2");
                map.put(KEY_DAY, "星期二");
                map.put(KEY_CHECK, "0");
            } else if (total.get(i).equals("3")) {
                map.put(KEY_NUMBER, "3");
                map.put(KEY_DAY, "星期三");
                map.put(KEY_CHECK, "0");
            } else if (total.get(i).equals("4")) {
                map.put(KEY_NUMBER, "4");
                map.put(KEY_DAY, "星期四");
                map.put(KEY_CHECK, "0");
            } else if (total.get(i).equals("5")) {
                map.put(KEY_NUMBER, "5");
                map.put(KEY_DAY, "星期五");
                map.put(KEY_CHECK, "0");
            } else if (total.get(i).equals("6")) {
                map.put(KEY_NUMBER, "6");
                map.put(KEY_DAY, "星期六");
                map.put(KEY_CHECK, "0");
            } else if (total.get(i).equals("7")) {
                map.put(KEY_NUMBER, "7");
                map.put(KEY_DAY, "星期天");
                map.put(KEY_CHECK, "0");
            }
            if (!map.isEmpty())
                days.add(map);
        }
    }

    private void initRecycler() {
        dayAdapter = new BaseRecyclerAdapter<Map<String, String>>(mContext, days, R.layout.item_target_type) {
            @Override
            protected void convert(BaseViewHolder helper, Map<String, String> item) {
                helper.setText(R.id.tv_type, item.get(KEY_DAY));
                // The tick image shows only when the row's flag is "1".
                if (item.get((KEY_CHECK)).equals("1")) {
                    helper.getView(R.id.img_type).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.img_type, R.drawable.ff);
                } else
                    helper.getView(R.id.img_type).setVisibility(View.GONE);

            }
        };

        target_day_lv.setLayoutManager(new LinearLayoutManager(mContext));
        target_day_lv.setAdapter(dayAdapter);


    }

    /**
     * Empty because all input comes from the intent extras.
     */
    @Override
    public void getDataInNet() {

    }

    @Override
    public void initListener() {
        dayAdapter.setOnRecyclerItemClickListener(this);
        mBack.setOnClickListener(this);
        mAll.setOnClickListener(this);
        mOk.setOnClickListener(this);
    }

    @Override
    public void dealViewNoNet() {

    }

    /**
     * Toggles the row's flag and updates the clicked row's tick directly, without notifying the
     * adapter.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (days.get(position).get(KEY_CHECK).equals("0")) {
            days.get(position).put(KEY_CHECK, "1");
            ImageView img = view.findViewById(R.id.img_type);
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.ff);
        } else {
            days.get(position).put(KEY_CHECK, "0");
            ImageView img = view.findViewById(R.id.img_type);
            img.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                //返回
                finish();
                break;
            case R.id.tv_save:
                //确定
                reString = "";
                // Checked numbers are joined with ';' in list order; for rows 6, 7, 1 with 7 and 1
                // checked, the result is "7;1". With nothing checked the result is an empty
                // string, still returned with RESULT_OK.
                for (int i = 0; i < days.size(); i++) {
                    if (days.get(i).get(KEY_CHECK).equals("1")) {
                        if (TextUtils.isEmpty(reString))
                            reString = days.get(i).get(KEY_NUMBER);
                        else {
                            reString += ";" + days.get(i).get(KEY_NUMBER);
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("targday", reString);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.target_day_img_over_ll:
                //全选
                if (over.get(KEY_CHECK).equals("0")) {
                    over.put(KEY_CHECK, "1");
                    img_over.setVisibility(View.VISIBLE);
                    img_over.setImageResource(R.drawable.ff);
                    for (int i = 0; i < days.size(); i++) {
                        days.get(i).put(KEY_CHECK, "1");
                    }
                } else {
                    over.put(KEY_CHECK, "0");
                    img_over.setVisibility(View.GONE);
                    for (int i = 0; i < days.size(); i++) {
                        days.get(i).put(KEY_CHECK, "0");
                    }
                }
                dayAdapter.notifyDataSetChanged();
                break;
        }

    }

}
