/*
 * Connects MFWithSchoolDetailsActivity to its layout. super(...) first binds the base screen's
 * views; then each annotated field is looked up by id in the source view. Three views route clicks
 * to the activity's onClick through ButterKnife's DebouncingOnClickListener, which drops a click
 * that comes before the previous one's frame has passed. unbind undoes all of this in the same
 * order.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.CircularImage;

public class MFWithSchoolDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
    private MFWithSchoolDetailsActivity target;

    private View view2131231172;
    private View view2131231543;
    private View view2131231218;

    @UiThread
    public MFWithSchoolDetailsActivity_ViewBinding(MFWithSchoolDetailsActivity target) {
        // With no source view given, lookups run from the window's decor view, so the whole
        // activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MFWithSchoolDetailsActivity_ViewBinding(final MFWithSchoolDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // string names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_friend_details_title, "field 'mTitle'", TextView.class);
        target.mHeadCi = Utils.findRequiredViewAsType(source, R.id.ci_fd_head, "field 'mHeadCi'", CircularImage.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_fd_name, "field 'mName'", TextView.class);
        target.mPubTime = Utils.findRequiredViewAsType(source, R.id.tv_fd_time, "field 'mPubTime'", TextView.class);
        target.mCharge = Utils.findRequiredViewAsType(source, R.id.tv_fd_charge, "field 'mCharge'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_fd_address, "field 'mAddress'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_fd_number, "field 'mNumber'", TextView.class);
        target.mColPic = Utils.findRequiredViewAsType(source, R.id.tv_col_pic, "field 'mColPic'", TextView.class);
        target.mPicRv = Utils.findRequiredViewAsType(source, R.id.rv_fd_pic, "field 'mPicRv'", RecyclerView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_fd__content, "field 'mContent'", TextView.class);

        view2131231172 = Utils.findRequiredView(source, R.id.iv_finish,
                "method 'onClick'");
        // All three listeners forward the clicked view itself, so the activity's onClick tells
        // them apart by id.
        view2131231172.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131231543 = Utils.findRequiredView(source, R.id.rl_pic,
                "method 'onClick'");
        view2131231543.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131231218 = Utils.findRequiredView(source, R.id.iv_share,
                "method 'onClick'");
        view2131231218.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MFWithSchoolDetailsActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mHeadCi = null;
        target.mName = null;
        target.mPubTime = null;
        target.mCharge = null;
        target.mAddress = null;
        target.mNumber = null;
        target.mColPic = null;
        target.mPicRv = null;
        target.mContent = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold callbacks into the activity.
        view2131231172.setOnClickListener(null);
        view2131231172 = null;
        view2131231543.setOnClickListener(null);
        view2131231543 = null;
        view2131231218.setOnClickListener(null);
        view2131231218 = null;

        // The base class's bindings are cleared last, reversing the constructor's order.
        super.unbind();
    }
}
