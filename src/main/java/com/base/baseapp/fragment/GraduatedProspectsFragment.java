/*
 * Shows four text values from one MajorBean on a tab page. newInstance stores the bean in the
 * arguments under the key "MAJOR". onCreate reads it back, and onCreateView inflates
 * frag_prospect, binds the four TextViews and copies the bean's values into them. The fragment
 * must therefore be built through newInstance, so that the arguments hold a serializable MajorBean
 * before onCreate runs.
 */
package com.base.baseapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.model.MajorBean;

/**
 * 描述：tab 毕业前景
 */
public class GraduatedProspectsFragment extends Fragment {
    @BindView(R.id.tv_domestic_content)
    TextView mDomesticTv;
    @BindView(R.id.tv_aboard_content)
    TextView mAboardTv;
    @BindView(R.id.tv_employment_direction)
    TextView mDirectionTv;
    @BindView(R.id.tv_employment_choose)
    TextView mChooseTv;
    private MajorBean majorBean;

    public static GraduatedProspectsFragment newInstance(MajorBean params){
        GraduatedProspectsFragment fragment=new GraduatedProspectsFragment();
        Bundle bundle=new Bundle();
        // Keeping the bean in the arguments lets it come back when the system recreates the
        // fragment, because arguments are saved and restored with it.
        bundle.putSerializable("MAJOR",params);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception here, such as missing arguments or another type under the key, is logged
        // and leaves majorBean null.
        try {
            majorBean= (MajorBean) getArguments().getSerializable("MAJOR");
        }catch (Exception e){
            Log.e("ContentValues", e.getMessage());
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_prospect,container,false);
        ButterKnife.bind(this,view);
        // initData writes into the bound views, so it must run after ButterKnife.bind.
        initData();
        return view;
    }

    private void initData() {
        // Each view takes one getter: the domestic view gets getInterschool, the abroad view
        // getExterschool, the direction view getJobdirection and the choice view getProfession.
        mDomesticTv.setText(majorBean.getInterschool());
        mAboardTv.setText(majorBean.getExterschool());
        mDirectionTv.setText(majorBean.getJobdirection());
        mChooseTv.setText(majorBean.getProfession());

    }


}
