/*
 * Shows a two-tab screen of book lists. On start it requests the full list and the bought list
 * from the server, each capped at 100 entries for the current user. Every result is republished as
 * a sticky EventBus event, so a subscriber that registers later still receives the latest list.
 * The radio group swaps between two fragments kept in one container by tag, hiding the other one
 * rather than removing it. The activity is registered on EventBus from init until onDestroy, and a
 * "BookUpadata" string event triggers a new fetch of the full list.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.fragment.NewStudy.EduBookAllFragment;
import com.base.baseapp.fragment.NewStudy.EduBookbuyFragment;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Bean.BeanBookAll;
import com.base.baseapp.model.Bean.BeanBookbuy;
import com.base.baseapp.model.event.EduBookAllEvent;
import com.base.baseapp.model.event.EduBookbuyEvent;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.UserMsgHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EduBookAllActivity extends BaseSecondActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.book_tab)
    RadioGroup mBtns;
    @BindView(R.id.frag_col)
    RadioButton colBtn;
    @BindView(R.id.frag_booked)
    RadioButton bookBtn;
    private Context mContext;
    private EduBookAllFragment eduBookAll;
    private EduBookbuyFragment eduBookbuy;
    /**
     * These tags identify the two fragments both when they are added and when changeFragment looks
     * them up, so changing one string here changes both paths.
     */
    private final  String COLUMN="eduBookAll";
    private final String BOOKED="eduBookbuy";
    @Override
    public int getLayoutId() {
        return R.layout.edu_booall_list;
    }

    @Override
    public void init() {
        mContext = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        }
        // Registered before the requests start, so the String update event can reach
        // onDataSynEvent for the whole life of the screen.
        EventBus.getDefault().register(this);

        getBookall();
        getBookbuy();

        // Checking the first tab presets the tab state; the fragment that is shown is chosen
        // explicitly below.
        colBtn.setChecked(true);
        if (eduBookbuy == null) {
            eduBookbuy = addFragment(EduBookbuyFragment.class, BOOKED);
        }
        if (eduBookAll == null) {
            eduBookAll = addFragment(EduBookAllFragment.class, COLUMN);
        }
        // The adds above are committed asynchronously. Running them now lets changeFragment find
        // both fragments by tag and hide the bought one; otherwise both would stay visible.
        getSupportFragmentManager().executePendingTransactions();
        changeFragment(eduBookAll);


    }

    @Override
    public void initListener() {
        mBtns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.frag_col) {
                    if (eduBookAll == null) {
                        eduBookAll = addFragment(EduBookAllFragment.class, COLUMN);
                    }
                    changeFragment(eduBookAll);
                } else if (checkedId == R.id.frag_booked) {
                    // Choosing the bought tab always fetches the bought list again, while choosing
                    // the full-list tab reuses the last posted data.
                    getBookbuy();
                    if (eduBookbuy == null) {
                        eduBookbuy = addFragment(EduBookbuyFragment.class, BOOKED);
                    }
                    changeFragment(eduBookbuy);
                }

            }
        });
    }

    @OnClick(R.id.back_icon)
    public void back_icon() {
        finish();
    }

    private void getBookall() {

        Map<String, Object> hashMap = new HashMap<>();
        // Only one page of up to 100 items is requested, and entries beyond that are never
        // fetched.
        hashMap.put("pager.pageSize", 100);
        hashMap.put("pager.userid", UserMsgHelper.getUserId(this));
        NetHelper.getInstance().postData(this, NetC.URL_EDU_ADDALL, hashMap, new ModelSubscriber<BeanBookAll>(this, new OnRequestResultCallBack<BeanBookAll>() {
            @Override
            public void analysisObjectData(BeanBookAll data) {

            }

            @Override
            public void analysisArrayData(List<BeanBookAll> data) {
                // Both result paths reveal the main content and hide the loading view before
                // posting, so the screen leaves its loading state whether or not data came back.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                inViewBookall(data);
            }

            @Override
            public void dealEmptyData(String msg) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                // An empty list is posted so the previous sticky full list is replaced rather than
                // left in place.
                List<BeanBookAll> data = new ArrayList<>();
                data.clear();
                inViewBookall(data);

            }
        }, "jsonArray"));
    }

    private void inViewBookall(List<BeanBookAll> list) {

        // postSticky keeps only the latest event of this type, so each post overwrites the one
        // before it.
        EventBus.getDefault().postSticky(new EduBookAllEvent(list));


    }

    private void getBookbuy() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("pager.pageSize", 100);
        hashMap.put("pager.userid", UserMsgHelper.getUserId(this));
        NetHelper.getInstance().postData(this, NetC.URL_EDU_BOOKBUY, hashMap, new ModelSubscriber<BeanBookbuy>(this, new OnRequestResultCallBack<BeanBookbuy>() {
            @Override
            public void analysisObjectData(BeanBookbuy data) {

            }

            @Override
            public void analysisArrayData(List<BeanBookbuy> data) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                inViewBookbuy(data);

            }

            @Override
            public void dealEmptyData(String msg) {
                // An empty list is posted here, so the previous sticky bought list is replaced.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                inViewBookbuy(new ArrayList<BeanBookbuy>());
            }
        }, "jsonArray"));

    }

    private void inViewBookbuy(List<BeanBookbuy> list) {
        EventBus.getDefault().postSticky(new EduBookbuyEvent(list));


    }

    /**
     * Returns the fragment already registered under the tag, for example one restored by the
     * FragmentManager after recreation. Only when none exists does it create a new instance and
     * commit it. The result is cast to whatever type the caller assigns it to.
     */
    private <T> T addFragment(Class<? extends Fragment> clazz, String tag) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment topFrag = fragmentManager.findFragmentByTag(tag);
        if (topFrag == null) {

            topFrag = Fragment.instantiate(this, clazz.getName());
            transaction.add(R.id.frag_book, topFrag, tag);
            transaction.commit();
        }

        return (T) topFrag;

    }

    /**
     * Hides every tagged fragment other than the target and clears its user-visible hint, then
     * shows the target only if it is currently hidden. For example, passing the bought fragment
     * hides the full-list fragment and leaves a bought fragment that was never hidden as it is.
     */
    private void changeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment frag1 = fragmentManager.findFragmentByTag(COLUMN);
        if (frag1 != null && frag1 != fragment) {
            transaction.hide(frag1);
            frag1.setUserVisibleHint(false);
        }

        Fragment frag2 = fragmentManager.findFragmentByTag(BOOKED);
        if (frag2 != null && frag2 != fragment) {
            transaction.hide(frag2);
            frag2.setUserVisibleHint(false);
        }

        if (fragment != null && fragment.isHidden()) {

            transaction.show(fragment);
        }

        transaction.commit();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String msg) {

        // Any other string posted on the bus is ignored here.
        if (msg.equals("BookUpadata")) {
            getBookall();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this finished activity.
        EventBus.getDefault().unregister(this);
    }


}
