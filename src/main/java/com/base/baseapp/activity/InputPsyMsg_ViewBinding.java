/*
 * Connects an InputPsyMsg screen to its layout. The constructor looks up the name, school and
 * grade inputs, the birth text, the two sex checks, and the next-step and finish buttons, and
 * stores the typed ones in the target's fields. Every click on the five clickable views goes to
 * target.onClick with the clicked view. Each clickable view is also kept in a field here so that
 * unbind can detach its listener. unbind may run only once, after the constructor: it clears the
 * target's fields and the listeners, then hands off to the parent binding.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class InputPsyMsg_ViewBinding extends BaseSecondActivity_ViewBinding {
	/**
	 * Null after unbind; the null check in unbind uses this to detect a second call.
	 */
	private InputPsyMsg target;

	private View view2131230820;
	private View view2131230887;
	private View view2131230886;
	private View view2131231411;
	private View view2131231172;

	@UiThread
	public InputPsyMsg_ViewBinding(InputPsyMsg target) {
		// Uses the window's decor view as the root, so every id is searched across the whole
		// window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public InputPsyMsg_ViewBinding(final InputPsyMsg target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing or the view has another type; the
		// quoted text only names the field in that error.
		target.mName = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'mName'", EditText.class);
		target.mSchool = Utils.findRequiredViewAsType(source, R.id.school_input, "field 'mSchool'", EditText.class);
		target.mGrade = Utils.findRequiredViewAsType(source, R.id.grade_input, "field 'mGrade'", EditText.class);
		view = Utils.findRequiredView(source, R.id.birth_input, "field 'mBirth' and method 'onClick'");
		target.mBirth = Utils.castView(view, R.id.birth_input, "field 'mBirth'", TextView.class);
		view2131230820 = view;
		// The debouncing listener drops further clicks on any debounced view until the main thread
		// has handled this one, so a quick double tap runs onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.check_male, "field 'mMaleCheck' and method 'onClick'");
		target.mMaleCheck = Utils.castView(view, R.id.check_male, "field 'mMaleCheck'", ImageView.class);
		view2131230887 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.check_female, "field 'mFemaleCheck' and method 'onClick'");
		target.mFemaleCheck = Utils.castView(view, R.id.check_female, "field 'mFemaleCheck'", ImageView.class);
		view2131230886 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// next_step and iv_finish bind only the click handler, so the target gets no field for
		// them.
		view = Utils.findRequiredView(source, R.id.next_step, "method 'onClick'");
		view2131231411 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
		view2131231172 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		InputPsyMsg target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mName = null;
		target.mSchool = null;
		target.mGrade = null;
		target.mBirth = null;
		target.mMaleCheck = null;
		target.mFemaleCheck = null;

		// Removing each listener drops the view's reference to the anonymous listener, which holds
		// the target.
		view2131230820.setOnClickListener(null);
		view2131230820 = null;
		view2131230887.setOnClickListener(null);
		view2131230887 = null;
		view2131230886.setOnClickListener(null);
		view2131230886 = null;
		view2131231411.setOnClickListener(null);
		view2131231411 = null;
		view2131231172.setOnClickListener(null);
		view2131231172 = null;

		// The parent binding is released last, after this class's own fields and listeners.
		super.unbind();
	}
}
