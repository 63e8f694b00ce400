/*
 * Carries one BeanDetails object in courseinfo; the constructor stores it by reference and the
 * getter and setter read or replace it.
 */
package com.base.baseapp.model.event;

import com.base.baseapp.model.Bean.BeanDetails;

public class EduDirecEvent {
    private BeanDetails courseinfo;

    public EduDirecEvent(BeanDetails courseinfo) {
        this.courseinfo = courseinfo;
    }

    public BeanDetails getCourseinfo() {
        return courseinfo;
    }

    public void setCourseinfo(BeanDetails courseinfo) {
        this.courseinfo = courseinfo;
    }
}
