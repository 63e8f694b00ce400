/*
 * Renders an HTML string passed through newInstance in a WebView. The string is stored in the
 * arguments under "INTRO", read back in onCreate, and loaded in onViewCreated once binding has set
 * the view.
 */
package com.base.baseapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;

public class OrgIntroFragment extends Fragment {

    @BindView(R.id.webView)
    WebView webView;

    private String intro;

    public static Fragment newInstance(String intro) {
        OrgIntroFragment fragment = new OrgIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("INTRO", intro);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was created through newInstance.
        intro = getArguments().getString("INTRO");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_org_intro,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default encoding and the encoding given to the load call are both UTF-8.
        webView.getSettings().setDefaultTextEncodingName("UTF-8") ;
        // With a null base URL, relative links in the HTML have no site to resolve against, and
        // the string is treated as text/html.
        webView.loadDataWithBaseURL(null, intro, "text/html", "UTF-8", null) ;
    }

}
