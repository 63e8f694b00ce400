/*
 * Shows one college's details from the College passed in the fragment arguments: an HTML intro, an
 * enrolment-plan page in a JavaScript-enabled web view, and four lists that do not scroll (campus
 * photos, seven basic facts, two contact links and two enrolment entries). onCreate reads the
 * College. onCreateView binds the views, then initListData fills the backing lists from that
 * College and builds the adapters, and loadInstanceData also loads both web views through
 * initData. Only after that does initRecycler attach layout managers and adapters. Each list is
 * filled before its adapter is set, so no notify call is needed, and onDestroyView destroys both
 * web views.
 */
package com.base.baseapp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.activity.CollegeSceneActivity;
import com.base.baseapp.activity.EnrolmentStatuteActivity;
import com.base.baseapp.adapter.CollegeIntroAdapter;
import com.base.baseapp.interfaces.JsInterface;
import com.base.baseapp.model.College;
import com.base.baseapp.model.ContactWay;
import com.base.baseapp.model.RecruitView;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.CustomWebView;
import com.base.baseapp.ui.DividerItemDecoration;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.RecyclerViewSpacesItemDecoration;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.ToastHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Create this fragment through newInstance so that the College sits in the arguments, because
 * every init step reads the college field.
 */
public class CollegeIntroFragment extends Fragment {
    private final String TAG = getClass().getName();

    /**
     * The bound fields are set by ButterKnife.bind in onCreateView and set back to null by the
     * binding's unbind, so they hold views only between those two points.
     */
    @BindView(R.id.rv_scene)
    RecyclerView mSceneRv;
    @BindView(R.id.rv_college_basic_intro)
    RecyclerView mIntroRv;
    @BindView(R.id.rv_contact)
    RecyclerView mContactRv;
    @BindView(R.id.rv_recruit)
    RecyclerView mRecruitRv;
    @BindView(R.id.wv_college_plan)
    CustomWebView mPlanWv;
    @BindView(R.id.wv_college_intro)
    WebView mCollegeIntroWv;

    /**
     * Holds the hosting activity, stored before the lists are built because the adapters, image
     * loads and click handlers all use it.
     */
    private Context mContext;

    private College college;
    private BaseRecyclerAdapter<ContactWay> contactAdapter;
    /**
     * Order matters here: the contact click handler treats position 0 as the website and position
     * 1 as the phone number.
     */
    private List<ContactWay> contactList;
    private BaseRecyclerAdapter<RecruitView> recruitAdapter;
    private BaseRecyclerAdapter<String> sceneAdapter;
    private List<String> sceneImageSourceList;
    /**
     * Holds seven label-prefixed lines in a fixed order; the span lookup in initRecycler expects
     * the address at index 6.
     */
    private List<String> introTextSourceList;
    /**
     * Each entry's position is sent on as JUMP_TYPE, so entry 0 is the rules item and entry 1 is
     * the file item.
     */
    private List<RecruitView> recruitList;
    private CollegeIntroAdapter introAdapter;
    private GridLayoutManager introLm;

    /**
     * Stores the College under the key COLLEGE, which onCreate reads back; putSerializable accepts
     * it, so College is Serializable.
     */
    public static CollegeIntroFragment newInstance(College college) {
        CollegeIntroFragment fragment = new CollegeIntroFragment();
        Bundle args = new Bundle();
        args.putSerializable("COLLEGE", college);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception while reading the argument, including one from a missing Bundle, is
            // caught and logged, and college then stays null.
            college = (College) getArguments().getSerializable("COLLEGE");
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_college_intro, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        // This order is required: mContext must be set before the adapters are built, and the
        // adapters must exist before initRecycler hands them to the lists.
        initListData();
        initRecycler();
        initListener();
        return view;
    }

    /**
     * Opens the full photo gallery for this school and passes its id as schoolId.
     */
    @OnClick(R.id.more_scene)
    void onClick() {
        Intent intent = new Intent();
        intent.putExtra("schoolId", college.getSchoolid());
        ActivityJumpHelper.goTo(mContext, CollegeSceneActivity.class, intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initData() {
        // Renders the remark text itself as UTF-8 HTML instead of loading a URL.
        mCollegeIntroWv.loadDataWithBaseURL(null, college.getRemark(), "text/html", "UTF-8", null);
        mCollegeIntroWv.setFocusable(false);

        // Shows a page's alert() message as a long toast and confirms the result at once;
        // returning true means WebView shows no dialog of its own, and confirm() lets the page
        // script continue.
        mPlanWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                result.confirm();
                return true;
            }
        });

        mPlanWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mPlanWv.setFocusable(false);
        // JavaScript must be on both for the plan page and for the AndroidWebView bridge added
        // below.
        mPlanWv.getSettings().setJavaScriptEnabled(true);
        mPlanWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mPlanWv.getSettings().setUseWideViewPort(true);
        // 不使用缓存
        mPlanWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes a JsInterface to scripts in the plan page under the global name AndroidWebView.
        mPlanWv.addJavascriptInterface(new JsInterface(mContext, mPlanWv), "AndroidWebView");
        mPlanWv.scrollTo(0, 0);
        // The plan page is chosen by appending this college's schoolId to the server's
        // schoolEnrol.do path.
        mPlanWv.loadUrl(NetHelper.BASE_URL + "appGh/schoolEnrol.do?schoolId=" + college.getSchoolid());


    }

    /**
     * Creates the four backing lists and fills them, then wraps each in an adapter over that same
     * list object, so the adapters show exactly what loadInstanceData added.
     */
    private void initListData() {
        sceneImageSourceList = new ArrayList<>();
        introTextSourceList = new ArrayList<>();
        contactList = new ArrayList<>();
        recruitList = new ArrayList<>();
        loadInstanceData();
        sceneAdapter = new BaseRecyclerAdapter<String>(mContext, sceneImageSourceList, R.layout.item_college_scene) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView iv_college_scene = helper.getView(R.id.iv_college_scene);
                ViewGroup.LayoutParams params = iv_college_scene.getLayoutParams();
                // Fits three photos per row: for example, with a 1080 px screen and dip2px
                // returning 180 for 60 dp, the width is (1080 - 180) / 3 = 300.
                params.width = (ScreenUtils.getScreenWidth(mContext) -
                        DensityUtil.dip2px(mContext, 30 * 2)) / 3;

                // Integer division runs first, so the ratio is close to 15:8 but rounded down: a
                // width of 300 gives 300 / 15 * 8 = 160, and a width of 301 also gives 160.
                params.height = params.width / 15 * 8;
                iv_college_scene.setLayoutParams(params);
                GlideHelper.getInstance().loadNoCacheRectImg(mContext, item, helper.getView(R.id
                        .iv_college_scene));
            }
        };

        introAdapter = new CollegeIntroAdapter(getActivity(), introTextSourceList);
        contactAdapter = new BaseRecyclerAdapter<ContactWay>(mContext, contactList, R.layout
                .item_college_contact) {
            @Override
            protected void convert(BaseViewHolder helper, ContactWay item) {
                helper.setText(R.id.tv_msg, item.getItemSourceId());
                helper.setText(R.id.tv_link, item.getContactStr());

                helper.setOnClickListener(R.id.tv_link, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so a row acts by its current place
                        // in the list and not by the place it had when it was bound.
                        switch (helper.getAdapterPosition()) {
                            case 0:
                                // Opens the website in a viewer only if the text contains "http";
                                // a null value or one without that text does nothing when tapped.
                                if (item.getContactStr() != null && item.getContactStr().contains
                                        ("http")) {

                                    Uri uri = Uri.parse(item.getContactStr());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                                break;
                            case 1:
                                // ACTION_DIAL only opens the dialer with the number filled in and
                                // does not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse
                                        ("tel:" + item.getContactStr()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                break;
                        }
                    }
                });

            }
        };

        recruitAdapter = new BaseRecyclerAdapter<RecruitView>(mContext, recruitList, R.layout
                .item_college_plan) {
            @Override
            protected void convert(BaseViewHolder helper, RecruitView item) {
                helper.setText(R.id.tv_plan_flag, item.getTextSourceId());
                helper.setImageResource(R.id.iv_plan_flag, item.getImgSourceId());
                helper.setOnClickListener(R.id.ll_plan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole College along with the tapped position (0 or 1) as
                        // JUMP_TYPE, so one activity serves both enrolment entries.
                        Intent intent = new Intent();
                        intent.putExtra("COLLEGE", college);
                        intent.putExtra("JUMP_TYPE", helper.getAdapterPosition());
                        ActivityJumpHelper.goTo(mContext, EnrolmentStatuteActivity.class, intent);
                    }
                });
            }
        };
        // A tap on a whole row shows its position number as a toast, apart from the ll_plan
        // listener set in convert.
        recruitAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ToastHelper.showDefaultToast(mContext, position + "");
            }
        });

    }

    /**
     * Fills all three lists from college and then starts the web views, so college must be
     * non-null by now.
     */
    private void loadInstanceData() {
        // Photos are optional; a null or empty photo list leaves the photo grid empty.
        if (college.getPhotosList() != null && college.getPhotosList().size() > 0) {
            sceneImageSourceList.addAll(college.getPhotosList());
        }
        // String concatenation turns a null field into the text "null", so all seven lines are
        // always added.
        introTextSourceList.add("创建时间：" + college.getEstablishtime());
        introTextSourceList.add("重点学科：" + college.getKeysubjectsStr());
        introTextSourceList.add("博士点数：" + college.getDoctorcountStr());
        introTextSourceList.add("硕士点数：" + college.getMastercountStr());
        introTextSourceList.add("隶属：" + college.getSubjection());
        introTextSourceList.add("院士人数：" + college.getAcadecountStr());
        introTextSourceList.add("地址：" + college.getAddress());


        // Each ContactWay pairs a string resource for the label with the value shown and used on
        // tap: first the website, then the recruit number that is dialled.
        ContactWay contactWay1 = new ContactWay(R.string.tv_view_website, college.getWebsite());
        ContactWay contactWay2 = new ContactWay(R.string.tv_call_phone, college.getRecruit());

        contactList.add(contactWay1);
        contactList.add(contactWay2);

        RecruitView recruitView1 = new RecruitView(R.drawable.img_recruit_rule, R
                .string.tv_recruit_rule);
        RecruitView recruitView2 = new RecruitView(R.drawable.img_recruit_file, R
                .string.tv_recruit_file);

        recruitList.add(recruitView1);
        recruitList.add(recruitView2);

        // Loads both web views here, during onCreateView, which is possible because
        // ButterKnife.bind has already run.
        initData();
    }


    private void initRecycler() {
        HashMap<String, Integer> map1 = new HashMap<>();
        // Passes a 10 dp spacing to RecyclerViewSpacesItemDecoration under the key it expects.
        map1.put("right_decoration", DensityUtil.dip2px(mContext, 10));
        // Every layout manager in this method returns false from canScrollVertically, so none of
        // these lists scrolls vertically on its own.
        GridLayoutManager lm = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mSceneRv.setLayoutManager(lm);
        sceneAdapter.openLoadAnimation(false);
        mSceneRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(map1));
        mSceneRv.setAdapter(sceneAdapter);
        mSceneRv.setFocusable(false);

        HashMap<String, Integer> map2 = new HashMap<>();
        map2.put("bottom_decoration", DensityUtil.dip2px(mContext, 10));

        introLm = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Items 0 to 5 pair up across two columns, and item 6 (the address) takes both columns, so
        // the seven lines fill four rows.
        introLm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 6)
                    return 2;  //该项占2个空格位置，即独占一行
                else
                    return 1;
            }
        });
        mIntroRv.setLayoutManager(introLm);
        mIntroRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(map2));
        mIntroRv.setAdapter(introAdapter);
        mIntroRv.setFocusable(false);

        LinearLayoutManager lm1 = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mContactRv.setLayoutManager(lm1);
        contactAdapter.openLoadAnimation(false);
        mContactRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(map2));
        mContactRv.setAdapter(contactAdapter);
        mContactRv.setFocusable(false);

        // Puts the two enrolment entries side by side in one row.
        GridLayoutManager lm2 = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecruitRv.setLayoutManager(lm2);
        recruitAdapter.openLoadAnimation(false);
        DividerItemDecoration divider = new DividerItemDecoration(mContext,
                0, R.drawable
                .divider_item);
        mRecruitRv.addItemDecoration(divider);
        mRecruitRv.setAdapter(recruitAdapter);
        mRecruitRv.setFocusable(false);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys both web views after the view hierarchy is torn down; a later onCreateView
        // inflates and binds new ones.
        mPlanWv.destroy();
        mCollegeIntroWv.destroy();

    }


    private void initListener() {

    }
}
