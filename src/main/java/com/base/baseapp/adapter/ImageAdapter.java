/*
 * Shows a grid of image URLs and opens ShowPictureActivity on a tap, passing the tapped tile's
 * window position, the tile size and the whole list. onCreateViewHolder computes the tile size
 * from the screen width and the image count and stores it in the width and height fields, which
 * the click handler reads later. One or two images get wide tiles loaded through GlideHelper.
 * Three or more get square tiles loaded by Glide with centre crop and a default error image.
 */
package com.base.baseapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.baseapp.R;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.showPicture.NormalUtil;
import com.base.baseapp.util.showPicture.ShowPictureActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    private Context context;
    private List<String> images;
    /**
     * Shared by all holders: set whenever a holder is created, and sent to the viewer as the tile
     * size on a tap.
     */
    private int width = 0;
    private int height = 0;

    public ImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_com_pic, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The usable width is the screen width less dip2px(40). Taking that as 960px: one image
        // gives 960x480, two give 480x480 each, and three or more give 320x320. An empty list
        // creates no holders, so the division by images.size() is never reached.
        if (images.size() < 3) {
            width = (ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40)) / images.size();
            height = (ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40)) / 2;
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            width = (ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40)) / 3;
            height = (ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40)) / 3;
            layoutParams.width = width;
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, final int index) {
        if (images.size() < 3) {
            GlideHelper.getInstance().loadNoCacheRectImg(context, images.get(index), holder.iv_pic);
        } else {
            Glide.with(context).load(images.get(index)).apply(new RequestOptions().centerCrop().error(R.drawable.img_square_default)).into(holder.iv_pic);
        }
        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                Bundle bundle = new Bundle();
                int[] location = new int[2];
                // Coordinates are relative to the window and are passed on as x and y.
                view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                int x = location[0];
                int y = location[1];
                bundle.putInt("x", x); //当前图片x坐标
                bundle.putInt("y", y); // 当前图片y坐标
                bundle.putInt("width", width); //当前图片宽
                bundle.putInt("hight", height);//当前图片高
                Gson gson = new Gson();
                // Gson turns the whole list into one JSON string so it fits in a Bundle, and
                // position tells the viewer which entry was tapped.
                bundle.putString("imgdatas", gson.toJson(images));//列表图片
                bundle.putInt("position", index);//当前图片所在位置
                // The viewer is always told three columns and 3dp spacing, even when only one or
                // two images are laid out here.
                bundle.putInt("column_num", 3);  //图片列数
                bundle.putInt("horizontal_space", NormalUtil.dip2px(context, 3));//图片间横向间距
                bundle.putInt("vertical_space", NormalUtil.dip2px(context, 3));//图片间纵向间距
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        public ImageHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
}
