/*
 * Shows the user's purchased courses in a three-column grid. The list arrives as an
 * EduBookbuyEvent on the main thread, and each event replaces the adapter and toggles the
 * empty-state layout. The fragment registers with EventBus when its view is created and
 * unregisters in onDestroy.
 */
package com.base.baseapp.fragment.NewStudy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.adapter.EduBoobuyAdapter;
import com.base.baseapp.model.Bean.BeanBookbuy;
import com.base.baseapp.model.event.EduBookbuyEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EduBookbuyFragment extends Fragment {
    /**
     * Holds the most recent list from EduBookbuyEvent; each event replaces it.
     */
    private List<BeanBookbuy> bookbuy;
    @BindView(R.id.id_sfl_empty_retry)
    LinearLayout id_sfl_empty_retry;
    @BindView(R.id.rcy_directory)
    RecyclerView rcy_directory;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edu_frag_directory, container, false);
        ButterKnife.bind(this, view);
        // The check comes first because registering the same subscriber twice with EventBus
        // throws, and onCreateView can run again for one instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 我购买的课程列表
     *
     * @param bookAllEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainIntroduction(EduBookbuyEvent bookAllEvent) {

        bookbuy = bookAllEvent.getBookAll();

        // Zero entries shows the empty-state layout and any entry hides it; the grid is rebuilt in
        // both cases.
        if (bookbuy.size() > 0) {
            id_sfl_empty_retry.setVisibility(View.GONE);
        } else {
            id_sfl_empty_retry.setVisibility(View.VISIBLE);
        }

        rcy_directory.setFocusable(true);
        rcy_directory.setNestedScrollingEnabled(true);
        rcy_directory.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // A new adapter is built for each event, so the previous scroll position is not kept.
        EduBoobuyAdapter avatarAdapter = new EduBoobuyAdapter(bookbuy, getActivity());
        rcy_directory.setAdapter(avatarAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
