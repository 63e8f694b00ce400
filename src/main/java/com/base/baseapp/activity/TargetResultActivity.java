/*
 * Shows one finished target, passed in through the intent. It shows the target's type, its text,
 * its conclusion, its begin and end time, and a grid of its pictures. The pictures come as one
 * string of paths separated by ";". That string is split and handed to an ImageAdapter in a
 * three-column grid that does not scroll. No network call is made.
 */
package com.base.baseapp.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.ImageAdapter;
import com.base.baseapp.model.TargetBean;

import java.util.ArrayList;
import java.util.List;

public class TargetResultActivity extends BaseSecondActivity
{
    /**
     * Holds the target's picture string, with paths separated by ";". It stays "" when the target
     * has no pictures.
     */
    private String             imagePaths = "";
    private List<String>       images;
    @BindView(R.id.target_result_gv)
    RecyclerView               target_result_gv;

    /**
     * The binding class wires this to the iv_finish view, and clicking it closes the screen.
     */
    @OnClick(R.id.iv_finish)
    void onClick()
    {
        finish();
    }

    @BindView(R.id.target_result_tv_type)
    TextView tv_type;
    @BindView(R.id.target_result_tv_time)
    TextView tv_time;
    @BindView(R.id.target_result_tv_target)
    TextView tv_target;
    @BindView(R.id.target_result_tv_result)
    TextView tv_result;

    @Override
    public void init()
    {
        ll_main.setVisibility(View.VISIBLE);
        // The caller must put a TargetBean.Target under the key "target", because every line below
        // reads from it.
        TargetBean.Target target = (TargetBean.Target) getIntent()
                .getSerializableExtra("target");
        tv_type.setText(target.getObjectivetypeName());
        // The text is trimmed first and then its line breaks are removed, so "a\r\nb " becomes
        // "ab".
        tv_target.setText(target.getObjectiveText().trim().replace("\n", "")
                                .replace("\r", ""));
        // When there is no conclusion, tv_result keeps whatever text the layout gives it.
        if (target.getConclusion() != null)
        {
            tv_result.setText(target.getConclusion().trim().replace("\n", "")
                                      .replace("\r", ""));
        }
        // The begin and end times are joined by the "至" character, with no spaces added.
        tv_time.setText(target.getBeginTime() + "至" + target.getEndTime());
        // The grid gets a layout manager and an adapter only when the picture string is non-empty,
        // so otherwise it shows nothing.
        if (target.getPics() != null
                && !TextUtils.isEmpty(target.getPics()))
        {
            imagePaths = target.getPics();
            initRecycler();
        }
    }

    private void initRecycler()
    {
        images = new ArrayList<String>();
        // String.split drops trailing empty strings, so "a.jpg;b.jpg;" gives two entries, not
        // three.
        String[] temp = imagePaths.split(";");
        for (int i = 0; i < temp.length; i++)
        {
            images.add(temp[i]);
        }
        ImageAdapter adapter = new ImageAdapter(mContext, images);
        // Three columns, and canScrollVertically returns false, so the grid itself never scrolls
        // vertically.
        target_result_gv.setLayoutManager(new GridLayoutManager(mContext, 3)
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        });
        target_result_gv.setAdapter(adapter);
    }

    @Override
    public void dealViewNoNet()
    {
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.act_target_result;
    }

    @Override
    public void initListener()
    {

    }

    /**
     * Everything this screen shows comes from the intent extra, so no network fetch is made.
     */
    @Override
    public void getDataInNet()
    {

    }
}
