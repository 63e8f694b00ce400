/*
 * Binds a list of purchased-course beans into a RecyclerView. Each row is inflated from
 * edu_booall_cont and shows the course title and a cover image loaded through GlideApp. Tapping a
 * row reads the bean's getIsjg flag and picks a destination: "0" opens EduDetailsActivity with
 * only the course id, and "1" opens BookedColDetailsActivity with the cover URL, title, goal and
 * id. Any other flag value, including null, does nothing. Whether each row shows its check image
 * depends on whrrshow.
 */
package com.base.baseapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.activity.BookedColDetailsActivity;
import com.base.baseapp.activity.EduDetailsActivity;
import com.base.baseapp.model.Bean.BeanBookbuy;
import com.base.baseapp.net.AppValue;
import com.base.baseapp.util.ActivityJumpHelper;
import com.zhihu.matisse.GlideApp;

import java.util.List;

/**
 * 已购买课程
 */
public class EduBoobuyAdapter extends RecyclerView.Adapter<EduBoobuyAdapter.VH>{
    /**
     * Read at bind time to show or hide each row's check image; it starts false, so rows bind with
     * the check hidden.
     */
    private boolean whrrshow=false;
    private ButtonInterface buttonInterface;
    private List<BeanBookbuy> mDatas;
    private Context mContext;
    /**
     * The list is kept by reference, so later changes the caller makes to it appear after the
     * adapter is notified.
     */
    public EduBoobuyAdapter(List<BeanBookbuy> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final EduBoobuyAdapter.VH holder, final int position) {
        // A null title becomes "", so the row shows empty text instead of keeping a recycled row's
        // old title.
        String str_title= mDatas.get(position).getColTitle()==null?"": mDatas.get(position).getColTitle();
        holder.tv_title.setText(str_title);
        //图片加载
        GlideApp.with(mContext).load(AppValue.ImagePrefix + mDatas.get(position).getColUrl())
                .placeholder(R.drawable.img_15_8_default).into(holder.image_Cover);
        // INVISIBLE rather than GONE keeps the check image's space, so the row layout does not
        // shift between the two states.
        if (whrrshow){
            holder.image_check.setVisibility(View.VISIBLE);
        }else {
            holder.image_check.setVisibility(View.INVISIBLE);
        }
        // The listener captures the bind-time position and reads mDatas again when the click
        // happens.
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null flag becomes "", which matches neither branch, so the tap is ignored.
                String str = mDatas.get(position).getIsjg() == null ? "" : mDatas.get(position).getIsjg();
                if (str.equals("0")) {//0跳转到课程详情
                    Intent intent = new Intent();
                    intent.putExtra("CourseId", mDatas.get(position).getCourseId());
                    ActivityJumpHelper.goTo(mContext, EduDetailsActivity.class, intent);
                }else if (str.equals("1")){//1跳转到已经购买的详情
                    // Each extra is null-guarded to ""; the cover uses getOwnerUrl, so with a null
                    // owner URL the colUrl extra is just AppValue.ImagePrefix.
                    String ownerUrl = mDatas.get(position).getOwnerUrl() == null ? (""):(mDatas.get(position).getOwnerUrl());
                    String colTitle = mDatas.get(position).getColTitle() == null ? (""):(mDatas.get(position).getColTitle());
                    String colGoal = mDatas.get(position).getColGoal() == null ? ("") : mDatas.get(position).getColGoal();
                    String colId = mDatas.get(position).getCourseId() == null ? (""):(mDatas.get(position).getCourseId());
                    Intent intent=new Intent();
                    intent.putExtra("colUrl",AppValue.ImagePrefix + ownerUrl);
                    intent.putExtra("colTitle",colTitle);
                    intent.putExtra("colGoal",colGoal);
                    intent.putExtra("colId", colId);
                    ActivityJumpHelper.goTo(mContext,BookedColDetailsActivity.class,intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView never calls onBindViewHolder on it.
        return mDatas == null ? 0:mDatas.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_booall_cont, parent, false);
        return new VH(view);
    }
    /**
     * Looks up the four row views once per inflated row, so binding reuses them instead of
     * searching the view tree each time.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public final LinearLayout linear_item;
        public final ImageView image_Cover;
        public final TextView tv_title;
        public final ImageView image_check;
        public VH(View itemView) {
            super(itemView);
            this.linear_item = itemView.findViewById(R.id.linear_item);
            this.image_Cover = itemView.findViewById(R.id.image_Cover);
            this.tv_title =  itemView.findViewById(R.id.tv_title);
            this.image_check =  itemView.findViewById(R.id.image_check);
        }
    }


    /**
     * Callback type that buttonSetOnclick stores, taking the tapped view and its adapter position.
     */
    public interface ButtonInterface {
        public void onclick(View view, int position);
    }
}
