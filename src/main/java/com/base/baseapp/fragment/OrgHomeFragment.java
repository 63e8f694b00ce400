/*
 * Loads the introduction page of the organization in OrgDetailsActivity.keyId into a WebView as
 * soon as onCreateView has bound it. The URL is built from NetHelper.BASE_URL, NetC.URL_ORG_INTRO
 * and a keyId query parameter, with no other state or requests.
 */
package com.base.baseapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.OrgDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.net.NetHelper;

public class OrgHomeFragment extends Fragment {
    private Context mContext;
    @BindView(R.id.famous_school_intro_wv)
    WebView famous_school_intro_wv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_org_home,container,false);
        ButterKnife.bind(this,view);
        mContext = getActivity();
        initData();
        return view;
    }

    private void initData() {
        // Single-column layout plus overview mode fits the page to the width of the WebView.
        famous_school_intro_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        famous_school_intro_wv.getSettings().setLoadWithOverviewMode(true);
        // keyId must already be set by OrgDetailsActivity when this view is created.
        famous_school_intro_wv.loadUrl(NetHelper.BASE_URL+NetC.URL_ORG_INTRO+"?keyId="+OrgDetailsActivity.keyId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
