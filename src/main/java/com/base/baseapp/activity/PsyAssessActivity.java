/*
 * Shows a list of assessment types fetched from the server and lets the user open one, expand its
 * intro, view reports or close the screen. init creates an empty list that the adapter also holds.
 * getDataInNet fills that list from NetC.URL_ASSESS_TYPE and hides the loading view. Tapping a row
 * or its start button opens AssessActivity with the type id, name and current user id. Each Psy's
 * selected flag stores whether its intro is expanded, so flipping it and calling
 * notifyDataSetChanged redraws that row.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Psy;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PsyAssessActivity extends BaseSecondActivity {

    @BindView(R.id.psy_list)
    ListView psy_list;
    /**
     * This is the same list object passed to the adapter in init, so appending here and then
     * notifying is enough for new rows to appear.
     */
    private List<Psy> psys;
    private AssessAdapter assessAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_psy_assess;
    }

    @Override
    public void init() {
        psys = new ArrayList<>();
        assessAdapter = new AssessAdapter(mContext, psys);
        psy_list.setAdapter(assessAdapter);
    }

    @Override
    public void initListener() {
        psy_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter reads the Psy from its backing list at the clicked position.
                Psy psy = (Psy) assessAdapter.getItem(i);
                String lb_id = psy.getLb_id();
                String name = psy.getName();

                Intent intent = new Intent();
                intent.putExtra("lb_id", lb_id);
                intent.putExtra("psyName", name);
                // The user id is read when the row is clicked, not when the screen is created.
                intent.putExtra("userId", UserMsgHelper.getUserId(mContext));
                ActivityJumpHelper.goTo(mContext, AssessActivity.class, intent);
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();

        // The map stays empty, so the request is posted with no parameters.
        HashMap<String, Object> map = new HashMap<String, Object>();
        NetHelper.getInstance().postData(mContext,
                NetC.URL_ASSESS_TYPE,
                map,
                new ModelSubscriber<Psy>(
                        mContext,
                        new OnRequestResultCallBack<Psy>() {
                            @Override
                            public void analysisArrayData(List<Psy> dataList) {
                                // Show the content and end the loading state before the rows are
                                // added.
                                ll_main.setVisibility(View.VISIBLE);
                                mLoadingView.setVisibility(View.GONE);
                                // This appends to any rows already present; nothing clears psys
                                // before the add.
                                psys.addAll(dataList);
                                // The adapter already holds this same list, so the call mainly
                                // triggers notifyDataSetChanged.
                                assessAdapter.getData(psys);
                            }

                            @Override
                            public void analysisObjectData(Psy data) {

                            }

                            @Override
                            public void dealEmptyData(String msg) {
                                // Empty data also ends the loading state, which leaves the list
                                // visible with no rows.
                                ll_main.setVisibility(View.VISIBLE);
                                mLoadingView.setVisibility(View.GONE);
                            }
                        },
                        "jsonArray"));
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @OnClick({R.id.tv_view_report, R.id.ll_finish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_view_report:
                // Opens the report screen without any extras.
                ActivityJumpHelper.goTo(mContext, AssessReportActivity.class);
                break;
            case R.id.ll_finish:
                finish();
                break;
        }
    }

    class AssessAdapter extends BaseAdapter {
        private Context mContext;
        private List<Psy> list;
        private LayoutInflater inflater;

        public AssessAdapter(Context mContext, List<Psy> list) {
            super();
            this.mContext = mContext;
            this.list = list;
            inflater = LayoutInflater.from(mContext);
        }

        /**
         * Despite its name, this replaces the backing list and refreshes the ListView.
         */
        public void getData(List<Psy> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they do not stay with an item when the data changes.
            return position;
        }

        /**
         * All rows share this field; each posted Runnable overwrites it and reads it back right
         * away.
         */
        private int lineCount;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            Psy item = list.get(position);

            // A new row is inflated and its child views are cached in a ViewHolder tag, so
            // recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_psy_list, parent, false);
                holder = new ViewHolder();
                holder.psy_img = (ImageView) convertView.findViewById(R.id.psy_img);
                holder.psy_name = (TextView) convertView.findViewById(R.id.psy_name);
                holder.psy_intro = (TextView) convertView.findViewById(R.id.psy_intro);
                holder.psy_start = (TextView) convertView.findViewById(R.id.tv_psy_start);
                holder.open_close_ll = (LinearLayout) convertView.findViewById(R.id.open_close_ll);
                holder.open_close_img = (ImageView) convertView.findViewById(R.id.open_close_img);
                holder.open_close_txt = (TextView) convertView.findViewById(R.id.open_close_txt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // When item is null, a recycled row keeps the text and image it showed last.
            if (item != null) {
                holder.psy_name.setText(item.getName());
                holder.psy_intro.setText(item.getIntro());
                // The check is posted so the line count is read after the TextView has laid out
                // the new text; before layout, getLineCount returns 0.
                holder.psy_intro.post(new Runnable() {
                    @Override
                    public void run() {
                        lineCount = holder.psy_intro.getLineCount();
                        // The expand or collapse control appears only when the intro fills at
                        // least three lines, the collapsed height; for example, a two-line intro
                        // hides it.
                        if (lineCount >= 3) {
                            holder.open_close_ll.setVisibility(View.VISIBLE);
                        } else {
                            holder.open_close_ll.setVisibility(View.GONE);
                        }
                    }
                });

                // A selected item means an expanded intro: no ellipsis and no line limit, with the
                // close icon and its label.
                if (item.isSelected()) {
                    holder.psy_intro.setEllipsize(null);
                    holder.psy_intro.setSingleLine(false);
                    holder.open_close_txt.setText("收回");
                    holder.open_close_img.setBackgroundResource(R.drawable.icon_close);
                } else {
                    holder.psy_intro.setEllipsize(TextUtils.TruncateAt.END);// 长度不够以"..."表示
                    // Collapsed intros are fixed at three lines and cut with an ellipsis at the
                    // end.
                    holder.psy_intro.setLines(3);
                    holder.open_close_txt.setText("展开");
                    holder.open_close_img.setBackgroundResource(R.drawable.icon_open);
                }
                GlideHelper.getInstance().loadRectImg(mContext, item.getReportUrl(), holder.psy_img);
            }
            // Listeners are set again on every bind so the captured position matches the item now
            // shown in a recycled view.
            holder.psy_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is looked up again at click time rather than reused from the bind.
                    Psy item = list.get(position);
                    String lb_id = item.getLb_id();
                    String name = item.getName();

                    Intent intent = new Intent();
                    intent.putExtra("lb_id", lb_id);
                    intent.putExtra("psyName", name);
                    intent.putExtra("userId", UserMsgHelper.getUserId(mContext));
                    ActivityJumpHelper.goTo(mContext, AssessActivity.class, intent);
                }
            });
            holder.open_close_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Psy item = list.get(position);
                    // The flag lives on the Psy, not on the view, so the expanded state survives
                    // scrolling and row recycling.
                    if (item.isSelected()) {
                        item.setSelected(false);
                        notifyDataSetChanged();
                    } else {
                        item.setSelected(true);
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView psy_img;
            TextView psy_name, psy_intro, psy_start;
            LinearLayout open_close_ll;
            ImageView open_close_img;
            TextView open_close_txt;
        }
    }
}
