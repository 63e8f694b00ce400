package com.base.baseapp.adapter;

import android.content.Context;

import java.util.List;

/**
 * The picture grid of a feed row; it is the same grid as ImageAdapter.
 */
public class secondImageAdapter extends ImageAdapter {

    public secondImageAdapter(Context context, List<String> images) {
        super(context, images);
    }
}
