/*
 * Shows the details page for one course. It loads the course by the id in the starting intent,
 * fills in the cover, title, section count and price, and uses a radio group to switch between two
 * child fragments, an introduction and a directory. init adds both fragments once by tag and shows
 * the introduction. Every onResume sends the details request again; its result is cached, drawn by
 * infoView, and pushed to the fragments as sticky EventBus events. The add-to-shelf and buy
 * buttons act on the Issj, Issm and columnfee state that infoView sets, and buying first requests
 * an order and then opens the payment page with its parameters.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.fragment.NewStudy.EduDirectoryFragment;
import com.base.baseapp.fragment.NewStudy.EduIntroductionFragment;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Bean.BeanDetails;
import com.base.baseapp.model.PayParameter;
import com.base.baseapp.model.event.EduDirecEvent;
import com.base.baseapp.model.event.EduintroEvent;
import com.base.baseapp.net.AppValue;
import com.base.baseapp.net.Json;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ACache;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.base.baseapp.util.WXHelper;
import com.base.baseapp.wxapi.TranOrderType;
import com.zhihu.matisse.GlideApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Description:订阅定制书的详情页面
 */
public class EduDetailsActivity extends BaseSecondActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.image_Cover)
    ImageView image_Cover;
    @BindView(R.id.tv_details_title)
    TextView tv_details_title;
    @BindView(R.id.tv_cont_sum)
    TextView tv_cont_sum;
    @BindView(R.id.tv_cont_fee)
    TextView tv_cont_fee;

    @BindView(R.id.book_tab)
    RadioGroup mBtns;
    @BindView(R.id.frag_col)
    RadioButton colBtn;
    @BindView(R.id.frag_booked)
    RadioButton bookBtn;

    /**
     * Closes the page; the binding class attaches this to the back icon.
     */
    @OnClick(R.id.back_icon)
    public void back_icon() {
        finish();
    }

    /**
     * The share click does nothing beyond passing the double-click guard.
     */
    @OnClick(R.id.share_icon)
    public void ll_learn_book() {
        if (ButtonUtils.isFastDoubleClick(R.id.share_icon)) {
            return;
        }
    }

    @BindView(R.id.tv_edu_addBook)
    TextView tv_edu_addBook;
    @BindView(R.id.tv_edu_buy)
    TextView tv_edu_buy;

    /**
     * Opens the try-out page at position 0 with the whole details bean in a bundle, but only when
     * getCourseinfo has at least one entry. It reads details, so a details response must already
     * have been stored by infoView.
     */
    @OnClick(R.id.tv_edu_Try)
    public void tv_edu_Try() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_edu_Try)) {
            return;
        }
        if (details.getCourseinfo().size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("DataBean", details);
            intent.putExtra("data", bundle);
            intent.putExtra("position", 0);
            ActivityJumpHelper.goTo(this, EduDetailsTryActivity.class, intent);
        } else {
            Toast.makeText(mContext, "没有目录，无法试看", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * An Issj of "0" means the course is not on the shelf and starts the add request. Any other
     * value, including the "1" set after a successful add, only shows a toast.
     */
    @OnClick(R.id.tv_edu_addBook)
    public void tv_edu_addBook() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_edu_addBook)) {
            return;
        }
        //加入书架
        if (Issj.equals("0")) {
            getAddtobook();
        } else {
            Toast.makeText(mContext, "已在书架", Toast.LENGTH_SHORT).show();
        }
    }

    @BindView(R.id.card_view)
    CardView card_view;

    /**
     * The free check compares the fee text literally: "0.00", "0.0" or "0" count as free and only
     * show a toast. Any other text, such as "9.90", goes on to Issm, where "1" shows an
     * already-bought toast and anything else starts the order request in startPay.
     */
    @OnClick(R.id.tv_edu_buy)
    public void tv_edu_buy() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_edu_buy)) {
            return;
        }
        //订阅立即购买
        if (columnfee.equals("0.00") || columnfee.equals("0.0") || columnfee.equals("0")) {
            Toast.makeText(mContext, "免费课程,无需购买", Toast.LENGTH_SHORT).show();
        } else {
            if (Issm.equals("1")) {
                Toast.makeText(mContext, "已购买", Toast.LENGTH_SHORT).show();
            } else {
                startPay();
            }
        }
    }

    //课程介绍
    private EduIntroductionFragment specialColumnFragment;
    //课程目录
    private EduDirectoryFragment bookedFragment;
    /**
     * These tags are used both when adding the fragments and when finding them again in
     * addFragment and changeFragment.
     */
    private final String COLUMN = "eduIntroduction";
    private final String BOOKED = "eduDirectory";
    private Context mContext;
    private String CourseId;
    /**
     * Issj and Issm start at "0" and columnfee at "0". Before any response arrives, the buy click
     * therefore takes the free branch and the shelf click takes the add branch.
     */
    private String colUrl, colTitle, colGoal, Issj = "0", Issm = "0", columnId = "", columnfee = "0";//课程封面，课程标题，课程目标，是否在书架，是否已购买，课程id，课程价格
    private BeanDetails details;

    @Override
    public int getLayoutId() {
        return R.layout.edu_details_list;
    }

    /**
     * Checks the introduction tab and adds both fragments. The single transaction then hides the
     * directory and shows the introduction, so only one is visible at the start. Status bar
     * tinting of mTopView runs only on KitKat or later.
     */
    @Override
    public void init() {
        mContext = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        }
        colBtn.setChecked(true);
        if (bookedFragment == null) {
            bookedFragment = addFragment(EduDirectoryFragment.class, BOOKED);
        }
        if (specialColumnFragment == null) {
            specialColumnFragment = addFragment(EduIntroductionFragment.class, COLUMN);
        }
        getSupportFragmentManager().beginTransaction().hide(bookedFragment).show(specialColumnFragment).commit();
    }

    /**
     * @method onResume
     * @Description 数据请求，从上一个页面获取课程id
     */
    @Override
    protected void onResume() {
        // CourseId is reread and the request resent on every resume. Shelf and purchase state are
        // therefore fetched again after returning from pages opened here, such as payment.
        super.onResume();
        CourseId = getIntent().getStringExtra("CourseId");
        getDetails();//请求详情信息
    }

    /**
     * Each tab adds its fragment again if the field is null, then calls changeFragment, which
     * hides the other tab's fragment.
     */
    @Override
    public void initListener() {
        mBtns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.frag_col:
                        if (specialColumnFragment == null) {
                            specialColumnFragment = addFragment(EduIntroductionFragment.class,
                                    COLUMN);
                        }
                        changeFragment(specialColumnFragment);
                        break;
                    case R.id.frag_booked:
                        if (bookedFragment == null) {
                            bookedFragment = addFragment(EduDirectoryFragment.class, BOOKED);
                        }
                        changeFragment(bookedFragment);
                        break;
                }
            }
        });
    }

    /**
     * @method getDetails
     * @Description 详情信息提交，请求数据
     */
    private void getDetails() {
        // Only courseId is posted. The response is parsed as a single object ("jsonObject"), so
        // analysisObjectData does the work and the array callback stays empty.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", CourseId);
        NetHelper.getInstance().postData(this, NetC.URL_EDU_DETAILS, map,
                new ModelSubscriber<>(this, new OnRequestResultCallBack<BeanDetails>() {
                    @Override
                    public void analysisObjectData(BeanDetails details) {
                        //缓存书籍的详情
                        ACache.get(EduDetailsActivity.this).put(NetC.URL_EDU_DETAILS, Json.toJson(details), 31104000);
                        infoView(details);
                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // With no data, the loading view is swapped for the content and the page
                        // then closes with a toast.
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        finish();
                        Toast.makeText(mContext, "数据为空", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void analysisArrayData(List<BeanDetails> list) {

                    }
                }, "jsonObject"));
    }

    /**
     * The response counts as not found when the cover URL, title and unit count are all null. The
     * page then closes before any field or view is touched.
     */
    private void infoView(BeanDetails details) {
        if (details.getColUrl() == null && details.getColTitle() == null && details.getUnitNum() == null) {
            Toast.makeText(mContext, "未查询到书籍信息", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ll_main.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        // The bean is kept here for later use by tv_edu_Try and getAddtobook.
        this.details = details;
        //课程标题
        colTitle = details.getColTitle() == null ? "" : details.getColTitle();
        //课程封面
        colUrl = AppValue.ImagePrefix + details.getColUrl();
        //课程价格，判断是否为免费课程
        columnfee = details.getFee() == null ? "" : details.getFee();
        //课程目标
        colGoal = details.getColGoal() == null ? "" : details.getColGoal();
        //课程id
        columnId = details.getCourseId() == null ? "" : details.getCourseId();
        //课程封面图
        GlideApp.with(mContext)
                .load(colUrl)
                .placeholder(R.drawable.img_15_8_default)
                .into(image_Cover);
        //课程标题
        tv_details_title.setText(colTitle);
        //课程小节数
        String unitNum = details.getUnitNum() == null ? "" : details.getUnitNum();
        //共n节
        tv_cont_sum.setText("共" + unitNum + "节");
        //展示书籍价格
        tv_cont_fee.setText("￥" + columnfee);
        //Issj；是否加入了书架。
        Issj = details.getIssj() == null ? "0" : details.getIssj();
        // The purchase flag is read from getIsgm; a null value defaults to "0", the same as the
        // shelf flag.
        Issm = details.getIsgm() == null ? "0" : details.getIsgm();
        if (Issj.equals("0")) {
            tv_edu_addBook.setText("加入书架");
        } else {
            tv_edu_addBook.setText("已加入");
        }

        // This is the same literal free test as in tv_edu_buy. A free course gets the free label
        // and a grey card. Otherwise the card turns accent-coloured with the buy text, or grey
        // with the bought text once Issm is not "0".
        if (columnfee.equals("0.00") || columnfee.equals("0.0") || columnfee.equals("0")) {
            tv_cont_fee.setText("免费");
            card_view.setCardBackgroundColor(getResources().getColor(R.color.main_def_text_color99));
        } else {
            tv_cont_fee.setText("￥" + columnfee);
            if (Issm.equals("0")) {
                tv_edu_buy.setText("立即购买");
                card_view.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
            } else {
                tv_edu_buy.setText("已购买");
                card_view.setCardBackgroundColor(getResources().getColor(R.color.main_def_text_color99));
            }
        }

        //课程简介
        String brief = details.getColBrief() == null ? "" : details.getColBrief();
        // Sticky posts keep the latest event of each type. The introduction and directory
        // fragments therefore receive the brief and the whole details bean even if they subscribe
        // after this point, and each resume posts fresh ones.
        EventBus.getDefault().postSticky(new EduintroEvent(brief));
        EventBus.getDefault().postSticky(new EduDirecEvent(this.details));
    }

    //加入书架接口
    private void getAddtobook() {
        // The add request posts the course id and the current user id.
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", CourseId);
        map.put("userId", UserMsgHelper.getUserId(this));
        NetHelper.getInstance().postData(this, NetC.URL_EDU_ADDBOOK, map,
                new ModelSubscriber<>(this, new OnRequestResultCallBack<BeanDetails>() {
                    // The add call's success is handled in dealEmptyData. It updates the button
                    // text, sets Issj to "1" in both the field and the details bean, and re-posts
                    // the directory event so the directory fragment sees the new shelf state. A
                    // second click then only shows the already-on-shelf toast.
                    @Override
                    public void dealEmptyData(String msg) {
                        Toast.makeText(mContext, "加入书架成功", Toast.LENGTH_SHORT).show();
                        tv_edu_addBook.setText("已加入");
                        Issj = "1";
                        details.setIssj(Issj);
                        EventBus.getDefault().postSticky(new EduDirecEvent(details));
                    }

                    @Override
                    public void analysisObjectData(BeanDetails model) {

                    }

                    @Override
                    public void analysisArrayData(List<BeanDetails> list) {

                    }
                }, "jsonObject"));
    }


    /**
     * Requests an order for columnId. Only a response state of 200 leads to reading subId and fee
     * from result and opening PayMoney; other states do nothing. A failed network call shows a
     * disconnect toast, and a parsing error shows an order-failure toast.
     */
    private void startPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", columnId);
        NetHelper.getInstance().postData(mContext, NetC.URL_BOOK_COL, map, new BaseSubscriber<ResponseBody>() {

            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络断开了连接");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    JSONObject jo = new JSONObject(json);
                    if (jo.getInt("state") == 200) {
                        JSONObject jo2 = jo.getJSONObject("result");
                        String subid = jo2.getString("subId");
                        // The total fee comes from the order response, not from the columnfee text
                        // shown on the page.
                        String mon = jo2.getString("fee");
                        PayParameter par = new PayParameter();
                        par.setBody("在【成长GPS】订阅【" + colTitle + "】");
                        par.setSpbillcreateip(WXHelper.getIpFinal());
                        par.setBusiType("8");
                        par.setTranOrderType(TranOrderType.ZL.toString());
                        par.setDetail("在【成长GPS】订阅【" + colTitle + "】");
                        par.setPayTitle("订阅专栏"); //商品名称
                        par.setTotalFee(mon); //商品价格
                        par.setGoodsId(subid + "");
                        // This static field is shared through EducationC and is written before the
                        // payment page opens.
                        EducationC.PAY_COLUMN = "COL_PAY";
                        // The intent carries the cover, title, goal and id alongside the
                        // PayParameter; playType is fixed at 1.
                        Intent intent = new Intent();
                        intent.putExtra("colUrl", colUrl);
                        intent.putExtra("colTitle", colTitle);
                        intent.putExtra("colGoal", colGoal);
                        intent.putExtra("colId", columnId);
                        intent.putExtra("PayParameter", par);
                        intent.putExtra("playType", 1);
                        ActivityJumpHelper.goTo(mContext, PayMoney.class, intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showDefaultToast(mContext, "订单获取失败");
                }
            }
        });
    }

    /**
     * Looks up the tag first, so a fragment the manager already holds, for example after the
     * activity is recreated, is reused rather than added twice. Only a new instance is added to
     * frag_book and committed. The result is cast unchecked to whatever type the caller assigns it
     * to.
     */
    private <T> T addFragment(Class<? extends Fragment> cls, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(this, cls.getName());
            transaction.add(R.id.frag_book, fragment, tag);
            transaction.commit();
        }
        return (T) fragment;
    }

    /**
     * In one commit, hides whichever of the two tagged fragments is not the target and clears its
     * user-visible hint, then shows the target if it is hidden. Passing null hides both fragments
     * and shows neither.
     */
    private void changeFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment specialColumnfragment = fm.findFragmentByTag(COLUMN);
        if (specialColumnfragment != null && specialColumnfragment != fragment) {
            transaction.hide(specialColumnfragment);
            specialColumnfragment.setUserVisibleHint(false);
        }
        Fragment bookedfragment = fm.findFragmentByTag(BOOKED);
        if (bookedfragment != null && bookedfragment != fragment) {
            transaction.hide(bookedfragment);
            bookedfragment.setUserVisibleHint(false);
        }
        if (fragment != null && fragment.isHidden()) {
            transaction.show(fragment);
        }
        transaction.commit();
    }

}
