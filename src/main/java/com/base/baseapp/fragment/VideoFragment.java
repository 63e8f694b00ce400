/*
 * Inflates the frag_home_video layout and binds it with ButterKnife. It declares no bound fields,
 * loads no data and handles no clicks, so the screen shows only what the layout itself contains.
 */
package com.base.baseapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.base.baseapp.R;

public class VideoFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rooView = inflater.inflate(R.layout.frag_home_video, container, false);
        ButterKnife.bind(this, rooView);
        return rooView;
    }

}
