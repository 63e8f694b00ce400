/*
 * Fills each banner row from a Banner element, putting its image id into iv_banner and its flag
 * text into tv_banner within item_banner, using helpers from BannerBaseAdapter.
 */
package com.base.baseapp.adapter;

import android.content.Context;
import android.view.View;

import com.base.baseapp.R;
import com.base.baseapp.model.Banner;

public class BannerAdapter extends BannerBaseAdapter<Banner> {

    public BannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.item_banner;
    }

    @Override
    protected void convert(View view, Banner element) {
        setImage(R.id.iv_banner,element.getImageId());
        setText(R.id.tv_banner,element.getFlag());
    }

}
