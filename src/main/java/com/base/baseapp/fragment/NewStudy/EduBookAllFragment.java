/*
 * Shows the user's library as a three-column grid and lets the user select entries and delete
 * them. The list arrives as an EduBookAllEvent on the main thread, and each event rebuilds the
 * adapter. An EduBooksumEvent carries the comma-separated selection and updates the delete count.
 * Edit mode is held in two flags (Isedit, IsAll) that the edit, select-all and cancel buttons
 * switch, and each of these buttons clears the shared AppValue.booksAllId string. Delete posts
 * that string to the server; on success it posts a sticky "BookUpadata" event and restores the
 * normal view.
 */
package com.base.baseapp.fragment.NewStudy;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.EduBookallAdapter;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Bean.BeanBookAll;
import com.base.baseapp.model.Bean.BeanDetails;
import com.base.baseapp.model.event.EduBookAllEvent;
import com.base.baseapp.model.event.EduBooksumEvent;
import com.base.baseapp.net.AppValue;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ButtonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EduBookAllFragment extends Fragment {
    /**
     * Holds the last list delivered by EduBookAllEvent; each event replaces it rather than merging
     * into it.
     */
    private List<BeanBookAll> bookAll;
    /**
     * Null until the first EduBookAllEvent arrives, so every adapter call below checks it first.
     */
    private EduBookallAdapter avatarAdapter;
    @BindView(R.id.rcy_bookall)
    RecyclerView rcy_bookall;
    @BindView(R.id.rr_check_all)
    RelativeLayout rr_check_all;
    @BindView(R.id.rr_check_edit)
    RelativeLayout rr_check_edit;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.view_bool)
    View view_bool;
    @BindView(R.id.id_sfl_empty_retry)
    LinearLayout id_sfl_empty_retry;
    /**
     * True while the checkbox bar is shown; only tv_edit sets it and only InViewRestore clears it.
     */
    private boolean Isedit = false;
    /**
     * Decides which label and adapter call the select-all button uses next; false means the next
     * press selects all.
     */
    private boolean IsAll = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edu_frag_bookall, container, false);
        ButterKnife.bind(this, view);
        // The check is needed because onCreateView can run again for the same fragment instance,
        // and registering one subscriber twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.tv_edit)
    public void tv_edit() {
        // This only enters edit mode; pressing it again while editing does nothing, so cancel is
        // the only way out.
        if (!Isedit) {
            rr_check_all.setVisibility(View.VISIBLE);
            rr_check_edit.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            view_bool.setVisibility(View.VISIBLE);
            Isedit = !Isedit;
            // Editing starts with an empty selection, so a delete cannot reuse ids chosen in an
            // earlier session.
            AppValue.booksAllId = "";
            if (avatarAdapter != null) {
                avatarAdapter.editList();
            }
        }
    }

    @OnClick(R.id.tv_all)
    public void tv_all() {
        AppValue.booksAllId = "";
        // The button alternates on each press: false sets the other label and calls allList, while
        // true restores "全选" and calls all_List. Both branches clear the selection string first.
        if (!IsAll) {
            tv_all.setText("反选");
            if (avatarAdapter != null) {
                avatarAdapter.allList();
            }
            IsAll = !IsAll;
        } else {
            tv_all.setText("全选");
            if (avatarAdapter != null) {
                avatarAdapter.all_List();
            }
            IsAll = !IsAll;
        }
    }

    @OnClick(R.id.tv_esc)
    public void tv_esc() {
        InViewRestore();
    }

    /**
     * Returns all edit state to its starting values: both flags, both button labels, the two bars,
     * the delete button and view_bool, the shared selection, and the adapter via escList. Cancel
     * calls it, and so does a successful delete.
     */
    private void InViewRestore() {
        Isedit = false;
        IsAll = false;
        tv_all.setText("全选");
        tv_delete.setText("删除 （0）");
        rr_check_all.setVisibility(View.GONE);
        rr_check_edit.setVisibility(View.VISIBLE);
        tv_delete.setVisibility(View.GONE);
        view_bool.setVisibility(View.GONE);
        AppValue.booksAllId = "";
        if (avatarAdapter != null) {
            avatarAdapter.escList();
        }
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete() {
        // Nothing is sent while the selection is empty, and the press is ignored when
        // ButtonUtils.isFastDoubleClick reports true for this id.
        if (!ButtonUtils.isFastDoubleClick(R.id.tv_delete) && !AppValue.booksAllId.equals("")) {
            getdeletebook(AppValue.booksAllId);
        }
    }

    /**
     * 我的学库列表
     *
     * @param bookAllEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainIntroduction(EduBookAllEvent bookAllEvent) {
        bookAll = bookAllEvent.getBookAll();

        // An empty list shows the empty-state layout and hides the edit button, so edit mode
        // cannot start when there is nothing to select.
        if (bookAll.size() > 0) {
            id_sfl_empty_retry.setVisibility(View.GONE);
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            id_sfl_empty_retry.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.GONE);
        }

        rcy_bookall.setFocusable(true);
        rcy_bookall.setNestedScrollingEnabled(true);
        // Each event attaches a new layout manager and adapter, so the previous scroll position
        // and adapter selection state are dropped.
        rcy_bookall.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        avatarAdapter = new EduBookallAdapter(bookAll, getActivity());
        rcy_bookall.setAdapter(avatarAdapter);
    }

    /**
     * 删除课程的总数
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEventMainIntroduction(EduBooksumEvent EduBooksumEvent) {

        // A null string is treated like an empty one and gives a count of zero.
        String bookand = EduBooksumEvent.getBookstr() == null ? "" : EduBooksumEvent.getBookstr();

        if (bookand.equals("")) {
            tv_delete.setText("删除 （0）");
        } else {
            // Counts the comma-separated ids: "12,34,56" gives three entries and the label "删除
            // （3）". String.split drops trailing empty pieces, so "12,34," counts two.
            List<String> booka = Arrays.asList(bookand.split(","));
            int num = booka.size();
            tv_delete.setText("删除 （" + num + "）");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * subId is the comma-separated selection taken from AppValue.booksAllId.
     */
    private void getdeletebook(String subId) {
        Map<String, Object> params = new HashMap<>();
        params.put("subId", subId);

        NetHelper.getInstance().postData(getActivity(), NetC.URL_EDU_DELETEBOOK, params, new ModelSubscriber<>(getActivity(), new OnRequestResultCallBack<BeanDetails>() {
            @Override
            public void analysisObjectData(BeanDetails object) {
            }

            @Override
            public void analysisArrayData(List<BeanDetails> objects) {
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                // Posted as sticky, so a subscriber that registers after this post still receives
                // the refresh notice.
                EventBus.getDefault().postSticky("BookUpadata");
                InViewRestore();
            }

            @Override
            public void dealEmptyData(String msg) {
                // An empty response counts as a success and gets the same toast, refresh event and
                // reset as a list response.
                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().postSticky("BookUpadata");
                InViewRestore();
            }
        }, "jsonObject"));
    }
}
