/*
 * Hosts the home screen: a scrollable TabLayout over a ViewPager of five feed pages, with buttons
 * for messages, search and a publish menu. onCreateView binds the views, adjusts the top spacer on
 * KitKat and later, stores the activity as mContext, and builds the pages in loadTab. The publish
 * button opens a HomePostWindow whose four choices lead to a picture, a picked video, a short
 * camera recording or an article. Picked videos and short recordings come back through
 * onActivityResult, which forwards the returned Intent to ReleaseVideoActivity with a ShareType
 * tag. Each click handler first drops fast repeat clicks through ButtonUtils.
 */
package com.base.baseapp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.activity.HomeSearchActivity;
import com.base.baseapp.activity.MsgActivity;
import com.base.baseapp.activity.ReleasePicActivity;
import com.base.baseapp.activity.ReleaseVideoActivity;
import com.base.baseapp.activity.RicheditorActitivy;
import com.base.baseapp.adapter.CustomPagerAdapter;
import com.base.baseapp.fragment.Dialog.HomePostWindow;
import com.base.baseapp.ui.LoadingStateView;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.SystemStatesBarUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends Fragment {
    /**
     * titles and fragments are parallel lists: the label at index i belongs to the page at index
     * i, and loadTab fills both in the same loop.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    @BindView(R.id.tl_home2)
    TabLayout tl_home2;
    @BindView(R.id.vp_home2)
    ViewPager vp_home2;
    @BindView(R.id.home2_release)
    LinearLayout home2_release;
    @BindView(R.id.lsv_state_loading)
    LoadingStateView mLoadStateView;
    /**
     * Spacer at the top of the layout, passed to SystemStatesBarUtils.setTopViewHeightColor in
     * onCreateView.
     */
    @BindView(R.id.view_topview)
    View mTopView;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    /**
     * Set from getActivity in onCreateView. Every navigation, dialog and toast here uses it, so
     * they work only after the view has been created.
     */
    private Context mContext;

    public static HomeFragment2 newInstance() {
        return new HomeFragment2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home2, container, false);
        ButterKnife.bind(this, view);
        // The top view is adjusted only from KitKat upward; on older versions it keeps the values
        // from its layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(getActivity(), mTopView, R.color.text_gray);
        }
        mContext = getActivity();
        loadTab();
        return view;
    }

    //标题
    private void loadTab() {
        // title and id are parallel arrays, and each page gets the id at its own index; for
        // example "热点" at index 2 gets id "2".
        String[] title = {"推荐", "关注", "热点", "视频", "小视频"};
        String[] id = {"0", "1", "2", "3", "4"};
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {//循环添加新闻标题。新闻列表

            titles.add(title[i]);
            // The page type is chosen by title. "关注" gets a FollowFragment, "小视频" a
            // SmallVideoFragment, and the other three a RecommendFragment, so the pages run
            // Recommend, Follow, Recommend, Recommend, SmallVideo.
            if (title[i].equals("关注")) {
                fragments.add(FollowFragment.newInstance(id[i]));
            } else if (title[i].equals("小视频")) {
                fragments.add(SmallVideoFragment.newInstance(id[i]));
            } else {
                fragments.add(RecommendFragment.newInstance(id[i]));
            }
        }
        // The child fragment manager is used because the pages are nested inside this fragment, so
        // their lifecycles follow it.
        CustomPagerAdapter adapter = new CustomPagerAdapter(getChildFragmentManager(), fragments, titles);
        vp_home2.setAdapter(adapter);
        tl_home2.setTabMode(TabLayout.MODE_SCROLLABLE);//可横向滑动
        tl_home2.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.indicator_color));
        tl_home2.setTabTextColors(ContextCompat.getColor(getContext(), R.color.gray_text),ContextCompat.getColor(getContext(), R.color.indicator_color));
        // Posting waits until layout has run, when the tab strip has a measured width; before
        // layout, getMeasuredWidth would return 0.
        tl_home2.post(new Runnable() {
            @Override
            public void run() {
                // 拿到TabLayout的mTabStrip，固定其最小宽度为测得的宽度
                ViewGroup tabLayout = (ViewGroup) tl_home2.getChildAt(0);
                tabLayout.setMinimumWidth(tabLayout.getMeasuredWidth());
            }
        });
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps tab
        // selection and page swipes in step; the adapter is already set, so the tabs appear at
        // once.
        tl_home2.setupWithViewPager(vp_home2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * One handler serves the three ids bound in HomeFragment2_ViewBinding. Each case first calls
     * ButtonUtils.isFastDoubleClick with its own id and returns early on a repeat.
     */
    @OnClick({R.id.home_get_msg, R.id.home2_release,R.id.iv_search2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home2_release://发布
                if (ButtonUtils.isFastDoubleClick(R.id.home2_release))
                    return;
                showPopupMenu();
                break;
            case R.id.home_get_msg://通知

                if (ButtonUtils.isFastDoubleClick(R.id.home_get_msg))
                    return;
                ActivityJumpHelper.goTo(mContext, MsgActivity.class);
                break;
            case R.id.iv_search2://搜索

                if (ButtonUtils.isFastDoubleClick(R.id.iv_search2))
                    return;
              ActivityJumpHelper.goTo(mContext, HomeSearchActivity.class);
                break;
        }
    }
   /*
   * 发布菜单：图片、综合视频、小视频、文章
   * */
    private void showPopupMenu() {
        // A new popup is built on every call. It drops down below the publish button, aligned to
        // its start edge, with no offset.
        HomePostWindow infoPosWindow = new HomePostWindow(getActivity());
        infoPosWindow.setAnimationStyle(R.style.AnimationRightFades);
        PopupWindowCompat.showAsDropDown(infoPosWindow, home2_release, 0,0,Gravity.START);
        //图片
        infoPosWindow.ButInterfaceOne(new HomePostWindow.ButInterfaceOne() {
            @Override
            public void onclick(View accountantPhoneThird) {
              goToReleasePic();
            }
        });
//        综合视频
        infoPosWindow.ButInterfaceTwo(new HomePostWindow.ButInterfaceTwo() {
            // Lets the user pick a video through ACTION_GET_CONTENT; the result comes back under
            // Request_Video_choose.
            @Override
            public void onclick(View accountantPhoneThird) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, Request_Video_choose);
            }
        });
