package com.base.baseapp.util.showPicture;

import android.content.Context;

import com.base.baseapp.util.DensityUtil;

/**
 * dp to px for the picture viewer's extras; the same conversion as DensityUtil.
 */
public class NormalUtil {

    public static int dip2px(Context context, int dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
