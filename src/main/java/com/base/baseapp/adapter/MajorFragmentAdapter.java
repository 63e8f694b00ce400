package com.base.baseapp.adapter;

import android.support.v4.app.Fragment;

import com.base.baseapp.fragment.FragmentNavigatorAdapter;
import com.base.baseapp.fragment.MajorFragment;

/**
 * The two tabs of the major catalogue: 0 undergraduate, 1 specialty.
 */
public class MajorFragmentAdapter implements FragmentNavigatorAdapter {

    private static final String[] TYPES = {"Undergraduate", "Specialty"};

    @Override
    public Fragment onCreateFragment(int position) {
        return MajorFragment.newInstance(TYPES[position]);
    }

    @Override
    public String getTag(int position) {
        return "major_" + position;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }
}