//        小视频
        infoPosWindow.ButInterfaceThree(new HomePostWindow.ButInterfaceThree() {
            @Override
            public void onclick(View accountantPhoneThird) {
                // Records with the camera app, capped at 15 seconds, quality 1 (high) and 80 ×
                // 1024 × 1024 = 83,886,080 bytes; the result returns under
                // Request_SmallVideo_Camera.
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);//视频15s时长
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//视频画质高
                intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 80 * 1024L * 1024L);//最大80M
                startActivityForResult(intent, Request_SmallVideo_Camera);
            }
        });
//        文章
        infoPosWindow.ButInterfacefour(new HomePostWindow.ButInterfacefour() {
            @Override
            public void onclick(View accountantPhoneThird) {
                ActivityJumpHelper.goTo(mContext, RicheditorActitivy.class);
            }
        });
    }

    /**
     * Publish menu built from the item_home2_release menu resource. Picture goes to
     * ReleasePicActivity, video opens the bottom video dialog, and small video opens the bottom
     * small-video dialog.
     */
    private void showPopupMenu(View view) {
// View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(mContext, view);
// menu布局
        popupMenu.getMenuInflater().inflate(R.menu.item_home2_release, popupMenu.getMenu());
// menu的item点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.release_pic:
                        goToReleasePic();
                        break;
                    case R.id.release_video:
                        setDialog_video();
                        break;
                    case R.id.release_small:
                        setDialog_smallVideo();
                        break;
                }
                // Returning false reports the click to PopupMenu as not consumed.
                return false;
            }
        });
