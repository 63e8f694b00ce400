/*
 * Reads the extras once in onCreate and fills a ViewPager whose pages load each address with
 * Glide, keeping the page counter in step with the selected page. The enter animation waits for
 * the first pre-draw so the pager has its size. animate maps the thumbnail rectangle onto the
 * screen, and exit runs it backwards for the current page before finishing without a window
 * transition. A tap on any page and the back key both lead to exit, which acts only once.
 */
package com.base.baseapp.util.showPicture;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.baseapp.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of a picture list ("imgdatas", JSON array of addresses) opened at "position".
 * The picture grows out of the tapped thumbnail ("x", "y", "width", "hight", in window pixels)
 * and, on leaving, shrinks back into the thumbnail of the picture then shown, whose place follows
 * from the grid's "column_num", "horizontal_space" and "vertical_space". Without a thumbnail size
 * it fades in and out instead.
 */
public class ShowPictureActivity extends Activity {
    /**
     * Length in ms of every enter and exit animation, scale and fade alike.
     */
    private static final long DURATION = 300;

    private ViewPager vp_picture;
    private TextView tv_picture_index;
    private View mBackground;

    private List<String> images;
    private int startPosition;
    private int x;
    private int y;
    private int width;
    private int hight;
    private int columnNum;
    private int horizontalSpace;
    private int verticalSpace;
    /**
     * Set by exit so that a second tap or back press during the shrink starts no second animation
     * and no second finish.
     */
    private boolean isExiting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_picture);
        mBackground = findViewById(R.id.v_picture_bg);
        vp_picture = (ViewPager) findViewById(R.id.vp_picture);
        tv_picture_index = (TextView) findViewById(R.id.tv_picture_index);

        Bundle bundle = getIntent().getExtras();
        // A missing extra makes Gson return null, which is replaced by an empty list so the
        // adapter and counter work with zero pages.
        images = new Gson().fromJson(bundle.getString("imgdatas"), new TypeToken<List<String>>() {
        }.getType());
        if (images == null) {
            images = new ArrayList<>();
        }
        startPosition = bundle.getInt("position");
        x = bundle.getInt("x");
        y = bundle.getInt("y");
        width = bundle.getInt("width");
        hight = bundle.getInt("hight");
        // Clamped to at least 1 because animate divides and takes remainders by columnNum; a zero
        // would throw ArithmeticException there.
        columnNum = Math.max(1, bundle.getInt("column_num", 1));
        horizontalSpace = bundle.getInt("horizontal_space");
        verticalSpace = bundle.getInt("vertical_space");

        vp_picture.setAdapter(new PictureAdapter());
        vp_picture.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        vp_picture.setCurrentItem(startPosition);
        showIndex(startPosition);
        vp_picture.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first because onPreDraw fires before every frame, so the enter animation
                // starts only once.
                vp_picture.getViewTreeObserver().removeOnPreDrawListener(this);
                enterAnimation();
                return true;
            }
        });
    }

    private void showIndex(int position) {
        // One-based display: position 2 of five images reads 3/5.
        tv_picture_index.setText((position + 1) + "/" + images.size());
    }

    /**
     * Scales and moves the pager from the rectangle of the thumbnail at position to the full
     * screen (toThumb false) or back (toThumb true). The thumbnails are laid out left to right in
     * rows of columnNum, each width x hight apart by the spaces, starting from the tapped one.
     */
    private void animate(int position, boolean toThumb, Runnable endAction) {
        // SystemConfig stays 0 until MainActivity fills it in, so the pager's own measured size is
        // the fallback.
        int screenWidth = SystemConfig.getWidth() > 0 ? SystemConfig.getWidth() : vp_picture.getWidth();
        int screenHight = SystemConfig.getHight() > 0 ? SystemConfig.getHight() : vp_picture.getHeight();
        // With any unknown size the scale would be zero or infinite, so the picture fades instead:
        // from 0 to 1 on entry, and from 1 to 0 on exit.
        if (width <= 0 || hight <= 0 || screenWidth <= 0 || screenHight <= 0) {
            vp_picture.setAlpha(toThumb ? 1f : 0f);
            mBackground.setAlpha(toThumb ? 1f : 0f);
            // Only the pager's animation carries endAction, so finish waits for it; the background
            // fades alongside over the same duration.
            vp_picture.animate().alpha(toThumb ? 0f : 1f).setDuration(DURATION).withEndAction(endAction).start();
            mBackground.animate().alpha(toThumb ? 0f : 1f).setDuration(DURATION).start();
            return;
        }
        // Grid offset of the shown picture from the tapped one. With columnNum 3, start 1 and
        // position 5, column = 2 - 1 = 1 and row = 1 - 0 = 1, so the target is one cell right and
        // one down.
        int column = position % columnNum - startPosition % columnNum;
        int row = position / columnNum - startPosition / columnNum;
        // Continuing the example with x 100, width 200 and horizontalSpace 10 gives thumbX = 100 +
        // 1 * 210 = 310.
        float thumbX = x + column * (width + horizontalSpace);
        // Window coordinates count the status bar, which lies above this window's content.
        float thumbY = y + row * (hight + verticalSpace) - SystemConfig.getTop();
        float scaleX = (float) width / screenWidth;
        float scaleY = (float) hight / screenHight;
        // A top-left pivot makes scaling keep the corner in place, so the translation equals the
        // thumbnail's top-left position.
        vp_picture.setPivotX(0);
        vp_picture.setPivotY(0);
        if (toThumb) {
            vp_picture.animate().scaleX(scaleX).scaleY(scaleY).translationX(thumbX).translationY(thumbY)
                    .setDuration(DURATION).withEndAction(endAction).start();
            mBackground.animate().alpha(0f).setDuration(DURATION).start();
        } else {
            // Entry first jumps the pager onto the thumbnail with a hidden background, then
            // animates back to scale 1 and zero translation.
            vp_picture.setScaleX(scaleX);
            vp_picture.setScaleY(scaleY);
            vp_picture.setTranslationX(thumbX);
            vp_picture.setTranslationY(thumbY);
            mBackground.setAlpha(0f);
            vp_picture.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                    .setDuration(DURATION).withEndAction(endAction).start();
            mBackground.animate().alpha(1f).setDuration(DURATION).start();
        }
    }

    private void enterAnimation() {
        animate(startPosition, false, null);
    }

    private void exit() {
        if (isExiting) {
            return;
        }
        isExiting = true;
        // Hidden before the shrink starts so the counter does not stay over the shrinking picture.
        tv_picture_index.setVisibility(View.GONE);
        animate(vp_picture.getCurrentItem(), true, new Runnable() {
            @Override
            public void run() {
                finish();
                // Called right after finish, this suppresses the default window exit animation,
                // which would otherwise play over the shrink just shown.
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private class PictureAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages use the ImageViews themselves as their keys, since instantiateItem returns the
            // view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowPictureActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each page is built anew on instantiation and removed in destroyItem; Glide fills the
            // view once the picture has loaded.
            Glide.with(ShowPictureActivity.this).load(images.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exit();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
