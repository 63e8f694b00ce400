/*
 * Wraps one list of BeanBookbuy items, stored by reference from the constructor and read or
 * replaced through getBookAll and setBookAll.
 */
package com.base.baseapp.model.event;

import com.base.baseapp.model.Bean.BeanBookbuy;

import java.util.List;

public class EduBookbuyEvent {
    private List<BeanBookbuy> bookAll;

    public EduBookbuyEvent(List<BeanBookbuy> bookAll) {
        this.bookAll = bookAll;
    }

    public List<BeanBookbuy> getBookAll() {
        return bookAll;
    }

    public void setBookAll(List<BeanBookbuy> bookAll) {
        this.bookAll = bookAll;
    }
}
