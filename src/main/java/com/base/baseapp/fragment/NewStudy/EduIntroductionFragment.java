/*
 * Displays a course introduction that arrives as a sticky EduintroEvent on the default EventBus.
 * The fragment subscribes for as long as its view exists.
 */
package com.base.baseapp.fragment.NewStudy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.model.event.EduintroEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a course's introduction, which EduDetailsActivity posts as a sticky EduintroEvent.
 */
public class EduIntroductionFragment extends Fragment {

    @BindView(R.id.tv_introduction)
    TextView tv_introduction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edu_frag_introduction, container, false);
        ButterKnife.bind(this, view);
        // Registration comes after binding because a sticky event already posted is delivered
        // during register. The handler needs tv_introduction to be set by then.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 课程简介
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainIntroduction(EduintroEvent introEvent) {
        // Each new event replaces the text, and the sticky copy fills a view that is recreated
        // later.
        tv_introduction.setText(introEvent.getColBrief());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onCreateView, so each new view registers exactly once.
        EventBus.getDefault().unregister(this);
    }
}
