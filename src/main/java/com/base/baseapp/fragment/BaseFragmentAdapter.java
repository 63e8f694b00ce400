/*
 * Builds the four main tab fragments by position, tags each one with its position, and reports a
 * count of four.
 */
package com.base.baseapp.fragment;

import android.support.v4.app.Fragment;

import com.base.baseapp.activity.EducationNewFragment;

public class BaseFragmentAdapter implements FragmentNavigatorAdapter {

    @Override
    public Fragment onCreateFragment(int position) {
        switch (position) {
            case 0:
                return HomeFragment3.newInstance();
            case 1:
                return InterestFragment.newInstance();
            case 2:
                return EducationNewFragment.newInstance();
            case 3:
                return MineFragment.newInstance();
        }
        // Any position outside 0 to 3 returns null, and getCount returning 4 sets that range.
        return null;
    }

    /**
     * 标识fragment
     */
    @Override
    public String getTag(int position) {
        // The tag is the position in decimal, so position 2 gets "2" and each tab has its own tag.
        return String.valueOf(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
