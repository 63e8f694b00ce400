/*
 * Shows the detail page for one event, whose id arrives in the launching intent under
 * "activityId", and lets the user share, sign up, comment, forward, call, follow the organiser,
 * favourite the event or open its map. init sizes the header image, hooks the scroll fade and
 * builds the avatar and recommendation adapters. getDataInNet then fetches the event details and a
 * list of recommended events, filling the views and the fields the click handlers read later:
 * orgId, actTitle, actPic, contactPhone, isValid and others. Until the details response arrives
 * those fields keep their Java defaults, null or 0. Following and favouriting post to the server
 * and change local state only when the reply's state is 200. A changed follow status makes the
 * page return RESULT_OK when it is closed with the back icon or the back key.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ActivityBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.ShareHelper;
import com.base.baseapp.util.SnackbarUtil;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.ToastHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Uses mContext, mTopView, ll_main and mLoadingView from BaseSecondActivity; this class reads or
 * toggles them but does not create them.
 */
public class ActDetailsActivity extends BaseSecondActivity {

    @BindView(R.id.sv_signer)
    RecyclerView sv_signer;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.nv_act_main)
    NestedScrollView nv_act_main;
    @BindView(R.id.ci_org_head)
    CircularImage ci_org_head;
    @BindView(R.id.iv_concern)
    ImageView iv_concern;
    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_act_details)
    ImageView iv_act_details;
    @BindView(R.id.tv_act_name)
    TextView tv_act_name;
    @BindView(R.id.tv_act_end)
    TextView tv_act_end;
    @BindView(R.id.tv_act_begin_time)
    TextView tv_act_begin_time;
    @BindView(R.id.tv_act_end_time)
    TextView tv_act_end_time;
    @BindView(R.id.tv_act_joiner)
    TextView tv_act_joiner;
    @BindView(R.id.tv_act_age)
    TextView tv_act_age;
    @BindView(R.id.tv_act_addr)
    TextView tv_act_addr;
    @BindView(R.id.tv_act_phone)
    TextView tv_act_phone;
    @BindView(R.id.tv_signer)
    TextView tv_signer;
    @BindView(R.id.sv_recommend_act)
    RecyclerView sv_recommend_act;
    @BindView(R.id.wv_act)
    WebView wv_act;
    @BindView(R.id.tv_org_name)
    TextView tv_org_name;
    @BindView(R.id.tv_org_intro)
    TextView tv_org_intro;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_sale_price)
    TextView tv_sale_price;
    @BindView(R.id.tv_sign_now)
    TextView tv_sign_now;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    /**
     * Becomes true after any successful follow or unfollow and is never reset, so one follow
     * followed by one unfollow still reports RESULT_OK.
     */
    private boolean isChangeConcernStatus = false;

    private BaseRecyclerAdapter actAdapter;
    private List<ActivityBean> activities;

    /**
     * Header image height in pixels, set inside the first global layout callback; it stays 0
     * before that, and both the back-icon switch and changeAlpha measure against it.
     */
    private int height;
    private BaseRecyclerAdapter headAdapter;
    private List<String> headList;
    private String orgName;
    private String actTitle;
    private String actPic;
    /**
     * 0 means not favourited and any other value means favourited; it is seeded from the details
     * response and flipped after each successful collect request.
     */
    private int isfavorites;
    private String contactPhone;
    private String orgId;
    private String activitycoordinate;
    private String actAddress;
    /**
     * Same 0 / non-zero convention as isfavorites; the follow icon's tap uses it to choose between
     * requestConcern and requestCancelConcern.
     */
    private int isConcernOrg;
    private String activityId;
    private String actMoney;
    /**
     * Comes from getIsvalid; 0 refuses sign-up with a toast, and because the default is 0, a
     * sign-up tap before the details arrive is refused the same way.
     */
    private int isValid;

    @Override
    public int getLayoutId() {
        return R.layout.act_act_details;
    }

    @Override
    public void init() {
        // 获取ID
        activityId = getIntent().getStringExtra("activityId");
        initImageParams();
        initScrollView();
        initRecycler();
    }

    private void initRecycler() {
        headList = new ArrayList<>();
        sv_signer.setFocusable(false);
        headAdapter = new BaseRecyclerAdapter<String>(mContext, headList, R.layout.item_concern_person) {
            @Override
            protected void convert(BaseViewHolder holder, String headImg) {
                // Each cell is one avatar URL string from headList, loaded into the item's ci_head
                // view.
                GlideHelper.getInstance().loadHeadImg(mContext, headImg, (ImageView) holder.getView(R.id.ci_head));
            }
        };
        // 推荐活动
        activities = new ArrayList<>();
        actAdapter = new BaseRecyclerAdapter<ActivityBean>(mContext, activities, R.layout.item_home_act) {
            @Override
            protected void convert(BaseViewHolder holder, ActivityBean bean) {

                holder.setText(R.id.name_home_act, bean.getActivityName());
                holder.setText(R.id.start_time_home_act, "开始时间： " + bean.getBeginTime());
                holder.setText(R.id.far_home_act, bean.getDistance());

                // BigDecimal.compareTo ignores scale, so "0", "0.0" and "0.00" all show free; an
                // amount that is not numeric throws NumberFormatException here.
                if (new BigDecimal(bean.getActivitymoney()).compareTo(new BigDecimal("0")) == 0) {
                    holder.setText(R.id.price_home_act, "免费");
                } else {
                    holder.setText(R.id.price_home_act, "¥" + bean.getActivitymoney());
                }

                // Two columns share the screen width minus a 45dp margin total, less a 0.9dp gap;
                // e.g. a 1080px screen with dip2px giving 135 and 3 yields (1080 - 135) / 2 - 3 =
                // 469.
                int imgWidth = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 45)) / 2 - DensityUtil.dip2px(mContext, 0.9f);
                // Integer division runs first, so 469 / 15 = 31 and 31 * 8 = 248, slightly under
                // the exact 8:15 ratio.
                int imgHeight = (imgWidth / 15) * 8;
                ImageView iv_home_act = (ImageView) holder.getView(R.id.img_home_act);
                ViewGroup.LayoutParams params1 = iv_home_act.getLayoutParams();
                params1.width = imgWidth;
                params1.height = imgHeight;
                iv_home_act.setLayoutParams(params1);
                GlideHelper.getInstance().loadCompressRectImg(mContext, bean.getActivitybigPic(), iv_home_act);
                GlideHelper.getInstance().loadCompressRectImg(mContext, bean.getActivitybigPic(), iv_home_act);
            }
        };
        // The grid refuses vertical scrolling so that the outer NestedScrollView handles all
        // scrolling of the page.
        sv_recommend_act.setLayoutManager(new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        sv_recommend_act.setAdapter(actAdapter);
        sv_recommend_act.setFocusable(false);
    }

    @Override
    public void initListener() {
        // 推荐活动点击进入详情
        actAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens a fresh ActDetailsActivity for the tapped recommendation, passing its
                // numeric id converted to a string.
                ActivityBean activityBean = (ActivityBean) actAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("activityId", String.valueOf(activityBean.getActivityId()));
                ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);
            }
        });

        // 关注报名
        headAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            // Any avatar tap opens the same sign-up list as rl_enter_sign, with concernType 0 and
            // this event's id; the tapped position is not used.
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("concernType", 0);
                intent.putExtra("relationid", activityId);
                ActivityJumpHelper.goTo(mContext, ConcernListActivity.class, intent);
            }
        });

        // Returning true marks the long press as consumed, so the WebView's default long-press
        // handling, such as starting text selection, does not run.
        wv_act.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        wv_act.setFocusable(false);
    }

    @OnClick({R.id.iv_finish, R.id.iv_share, R.id.tv_sign_now, R.id.ll_collect, R.id.ll_comment,
            R.id.ll_transfer, R.id.ll_call, R.id.ll_enter_org, R.id.ll_enter_map, R.id.rl_enter_sign, R.id.iv_concern})
    public void onClick(View view) {
        // Every branch except iv_finish first asks ButtonUtils.isFastDoubleClick with its own view
        // id and drops the tap when that reports a repeat.
        switch (view.getId()) {
            case R.id.iv_share:// 分享
                if (ButtonUtils.isFastDoubleClick(R.id.iv_share)) {
                    return;
                }
                String msg = "本活动由" + orgName + "举办，了解更多内容，请下载“示例应用”app或关注公众号";
                // The share page address and the activity id are passed as separate arguments,
                // together with the title, the picture and the organiser message.
                ShareHelper.showShare(mContext, actTitle, actPic, "https://app.example/AppPlatform/web/share.do?edition=0&activityid=", activityId, msg);
                break;
            case R.id.iv_finish:
                // Mirrors onBackPressed so both ways of leaving report a follow change to the
                // caller.
                if (isChangeConcernStatus) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tv_sign_now:// 报名
                if (ButtonUtils.isFastDoubleClick(R.id.tv_sign_now)) {
                    return;
                }
                if (isValid == 0) {
                    ToastHelper.showDefaultToast(mContext, "活动已过期，无法报名");
                    return;
                }
                Intent actIntent = new Intent();
                actIntent.putExtra("activityId", activityId);
                actIntent.putExtra("activityName", actTitle);
                // actMoney is the raw amount string from the details response, not the formatted
                // price text.
                actIntent.putExtra("activityMoney", actMoney);
                actIntent.putExtra("activityPic", actPic);
                ActivityJumpHelper.goTo(mContext, ApplicantActivity.class, actIntent);
                break;
            case R.id.ll_collect:// 收藏
                if (ButtonUtils.isFastDoubleClick(R.id.ll_collect)) {
                    return;
                }
                requestCollect();
                break;
            case R.id.ll_comment:// 评论
                if (ButtonUtils.isFastDoubleClick(R.id.ll_comment)) {
                    return;
                }
                Intent commentIntent = new Intent();
                commentIntent.putExtra("relationid", activityId);
                commentIntent.putExtra("relationtype", "10");
                ActivityJumpHelper.goTo(mContext, CommentListActivity.class, commentIntent);
                break;
            case R.id.ll_transfer:// 转发给好友
                if (ButtonUtils.isFastDoubleClick(R.id.ll_transfer)) {
                    return;
                }
                Intent tranIntent = new Intent();
                tranIntent.putExtra("actPic", actPic);
                tranIntent.putExtra("actTitle", actTitle);
                tranIntent.putExtra("actId", activityId);
                ActivityJumpHelper.goTo(mContext, TransferActivity.class, tranIntent);
                break;
            case R.id.ll_call:// 打电话
                if (ButtonUtils.isFastDoubleClick(R.id.ll_call)) {
                    return;
                }
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in; any exception,
                    // such as no app handling the intent, is caught and logged so the page stays
                    // open.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + contactPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
                break;
            case R.id.ll_enter_org:// 进入机构
                if (ButtonUtils.isFastDoubleClick(R.id.ll_enter_org)) {
                    return;
                }
                Intent concernIntent = new Intent();
                concernIntent.putExtra("orgId", orgId);
                concernIntent.putExtra("orgName", orgName);
                ActivityJumpHelper.goTo(mContext, OrgIntroActivity.class, concernIntent);
                break;
            case R.id.ll_enter_map:// 进入地图
                if (ButtonUtils.isFastDoubleClick(R.id.ll_enter_map)) {
                    return;
                }
                // 发送定位广播
                BroadCastRequest.sendLocationBroadcast(mContext, 100);
                Intent mapIntent = new Intent();
                mapIntent.putExtra("actPos", activitycoordinate);
                mapIntent.putExtra("actAddress", actAddress);
                ActivityJumpHelper.goTo(mContext, ActMapActivity.class, mapIntent);
                break;
            case R.id.rl_enter_sign:// 报名列表
                if (ButtonUtils.isFastDoubleClick(R.id.rl_enter_sign)) {
                    return;
                }
                Intent signIntent = new Intent();
                signIntent.putExtra("concernType", 0);
                signIntent.putExtra("relationid", activityId);
                ActivityJumpHelper.goTo(mContext, ConcernListActivity.class, signIntent);
                break;
            case R.id.iv_concern: // 关注
                if (ButtonUtils.isFastDoubleClick(R.id.iv_concern)) {
                    return;
                }
                // Only the request is chosen here; the icon and isConcernOrg change inside the
                // response handler, and only on success.
                if (isConcernOrg == 0) {
                    requestConcern();
                } else {
                    requestCancelConcern();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // the result must be set before finishing, otherwise it is not delivered
        if (isChangeConcernStatus) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }

    // 请求收藏数据
    private void requestCollect() {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        // The same URL and parameters are posted whether or not the event is favourited; on state
        // 200 the toast, icon and new flag value are all picked from the local isfavorites.
        NetHelper.getInstance().postData(mContext, NetC.URL_COLLECT_ACT, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_data));
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // string() reads the whole body; a missing "state" or "message" key throws
                    // JSONException, which is caught below and leaves the flag and icon unchanged.
                    String content = value.string();
                    JSONObject jsonObject = new JSONObject(content);
                    int state = jsonObject.getInt("state");
                    String message = jsonObject.getString("message");
                    if (state == 200) {
                        if (isfavorites == 0) {
                            ToastHelper.showDefaultToast(mContext, "收藏成功");
                            iv_collect.setImageResource(R.drawable.icon_have_collect);
                            isfavorites = 1;
                        } else {
                            ToastHelper.showDefaultToast(mContext, "已取消收藏");
                            iv_collect.setImageResource(R.drawable.icon_collect);
                            isfavorites = 0;
                        }
                    } else {
                        // Any state other than 200 shows the server's message in a snackbar
                        // anchored to the follow icon.
                        SnackbarUtil.show(iv_concern, message, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 请求取消关注数据
    private void requestCancelConcern() {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCEL_CONCERN_ORG, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String content = value.string();
                    JSONObject jsonObject = new JSONObject(content);
                    int state = jsonObject.getInt("state");
                    String message = jsonObject.getString("message");
                    // Success switches the icon to the not-followed image, clears isConcernOrg and
                    // marks the follow status as changed for the result on exit.
                    if (state == 200) {
                        iv_concern.setImageResource(R.drawable.img_concern);
                        isConcernOrg = 0;
                        isChangeConcernStatus = true;
                    } else {
                        SnackbarUtil.show(iv_concern, message, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 请求关注数据
    private void requestConcern() {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        NetHelper.getInstance().postData(mContext, NetC.URL_CONCERN_ORG, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String content = value.string();
                    JSONObject jsonObject = new JSONObject(content);
                    int state = jsonObject.getInt("state");
                    String message = jsonObject.getString("message");
                    // Success switches the icon to the followed image, sets isConcernOrg to 1 and
                    // marks the status as changed.
                    if (state == 200) {
                        iv_concern.setImageResource(R.drawable.img_have_concern);
                        isConcernOrg = 1;
                        isChangeConcernStatus = true;
                    } else {
                        SnackbarUtil.show(iv_concern, message, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 初始化图片控件参数
    private void initImageParams() {
        // Full screen width with an 8/15 height, using integer division: a 1080px screen gives
        // 1080 / 15 * 8 = 576px, the same value initScrollView later stores in height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(this), (ScreenUtils.getScreenWidth(this) / 15) * 8);
        iv_act_details.setLayoutParams(params);
    }

    // 滑动监听改变按钮图标
    private void initScrollView() {
        // mutate() gives these views their own drawable state, so setting alpha to 0 does not also
        // change other views sharing the same background resource.
        mTopView.getBackground().mutate().setAlpha(0);
        ll_top.getBackground().mutate().setAlpha(0);
        iv_act_details.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= 16) {
                    ll_top.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Recomputed from the screen width rather than measured, so it always equals the
                // size set in initImageParams.
                height = (ScreenUtils.getScreenWidth(mContext) / 15) * 8;
                // 设置监听事件
                nv_act_main.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        changeAlpha();
                        // Example with height 576 and a 144px top bar: the icon switches once
                        // scrollY reaches 432, and switches back only when scrollY returns to 0 or
                        // less; in between it keeps whichever icon it last had.
                        if (scrollY >= height - ll_top.getHeight()) {
                            iv_finish.setImageResource(R.drawable.icon_act_p_back);
                        } else if (scrollY <= 0) {
                            iv_finish.setImageResource(R.drawable.icon_act_d_back);
                        }

                    }
                });
            }
        });
    }


    // 改变透明度
    private void changeAlpha() {
        // The top bar's alpha grows linearly over the image height minus the bar height: with
        // height 576 and bar 144 the span is 432, so scroll 216 gives rate 0.5 and alpha 127, and
        // anything from 432 up is capped at 255.
        int scroll = nv_act_main.getScrollY();

        // Negative scroll only resets ll_top; mTopView keeps its previous alpha in this branch.
        if (scroll < 0) {
            ll_top.getBackground().mutate().setAlpha(0);
        } else {
            float maxAlphaHeight = height - ll_top.getHeight() * 1.0f;
            float rate = Math.min(1.0f, scroll / maxAlphaHeight);
            Drawable background = ll_top.getBackground().mutate();
            background.setAlpha((int) (rate * 255));
            mTopView.getBackground().mutate().setAlpha((int) (rate * 255));
        }
    }

    // 网络请求活动数据
    @Override
    public void getDataInNet() {
        super.getDataInNet();
        Map<String, Object> map = new HashMap<>();
        SharedPreferences sp = SpUtils.getSharedPreferences(this);
        // Both coordinates default to an empty string when no location has been stored, and are
        // sent as-is to both requests.
        String lat = sp.getString("locLat", "");
        String lon = sp.getString("locLon", "");
        map.put("f_lon", lon);
        map.put("f_lat", lat);
        map.put("activityId", activityId);
        NetHelper.getInstance().post(this, NetC.URL_ACT_DETAILS, map, new ModelSubscriber<ActivityBean>(mContext, new OnRequestResultCallBack<ActivityBean>() {
            @Override
            public void analysisObjectData(ActivityBean bean) {
                // Shows the content and hides the loader before filling fields, so the views
                // appear even if a later step throws.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                actPic = bean.getActivitybigPic();
                orgId = bean.getAgencyId();
                orgName = bean.getAgencyName();
                GlideHelper.getInstance().loadRectImg(mContext, bean.getActivitybigPic(), iv_act_details);
                GlideHelper.getInstance().loadOrgImg(mContext, bean.getLogourl(), ci_org_head);
                actTitle = bean.getActivityName();
                tv_act_name.setText(bean.getActivityName());
                actMoney = bean.getActivitymoney();
                BigDecimal newMoney = new BigDecimal(bean.getActivitymoney());

                // When the sale and original amounts match, a non-zero price hides the
                // original-price view; when they differ, e.g. 80 against 100, the page shows "¥80"
                // and a struck-through "¥100".
                if (new BigDecimal(bean.getActivitymoney()).compareTo(new BigDecimal(bean.getOrigPrince())) == 0) {
                    if (newMoney.compareTo(new BigDecimal("0")) == 0) {
                        tv_sale_price.setText("免费");
                    } else {
                        tv_sale_price.setText("¥" + bean.getActivitymoney());
                        tv_price.setVisibility(View.GONE);
                    }
                } else {
                    if (newMoney.compareTo(new BigDecimal("0")) == 0) {
                        tv_sale_price.setText("免费");
                    } else {
                        tv_sale_price.setText("¥" + bean.getActivitymoney());
                    }
                    tv_price.setText("¥" + bean.getOrigPrince());
                    tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                }

                tv_org_name.setText(bean.getAgencyName());
                tv_org_intro.setText(bean.getSlogan());
                tv_act_end.setText(bean.getApplyendTime());
                tv_act_begin_time.setText(bean.getBeginTime());
                tv_act_end_time.setText(bean.getEndTime());
                // The total-person, apply and comment counts are concatenated as returned,
                // followed by their unit text.
                String joiner = bean.getTotalPerson() + "人";
                tv_act_joiner.setText(joiner);
                tv_act_age.setText(bean.getFitAgeString());
                activitycoordinate = bean.getActivitycoordinate();
                actAddress = bean.getActivityAddress();
                tv_act_addr.setText(actAddress);
                contactPhone = bean.getLeaderPhone();
                String phone = "联系电话" + bean.getLeaderPhone();
                tv_act_phone.setText(phone);
                String signer = bean.getApplycount() + "人报名";
                tv_signer.setText(signer);
                // The follow and favourite flags read here are the states that later taps toggle.
                isConcernOrg = bean.getIsConcernOrg();
                if (isConcernOrg == 0) {
                    iv_concern.setImageResource(R.drawable.img_concern);
                } else {
                    iv_concern.setImageResource(R.drawable.img_have_concern);
                }
                isfavorites = bean.getIffavorites();
                if (isfavorites == 0) {
                    iv_collect.setImageResource(R.drawable.icon_collect);
                } else {
                    iv_collect.setImageResource(R.drawable.icon_have_collect);
                }
                String comment = bean.getCommentcount() + "条评论";
                tv_comment_num.setText(comment);
                wv_act.setVisibility(View.VISIBLE);
                WebSettings webSettings = wv_act.getSettings();
                webSettings.setDefaultTextEncodingName("UTF-8");
                wv_act.invalidate();
                // The HTML body is rendered as UTF-8; with a null base URL, relative links inside
                // it resolve against about:blank.
                wv_act.loadDataWithBaseURL(null, bean.getActivityText(), "text/html", "UTF-8", null);
                wv_act.setFocusable(false);
                isValid = bean.getIsvalid();
                // Runs last, after all scalar fields are set, and fills the avatar strip from the
                // same bean.
                initHeadList(bean);
            }

            @Override
            public void analysisArrayData(List<ActivityBean> list) {

            }

            @Override
            public void dealEmptyData(String desc) {
                // Empty data shows the page with nothing filled in, so every field keeps its
                // default value, including isValid at 0.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        }, "jsonObject") {
            @Override
            public void onError(Throwable t) {
                // After the base handling, the loader is hidden and the exception message is shown
                // as a toast; ll_main's visibility is not changed here.
                super.onError(t);
                mLoadingView.setVisibility(View.GONE);
                ToastHelper.showDefaultToast(mContext, t.getMessage());
            }
        });

        Map<String, Object> map1 = new HashMap<>();
        map1.put("f_lon", lon);
        map1.put("f_lat", lat);
        map1.put("activityId", activityId);
        // Recommendations are fetched independently of the details request; each array result is
        // appended to activities, and object or empty results are ignored.
        NetHelper.getInstance().postData(mContext, NetC.URL_ACT_RECOMMAND, map1, new ModelSubscriber<ActivityBean>(mContext, new OnRequestResultCallBack<ActivityBean>() {
            @Override
            public void analysisObjectData(ActivityBean obj) {

            }

            @Override
            public void analysisArrayData(List<ActivityBean> list) {
                activities.addAll(list);
                actAdapter.notifyDataSetChanged();
            }

            @Override
            public void dealEmptyData(String desc) {

            }
        }, "jsonArray"));
    }

    private void initHeadList(ActivityBean bean) {
        // 最多显示4个报名者头像
        if (bean.getApplyHeadImgList() != null) {
            // Fewer than four avatars are all shown with one column each; e.g. 2 avatars give a
            // 2-span grid, and 7 avatars take the other branch.
            if (bean.getApplyHeadImgList().size() < 4) {
                headList.addAll(bean.getApplyHeadImgList());
                // a grid needs at least one span, also when nobody has signed up
                sv_signer.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, bean.getApplyHeadImgList().size())) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            } else {
                // Only the first four avatars are copied, and the grid is always four columns
                // wide.
                for (int i = 0; i < 4; i++) {
                    headList.add(bean.getApplyHeadImgList().get(i));
                    sv_signer.setLayoutManager(new GridLayoutManager(mContext, 4) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                }
            }
        }
        // The adapter is attached in every case; a null avatar list leaves headList empty.
        sv_signer.setAdapter(headAdapter);
    }


    /**
     * Only delegates to BaseSecondActivity; this class adds no behaviour of its own when there is
     * no network.
     */
    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }
}
