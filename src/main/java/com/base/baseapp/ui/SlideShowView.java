/*
 * A FrameLayout holding a ViewPager, with a row of dot views over its bottom edge. initUI builds
 * one ImageView and one dot per Carousel into the pages and dots lists, which the inner adapter
 * and selectDot both read. A page change listener keeps the white dot on the current page.
 * Autoplay is a Runnable reposted on a main-thread Handler; the playing flag guards it, and it
 * stops when the view leaves the window.
 */
package com.base.baseapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.baseapp.activity.AdActivity;
import com.base.baseapp.fragment.HomeFragment;
import com.base.baseapp.model.Carousel;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Home banner: one page per Carousel with its picture, a dot per page at the bottom, and autoplay
 * to the next page every PLAY_INTERVAL ms while playing. Tapping a page with a link opens it in
 * AdActivity.
 */
public class SlideShowView extends FrameLayout {

    private static final long PLAY_INTERVAL = 4000;

    /**
     * The Handler is bound to the main looper, so nextPage always runs on the UI thread, where the
     * ViewPager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    /**
     * This list is filled only in initUI, and the adapter serves pages from it by position.
     */
    private final List<ImageView> pages = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    /**
     * This flag guards startPlay, so a second call does not queue a second copy of nextPage and
     * double the page rate.
     */
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nowhere to move, but the Runnable still reposts
            // itself until stopPlay. From the last page the modulo wraps to 0: with 3 pages, (2 +
            // 1) % 3 = 0.
            if (pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            }
            handler.postDelayed(this, PLAY_INTERVAL);
        }
    };

    public SlideShowView(Context context) {
        super(context);
        init(context);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotLayout.setGravity(Gravity.CENTER);
        LayoutParams dotParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dotParams.bottomMargin = DensityUtil.dip2px(context, 8);
        addView(dotLayout, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Rebuilds the pages from the list and starts playing; a tapped page is opened through the
     * host fragment.
     */
    public void initUI(Context context, List<Carousel> carousels, final HomeFragment hostFragment) {
        // stopPlay removes the pending tick and clears playing. That way the startPlay call at the
        // end restarts the 4 s interval from now instead of being skipped.
        stopPlay();
        pages.clear();
        dots.clear();
        dotLayout.removeAllViews();
        int dotSize = DensityUtil.dip2px(context, 6);
        int dotMargin = DensityUtil.dip2px(context, 3);
        for (final Carousel carousel : carousels) {
            ImageView page = new ImageView(context);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideHelper.getInstance().loadRectImg(context, carousel.getImgUrl(), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A page whose Carousel has no link ignores taps. Otherwise the page passes
                    // the title and url extras to AdActivity, started from the host fragment.
                    if (!TextUtils.isEmpty(carousel.getUrl())) {
                        Intent intent = new Intent(v.getContext(), AdActivity.class);
                        intent.putExtra("title", carousel.getTitle());
                        intent.putExtra("url", carousel.getUrl());
                        hostFragment.startActivity(intent);
                    }
                }
            });
            pages.add(page);

            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.leftMargin = dotMargin;
            params.rightMargin = dotMargin;
            dotLayout.addView(dot, params);
            dots.add(dot);
        }
        // A single banner gets no dots.
        dotLayout.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        viewPager.setAdapter(new SlidePagerAdapter());
        // The page listener reports only later changes, so the first dot is marked here.
        selectDot(0);
        startPlay();
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // A new oval drawable is made for each dot on every change: opaque white for the
            // current page, and white at 0x80 alpha (half transparent) for the rest.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            dots.get(i).setBackground(circle);
        }
    }

    public void startPlay() {
        if (!playing) {
            playing = true;
            handler.postDelayed(nextPage, PLAY_INTERVAL);
        }
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback here stops the Handler from running nextPage, and from holding
        // this view, once the view is detached. A later startPlay resumes playback.
        stopPlay();
        super.onDetachedFromWindow();
    }

    private class SlidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = pages.get(position);
            // Each page is a single view instance, so it is added to the container when shown and
            // removed again in destroyItem.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
