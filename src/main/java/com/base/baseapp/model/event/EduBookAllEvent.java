/*
 * Holds a list of BeanBookAll given to the constructor and exposes it through a getter and setter;
 * the reference is stored as given, with no copy or null check.
 */
package com.base.baseapp.model.event;

import com.base.baseapp.model.Bean.BeanBookAll;

import java.util.List;

public class EduBookAllEvent {
    private List<BeanBookAll> bookAll;

    public EduBookAllEvent(List<BeanBookAll> bookAll) {
        this.bookAll = bookAll;
    }

    public List<BeanBookAll> getBookAll() {
        return bookAll;
    }

    public void setBookAll(List<BeanBookAll> bookAll) {
        this.bookAll = bookAll;
    }
}
