/*
 * Shows the details of a subscribed column. The header image, title and goal come from the
 * launching intent, and two tabs swap a BookedColListFragment and a ListenListFragment in and out
 * of one container. onCreate must run findViews, then init, then setViewsListener: init writes
 * into the found views and selects the first tab, and the scroll listener relies on the views and
 * on the header height. Load-more gestures from the SmartRefreshLayout go to whichever fragment is
 * visible, and that fragment reports back through a one-shot listener. Scrolling fades in the top
 * overlay and swaps the back icon, and the play button fills the shared playback state in
 * EducationC from the column's articles.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.fragment.BookedColListFragment;
import com.base.baseapp.fragment.ListenListFragment;
import com.base.baseapp.interfaces.OnPullToRefreshListener;
import com.base.baseapp.mediareceiver.MediaPlayActivity;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zhihu.matisse.GlideApp;

/**
 * 订阅专栏详情
 */

public class BookedColDetailsActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Tab containers; linearLayout compares against them by identity to decide which fragment to
     * show.
     */
    private LinearLayout mLookLayout,mListenLayout;//每日，全部听
    /**
     * The tab layout that is selected now, so that tapping the same tab again does nothing; it is
     * null until init selects the first tab.
     */
    private LinearLayout target_view;

    private Context mContext;
    /**
     * Fragment tags; changeFragment and addFragment find the two fragments by these, not only
     * through the fields.
     */
    private static final String LOOK="LOOK";
    private static final String LISTEN="LISTEN";
    /**
     * Both fragments are created lazily on first selection, so each stays null until its tab has
     * been chosen once; onLoadMore checks for that.
     */
    private BookedColListFragment lookFrag;
    private ListenListFragment listenFrag;
    private TextView mListen,mLook;
    private ImageView mListenTab,mLookTab;
    private ImageView mBack;
    private TextView mTitle;
    private TextView mIntroduce;
    private TextView mGoal;
    private ImageView mImg;
    //顶部遮罩
    private View top_view;
    private ImageView play_img;
    /**
     * Static, so it holds the id from the most recently created instance; init sets it from the
     * intent, and onClick uses it for the column page and for the play type string.
     */
    public static  String  colId;
    private NestedScrollView scrollView;
    /**
     * Header image height, worked out the same way as in init: with a 1080 px wide screen, 1080 /
     * 5 * 3 = 648 (integer division happens before the multiply).
     */
    private int height;
    private SmartRefreshLayout refreshLayout;

    /**
     * Pull-down refresh is disabled below, so this screen only pages forward through load-more.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_book_col_details);
        mContext = this;
        findViews();
        init();
        setViewsListener();
    }

    private void findViews() {
        mTitle=(TextView)findViewById(R.id.col_title);
        mIntroduce=(TextView)findViewById(R.id.view_introduce);
        mGoal=(TextView)findViewById(R.id.col_goal);
        mImg=(ImageView)findViewById(R.id.col_details_img);
        mBack=(ImageView)findViewById(R.id.back_icon);
        mLook = (TextView) findViewById(R.id.daily_view);
        mLookTab = (ImageView) findViewById(R.id.view_line);
        mLookLayout = (LinearLayout) findViewById(R.id.view_ll);
        mListen = (TextView) findViewById(R.id.all_listen);
        mListenTab = (ImageView) findViewById(R.id.listen_tab);
        mListenLayout = (LinearLayout) findViewById(R.id.listen_ll);
        scrollView=findViewById(R.id.swipe_target);
        top_view=findViewById(R.id.top_view);
        play_img=findViewById(R.id.play_icon);
        mBack=findViewById(R.id.back_icon);
        refreshLayout=findViewById(R.id.refreshLayout);

        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh at once and clears any "no more data" state without loading
                // anything.
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }
            // Only a fragment that exists and is not hidden gets the request, and the listen
            // fragment is checked first. Each branch installs a listener that ends the load-more
            // animation and then removes itself, so a later completion from that fragment does not
            // act a second time.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                if (listenFrag!=null&&!listenFrag.isHidden()){
                    listenFrag.setOnPullToRefreshListener(new OnPullToRefreshListener() {
                        @Override
                        public void onRefreshCompleted() {

                        }

                        @Override
                        public void onLoadMoreCompleted() {
                            refreshLayout.finishLoadMore(true);
                            listenFrag.setOnPullToRefreshListener(null);
                        }
                    });
                    listenFrag.onLoadMoreArticle();
                }else if (lookFrag!=null&&!lookFrag.isHidden()){
                    lookFrag.setOnPullToRefreshListener(new OnPullToRefreshListener() {
                        @Override
                        public void onRefreshCompleted() {

                        }

                        @Override
                        public void onLoadMoreCompleted() {
                            refreshLayout.finishLoadMore(true);
                            lookFrag.setOnPullToRefreshListener(null);
                        }
                    });
                    lookFrag.onLoadMore();
                }
                // Fallback that ends the load-more animation after 8000 ms, in case no visible
                // fragment exists or the fragment never calls back.
                refreshLayout.finishLoadMore(8*1000);
            }
        });
    }
    /**
     * Index 0 is the look tab and index 1 is the listen tab; init uses index 0 as the default.
     */
    private LinearLayout[] layouts;
    private void init() {
        // All four extras may be null if the caller left them out, and colId then becomes null in
        // the static field.
        String colUrl = getIntent().getStringExtra("colUrl");
        String colTitle = getIntent().getStringExtra("colTitle");
        String colGoal = getIntent().getStringExtra("colGoal");
        colId=getIntent().getStringExtra("colId");

        //加载图片
        ViewGroup.LayoutParams imgLayoutParams = mImg.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        imgLayoutParams.width = (screenWidth);
        // Keeps a 5:3 width-to-height ratio; the same value is stored in height for the scroll
        // effects.
        imgLayoutParams.height = (screenWidth / 5 * 3);
        mImg.setLayoutParams(imgLayoutParams);
        GlideHelper.getInstance().loadNoCacheRectImg(mContext,colUrl,mImg);
        mTitle.setText(colTitle);
        mGoal.setText(colGoal);
        layouts = new LinearLayout[] { mLookLayout, mListenLayout };
        // The default tab is highlighted directly here, without onFocused, because nothing has
        // been highlighted yet; the linearLayout call then creates and shows the look fragment.
        mLook.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        mLookTab.setVisibility(View.VISIBLE);
        linearLayout(layouts[0]);

    }

    private void setViewsListener() {
        mIntroduce.setOnClickListener(this);
        mBack.setOnClickListener(this);
        play_img.setOnClickListener(this);
        mLookLayout.setOnClickListener(linearLayoutClickListener);
        mListenLayout.setOnClickListener(linearLayoutClickListener);
        height = ScreenUtils.getScreenWidth(mContext)/5 * 3;
        // mutate() gives this view its own copy of the drawable state, so the alpha change does
        // not leak to other users of the same background. The overlay starts fully transparent.
        top_view.getBackground().mutate().setAlpha(0);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Runs on every scroll step. Once the content has scrolled past the image bottom minus
            // the overlay height, the other back icon is shown over the now opaque bar.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                changeTopViewAlpha();
                if (scrollY>=height-top_view.getHeight()){
                    mBack.setImageResource(R.drawable.icon_act_p_back);
                }else{
                    mBack.setImageResource(R.drawable.icon_act_d_back);
                }
                v.getChildAt(0).getMeasuredHeight();
                v.getMeasuredHeight();
            }
        });
    }

    /**
     * Maps scroll distance to overlay alpha over the range from 0 to height minus the overlay
     * height. Example: height 648 and overlay 148 give a 500 px range, so scrollY 250 gives 0.5
     * and alpha 127, while scrollY 600 gives 1.2, which is clamped to 1 for alpha 255.
     */
    private void changeTopViewAlpha() {
        int scrollY=scrollView.getScrollY();
        if (scrollY<0){
            top_view.getBackground().mutate().setAlpha(0);
            return;
        }
        // Multiplying by 1.0f makes the division floating point; integer division would jump
        // straight from 0 to 1.
        float i=scrollY/(height-top_view.getHeight()*1.0f);
        i=Math.min(1,i);
        int alpha=(int)(i*255);
        top_view.getBackground().mutate().setAlpha(alpha);
    }

    /**
     * Each button passes its own id to isFastDoubleClick, so a rapid second tap on the same button
     * is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.view_introduce:
                if (!ButtonUtils.isFastDoubleClick(R.id.view_introduce)){
                    Intent intent=new Intent();
                    intent.putExtra("columnId",colId);
                    ActivityJumpHelper.goTo(mContext,ColumnDetailsActivity.class,intent);
                }
                break;
            case R.id.play_icon:
                if (!ButtonUtils.isFastDoubleClick(R.id.play_icon)){
                    // If the list fragment has not supplied any articles, there is nothing to
                    // play, so the tap is dropped.
                    if (BookedColListFragment.colArticles==null){
                        return;
                    }
                    // If there is no shared playlist or no play type yet, this column's articles
                    // become the playlist, broadcast 306 is sent with index 0 and the play type,
                    // and the player opens at position 0. Otherwise the player opens on whatever
                    // is already loaded.
                    if (EducationC.articles==null||EducationC.PLAY_TYPE.equals("")){
                        EducationC.articles=BookedColListFragment.colArticles;
                        BroadCastRequest.sendBroadcastToService(mContext, 306, 0, "listen_list_play" + colId);
                        EducationC.PLAY_TYPE = "listen_list_play" + colId;
                        Intent intent=new Intent();
                        intent.putExtra("position",0);
                        ActivityJumpHelper.goTo(mContext,MediaPlayActivity.class,intent);
                    }else{
                        ActivityJumpHelper.goTo(mContext,MediaPlayActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Runs each time the screen becomes visible again, so the 24 dp play icon follows the current
     * EducationC.isPlaying state after returning from the player.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (EducationC.isPlaying){
            GlideApp.with(mContext).load(R.drawable.play_audio).override(DensityUtil.dip2px(mContext,24),DensityUtil.dip2px(mContext,24)).into(play_img);
        }else{
            GlideApp.with(mContext).load(R.drawable.play_img_icon_m).override(DensityUtil.dip2px(mContext,24),DensityUtil.dip2px(mContext,24)).into(play_img);
        }
    }

    /**
     * Highlights the tapped tab first and then swaps the fragment; the cast works because only the
     * two LinearLayout tabs use this listener.
     */
    private View.OnClickListener linearLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onFocused(v.getId());
            linearLayout((LinearLayout) v);
        }
    };

    private void linearLayout(LinearLayout move_view) {
        // A repeat tap on the selected tab returns here before any transaction is made.
        if (target_view != null && target_view == move_view) {
            return;
        }
        target_view = move_view;
        if (mLookLayout == move_view) {
            if (lookFrag == null) {
                lookFrag = addFragment(BookedColListFragment.class, LOOK);
            }
            changeFragment(lookFrag);
        }
        if (mListenLayout == move_view) {
            if (listenFrag == null) {
                listenFrag = addFragment(ListenListFragment.class, LISTEN);
            }
            changeFragment(listenFrag);
        }
    }

    private void initTabStatus() {
        // Resets both tabs to gray with the indicator invisible, so onFocused only has to
        // highlight one tab.
        mLook.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        mLookTab.setVisibility(View.INVISIBLE);
        mListen.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        mListenTab.setVisibility(View.INVISIBLE);
    }

    private void onFocused(int id) {
        initTabStatus();
        switch (id) {
            case R.id.view_ll:
                mLook.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                mLookTab.setVisibility(View.VISIBLE);
                break;
            case R.id.listen_ll:
                mListen.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                mListenTab.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 隐藏/显示Fragment
     * @param frag
     */
    private void changeFragment(Fragment frag) {
        // Hides every tagged fragment that is not frag, clears its user-visible hint, and shows
        // frag, all in one committed transaction.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment lookFrag = fm.findFragmentByTag(LOOK);
        // This local lookFrag shadows the field of the same name and holds whatever the manager
        // has under the LOOK tag.
        if (lookFrag != null && lookFrag != frag) {
            ft.hide(lookFrag);
            lookFrag.setUserVisibleHint(false);
        }
        Fragment listenFrag = fm.findFragmentByTag(LISTEN);
        if (listenFrag != null && listenFrag != frag) {
            ft.hide(listenFrag);
            listenFrag.setUserVisibleHint(false);
        }
        if (frag != null) {
            ft.show(frag);
        }
        ft.commit();
    }


    /**
     * 添加fragment
     * @param clss
     * @param TAG
     * @param <T>
     */
    private <T> T addFragment(Class<? extends Fragment> clss, String TAG) {
        // 实例化
        FragmentManager fm = getSupportFragmentManager();
        // If the manager already holds a fragment with this tag, it is returned as is; otherwise a
        // new instance of clss is added to col_details_frag under the tag. The cast to T is
        // unchecked, so the caller's field type must match clss.
        FragmentTransaction ft = fm.beginTransaction();
        Fragment frag = fm.findFragmentByTag(TAG);
        if (frag == null) {
            frag = Fragment.instantiate(this, clss.getName());
            ft.add(R.id.col_details_frag, frag, TAG);
            ft.commit();
        }
        return (T) frag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
