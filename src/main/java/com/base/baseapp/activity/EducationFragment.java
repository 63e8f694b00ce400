/*
 * Hosts two child fragments, a column list and a purchased-books list, in one container and
 * switches between them from a two-button radio group. onCreateView binds the views, checks the
 * column button, adds the column child and then installs the radio listener. The two child
 * references outlive view recreation, and the null checks keep each one from being replaced once
 * set. addFragment reuses any child already registered under its tag, and changeFragment hides
 * every tagged child except the requested one and shows that one if it is hidden.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.base.baseapp.R;
import com.base.baseapp.fragment.BookFragment;
import com.base.baseapp.fragment.ColumnListFragment;
import com.base.baseapp.util.SystemStatesBarUtils;

public class EducationFragment extends Fragment {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.book_tab)
    RadioGroup mBtns;
    @BindView(R.id.frag_col)
    RadioButton colBtn;
    @BindView(R.id.frag_booked)
    RadioButton bookBtn;
    /**
     * Set in onCreateView before the first addFragment call, which needs it to instantiate
     * children.
     */
    private Context mContext;
    private Unbinder mUnbinder;


    // fragments
    private ColumnListFragment specialColumnFragment;// 特色栏目
    private BookFragment bookedFragment; // 已购
    /**
     * Tags identify the children in the child fragment manager, so lookups can find them again
     * after that manager restores its state.
     */
    private static final String COLUMN = "Special_Column";
    private static final String BOOKED = "Booked";


    public static EducationFragment newInstance() {
        EducationFragment fragment = new EducationFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.act_education, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(getActivity(), mTopView, R.color.text_gray);
        }
        // Must come before the addFragment call below, since Fragment.instantiate uses this
        // context.
        mContext = getActivity();
        // The radio listener is installed only later in initListener, so this check does not fire
        // it, and the column child is added explicitly just below.
        colBtn.setChecked(true);
        if (specialColumnFragment == null) {
            specialColumnFragment = addFragment(ColumnListFragment.class, COLUMN);
        }
        initListener();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard and the reset to null keep a second onDestroyView from unbinding twice, which
        // would throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }


    @OnClick(R.id.search_img)
    void onClick(View v) {
        v.getId();
    }

    public void initListener() {
        mBtns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id is ignored, and the current child stays shown.
                if (checkedId == R.id.frag_col) {
                    // 特色栏目fragment
                    if (specialColumnFragment == null) {
                        specialColumnFragment = addFragment(ColumnListFragment.class, COLUMN);
                    }
                    changeFragment(specialColumnFragment);
                } else if (checkedId == R.id.frag_booked) {
                    // 已购fragment
                    if (bookedFragment == null) {
                        bookedFragment = addFragment(BookFragment.class, BOOKED);
                    }
                    changeFragment(bookedFragment);
                }
            }
        });
    }

    /**
     * Returns the child already held under tag by the child manager, or else instantiates clx by
     * class name, adds it to the frag_book container under tag and commits. The unchecked cast to
     * T lets callers assign the result to their typed field.
     */
    private <T> T addFragment(Class<? extends Fragment> clx, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment;
        fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = Fragment.instantiate(mContext, clx.getName());
            transaction.add(R.id.frag_book, fragment, tag);
            transaction.commit();
        }
        return (T) fragment;
    }

    /**
     * Hides the column child and the booked child when either exists and is not frag, then shows
     * frag only if it is currently hidden, all in one transaction. For example, the first switch
     * to booked adds a new, visible booked child, so this call hides the column child and skips
     * the show branch.
     */
    private void changeFragment(Fragment frag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment tempFragment = fragmentManager.findFragmentByTag(COLUMN);
        if (tempFragment != null && tempFragment != frag) {
            transaction.hide(tempFragment);
            // Marks the hidden child as off screen. The shown child's hint is set back to true
            // below.
            tempFragment.setUserVisibleHint(false);
        }

        tempFragment = fragmentManager.findFragmentByTag(BOOKED);
        if (tempFragment != null && tempFragment != frag) {
            transaction.hide(tempFragment);
            tempFragment.setUserVisibleHint(false);
        }

        if (frag != null && frag.isHidden()) {
            transaction.show(frag);
            frag.setUserVisibleHint(true);
        }
        transaction.commit();
    }
}
