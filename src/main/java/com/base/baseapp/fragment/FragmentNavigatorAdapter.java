/*
 * Contract that gives a fragment, and its tag, for each position, along with the total count.
 */
package com.base.baseapp.fragment;

import android.support.v4.app.Fragment;

public interface FragmentNavigatorAdapter {
    String getTag(int position);

    Fragment onCreateFragment(int position);

    int getCount();
}
