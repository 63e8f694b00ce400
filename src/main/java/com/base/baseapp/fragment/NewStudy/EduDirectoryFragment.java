/*
 * Lists a course's chapters and sends each tap either to a purchase prompt or to
 * EduDetailsTryActivity. The course arrives as a BeanDetails inside an EduDirecEvent on the main
 * thread. infoView builds a vertical list adapter from the chapter list and getIsgm(), then
 * installs a click callback. For paid courses the callback lets the first three entries open
 * without purchase and blocks the rest.
 */
package com.base.baseapp.fragment.NewStudy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.EduDetailsTryActivity;
import com.base.baseapp.adapter.EduDirectoryAdapter;
import com.base.baseapp.model.Bean.BeanDetails;
import com.base.baseapp.model.event.EduDirecEvent;
import com.base.baseapp.util.ActivityJumpHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EduDirectoryFragment extends Fragment {

    @BindView(R.id.rcy_directory)
    RecyclerView rcy_directory;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edu_frag_directory, container, false);
        ButterKnife.bind(this, view);
        // The check is needed because registering twice with EventBus throws, and the view may be
        // created again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 课程目录
     *
     * @param directoryEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainDirectory(EduDirecEvent directoryEvent) {
        BeanDetails directory = directoryEvent.getCourseinfo();
        infoView(directory);
    }

    private void infoView(BeanDetails directory) {
        // A null fee becomes an empty string, which matches none of the zero forms below and so
        // counts as paid.
        String columnfee = directory.getFee() == null ? "" : directory.getFee();

        rcy_directory.setFocusable(true);
        rcy_directory.setNestedScrollingEnabled(true);
        rcy_directory.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getIsgm() goes to the adapter and is also read by the click gate below.
        EduDirectoryAdapter avatarAdapter = new EduDirectoryAdapter(directory.getCourseinfo(), getActivity(),directory.getIsgm());
        rcy_directory.setAdapter(avatarAdapter);
        avatarAdapter.buttonSetOnclick(new EduDirectoryAdapter.ButtonInterface() {
            @Override
            public void onclick(View view, int position) {

                // A tap is blocked only when all three conditions hold: the position is 3 or more,
                // the fee is not "0.00", "0.0" or "0", and getIsgm() is "0". Example: with fee
                // "9.90" and getIsgm() "0", position 3 shows the toast while position 2 opens the
                // details screen.
                if (position > 2 && !columnfee.equals("0.00") && !columnfee.equals("0.0") && !columnfee.equals("0") && directory.getIsgm().equals("0")) {
                    Toast.makeText(getActivity(), "请购买，前3节免费", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The details screen receives both the whole course object, as a Serializable,
                    // and the tapped position.
                    bundle.putSerializable("DataBean", directory);
                    intent.putExtra("data", bundle);
                    intent.putExtra("position", position);
                    ActivityJumpHelper.goTo(getActivity(), EduDetailsTryActivity.class, intent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
