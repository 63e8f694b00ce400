package com.base.baseapp.adapter;

import android.support.v4.app.Fragment;

import com.base.baseapp.fragment.CollegeFragment;
import com.base.baseapp.fragment.FragmentNavigatorAdapter;

/**
 * The two tabs of the college list: 0 undergraduate, 1 specialty.
 */
public class CollegeFragmentAdapter implements FragmentNavigatorAdapter {

    private static final String[] TYPES = {"Undergraduate", "Specialty"};

    @Override
    public Fragment onCreateFragment(int position) {
        return CollegeFragment.newInstance(TYPES[position]);
    }

    @Override
    public String getTag(int position) {
        return "college_" + position;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }
}
