/*
 * Shows one footprint passed in through the intent: its time, text and a three-column grid of its
 * pictures, with buttons to go back, edit or share. Nothing is fetched over the network; the
 * network hooks are empty, and all data comes from the "footBean" extra.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.ImageAdapter;
import com.base.baseapp.model.FootBean;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public class FootDetailsActivity extends BaseSecondActivity {

    @BindView(R.id.tv_foot_time)
    TextView tv_foot_time;

    @BindView(R.id.tv_foot_text)
    TextView tv_foot_text;

    @BindView(R.id.rv_foot_pio)
    RecyclerView rv_foot_pic;

    private FootBean footBean;
    /**
     * Picture URLs taken from the footprint; the share button also reads the first one.
     */
    private List<String> image;


    @Override
    public int getLayoutId() {
        return R.layout.act_foot_details;
    }

    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
        // The screen must be started with a serializable "footBean" extra, as FootActivity does;
        // without it the reads below fail.
        footBean = (FootBean) getIntent().getSerializableExtra("footBean");
        image = new ArrayList<>();
        tv_foot_time.setText(footBean.getBiginTime());
        tv_foot_text.setText(footBean.getMarkText());
        image = new ArrayList<>();
        if (!TextUtils.isEmpty(footBean.getFootpic())) {
            // picture urls are separated by ';'
            String split[] = footBean.getFootpic().split(";");
            for (int i = 0; i < split.length; i++) {
                image.add(split[i]);
            }
            ImageAdapter adapter = new ImageAdapter(mContext, image);
            // Three columns, with vertical scrolling turned off in the layout manager; when there
            // are no pictures no adapter is set at all.
            rv_foot_pic.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_foot_pic.setAdapter(adapter);
        }

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_finish, R.id.tv_editor, R.id.iv_share})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                //返回
                finish();
                break;
            case R.id.tv_editor:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_editor)) {
                    Intent intent = new Intent();
                    intent.putExtra("footBean", footBean);
                    ActivityJumpHelper.goTo(mContext, EditorFootActivity.class, intent);
                    // The details screen closes after opening the editor, so coming back from
                    // editing does not return to this stale copy.
                    finish();
                }
                break;
            case R.id.iv_share:
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_share)) {
                    // With no pictures the share is made with an empty image URL and the footprint
                    // id as a string.
                    String imageUrl = "";
                    if (image != null && image.size() != 0) {
                        imageUrl = image.get(0);
                    }
                    ShareHelper.showShareFoot(mContext, footBean.getMarkText(), imageUrl, String.valueOf(footBean
                            .getFootmarkId()));
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void dealViewNoNet() {

    }

    @Override
    public void getDataInNet() {

    }

}
