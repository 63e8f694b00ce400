/*
 * Binds category names into a RecyclerView that works as a single-selection menu. The row whose
 * index equals checked is highlighted with a visible indicator view, accent text and a white
 * background. Every other row gets a hidden indicator, slight_black text and an F8F8F8 background.
 * Taps are only passed on, as view and position, to the ButtonInterface set through
 * buttonSetOnclick. The highlight moves only when setChecked is called and the rows are bound
 * again.
 */
package com.base.baseapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.model.Bean.BeanLeftmenu;

import java.util.List;

//二、课程 左方的 RecyclerView
public class EduClassLeftAdapter extends RecyclerView.Adapter<EduClassLeftAdapter.VH>{
    /**
     * Index of the highlighted row; it starts at 0, so the first category is highlighted. An index
     * outside the list highlights nothing.
     */
    private int checked=0;
    private ButtonInterface buttonInterface;
    private List<BeanLeftmenu> mDatas;
    private Context mContext;
    public EduClassLeftAdapter(List<BeanLeftmenu> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }
    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }
    /**
     * Only stores the index and does not notify, so the highlight changes only after the adapter
     * is told to rebind its rows.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final EduClassLeftAdapter.VH holder, final int position) {
        // A null category name becomes "", so recycled rows do not keep a previous name.
        String cltName = mDatas.get(position).getCategoryName()==null ? (""):(mDatas.get(position).getCategoryName());
        holder.item_name.setText(cltName);

            // Both branches set all three properties because holders are recycled; with checked =
            // 2, row 2 gets accent text on white and every other row gets slight_black text on
            // F8F8F8.
            if (checked == position){
                holder.view_bool.setVisibility(View.VISIBLE);
                holder.item_name.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                holder.relat_item.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }else {
                holder.view_bool.setVisibility(View.INVISIBLE);
                holder.item_name.setTextColor(mContext.getResources().getColor(R.color.slight_black));
                holder.relat_item.setBackgroundColor(mContext.getResources().getColor(R.color.F8F8F8));
            }

            holder.linear_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before buttonSetOnclick is called are ignored instead of throwing.
                    if (buttonInterface != null) {
                        buttonInterface.onclick(v, position);
                    }
                }
            });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas == null ? 0:mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_classleft_cont, parent, false);
        return new VH(view);
    }
    /**
     * Caches the tap target, name text, selection indicator and background container of one menu
     * row.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public final LinearLayout linear_item;
        public final TextView item_name;
        public final View view_bool;
        public final RelativeLayout relat_item;

        public VH(View itemView) {
            super(itemView);
            this.linear_item=itemView.findViewById(R.id.linear_item);
            this.item_name=itemView.findViewById(R.id.item_name);
            this.view_bool=itemView.findViewById(R.id.view_bool);
            this.relat_item=itemView.findViewById(R.id.relat_item);
        }
    }
    /**
     * Callback through which the caller learns which category index was tapped.
     */
    public interface ButtonInterface{
        public void onclick(View view,int positon);
    }
}
