/*
 * Lists a user's targets with one extra footer row at the end. Positions below targets.size() use
 * item_target and show the target type, a date range, its text, a pending or done icon and, when a
 * reminder rule is set, a reminder line. The position equal to targets.size() uses
 * item_recycle_foot and shows an end-of-list message only when there is at least one target.
 * getData swaps in a new list and rebinds everything.
 */
package com.base.baseapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.model.TargetBean;

import java.util.List;

public class TargetAdapter extends RecyclerView.Adapter<TargetAdapter.TargetHolder> {
    /**
     * View type ids. getItemViewType returns TARGET_FOOT only for the slot after the last target.
     */
    private final int TARGET_CONTENT = 0;
    private final int TARGET_FOOT = 1;

    private Context context;
    private List<TargetBean.Target> targets;

    public TargetAdapter(Context context, List<TargetBean.Target> datas) {
        this.context = context;
        targets = datas;
    }

    public void getData( List<TargetBean.Target> datas) {
        targets = datas;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return targets.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == targets.size() ? TARGET_FOOT : TARGET_CONTENT;
    }

    @Override
    public TargetAdapter.TargetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TARGET_CONTENT:
                View view = LayoutInflater.from(context).inflate(R.layout.item_target, parent, false);
                TargetHolder holder = new TargetHolder(view);
                holder.target_item_title = (TextView) view.findViewById(R.id.act_target_title);//目标类型
                holder.target_item_date = (TextView) view.findViewById(R.id.target_date);//目标时间
                holder.target_item_con = (TextView) view.findViewById(R.id.target_col);//目标内容
                holder.target_item_clock = (TextView) view.findViewById(R.id.target_time);//目标提醒时间
                holder.act_target_status = (ImageView) view.findViewById(R.id.act_target_status);
                holder.target_item_img_clock = (ImageView) view.findViewById(R.id.act_target_time);
                holder.clock_rl = (RelativeLayout) view.findViewById(R.id.clock_rl);
                return holder;
            // A footer holder fills in only target_item_title, which points at the footer text
            // here. Its other fields stay null and must be touched only for content positions.
            case TARGET_FOOT:
                View footView = LayoutInflater.from(context).inflate(R.layout.item_recycle_foot, parent, false);
                TargetHolder footHolder = new TargetHolder(footView);
                footHolder.target_item_title = (TextView) footView.findViewById(R.id.txt_foot);
                return footHolder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(TargetAdapter.TargetHolder holder, int position) {
        // The content/footer choice is made from the position against the list size, matching
        // getItemViewType, where the footer is the single position equal to size.
        if (position < targets.size()) {
            // An empty or null status shows the pending icon. Any non-empty status, whatever its
            // text, shows the done icon.
            if (TextUtils.isEmpty(targets.get(position).getStatus())) {

                holder.act_target_status.setImageResource(R.drawable.img_target_task);

            } else {

                holder.act_target_status.setImageResource(R.drawable.img_target_done);
            }
            TargetBean.Target target = targets.get(position);

            String title = target.getObjectivetypeName();
            // Each '-' inside both times becomes '.', then the two are joined by a single '-' so
            // the range separator stays distinct.
            String date = target.getBeginTime().replace("-", ".") + "-" + target.getEndTime().replace("-", ".");
            String con = target.getObjectiveText();
            String clock = "";
            // An empty rule or "-1" means no reminder: the clock row is hidden and clock stays
            // empty.
            if(!TextUtils.isEmpty(target.getRule())&&!target.getRule().equals("-1")){
                holder.clock_rl.setVisibility(View.VISIBLE);
                String[] rules = target.getRule().split(";");//0或者完整的才会=7
                if (rules.length > 0) {
                    // Examples: rule "0", or any rule with seven ';'-separated parts, gives "每天".
                    // Rule "1;3;5" gives "每周1,3,5". The warn time is then added after a '-'.
                    if ( rules[0].equals("0")||rules.length == 7) {
                        clock = "每天";
                    } else {
                        clock = "每周" + target.getRule().replace(";", ",");
                    }
                }
                clock = clock + "-" + target.getWarnTime();
            } else {
                holder.clock_rl.setVisibility(View.GONE);
            }

            holder.target_item_title.setText(title);
            holder.target_item_date.setText(date);
            holder.target_item_con.setText(con);
            holder.target_item_clock.setText(clock);

        } else {
            // With no targets the footer stays blank instead of saying the end has been reached.
            if (targets != null && targets.size() > 0) {
                holder.target_item_title.setText("已经是最后一条了");
            } else {
                holder.target_item_title.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is always one more than the list to make room for the footer, so an empty list
        // still shows one blank footer row.
        return targets.size() + 1;
    }

    class TargetHolder extends RecyclerView.ViewHolder {
        TextView target_item_title;
        TextView target_item_date;
        TextView target_item_con;
        TextView target_item_clock;
        ImageView act_target_status;
        ImageView target_item_img_clock;
        RelativeLayout clock_rl;

        public TargetHolder(View itemView) {
            super(itemView);
        }
    }
}
