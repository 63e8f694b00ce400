/*
 * Shows an organization's profile page. The organization's id and name come from the launching
 * Intent. init prepares the fan-avatar adapter and the tab titles, and getDataInNet posts the id
 * to fetch an OrgBean. The OrgBean's callback fills the header, the first fan avatars and two
 * activity tabs. The follow icon switches between a follow request and an unfollow request. Each
 * request changes isConcern and the icon only when the server answers with state 200, and then
 * sets isChangeConcernState. When the page is left through the back button or iv_finish, that flag
 * decides whether RESULT_OK goes back to the caller.
 */
package com.base.baseapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.CustomPagerAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.fragment.InterestListFragment;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.OrgBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ShareHelper;
import com.base.baseapp.util.SnackbarUtil;
import com.base.baseapp.util.ToastHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OrgIntroActivity extends BaseSecondActivity {

    @BindView(R.id.ci_org_head)
    CircularImage ci_org_head;
    @BindView(R.id.tv_org_name)
    TextView tv_org_name;
    @BindView(R.id.tv_slogan)
    TextView tv_slogan;
    @BindView(R.id.tv_org_concern)
    TextView tv_org_concern;
    @BindView(R.id.rv_concern_head)
    RecyclerView rv_concern_head;
    @BindView(R.id.tl_org)
    TabLayout tl_org;
    @BindView(R.id.vp_org)
    ViewPager vp_org;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_is_concern)
    ImageView iv_is_concern;
    /**
     * 是否已关注
     * 0 未关注  1 已关注
     */
    private int isConcern;
    /**
     * Becomes true after any successful follow or unfollow and is never reset. So following and
     * then unfollowing still returns RESULT_OK on exit.
     */
    private boolean isChangeConcernState;
    /**
     * Backing list of headAdapter; initHeadList appends at most four avatar URLs to it.
     */
    private List<String> headList;
    private BaseRecyclerAdapter headAdapter;
    /**
     * Tab labels, filled in initTab before any request. Their order must match the order in which
     * initTabContent adds the fragments.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * Filled from the response and used as the share title. It is distinct from the local variable
     * of the same name in init.
     */
    private String orgName;
    //分享用
    private String logoUrl;
    /**
     * Taken from the "orgId" extra. It is sent as keyId to fetch the profile, as orgId to follow
     * or unfollow, and as relationid to open the follower list.
     */
    private String orgId;

    public OrgIntroActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_org_intro;
    }

    @Override
    public void init() {
        orgId = getIntent().getStringExtra("orgId");
        // This orgName is a local, so the title shows the extra at once while the field stays null
        // until the profile response arrives.
        String orgName = getIntent().getStringExtra("orgName");
        tv_title.setText(orgName);
        // initRecycler has to create headAdapter before initListener registers its click listener
        // on it.
        initRecycler();
        initTab();
    }

    private void initTab() {
        //标签标题
        titles = new ArrayList<>();
        //装fragment的list
        fragments = new ArrayList<>();
        titles.add("进行中的活动");
        titles.add("全部活动");
    }

    private void initRecycler() {
        headList = new ArrayList<>();
        // Each row loads one avatar URL into the ci_head view of item_concern_person.
        headAdapter = new BaseRecyclerAdapter<String>(mContext, headList, R.layout.item_concern_person) {
            @Override
            protected void convert(BaseViewHolder holder, String headUrl) {
                GlideHelper.getInstance().loadHeadImg(mContext, headUrl, (ImageView) holder.getView(R.id.ci_head));
            }
        };
    }

    @Override
    public void initListener() {
        // Tapping any avatar ignores the position and opens the same follower list as the
        // rl_concern row.
        headAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent value = new Intent();
                value.putExtra("concernType", 1);//0关注人 1关注组织
                value.putExtra("relationid", orgId);
                ActivityJumpHelper.goTo(mContext, ConcernListActivity.class, value);

            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        Map<String, Object> params = new HashMap<>();
        // The profile endpoint takes the id under keyId, while the follow endpoints take it under
        // orgId.
        params.put("keyId", orgId);
        NetHelper.getInstance().postData(mContext, NetC.URL_ORG, params, new ModelSubscriber<OrgBean>(mContext, new OnRequestResultCallBack<OrgBean>() {

            @Override
            public void analysisObjectData(OrgBean orgBean) {
                // On success the main layout replaces the loading view.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                logoUrl = orgBean.getLogourl();
                GlideHelper.getInstance().loadOrgImg(mContext, orgBean.getLogourl(), ci_org_head);
                orgName = orgBean.getName();
                tv_org_name.setText(orgBean.getName());
                tv_slogan.setText(orgBean.getSlogan());
                // For example, a fans count of 12 produces the text "12人已关注".
                String fansCount = orgBean.getFansCount() + "人已关注";
                tv_org_concern.setText(fansCount);
                initHeadList(orgBean);
                isConcern = orgBean.getIsConcern();
                // 0 shows the follow icon and any other value shows the followed icon; onClick
                // uses the same test to pick a request.
                iv_is_concern.setImageResource(isConcern == 0 ? R.drawable.img_concern : R.drawable.img_have_concern);
                String intro = orgBean.getIntro();
                // The tabs and their fragments are built only once the profile has loaded.
                initTabContent(intro);
            }

            @Override
            public void analysisArrayData(List<OrgBean> list) {

            }

            @Override
            public void dealEmptyData(String messge) {

            }
        }, "jsonObject"));
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    private void initTabContent(String intro) {
        //活动
        fragments.add(InterestListFragment.newInstance("orging", orgId));
        // The "orging" fragment pairs with the first title and "org" with the second, matched by
        // list position.
        fragments.add(InterestListFragment.newInstance("org",orgId));
        CustomPagerAdapter customAdapter = new CustomPagerAdapter(getSupportFragmentManager(), fragments, titles);

        vp_org.setAdapter(customAdapter);
        tl_org.setupWithViewPager(vp_org);
        tl_org.setTabMode(TabLayout.MODE_FIXED);//设置mode

        //设置TabLayout指示器
        tl_org.post(new Runnable() {
            @Override
            public void run() {
                // Posted so that it runs after the tabs just attached by setupWithViewPager have
                // been laid out.
                DensityUtil.setIndicator(tl_org, 20, 20);
            }
        });
    }

    private void initHeadList(OrgBean orgBean) {
        // Shows at most four fan avatars in one non-scrolling row. With 2 URLs, both are added and
        // the grid has 2 columns. With 7 URLs, only the first 4 are added and the grid has 4
        // columns. With a null or empty list, nothing is added and no layout manager is set.
        if (orgBean.getFansHeadImgList() != null && orgBean.getFansHeadImgList().size() > 0) {
            if (orgBean.getFansHeadImgList().size() < 4) {
                headList.addAll(orgBean.getFansHeadImgList());
                // Returning false from canScrollVertically keeps the avatar row fixed inside the
                // page.
                rv_concern_head.setLayoutManager(new GridLayoutManager(mContext,orgBean.getFansHeadImgList().size()){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            } else {
                for (int i = 0; i < 4; i++) {
                    headList.add(orgBean.getFansHeadImgList().get(i));
                    rv_concern_head.setLayoutManager(new GridLayoutManager(mContext,4){
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                }
            }
        }
        // The adapter is attached in every case, after headList has been filled.
        rv_concern_head.setAdapter(headAdapter);
    }

    @OnClick({R.id.iv_finish, R.id.iv_share, R.id.iv_is_concern, R.id.rl_concern})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                // Leaving through iv_finish applies the same result rule as onBackPressed.
                if (isChangeConcernState) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case R.id.iv_share:
                // The share text is the displayed slogan followed by a download prompt. The page
                // URL prefix and orgId are passed to ShareHelper separately, and logoUrl and
                // orgName stay null until the profile loads.
                String slogan = tv_slogan.getText() + "了解更多内容，请下载“成长GPS”app";
                ShareHelper.showShare(mContext, orgName + "——活动主办者", logoUrl, "https://app.share.example/AppPlatform/wechat/showOrgInfo.do?keyId=", orgId, slogan);
                break;
            case R.id.iv_is_concern:
                // The request is chosen from the last known isConcern. The icon and the flag
                // change only after the server answers.
                if (isConcern == 0) {
                    requestConcern();
                } else {
                    requestCancelConcern();
                }
                break;
            case R.id.rl_concern:
                Intent value = new Intent();
                value.putExtra("concernType", 1);//0关注人 1关注组织
                value.putExtra("relationid", orgId);
                ActivityJumpHelper.goTo(mContext, ConcernListActivity.class, value);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // the result has to be set before the activity finishes
        if (isChangeConcernState) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Posts orgId to the follow endpoint and expects a JSON body with an integer state and a
     * string message. State 200 marks the organization as followed; any other state shows the
     * message in a snackbar, and a network error shows the no_net toast. A body missing either key
     * throws a JSONException, which is caught and printed, leaving the state unchanged.
     */
    private void requestConcern() {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);

        NetHelper.getInstance().postData(mContext, NetC.URL_CONCERN_ORG, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the response body, so it can be read only once.
                    String result = responseBody.string();
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("state");
                    String message = object.getString("message");

                    if (state == 200) {
                        iv_is_concern.setImageResource(R.drawable.img_have_concern);
                        isConcern = 1;
                        isChangeConcernState = true;
                    } else {
                        SnackbarUtil.show(iv_is_concern, message, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Mirror of requestConcern, setting isConcern back to 0. A network error shows the no_net
     * toast and changes nothing.
     */
    private void requestCancelConcern() {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", orgId);
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCEL_CONCERN_ORG, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("state");
                    String message = object.getString("message");

                    if (state == 200) {
                        iv_is_concern.setImageResource(R.drawable.img_concern);
                        isConcern = 0;
                        // As in requestConcern, the flag records a change even when this restores
                        // the state the page opened with.
                        isChangeConcernState = true;
                    } else {
                        SnackbarUtil.show(iv_is_concern, message, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
