/*
 * Binds course beans into the content list shown beside the category menu. Each row shows the
 * title, a lesson count as "共n节", a fee label and a cover image loaded through GlideApp with a
 * placeholder. Row taps are passed on, with their position, to the ButtonInterface set through
 * buttonSetOnclick, and the caller decides what to open.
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
import com.base.baseapp.model.Bean.BeanRightmenu;
import com.base.baseapp.net.AppValue;
import com.zhihu.matisse.GlideApp;

import java.util.List;

/**
 * Holds the caller's course list by reference, so the caller must notify the adapter after
 * changing it.
 */
public class EduClassrightAdapter extends RecyclerView.Adapter<EduClassrightAdapter.VH>{
    private ButtonInterface buttonInterface;
    private List<BeanRightmenu> mDatas;
    private Context mContext;
    public EduClassrightAdapter(List<BeanRightmenu> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }
    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final EduClassrightAdapter.VH holder, final int position) {
        String str_title= mDatas.get(position).getColTitle()==null?"": mDatas.get(position).getColTitle();
        holder.tv_name.setText(str_title);
        // A null unit count becomes "", so the label reads "共节".
        String str_unitnum= mDatas.get(position).getUnitNum()==null?"": mDatas.get(position).getUnitNum();
        holder.tv_cont_sum.setText("共"+str_unitnum+"节");
        String str_fee= mDatas.get(position).getFee()==null?"": mDatas.get(position).getFee();
        // The fee is compared as a string, so only these three exact forms read "免费"; "12.50"
        // shows as "￥12.50" and a null fee shows "￥".
        if (str_fee.equals("0.00")||str_fee.equals("0.0")||str_fee.equals("0")){
            holder.tv_cont_fee.setText("免费");
        }else {
            holder.tv_cont_fee.setText("￥"+str_fee);
        }
        //图片加载
        GlideApp.with(mContext).load(AppValue.ImagePrefix + mDatas.get(position).getColUrl())
                .placeholder(R.drawable.img_15_8_default).into(holder.iv_head_picture);
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a callback is set are ignored.
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null guard here, so mDatas must be non-null before RecyclerView asks for the item
        // count.
        return mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view ids looked up in VH must exist in edu_classright_cont.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_classright_cont, parent, false);
        return new VH(view);
    }

    /**
     * Caches the tap target, cover, title, lesson count and fee views of one course row.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public final LinearLayout linear_item;
        public final ImageView iv_head_picture;
        public final TextView tv_name;
        public final TextView tv_cont_sum;
        public final TextView tv_cont_fee;

        public VH(View itemView) {
            super(itemView);
            this.linear_item = itemView.findViewById(R.id.linear_item);
            this.iv_head_picture = itemView.findViewById(R.id.iv_head_picture);
            this.tv_name =  itemView.findViewById(R.id.tv_name);
            this.tv_cont_sum =  itemView.findViewById(R.id.tv_cont_sum);
            this.tv_cont_fee =  itemView.findViewById(R.id.tv_cont_fee);
        }
    }

    /**
     * Callback type receiving the tapped view and its adapter position.
     */
    public interface ButtonInterface {
        public void onclick(View view, int position);
    }
}
