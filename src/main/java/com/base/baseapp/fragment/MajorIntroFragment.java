/*
 * Shows one major's introduction. The MajorBean given to newInstance travels as a serializable
 * argument and is read back in onCreate. initData renders it once the views are bound, putting the
 * remark as HTML into the WebView and the expert note as text into the TextView. The binding is
 * released in onDestroyView.
 */
package com.base.baseapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.baseapp.R;
import com.base.baseapp.model.MajorBean;

public class MajorIntroFragment extends Fragment{


    @BindView(R.id.wv_major_intro)
    WebView mMajorIntroWv;

    @BindView(R.id.tv_expert_content)
    TextView mExpertWv;
    /**
     * 专业
     */
    private MajorBean majorBean;

    private Unbinder unbinder;

    public static MajorIntroFragment newInstance(MajorBean majorBean){
        MajorIntroFragment fragment = new MajorIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MAJOR",majorBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, majorBean stays null and initData leaves both views empty.
        if(getArguments() != null){
            majorBean = (MajorBean)getArguments().getSerializable("MAJOR");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_major_intro,container ,false);
        unbinder = ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initData() {
        if(null == majorBean){
            return;
        }
        // The remark string is rendered as an HTML document in UTF-8 with no base URL and no
        // history URL.
        mMajorIntroWv.loadDataWithBaseURL(null,majorBean.getRemark(), "text/html", "UTF-8", null);
        mExpertWv.setText(majorBean.getExpertalert());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the unbinder to null keeps a later call from unbinding twice, which would throw.
        if(unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }


}
