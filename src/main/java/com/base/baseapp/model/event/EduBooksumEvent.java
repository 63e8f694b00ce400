/*
 * Wraps a single string, bookstr, set in the constructor and read or replaced through its getter
 * and setter.
 */
package com.base.baseapp.model.event;

public class EduBooksumEvent {
    private String bookstr;

    public EduBooksumEvent(String bookstr) {
        this.bookstr = bookstr;
    }

    public String getBookstr() {
        return bookstr;
    }

    public void setBookstr(String bookstr) {
        this.bookstr = bookstr;
    }
}
