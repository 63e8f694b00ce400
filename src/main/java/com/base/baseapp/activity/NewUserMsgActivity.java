/*
 * Shows another user's profile card. It loads the viewed user's counts, avatar, certification name
 * and follow state from the server, then builds one tab per menu entry returned with that profile.
 * init reads the viewed user id from the intent and hides the follow button on one's own profile.
 * getDataInNet then triggers getUserMsg, whose callback fills the header and finally calls
 * initTab. The follow button switches between requestConcern and requestCancelConcern according to
 * isConcern, which the profile response and both requests update, and the share click uses the
 * name, avatar URL and interest saved by the profile callback.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.CustomPagerAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.fragment.UserPostFragment;
import com.base.baseapp.fragment.UserPostSmallVideoFragment;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ComUser;
import com.base.baseapp.model.HttpResult;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.ShareHelper;
import com.base.baseapp.util.SnackbarUtil;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 个人名片页
 */
public class NewUserMsgActivity extends BaseSecondActivity {
    @BindView(R.id.ci_user_head)
    CircularImage ci_user_head;
    @BindView(R.id.tv_mine_concern_num)
    TextView tv_mine_concern_num;//我的关注
    @BindView(R.id.tv_mine_fans_num)
    TextView tv_mine_fans_num;//我的粉丝
    @BindView(R.id.tv_its)
    TextView tv_its;//TA的故事
    @BindView(R.id.tv_dream)
    TextView tv_dream;//梦想
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_concern)
    ImageView iv_concern;
    @BindView(R.id.tl_user)
    TabLayout tl_user;
    @BindView(R.id.vp_user)
    ViewPager vp_user;
    @BindView(R.id.tv_attestname)
    TextView tv_attestname;//认证名

    /**
     * 0 means the logged-in user does not follow the viewed user, and any other value counts as
     * following. It is set from the profile response and rewritten only after a follow or unfollow
     * request returns state 200.
     */
    private int isConcern;//是否关注
    /**
     * Id of the viewed user, from the "searchId" extra. It is sent as viewUserId and acceptId,
     * passed to every tab fragment, and passed to the fans and follow lists as relationid.
     */
    private String searchUserId = "";//被查看的用户id
    /**
     * Filled only by the profile callback and read only by the share click, so they stay null
     * until the profile has loaded.
     */
    private String headUrl, userName, userInterest;//用于分享
    /**
     * Parallel lists: the title at index i labels the fragment at index i in the pager adapter.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.act_new_user_msg;
    }

    @Override
    public void init() {
        searchUserId = getIntent().getStringExtra("searchId");

        // When the viewed id equals the logged-in user's id, the follow button is hidden, so a
        // user cannot follow themselves.
        if (UserMsgHelper.getUserId(mContext).equals(searchUserId)) {
            iv_concern.setVisibility(View.GONE);
        }

    }

    /**
     * Turns the profile's menu list into pager tabs. Every entry of every map becomes one tab,
     * with the key as the tab title and the value as the post type handed to the fragment.
     */
    private void initTab(List<Map<String, String>> menus) {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        for (Map<String, String> map : menus) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Type "3" gets the small-video fragment; any other value gets the general post
                // fragment with that value as its type.
                if ("3".equals(entry.getValue())) {
                    titles.add(entry.getKey());
                    fragments.add(UserPostSmallVideoFragment.newInstance(searchUserId, "3"));
                } else {
                    titles.add(entry.getKey());
                    fragments.add(UserPostFragment.newInstance(searchUserId, entry.getValue()));
                }
            }

        }
        // The adapter must be set before setupWithViewPager below, which builds the tabs from the
        // adapter's pages and titles.
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vp_user.setAdapter(adapter);

        tl_user.setTabMode(TabLayout.MODE_SCROLLABLE);//设置tab模式为可滚动
        tl_user.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.indicator_color));
        tl_user.setTabTextColors(ContextCompat.getColor(mContext, R.color.gray_text), ContextCompat.getColor(mContext, R.color.indicator_color));

        // Posted so it runs after the tab layout has been measured. The first child is the tab
        // strip, and its minimum width is pinned to the width measured then.
        tl_user.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup slidingTabStrip = (ViewGroup) tl_user.getChildAt(0);
                slidingTabStrip.setMinimumWidth(slidingTabStrip.getMeasuredWidth());
            }
        });
        tl_user.setupWithViewPager(vp_user);

    }


    @Override
    public void initListener() {

    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        getUserMsg();
    }

    /**
     * Requests the profile as seen by the logged-in user (loginUserId) for the viewed user
     * (viewUserId). The callback fills the header, the share fields and the follow state, then the
     * tabs.
     */
    private void getUserMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginUserId", UserMsgHelper.getUserId(mContext));
        map.put("viewUserId", searchUserId);

        NetHelper.getInstance().postData(mContext, NetC.URL_USER_COM, map,
                new ModelSubscriber<>(mContext, new OnRequestResultCallBack<ComUser>() {
                    @Override
                    public void analysisObjectData(ComUser comUser) {
                        mLoadingView.setVisibility(View.GONE);
                        ll_main.setVisibility(View.VISIBLE);
                        headUrl = comUser.getHeadUrl();
                        GlideHelper.getInstance().loadHeadImg(mContext, comUser.getHeadUrl(), ci_user_head);
                        userName = comUser.getNickName();
                        userInterest = comUser.getInterest();
                        tv_title.setText(comUser.getNickName());
                        // Counts under 10000 are shown as sent. Larger ones are divided by 10000
                        // as a double and given a "w" suffix, so 12345 becomes 1.2345w and 10000
                        // becomes 1.0w.
                        if (Integer.parseInt(comUser.getConcernCount()) < 10000) {
                            tv_mine_concern_num.setText(comUser.getConcernCount());
                        } else {
                            double totalNum = Integer.parseInt(comUser.getConcernCount());
                            tv_mine_concern_num.setText(totalNum / 10000 + "" + "w");
                        }
                        // An empty certification name hides the row; otherwise the row shows the
                        // name after the "认证名:" prefix.
                        if ("".equals(comUser.getAttestname()) || comUser.getAttestname() == null) {
                            tv_attestname.setVisibility(View.GONE);
                        } else {
                            tv_attestname.setText("认证名:" + comUser.getAttestname());
                        }
                        if (Integer.parseInt(comUser.getFansCount()) < 10000) {
                            tv_mine_fans_num.setText(comUser.getFansCount());
                        } else {
                            double totalNum = Integer.parseInt(comUser.getFansCount());
                            tv_mine_fans_num.setText(totalNum / 10000 + "" + "w");
                        }


                        // The story and dream rows are hidden on every load, whatever the response
                        // holds.
                        tv_its.setVisibility(View.GONE);
                        tv_dream.setVisibility(View.GONE);
                        // The follow state arrives as a string and is parsed to an int. 0 shows
                        // the not-followed icon, and any other value shows the followed icon.
                        isConcern = Integer.parseInt(comUser.getIsConcern());
                        if (isConcern == 0) {
                            iv_concern.setImageResource(R.drawable.img_concern);
                        } else {
                            iv_concern.setImageResource(R.drawable.img_have_concern);
                        }
                        List<Map<String, String>> maps = comUser.getUserMenu();
                        initTab(maps);
                    }

                    // Neither the array case nor the empty case fills the header or the tabs; the
                    // empty case only toasts the server's message.
                    @Override
                    public void analysisArrayData(List<ComUser> objs) {
                        Log.e("======", "analysisObjectData: 2222");
                    }

                    @Override
                    public void dealEmptyData(String message) {
                        Log.e("======", "analysisObjectData: 3333");
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                }, "jsonObject"));
    }


    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_finish, R.id.iv_concern, R.id.iv_share, R.id.ll_fans, R.id.ll_concern})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_concern:
                // isConcern picks the request: 0 sends a follow, anything else an unfollow. The
                // icon and isConcern change only when the server answers 200.
                if (isConcern == 0) {
                    requestConcern();
                } else {
                    requestCancelConcern();
                }
                break;
            case R.id.iv_share:
                // The share text includes the interest only when one was received;
                // TextUtils.isEmpty covers both null and empty.
                String content = "";
                if (TextUtils.isEmpty(userInterest)) {
                    content = "想了解TA吗？请下载“成长GPS”app";
                } else {
                    content = "TA的兴趣爱好：" + userInterest + "想了解TA吗？请下载“成长GPS”app";
                }
                ShareHelper.showShare(mContext, userName + "——成长GPS个人名片", headUrl,
                        "https://app.example/AppPlatform/web/getUserInfo.do?userId=", searchUserId, content);
                break;
            // Fans and follows open the same list screen. The fans row passes concernType 3 and
            // the follow row passes 2, each with relationid set to the viewed user.
            case R.id.ll_fans:
                Intent fans = new Intent();
                fans.putExtra("concernType", 3);
                fans.putExtra("relationid", searchUserId);
                ActivityJumpHelper.goTo(mContext, ConcernListActivity.class, fans);
                break;
            case R.id.ll_concern:
                Intent concern = new Intent();
                concern.putExtra("concernType", 2);
                concern.putExtra("relationid", searchUserId);
                ActivityJumpHelper.goTo(mContext, ConcernListActivity.class, concern);
                break;
        }
    }

    //取消关注
    private void requestCancelConcern() {
        // Unfollows by sending the logged-in user as sendId and the viewed user as acceptId. On
        // state 200 it restores the not-followed icon and sets isConcern to 0.
        Map<String, Object> map = new HashMap<>();
        map.put("sendId", UserMsgHelper.getUserId(mContext));
        map.put("acceptId", searchUserId);
        map.put("concernType", "0");
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCEL_CONCERN_USER, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // responseBody.string() reads the whole body and can throw the IOException
                    // caught below. The parsed result carries the state and message checked next.
                    HttpResult result = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int statusCode = result.getState();
                    String statusMessage = result.getMessage();
                    if (statusCode == 200) {
                        iv_concern.setImageResource(R.drawable.img_concern);
                        isConcern = 0;
                    } else {
                        // Any state other than 200 shows the server's message in a snackbar
                        // anchored to the follow button and leaves the follow state as it was.
                        SnackbarUtil.show(iv_concern, statusMessage, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //请求添加关注
    private void requestConcern() {
        // Works like requestCancelConcern, with the same parameters sent to the follow endpoint.
        // State 200 switches to the followed icon and sets isConcern to 1.
        Map<String, Object> map = new HashMap<>();
        map.put("sendId", UserMsgHelper.getUserId(mContext));
        map.put("acceptId", searchUserId);
        map.put("concernType", "0");
        NetHelper.getInstance().postData(mContext, NetC.URL_CONCERN_USER, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    HttpResult result = GsonTransform.fromObjectJson(responseBody.string(), String.class);
                    int statusCode = result.getState();
                    String statusMessage = result.getMessage();
                    if (statusCode == 200) {
                        iv_concern.setImageResource(R.drawable.img_have_concern);
                        isConcern = 1;
                    } else {
                        SnackbarUtil.show(iv_concern, statusMessage, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the activity's own back handling, the static UserPostFragment.onBackPressed is
        // called as well.
        UserPostFragment.onBackPressed();
    }
}
