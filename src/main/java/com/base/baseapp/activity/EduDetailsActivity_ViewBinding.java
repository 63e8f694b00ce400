/*
 * Wires the views of EduDetailsActivity's layout to its fields and click methods, and undoes that
 * wiring in unbind. The constructor looks up each view by id; ButterKnife's required lookups throw
 * if a view is missing or has the wrong type. It then attaches debouncing listeners that call
 * tv_edu_addBook, tv_edu_buy, back_icon, ll_learn_book and tv_edu_Try. The clickable views are
 * kept in fields so unbind can remove their listeners; unbind also nulls the activity's fields and
 * then calls the parent's unbind.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class EduDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
    /**
     * Set to null in unbind, where a null value marks the bindings as already released.
     */
    private EduDetailsActivity target;

    /**
     * Each field holds a view that has a click listener, kept only so unbind can detach it.
     */
    private View view2131231882;
    private View view2131231883;
    private View view2131230798;
    private View view2131231634;
    private View view2131231881;

    @UiThread
    public EduDetailsActivity_ViewBinding(EduDetailsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduDetailsActivity_ViewBinding(final EduDetailsActivity target, View source) {
        // The parent binds its own fields first, from the same source view.
        super(target, source);

        this.target = target;

        View view;
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.image_Cover = Utils.findRequiredViewAsType(source, R.id.image_Cover, "field 'image_Cover'", ImageView.class);
        target.tv_details_title = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tv_details_title'", TextView.class);
        target.tv_cont_sum = Utils.findRequiredViewAsType(source, R.id.tv_cont_sum, "field 'tv_cont_sum'", TextView.class);
        target.tv_cont_fee = Utils.findRequiredViewAsType(source, R.id.tv_cont_fee, "field 'tv_cont_fee'", TextView.class);
        target.mBtns = Utils.findRequiredViewAsType(source, R.id.book_tab, "field 'mBtns'", RadioGroup.class);
        target.colBtn = Utils.findRequiredViewAsType(source, R.id.frag_col, "field 'colBtn'", RadioButton.class);
        target.bookBtn = Utils.findRequiredViewAsType(source, R.id.frag_booked, "field 'bookBtn'", RadioButton.class);
        // This view is both a field and a click target, so it is found once, cast to TextView, and
        // then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_edu_addBook, "field 'tv_edu_addBook' and method 'tv_edu_addBook'");
        target.tv_edu_addBook = Utils.castView(view, R.id.tv_edu_addBook, "field 'tv_edu_addBook'", TextView.class);
        view2131231882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_edu_addBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edu_buy, "field 'tv_edu_buy' and method 'tv_edu_buy'");
        target.tv_edu_buy = Utils.castView(view, R.id.tv_edu_buy, "field 'tv_edu_buy'", TextView.class);
        view2131231883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_edu_buy();
            }
        });
        target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
        // back_icon, share_icon and tv_edu_Try have no field on the activity; only a listener is
        // set on them.
        view = Utils.findRequiredView(source, R.id.back_icon, "method 'back_icon'");
        view2131230798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back_icon();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_icon, "method 'll_learn_book'");
        view2131231634 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_learn_book();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edu_Try, "method 'tv_edu_Try'");
        view2131231881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_edu_Try();
            }
        });
    }

    @Override
    public void unbind() {
        EduDetailsActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.image_Cover = null;
        target.tv_details_title = null;
        target.tv_cont_sum = null;
        target.tv_cont_fee = null;
        target.mBtns = null;
        target.colBtn = null;
        target.bookBtn = null;
        target.tv_edu_addBook = null;
        target.tv_edu_buy = null;
        target.card_view = null;

        // Removing the listeners stops these views from holding references back to the activity
        // after unbind.
        view2131231882.setOnClickListener(null);
        view2131231882 = null;
        view2131231883.setOnClickListener(null);
        view2131231883 = null;
        view2131230798.setOnClickListener(null);
        view2131230798 = null;
        view2131231634.setOnClickListener(null);
        view2131231634 = null;
        view2131231881.setOnClickListener(null);
        view2131231881 = null;

        // The parent's unbind runs last, after this class has cleared its own bindings.
        super.unbind();
    }
}
