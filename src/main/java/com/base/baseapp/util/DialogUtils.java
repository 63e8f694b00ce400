/*
 * Builds popup windows over an activity and inflates ready-made empty, loading, header and footer
 * views for lists. Each popup method inflates a layout with no parent, wraps it in a focusable
 * PopupWindow that closes on an outside touch, and shows it. It then dims the activity by lowering
 * the alpha of the window's attributes, and a dismiss listener sets that alpha back to 1. Two
 * header views open a search screen on click. A third first asks the server for an apply state
 * through viewApplyStatus and picks the intent extras from the reply.
 */
package com.base.baseapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.activity.MillionFansActivity;
import com.base.baseapp.activity.SearchCollegeActivity;
import com.base.baseapp.activity.SearchMillionActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Master;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;

import java.util.HashMap;
import java.util.List;

public class DialogUtils {
    /**
     * The one shared instance, created on first use by getInstance; the class keeps no other
     * state, so every caller gets the same helper.
     */
    private static DialogUtils instance;

    public static DialogUtils getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (null == instance) {
            synchronized (DialogUtils.class) {
                if (null == instance) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }


    /**
     * @param act  父视图
     * @return
     */
    public PopupWindow showSaveWindow(final Context context, final Activity mActivity, View act, String msg) {
        // Inflated with a null parent, so the layout file's root size params are dropped; the
        // PopupWindow constructor below gives full width and content height instead.
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.dialog_edit_msg, null);
        TextView tvMention = inflate1.findViewById(R.id.edit_msg_mention);
        tvMention.setText(msg);
        // Kept for the dismiss listener, which sets its alpha to 1 and writes it back to undo the
        // 0.4 dim applied below.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        final PopupWindow popupWindow1 = new PopupWindow(inflate1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets the popup take outside touches and close on them; the 1x1
        // ARGB_8888 bitmap starts transparent, so nothing is drawn.
        popupWindow1.setBackgroundDrawable(new BitmapDrawable(context.getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));//点击空白处消失
        popupWindow1.setOutsideTouchable(true);//点击外部区域，窗口消失
        popupWindow1.setFocusable(true);
        // The popup is centred in the window that holds act; act is only used to reach that
        // window.
        popupWindow1.showAtLocation(act, Gravity.CENTER, 0, 0);

        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // 0.4 makes the whole activity window 40% opaque while the popup is up.
        lp.alpha = 0.4f;//背景变化
        mActivity.getWindow().setAttributes(lp);
        // 响应PopupWindow消失事件，使背景变回不透明
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当PopupWindow消失时，重新设置参数
                params.alpha = 1f;
                // Alpha is set to 1 rather than to its earlier value, so a window that was already
                // dimmed before the popup ends up fully opaque.
                mActivity.getWindow().setAttributes(params);
            }
        });
        // If the caller sets its own dismiss listener it replaces this one, and the activity stays
        // dimmed after the popup closes.
        return popupWindow1;
    }


    /**
     * Same steps as showSaveWindow, but with a fixed alert layout and no text to fill; the caller
     * reaches its views through getContentView() on the returned popup.
     */
    public PopupWindow showAlertDialog(final Context context, final Activity mActivity, View act) {
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.dialog_various_alert, null);
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        final PopupWindow popupWindow1 = new PopupWindow(inflate1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow1.setBackgroundDrawable(new BitmapDrawable(context.getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));//点击空白处消失
        popupWindow1.setOutsideTouchable(true);//点击外部区域，窗口消失
        popupWindow1.setFocusable(true);
        popupWindow1.showAtLocation(act, Gravity.CENTER, 0, 0);

        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;//背景变化
        mActivity.getWindow().setAttributes(lp);
        // 响应PopupWindow消失事件，使背景变回不透明
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当PopupWindow消失时，重新设置参数
                params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);
            }
        });
        return popupWindow1;
    }


    /**
     *
     * @param context
     * @param mActivity
     * @param act    父视图
     * @param id     弹出布局
     * @param gravity 出现位置
     * @return
     */
    public PopupWindow showWindow(final Context context, final Activity mActivity, View act, int id,int gravity) {
        // Unlike the two fixed-layout methods, the caller chooses both the layout id and the
        // gravity passed to showAtLocation, and the dim and the listener are set up before the
        // popup is shown.
        View inflate1 = LayoutInflater.from(context).inflate(id, null);
        final PopupWindow popupWindow1 = new PopupWindow(inflate1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow1.setBackgroundDrawable(new BitmapDrawable(context.getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));//点击空白处消失
        popupWindow1.setOutsideTouchable(true);//点击外部区域，窗口消失
        popupWindow1.setFocusable(true);
        // The animation style has to be set before showAtLocation to apply to this showing.
        popupWindow1.setAnimationStyle(R.style.dialogSlideAnim);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        final WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;//背景变化
        mActivity.getWindow().setAttributes(lp);
        // 响应PopupWindow消失事件，使背景变回不透明
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当PopupWindow消失时，重新设置参数
                params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);
            }
        });
        popupWindow1.showAtLocation(act, gravity, 0, 0);
        return popupWindow1;
    }




    /**
     * @param act    父视图
     * @param id     弹出布局
     * @return
     */
    public PopupWindow showFansWindow(final Context context, final Activity mActivity, View act, int id) {
        View inflate1 = LayoutInflater.from(context).inflate(id, null);
        // The height is fixed at 100dp converted to pixels, and showAsDropDown places the popup
        // right under act with no offset.
        final PopupWindow popupWindow1 = new PopupWindow(inflate1, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context,100), true);
        popupWindow1.setBackgroundDrawable(new BitmapDrawable(context.getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));//点击空白处消失
        popupWindow1.setOutsideTouchable(true);//点击外部区域，窗口消失
        popupWindow1.setFocusable(true);
        popupWindow1.showAsDropDown(act, 0, 0);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        final WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        // Alpha stays 1, so unlike the other popups this one leaves the activity undimmed; the
        // dismiss listener writes the same value back.
        lp.alpha = 1f;//背景变化
        mActivity.getWindow().setAttributes(lp);
        // 响应PopupWindow消失事件，使背景变回不透明
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当PopupWindow消失时，重新设置参数
                params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);
            }
        });
        return popupWindow1;
    }



    public View getEmptyView(Context mContext, int resId, String info){
        // resId is shown in the image view and info in the text view; the MATCH_PARENT params are
        // set in code because inflating with a null parent drops the ones in the layout file.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        TextView textView = emptyView.findViewById(R.id.tv_state);
        imageView.setImageResource(resId);
        textView.setText(info);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return emptyView;
    }

    public View getLodingView(Context mContext){
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_loding, null);
        // Fills its parent, while getLoadingView below builds a 40dp-high row from another layout.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return emptyView;
    }

    public  View getLoadingView(Context mContext){
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_loading, null);
        // 40dp is converted to pixels so the row keeps the same physical height on any screen
        // density; getFooterView uses the same height.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext,40)));
        return emptyView;
    }

    public View getFooterView(Context mContext){
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_foot, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext,40)));
        return emptyView;
    }

    /**
     * 拉横幅
     * @param mContext
     * @return
     */
    public View getMillionFooterView(Context mContext){
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_million_foot, null);
        // Full width and only as tall as its content, unlike the fixed 40dp footer above.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return emptyView;
    }

    /**
     * 进入搜索
     * @param mContext
     * @return
     */
    public View getHeaderView(final Context mContext){
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_million_search, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A click anywhere on the header opens SearchMillionActivity with no extras.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpHelper.goTo(mContext, SearchMillionActivity.class);
            }
        });
        return emptyView;
    }

    public View getMFHeaderView(final Context mContext){
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_million_search, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Same layout as getHeaderView, but a click opens SearchCollegeActivity with SEARCH_TYPE
        // set to 3 in the intent.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("SEARCH_TYPE", 3);
                ActivityJumpHelper.goTo(mContext, SearchCollegeActivity.class,intent);
            }
        });
        return emptyView;
    }

    /**
     * 进入TOP100
     * @param mContext
     * @return
     */
    public View getMillionHeaderView(final Context mContext){
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_enter_million, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen opens only after the apply-state request answers, and each click
                // sends a new request.
                viewApplyStatus(mContext);
            }
        });
        return emptyView;
    }

    private void viewApplyStatus(final Context mContext){
        // No parameters are sent; the empty map still goes to postData.
        HashMap<String, Object> params = new HashMap<>();
        // The reply is parsed as a single Master object, and what comes back decides whether
        // MillionFansActivity gets a master extra.
        NetHelper.getInstance().postData(mContext,NetC.URL_MILLION_APPLY_STATE,params,new ModelSubscriber<Master>(mContext,new OnRequestResultCallBack<Master>() {
            @Override
            public void analysisArrayData(List<Master> datas) {

            }

            // A list reply is ignored by the empty analysisArrayData above, so no screen opens in
            // that case.
            @Override
            public void analysisObjectData(Master data) {
                Intent intent = new Intent();
                // putExtra only accepts Master because it is Serializable or Parcelable; the
                // target activity reads it under the key "master".
                intent.putExtra("master",data);
                ActivityJumpHelper.goTo(mContext,MillionFansActivity.class,intent);

            }

            @Override
            public void dealEmptyData(String message) {
                // An empty reply still opens the screen, only without the master extra, so the
                // target must handle its absence.
                ActivityJumpHelper.goTo(mContext,MillionFansActivity.class);
            }
        },"jsonObject"){
            @Override
            public void onError(Throwable e) {
                // ModelSubscriber's own error handling runs first; the no-network toast then shows
                // for any error, whatever its cause.
                super.onError(e);
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
            }
        });

    }

}