// PopupMenu关闭事件
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {

            @Override
            public void onDismiss(PopupMenu menu) {
                //PopupMenu从界面移除时回调
            }
        });
        popupMenu.show(); // 一定不能少了这一行
    }

    private void goToReleasePic() {
        ActivityJumpHelper.goTo(mContext, this, ReleasePicActivity.class);
    }

    /**
     * Holds the bottom dialog shown most recently. Each setDialog call replaces it, and
     * btnlistener dismisses it before acting.
     */
    private Dialog mCameraDialog;
    /**
     * The request codes tell results apart in onActivityResult, which acts on Request_Video_choose
     * and Request_SmallVideo_Camera.
     */
    private static final int Request_Video_choose = 8;//视频choose
    private static final int Request_Video_Camera = 9;//视频拍摄
    private static final int Request_SmallVideo_Camera = 10;//小视频拍摄

    /**
     * Builds a bottom dialog with camera, choose-video and cancel buttons, all routed to
     * btnlistener, and stretches it to the screen width.
     */
    private void setDialog_video() {
        mCameraDialog = new Dialog(mContext, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_release_video, null);
        //初始化视图
        root.findViewById(R.id.btn_open_camera).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_choose_video).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_video_cancel).setOnClickListener(btnlistener);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//可以改变显示的位置
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        // measure(0, 0) passes UNSPECIFIED specs, so the layout reports its natural content
        // height, which then becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    /**
     * Same bottom-dialog setup as setDialog_video, but dialog_release_smallvideo has only a camera
     * button and a cancel button.
     */
    private void setDialog_smallVideo() {
        mCameraDialog = new Dialog(mContext, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_release_smallvideo, null);
        //初始化视图
        root.findViewById(R.id.btn_open_camera2).setOnClickListener(btnlistener);
        root.findViewById(R.id.btn_smallvideo_cancel).setOnClickListener(btnlistener);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//可以改变显示的位置
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = (int) getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }

    // 点击事件
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_open_camera://打开摄像头
                    if (ButtonUtils.isFastDoubleClick(R.id.btn_open_camera))
                        return;
                    if (null != mCameraDialog)
                        mCameraDialog.dismiss();
                    // General video recording, capped at 180 seconds; the result is delivered
                    // under Request_Video_Camera.
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 180);//视频时长
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.8);//视频画质
                    startActivityForResult(intent, Request_Video_Camera);
                    break;
                case R.id.btn_open_camera2://打开摄像头
                    if (ButtonUtils.isFastDoubleClick(R.id.btn_open_camera2))
                        return;
                    if (null != mCameraDialog)
                        mCameraDialog.dismiss();
                    Toast.makeText(mContext, "打开摄像头", Toast.LENGTH_LONG).show();
                    // Same limits as the small-video choice in the popup: 15 seconds at quality 1,
                    // returned under Request_SmallVideo_Camera.
                    Intent intent2 = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent2.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);//视频时长
                    intent2.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//视频画质--高
                    startActivityForResult(intent2, Request_SmallVideo_Camera);
                    break;
                case R.id.btn_choose_video:
                    //选择视频
                    if (ButtonUtils.isFastDoubleClick(R.id.btn_choose_video))
                        return;
                    if (null != mCameraDialog)
                        mCameraDialog.dismiss();
                    Intent intent3 = new Intent();
                    intent3.setType("vedio/*");
                    intent3.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent3, Request_Video_choose);
                    break;
                case R.id.btn_video_cancel://取消发布视频
                    if (ButtonUtils.isFastDoubleClick(R.id.btn_video_cancel))
                        return;
                    if (null != mCameraDialog)
                        mCameraDialog.dismiss();
                    Toast.makeText(mContext, "取消发布视频", Toast.LENGTH_LONG).show();
                    break;
                case R.id.btn_smallvideo_cancel://取消发布小视频
                    if (ButtonUtils.isFastDoubleClick(R.id.btn_smallvideo_cancel))
                        return;
                    if (null != mCameraDialog)
                        mCameraDialog.dismiss();
                    Toast.makeText(mContext, "取消发布小视频", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    private Uri url;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Request_Video_choose:
                if(resultCode==Activity.RESULT_OK){
                    if (data != null) {
                        // setClass points the result Intent at ReleaseVideoActivity while keeping
                        // the data and extras it already carries.
                        data.setClass(mContext, ReleaseVideoActivity.class);
                        data.putExtra("ShareType", "3");
                        startActivity(data);
                    }
                }
                break;
            case Request_SmallVideo_Camera:
                if(resultCode==Activity.RESULT_OK){
                    if (data != null) {
                        data.setClass(mContext, ReleaseVideoActivity.class);
                        data.putExtra("ShareType", "4");
                        startActivity(data);
                    }
                }
                break;
        }

    }
}
