/*
 * Shows three entry tiles that open the class, reading and book activities, plus a list of
 * recommended courses. The list loads when the fragment's enter animation is created. Any cached
 * copy, stored under the recommendation URL as its key, is rendered first; then a network request
 * replaces it and rewrites the cache. infoView is the single rendering path for both sources and
 * switches between the list and an empty placeholder.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.EduCommendAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Bean.BeanEducont;
import com.base.baseapp.net.Json;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ACache;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EducationNewFragment extends Fragment {

    @BindView(R.id.top_view)
    View mTopView;

    /**
     * Toggled in onCreateAnimation; true only between an enter that started a load and the next
     * animation.
     */
    private boolean isGetData = false;
    @BindView(R.id.rcy_recommend)
    RecyclerView rcy_recommend;
    @BindView(R.id.id_sfl_empty_retry)
    LinearLayout id_sfl_empty_retry;

    public static EducationNewFragment newInstance() {
        EducationNewFragment fragment = new EducationNewFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.act_education_new, container, false);
        ButterKnife.bind(this, root);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(getActivity(), mTopView, R.color.text_gray);
        }
        initListener();
        return root;
    }

    @OnClick(R.id.ll_learn_class)
    public void ll_learn_class() {
        // Clicks that ButtonUtils reports as a fast repeat on this id are dropped, so a double tap
        // opens only one activity.
        if (!ButtonUtils.isFastDoubleClick(R.id.ll_learn_class)) {
            ActivityJumpHelper.goTo(getActivity(), EduClassActivity.class);
        }
    }

    @OnClick(R.id.ll_learn_reading)
    public void ll_learn_reading() {
        if (!ButtonUtils.isFastDoubleClick(R.id.ll_learn_reading)) {
            ActivityJumpHelper.goTo(getActivity(), EducationActivity.class);
        }
    }

    @OnClick(R.id.ll_learn_book)
    public void ll_learn_book() {
        if (!ButtonUtils.isFastDoubleClick(R.id.ll_learn_book)) {
            ActivityJumpHelper.goTo(getActivity(), EduBookAllActivity.class);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An enter with the flag clear starts a load and sets the flag; any other animation clears
        // it. For example, enter loads, exit clears, and the next enter loads again, while two
        // enters in a row load only on the first.
        if (enter && !isGetData) {
            isGetData = true;
            InFoHuanCun();
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * 先显示缓存的推荐数据，再从网络刷新
     */
    private void InFoHuanCun() {
        // Cached and fresh data share NetC.URL_EDU_RECOMMEND as the cache key, so this reads what
        // the last request stored.
        ACache aCache = ACache.get(getActivity());
        String getAsString = aCache.getAsString(NetC.URL_EDU_RECOMMEND);
        if (getAsString != null) {
            //数据不为空
            Gson gson = new Gson();
            // The TypeToken subclass carries the generic List element type, which Gson needs in
            // order to build BeanEducont items.
            List<BeanEducont> educont = gson.fromJson(getAsString, new TypeToken<List<BeanEducont>>() {
            }.getType());
            //刷新数据
            infoView(educont);
            // The request runs whether or not a cache entry existed, so the cached list shows only
            // until the response arrives.
            getRecommendList();
        } else {
            getRecommendList();
        }
    }

    /**
     * 获取推荐课程列表
     */
    private void getRecommendList() {
        HashMap<String, Object> map = new HashMap<>();
        // The request sends no parameters, and the subscriber is given "jsonArray". The list
        // result is handled in analysisArrayData, while the object callback does nothing.
        NetHelper.getInstance().postData(getActivity(), NetC.URL_EDU_RECOMMEND, map, new ModelSubscriber<BeanEducont>(getActivity(),
                new OnRequestResultCallBack<BeanEducont>() {
                    @Override
                    public void analysisObjectData(BeanEducont mLiveData) {
                    }

                    @Override
                    public void analysisArrayData(List<BeanEducont> mLiveData) {
                        ACache aCache = ACache.get(getActivity());
                        // Serialized with Json.toJson so the Gson call in InFoHuanCun can parse it
                        // back.
                        aCache.put(NetC.URL_EDU_RECOMMEND, Json.toJson(mLiveData), 31104000);
                        infoView(mLiveData);
                    }


                    @Override
                    public void dealEmptyData(String mErrorData) {
                        // An empty list is cached too, so the next load shows the empty
                        // placeholder instead of older cached courses.
                        List<BeanEducont> educont = new ArrayList<>();

                        //清空集合
                        educont.clear();
                        ACache aCache = ACache.get(getActivity());
                        aCache.put(NetC.URL_EDU_RECOMMEND, Json.toJson(educont), 31104000);
                        infoView(educont);
                    }
                }, "jsonArray"));
    }

    //刷新数据
    private void infoView(List<BeanEducont> educont) {

        // An empty list shows the retry placeholder and hides the list; a non-empty one does the
        // reverse.
        if (educont.size() == 0 ) {
            id_sfl_empty_retry.setVisibility(View.VISIBLE);
            rcy_recommend.setVisibility(View.GONE);
        } else {
            id_sfl_empty_retry.setVisibility(View.GONE);
            rcy_recommend.setVisibility(View.VISIBLE);
        }
        rcy_recommend.setFocusable(true);
        rcy_recommend.setNestedScrollingEnabled(true);

        // A new layout manager and adapter are created on every call, so the network render fully
        // replaces the cached one.
        rcy_recommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        EduCommendAdapter adapter = new EduCommendAdapter(educont, getActivity());
        rcy_recommend.setAdapter(adapter);

        adapter.buttonSetOnclick(new EduCommendAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int postion) {
                Intent intent = new Intent();
                // The position indexes the same list passed to the adapter, and that item's
                // CourseId goes to the details activity as the "CourseId" extra.
                intent.putExtra("CourseId", educont.get(postion).getCourseId());
                ActivityJumpHelper.goTo(getActivity(), EduDetailsActivity.class, intent);
            }
        });
    }

    private void initListener() {
    }
}
