/*
 * An empty Fragment subclass that only serves as a common base type.
 */
package com.base.baseapp.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
