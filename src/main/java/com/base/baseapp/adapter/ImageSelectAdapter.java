/*
 * Backs an image picker grid. Each chosen image URL becomes a square tile with a delete button,
 * followed by one add tile while there is room, up to MAX (9) tiles in all. The caller owns the
 * list, and the adapter removes entries from it directly when a delete button is tapped. Taps on
 * any tile go to OnItemClickListener with the tile's current adapter position.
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

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.SelectHolder> {
    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_ADD = 1;
    public static final int MAX = 9;
    private Context context;
    private List<String> images;
    private OnItemClickListener mOnItemClickListener;

    public ImageSelectAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public SelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_public_pic, parent, false);
        // Width and height are both (screen width − dip2px(40)) / 3, with 2.5dp margins on all
        // four sides.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40)) / 3, (ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40)) / 3);
        params.setMargins(DensityUtil.dip2px(context, 2.5f), DensityUtil.dip2px(context, 2.5f), DensityUtil.dip2px(context, 2.5f), DensityUtil.dip2px(context, 2.5f));
        view.setLayoutParams(params);
        return new SelectHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectHolder holder, final int position) {
        // The listener must be set before rows are bound. A row bound while it is null gets no
        // tile click handler.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the reported index accounts for
                    // deletions made after this row was bound.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        if (getItemViewType(position) == TYPE_PHOTO) {
            GlideHelper.getInstance().loadSquareImg(context, images.get(position), holder.iv_pic);
            holder.iv_del.setVisibility(View.VISIBLE);
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.iv_del.setVisibility(View.VISIBLE);
                    int adapterPosition = holder.getAdapterPosition();
                    // NO_POSITION (-1) means the holder no longer maps to an item, and passing -1
                    // to List.remove would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    images.remove(adapterPosition);
                    // A full refresh is needed because every tile after the removed one moves, and
                    // the add tile may come back.
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.iv_pic.setImageResource(R.drawable.bga_pp_ic_plus);
            holder.iv_del.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        int count = images.size() + 1;
        // One extra slot holds the add tile, capped at MAX. Eight images give 9 tiles with the add
        // tile last. Nine or more give 9 photo tiles and no add tile. An empty list gives only the
        // add tile.
        return count > MAX ? MAX : count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_PHOTO;
        // Only the slot just after the last image is the add tile, and every other position is a
        // photo.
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
