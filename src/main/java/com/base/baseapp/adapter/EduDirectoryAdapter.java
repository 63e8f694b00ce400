/*
 * Renders a list of course sections in a RecyclerView, one row per CourseinfoBean, showing "第N节"
 * and the item title. The host supplies the list and the Isgm flag at construction. It calls
 * setChecked to highlight one row and registers a ButtonInterface through buttonSetOnclick to hear
 * which row was tapped. The checked index and the callback are state shared between those setters
 * and onBindViewHolder, so a change shows only after rows are rebound.
 */
package com.base.baseapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.model.Bean.BeanDetails;

import java.util.List;

public class EduDirectoryAdapter extends RecyclerView.Adapter<EduDirectoryAdapter.VH> {
    private List<BeanDetails.CourseinfoBean> mDatas;
    private Context mContext;
    /**
     * Read on every bind, where a null is turned back into "0", so a null passed in acts like any
     * value other than "1".
     */
    private String Isgm = "0";
    public EduDirectoryAdapter(List<BeanDetails.CourseinfoBean> data, Context context, String isgm) {
        this.mDatas = data;
        this.mContext = context;
        this.Isgm = isgm;
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final LinearLayout linear_item;
        public final TextView tv_title;
        public final TextView tv_title_cont;
        public final ImageView image_free;

        public VH(View v) {
            super(v);
            linear_item = (LinearLayout) v.findViewById(R.id.linear_item);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_title_cont = (TextView) v.findViewById(R.id.tv_title_cont);
            image_free = (ImageView) v.findViewById(R.id.image_free);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(VH holder, final int position) {
        // Section numbers start at 1: position 0 shows "第1节" and position 4 shows "第5节".
        holder.tv_title.setText("第" + (position + 1) + "节");
        // A null title is shown as an empty string rather than the text "null".
        holder.tv_title_cont.setText(mDatas.get(position).getTitle() == null ? "" : mDatas.get(position).getTitle());
        Isgm = (Isgm == null) ? "0" : Isgm;
        // With Isgm "1", this branch shows the marker on row 0 and hides it on every other row. Any
        // other value hides it.
        if (Isgm.equals("1")) {
            holder.image_free.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.image_free.setVisibility(View.INVISIBLE);
        }

        // The colour is chosen again on each bind from the checked field. The else branch has to
        // reset it, because a recycled holder keeps the accent colour from the row it last showed.
        if (checked == position) {
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            holder.tv_title_cont.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.slight_black));
            holder.tv_title_cont.setTextColor(mContext.getResources().getColor(R.color.slight_black));
        }

        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    // position is captured when the row is bound, so the callback receives that
                    // bind-time index.
                    buttonInterface.onclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.edu_direc_cont, parent, false);
        return new VH(itemView);
    }

    //按钮点击事件需要的方法
    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    //按钮点击事件对应的接口
    private ButtonInterface buttonInterface;
    /**
     * -1 matches no row, so nothing is highlighted until setChecked is called.
     */
    private int checked = -1;

    public void setChecked(int checked) {
        this.checked = checked;
        // Rebinds every row, so the row highlighted before loses its accent and the new one gains
        // it.
        notifyDataSetChanged();
    }

    public interface ButtonInterface {
        public void onclick(View view, int position);
    }

}
