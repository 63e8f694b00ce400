/*
 * Builds a drop-down over a list the caller owns. The constructor wraps a plain ListView around
 * the inner RowAdapter, and the adapter reads the outer list on each call. The caller's listener
 * gets each tap with the tapped position, which indexes that same list. Nothing here dismisses the
 * popup after a tap.
 */
package com.base.baseapp.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.baseapp.model.InterestClass;
import com.base.baseapp.util.DensityUtil;

import java.util.List;

/**
 * Drop-down list under a view: one row per item (an InterestClass shows its category name, other
 * items their text); a tap goes to the given listener. Closes on a touch outside.
 */
public class SpinnerPopWindow<T> extends PopupWindow {

    private final Context mContext;
    private final List<T> mList;

    public SpinnerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        mContext = context;
        mList = list;
        ListView listView = new ListView(context);
        listView.setAdapter(new RowAdapter());
        listView.setOnItemClickListener(clickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The PopupWindow closes on an outside touch or on Back only because it is focusable and
        // outside-touchable and has a background drawable.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list shows no rows, so getItem is never reached with it.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public T getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are always TextViews made below, so the cast holds. Only new rows get
            // their text size and padding.
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(mContext);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // dip2px rounds to the nearest pixel: at density 2.0, 15 dp gives (int)(30 + 0.5)
                // = 30 px and 10 dp gives 20 px.
                int padH = DensityUtil.dip2px(mContext, 15);
                int padV = DensityUtil.dip2px(mContext, 10);
                row.setPadding(padH, padV, padH, padV);
            }
            T item = getItem(position);
            // A null item shows the text "null" through String.valueOf.
            row.setText(item instanceof InterestClass ? ((InterestClass) item).getCategoryName() : String.valueOf(item));
            return row;
        }
    }
}
