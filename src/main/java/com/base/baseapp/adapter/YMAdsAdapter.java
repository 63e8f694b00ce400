package com.base.baseapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.activity.NewsDetailsActivity;
import com.base.baseapp.model.NewsBean;
import com.base.baseapp.util.ActivityJumpHelper;

import java.util.List;

/**
 * Rows of the home news ticker: one news title per row. A tap opens the news page.
 */
public class YMAdsAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsBean> mDatas;

    public YMAdsAdapter(Context context, List<NewsBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public NewsBean getItem(int position) {
        return mDatas.get(position);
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
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.slight_black));
        } else {
            tv = (TextView) convertView;
        }
        final NewsBean item = getItem(position);
        tv.setText(item.getNewspaperTitle());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("url", item.getNewspaperContext());
                intent.putExtra("newspaperId", item.getNewspaperId());
                ActivityJumpHelper.goTo(mContext, NewsDetailsActivity.class, intent);
            }
        });
        return tv;
    }
}
