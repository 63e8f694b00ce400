/*
 * Shows the user's course list with an optional edit mode in which rows can be selected. The
 * selection is tracked in two places: each bean's isCheck flag and a comma-joined string of subid
 * values in the static AppValue.booksAllId. editList enters edit mode and escList leaves it.
 * allList, all_List and row taps in edit mode update both the flags and the string, then post a
 * sticky EduBooksumEvent carrying the string, so subscribers receive the latest selection even if
 * they register later. Outside edit mode a tap opens EduDetailsActivity for that course.
 * booksAllId is static, so its value outlives this adapter and is visible to any other code that
 * reads AppValue.
 */
package com.base.baseapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.activity.EduDetailsActivity;
import com.base.baseapp.model.Bean.BeanBookAll;
import com.base.baseapp.model.event.EduBooksumEvent;
import com.base.baseapp.net.AppValue;
import com.base.baseapp.util.ActivityJumpHelper;
import com.zhihu.matisse.GlideApp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的课程收藏、售
 */
public class EduBookallAdapter extends RecyclerView.Adapter<EduBookallAdapter.VH>{
    /**
     * True while in edit mode: check images are shown, and taps toggle selection instead of
     * opening details.
     */
    private boolean whrrshow=false;
    private ButtonInterface buttonInterface;
    private List<BeanBookAll> mDatas;
    private Context mContext;
    public EduBookallAdapter(List<BeanBookAll> mDatas, Context mContext) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }
    /**
     * Removes by index and rebinds every row; num must be in 0..size-1 or List.remove throws, and
     * booksAllId is left unchanged.
     */
    public void removeList(int num) {
        mDatas.remove(num);
        notifyDataSetChanged();
    }
    //设置是否编辑并传递 选中的ID subid
    public void editList() {
        // Clears every isCheck but keeps booksAllId as it is, then posts that string; whrrshow is
        // set inside the loop, so an empty list does not enter edit mode.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setCheck(false);
            whrrshow=true;
        }
        notifyDataSetChanged();
        //传递 选中的ID subid
        EventBus.getDefault().postSticky(new EduBooksumEvent(AppValue.booksAllId));
    }
    //设置是否编辑
    public void escList() {
        // Leaves edit mode and clears the flags without resetting booksAllId; as in editList, an
        // empty list leaves whrrshow unchanged.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setCheck(false);
            whrrshow=false;
        }
        notifyDataSetChanged();
    }
    //全选方法
    public void allList() {
        // Appends each subid to whatever booksAllId already holds, with a comma only when the
        // string is non-empty; for example, from "" with subids 7 and 9 it becomes "7,9".
        for (int i = 0; i < mDatas.size(); i++) {
            //轮流添加subid
            if (!(AppValue.booksAllId == null || AppValue.booksAllId.equals(""))) {
                AppValue.booksAllId = AppValue.booksAllId + ",";
            }
            AppValue.booksAllId = AppValue.booksAllId + mDatas.get(i).getSubid();
            //是否选中 统统更改为true
            mDatas.get(i).setCheck(true);
        }
        //传递 选中的ID subid
        EventBus.getDefault().postSticky(new EduBooksumEvent(AppValue.booksAllId));
        // Rebinds every row so all check icons switch to the dark, selected image.
        notifyDataSetChanged();
    }
    //取消全选方法
    public void all_List() {
        // The string is reset first, so the event posted below carries "" along with the cleared
        // flags.
        AppValue.booksAllId="";
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setCheck(false);
        }
        notifyDataSetChanged();
        //传递 选中的ID subid
        EventBus.getDefault().postSticky(new EduBooksumEvent(AppValue.booksAllId));
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final EduBookallAdapter.VH holder, final int position) {
        String str_title= mDatas.get(position).getColTitle()==null?"": mDatas.get(position).getColTitle();
        holder.tv_title.setText(str_title);
        //图片加载
        GlideApp.with(mContext).load(AppValue.ImagePrefix + mDatas.get(position).getColUrl())
                .placeholder(R.drawable.img_15_8_default).into(holder.image_Cover);
        //设置checkbox是否显示
        if (whrrshow){
            holder.image_check.setVisibility(View.VISIBLE);
        }else {
            holder.image_check.setVisibility(View.INVISIBLE);
        }
        //查看是否被选中
        if (mDatas.get(position).isCheck) {
            holder.image_check.setImageResource(R.drawable.icon_check_dark);
        } else {
            holder.image_check.setImageResource(R.drawable.icon_check_light);
        }
        holder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode a tap only toggles selection; navigation happens only when edit
                // mode is off.
                if (whrrshow){
                    //选中
                    if (mDatas.get(position).isCheck()){
                        // Rebuilds booksAllId from its comma-separated parts and drops every part
                        // equal to this row's subid; for example, "3,5,8" with subid 5 becomes
                        // "3,8".
                        String[] split = AppValue.booksAllId.split(",");
                        AppValue.booksAllId = "";
                        for (int i = 0; i < split.length; i++) {
                            if (!(split[i].equals(mDatas.get(position).getSubid()))) {
                                if (!(AppValue.booksAllId == null || AppValue.booksAllId.equals(""))) {
                                    AppValue.booksAllId = AppValue.booksAllId + ",";
                                }
                                AppValue.booksAllId = AppValue.booksAllId + split[i];
                            }
                        }
                        // The flag is cleared only after the string is rebuilt, so the string and
                        // isCheck change together for this row.
                        mDatas.get(position).setCheck(false);
                        Log.e("=====", " " + AppValue.booksAllId);
                    }else {
                        //没有选中
                        if (!(AppValue.booksAllId == null || AppValue.booksAllId.equals(""))) {
                            AppValue.booksAllId = AppValue.booksAllId + ",";
                        }
                        AppValue.booksAllId = AppValue.booksAllId + mDatas.get(position).getSubid();
                        mDatas.get(position).setCheck(true);
                        Log.e("=====", " " + AppValue.booksAllId);
                    }
                    // Rebinds all rows so the toggled icon is redrawn, then posts the updated
                    // string as a sticky event.
                    notifyDataSetChanged();
                    //传递 选中的ID
                    EventBus.getDefault().postSticky(new EduBooksumEvent(AppValue.booksAllId));
                }else {
                    // Outside edit mode the tap opens course details and passes the bean's course
                    // id as the CourseId extra.
                    Intent intent = new Intent();
                    intent.putExtra("CourseId", mDatas.get(position).getCourseId());
                    ActivityJumpHelper.goTo(mContext, EduDetailsActivity.class, intent);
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
        // Uses the same row layout as the purchased-course list, so the four view ids below must
        // exist in edu_booall_cont.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edu_booall_cont, parent, false);
        return new VH(view);
    }
    /**
     * Caches the row's container, cover, title and check image for reuse when binding.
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
     * Callback type stored by buttonSetOnclick, taking the tapped view and its position.
     */
    public interface ButtonInterface {
        public void onclick(View view, int position);
    }
}
