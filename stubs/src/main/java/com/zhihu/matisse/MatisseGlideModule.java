// Stands in for the AppGlideModule of the Matisse fork the app used: Glide's annotation processor
// generates com.zhihu.matisse.GlideApp (and GlideRequests/GlideRequest/GlideOptions) from it.
package com.zhihu.matisse;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MatisseGlideModule extends AppGlideModule {
}
