/*
 * Backs a picker grid that holds up to MAX (15) tiles. Each chosen image URL becomes a square
 * tile, followed by one add tile shown with img_public_add while fewer than 15 are chosen. Tapping
 * a tile's delete button removes that entry from the caller's own list in place. Tile taps go to
 * OnItemClickListener with the tile's adapter position at the moment of the tap.
 */
package com.base.baseapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.base.baseapp.R;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ScreenUtils;

import java.util.List;

public class MentorImageSelectAdapter extends RecyclerView.Adapter<MentorImageSelectAdapter.SelectHolder> {
    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_ADD = 1;
    public static final int MAX = 15;
    private Context context;
    private List<String> images;
    private OnItemClickListener mOnItemClickListener;

    public MentorImageSelectAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public SelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_public_pic, parent, false);
        // Each tile is square with side (screen width − dip2px(40)) / 3, and 2.5dp margins on
        // every side.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40)) / 3, (ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40)) / 3);
        params.setMargins(DensityUtil.dip2px(context, 2.5f), DensityUtil.dip2px(context, 2.5f), DensityUtil.dip2px(context, 2.5f), DensityUtil.dip2px(context, 2.5f));
        view.setLayoutParams(params);
        return new SelectHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectHolder holder, final int position) {
        // Rows bound before setOnItemClickListener is called get no tile click handler.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row was bound, so
                    // earlier deletions are taken into account.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        if (getItemViewType(position) == TYPE_PHOTO) {
            GlideHelper.getInstance().loadSquareImg(context, images.get(position), holder.iv_pic);
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.iv_del.setVisibility(View.VISIBLE);
                    int adapterPosition = holder.getAdapterPosition();
                    // A holder that is being detached reports NO_POSITION (-1), and removing at -1
                    // would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    images.remove(adapterPosition);
                    // Every later tile shifts down one place and the add tile may reappear, so the
                    // whole grid is rebound.
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.iv_pic.setImageResource(R.drawable.img_public_add);
            holder.iv_del.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        int count = images.size() + 1;
        // 14 images give 15 tiles ending in the add tile. 15 or more give 15 photo tiles and no
        // add tile. An empty list gives only the add tile.
        return count > MAX ? MAX : count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_PHOTO;
        // The add tile is only the position right after the last image, and all others are photos.
        if (position == images.size() && position != MAX) {
            viewType = TYPE_ADD;
        }
        return viewType;
    }

    public class SelectHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        ImageView iv_del;

        public SelectHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }
}
