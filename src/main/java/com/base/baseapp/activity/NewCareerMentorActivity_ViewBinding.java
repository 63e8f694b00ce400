/*
 * Connects NewCareerMentorActivity's annotated fields to its views. The constructor looks up each
 * id in a source view and assigns the result to the matching field. unbind sets those fields back
 * to null. The superclass binding runs before this class's lookups and after its clearing.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCareerMentorActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
    private NewCareerMentorActivity target;

    /**
     * Uses the window's decor view as source, so any id in the activity's content can be found.
     */
    @UiThread
    public NewCareerMentorActivity_ViewBinding(NewCareerMentorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewCareerMentorActivity_ViewBinding(NewCareerMentorActivity target, View source) {
        // The base class fields are bound first, before the fields declared in
        // NewCareerMentorActivity.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view is not of the given class.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.careerMentorBack = Utils.findRequiredViewAsType(source, R.id.career_mentor_back, "field 'careerMentorBack'", ImageView.class);
        target.careerMentorSearch = Utils.findRequiredViewAsType(source, R.id.career_mentor_search, "field 'careerMentorSearch'", ImageView.class);
        target.mentorRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mentorRecyclerView'", RecyclerView.class);
        target.chooseCity = Utils.findRequiredViewAsType(source, R.id.career_mentor_choose_city, "field 'chooseCity'", RelativeLayout.class);
        target.cityText = Utils.findRequiredViewAsType(source, R.id.career_mentor_city_text, "field 'cityText'", TextView.class);
        // line and mentorListBg are declared as plain View, so no type check or cast is needed.
        target.line = Utils.findRequiredView(source, R.id.career_mentor_category_line, "field 'line'");
        target.mentorCategory = Utils.findRequiredViewAsType(source, R.id.career_mentor_category, "field 'mentorCategory'", LinearLayout.class);
        target.mentorCategoryText = Utils.findRequiredViewAsType(source, R.id.career_mentor_category_text, "field 'mentorCategoryText'", TextView.class);
        target.mentorCategoryIcon = Utils.findRequiredViewAsType(source, R.id.career_mentor_category_icon, "field 'mentorCategoryIcon'", ImageView.class);
        target.careerMentorCategoryLayout = Utils.findRequiredViewAsType(source, R.id.career_mentor_category_layout, "field 'careerMentorCategoryLayout'", LinearLayout.class);
        target.toBeMentor = Utils.findRequiredViewAsType(source, R.id.mentor_to_be_mentor, "field 'toBeMentor'", TextView.class);
        target.mentorListBg = Utils.findRequiredView(source, R.id.mentor_list_bg, "field 'mentorListBg'");
        target.myAppointment = Utils.findRequiredViewAsType(source, R.id.mentor_my_appointment, "field 'myAppointment'", LinearLayout.class);
        // mentorCategoryRV has no binding; the activity assigns it from the popup's view each time
        // the popup is built.
        target.toBeMentorLayout = Utils.findRequiredViewAsType(source, R.id.mentor_to_be_mentor_layout, "field 'toBeMentorLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewCareerMentorActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.refreshLayout = null;
        target.careerMentorBack = null;
        target.careerMentorSearch = null;
        target.mentorRecyclerView = null;
        target.chooseCity = null;
        target.cityText = null;
        target.line = null;
        target.mentorCategory = null;
        target.mentorCategoryText = null;
        target.mentorCategoryIcon = null;
        target.careerMentorCategoryLayout = null;
        target.toBeMentor = null;
        target.mentorListBg = null;
        target.myAppointment = null;
        target.toBeMentorLayout = null;

        super.unbind();
    }
}
