/*
 * Loads network images into ImageViews with Glide, each loader having its own default placeholder
 * and error image. Most append an image-processing query to the URL so the server sends a resized
 * picture or a video frame, and most skip Glide's memory cache. They load through the application
 * context, so requests are not tied to an activity's lifecycle. loadCompressRectImg is the
 * exception: it uses the given context and resizes the target view itself once the bitmap arrives.
 */
package com.base.baseapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.baseapp.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhihu.matisse.GlideApp;

public class GlideHelper {
    private static GlideHelper instance;

    public static GlideHelper getInstance() {
        if (null == instance) {
            synchronized (GlideHelper.class) {
                if (null == instance) {
                    instance = new GlideHelper();
                }
            }
        }
        return instance;
    }

    public void loadHeadImg(final Context context, String content, final ImageView imgHead) {
        // The memory cache is skipped, so a changed head image at the same URL is fetched again
        // rather than taken from memory; the same default image shows while loading and on
        // failure.
        GlideApp.with(context.getApplicationContext())
                .load(content)
                .skipMemoryCache(true)
                .placeholder(R.drawable.icon_user_head_default)//占位图
                .error(R.drawable.icon_user_head_default)
                .centerCrop()
                .into(imgHead);
    }

    public void loadOrgImg(final Context context, String content, final ImageView imgHead) {
        // No centerCrop here, so the view's own scale type decides how the image fits.
        GlideApp.with(context.getApplicationContext())
                .load(content)
                .skipMemoryCache(true)
                .placeholder(R.drawable.icon_org_default)
                .error(R.drawable.icon_org_default)
                .into(imgHead);
    }

    public void loadVideoFaceImg(final Context context, String content, final ImageView img) {
        GlideApp.with(context.getApplicationContext())
                .load(content)
                .skipMemoryCache(true)
                .placeholder(R.drawable.img_square_default)//占位图
                .error(R.drawable.img_square_default)
                .into(img);
    }

    public void loadRectImg(Context context, String content, ImageView img) {
        //15_8
        content = content + "?x-oss-process=image/resize,m_pad,h_400,w_750";
        // The appended query asks the image server for a 750 by 400 picture padded to keep its
        // aspect ratio; unlike most loaders here, the memory cache stays on.
        GlideApp.with(context.getApplicationContext())
                .load(content)
                .placeholder(R.drawable.img_15_8_default)//占位图
                .error(R.drawable.img_15_8_default)
                .into(img);
    }

    public void loadRectSlideImg(Context context, String content, ImageView img) {
        //3_1
        content = content + "?x-oss-process=image/resize,m_pad,h_500,w_1500";
        // The 1500 by 500 request matches the 3:1 default image, and centerCrop fills the view.
        GlideApp.with(context.getApplicationContext())
                .load(content)
                .skipMemoryCache(true)
                .placeholder(R.drawable.img_3_1_default)//占位图
                .centerCrop()
                .error(R.drawable.img_3_1_default)
                .into(img);
    }

    public void loadSquareImg(Context context, String content, ImageView img) {
        int h = img.getHeight();
        int w = img.getWidth();
        GlideApp.with(context.getApplicationContext())
                .load(content)
                .placeholder(R.drawable.img_square_default)//占位图
                .centerCrop()
                .skipMemoryCache(true)
                .error(R.drawable.img_square_default)
                .into(img);
    }

    /**
     * Loaded as a Bitmap into a custom target, so the size of the view can be set from the decoded
     * image before it is shown.
     */
    public void loadCompressRectImg(final Context context, String content, final ImageView targetView) {
        //15_8
        content = content + "?x-oss-process=image/resize,m_pad,h_355,w_710";
        GlideApp.with(context)
                .asBitmap()
                .load(content)
                .into(new BitmapImageViewTarget(targetView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Example: a 1000x500 bitmap on a 720px-wide screen is wider than the
                        // screen with ratio 2, so it is halved to 500x250; a 1000x2000 bitmap has
                        // ratio 0.5 and is quartered to 250x500.
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        if (w > ScreenUtils.getScreenWidth(context)) {
                            if ((float) w / h <= 1) {
                                w = w / 4;
                                h = h / 4;
                            } else {
                                w = w / 2;
                                h = h / 2;
                            }
                        } else {
                            // Bitmaps no wider than the screen get their longer side set to 200dp;
                            // e.g. 300x600 has rate 0.5, so h becomes 200dp in pixels and w half
                            // of that.
                            float rate = (float) w / h;
                            if (rate <= 1) {
                                h = DensityUtil.dip2px(context, 200);
                                w = (int) (h * rate);
                            } else {
                                w = DensityUtil.dip2px(context, 200);
                                h = (int) (w / rate);
                            }
                        }

                        // targetView must already have layout params, as it does once it sits in a
                        // parent; its size is then set to w by h.
                        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                        lp.width = w;
                        lp.height = h;
                        targetView.setLayoutParams(lp);

                        targetView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The bitmap is set directly, so BitmapImageViewTarget's own handling of
                        // the resource is not used.
                        targetView.setImageBitmap(resource);
                    }
                });
    }

    public void loadNoCacheRectImg(Context context, String content, ImageView img) {
        content = content + "?x-oss-process=image/resize,m_pad,h_355,w_710";
        // Only the memory cache is skipped; DiskCacheStrategy.ALL still stores both the source and
        // the resized image on disk.
        GlideApp.with(context.getApplicationContext())
                .load(content)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_15_8_default)//占位图
                .error(R.drawable.img_15_8_default)
                .into(img);
    }

    public void loadVideoImg(Context context, String content, ImageView img) {
        // The query asks the server for one JPEG frame of the video, 800 by 600, instead of the
        // video itself.
        content = content + "?x-oss-process=video/snapshot,t_7000,f_jpg,w_800,h_600,m_fast";
        GlideApp.with(context.getApplicationContext())
                .load(content)
                .skipMemoryCache(true)
                .placeholder(R.drawable.img_15_8_default)//占位图
                .error(R.drawable.img_15_8_default)
                .into(img);
    }

}
